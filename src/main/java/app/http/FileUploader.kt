package app.http

import app.measurement.lifecycle.MediaCodecWrapper
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads one file with PUT on the shared client. The coroutine resumes once, either through the
 * enqueued callback or directly with an ErrorResult.
 */
class FileUploader(
    private val file: File, // Tham số file
    private val url: String // Tham số url
) {

    // Hàm upload file sử dụng coroutine
    suspend fun upload(): ApiResponse = suspendCancellableCoroutine { cont ->
        
        try {
            // Kiểm tra nếu file tồn tại và là một file hợp lệ
            if (file.exists() && file.isFile) {
                val mediaType = "application/octet-stream".toMediaTypeOrNull() // Loại MIME mặc định cho file nhị phân
                // The file is read when OkHttp writes the request, not here, so it must still
                // exist when the call runs.
                val requestBody = file.asRequestBody(mediaType) // Tạo nội dung yêu cầu dưới dạng file

                // Xây dựng yêu cầu
                val request = Request.Builder()
                    .url(url) // Đặt URL của yêu cầu
                    .method("PUT", requestBody) // Phương thức PUT dùng để tải file lên
                    .header("Content-Type", "multipart/form-data") // Đặt tiêu đề nội dung
                    .build() // Xây dựng đối tượng Request

                // Tạo call mới từ client dùng chung của ApiClientHolder
                val call = ApiClientHolder.client.newCall(request) // Tạo call mới
                // Keyed by url, so a second upload to the same url replaces this entry.
                ApiClientHolder.calls[url] = call // Lưu call theo url

                // Hủy call khi coroutine bị hủy
                cont.invokeOnCancellation { call.cancel() } // Hủy call khi coroutine bị hủy

                // Thực hiện yêu cầu một cách bất đồng bộ
                call.enqueue(MediaCodecWrapper(url, cont)) // Thực hiện yêu cầu bất đồng bộ với callback

            } else {
                // Trả về lỗi nếu file không tìm thấy hoặc không hợp lệ
                cont.resume(ErrorResult(IOException("File not found or invalid"), false, false))
            }
        } catch (e: Exception) {
            // Trả về lỗi nếu có exception trong quá trình tải lên
            cont.resume(ErrorResult(e, false, false))
        }

    }

}
