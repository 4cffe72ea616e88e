package app.http

/**
 * Both flags are false for local failures, such as a missing file or an exception thrown before
 * the call is queued.
 */
data class ErrorResult( // Lớp biểu diễn kết quả lỗi khi upload file thất bại
    val exception: Exception, // Đối tượng exception để lưu trữ thông tin lỗi
    val isNetworkError: Boolean, // Biến để xác định liệu lỗi có phải do mạng hay không (true nếu là lỗi mạng)
    val isCanceled: Boolean // Biến để xác định liệu lỗi có phải do hủy bỏ request hay không (true nếu bị hủy)
) : ApiResponse() { // Lớp kế thừa từ ApiResponse để có thể xử lý chung
    override fun toString(): String =
        "Error(exception=$exception, isNetworkError=$isNetworkError, isCanceled=$isCanceled)"
}
