package app.http

// The result of an API call: SuccessResult or ErrorResult.
abstract class ApiResponse
