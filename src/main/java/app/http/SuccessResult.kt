package app.http

// Lớp ApiResponse đại diện cho kết quả phản hồi từ API, có thể là thành công hoặc lỗi

data class SuccessResult(val data: String) : ApiResponse() { // Lớp kế thừa từ ApiResponse để biểu diễn kết quả thành công
    /**
     * Prints the whole response body, so a large body gives a long string.
     */
    override fun toString(): String = "Success(data=$data)"
}
