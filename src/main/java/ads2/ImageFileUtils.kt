/*
 * Loads an image through Glide into a Bitmap and re-encodes it as JPEG at quality 90 under a
 * lazily resolved cache directory. It returns the file's path only if the written file decodes to
 * positive dimensions. getImageFile creates that directory on demand, while createOutputFile
 * builds paths in a separate enhance folder.
 */
package ads2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.config.SwitchSupplier
import ads2.AppHelper
import app.core2.createUnsafeLazy
import app.ui.AppContextHolder
import com.bumptech.glide.Glide
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

object ImageFileUtils {

    val cacheDir: Lazy<*> =
        createUnsafeLazy(SwitchSupplier(24))

    fun getImageFile(filePath: String?): File {
        val cacheDirFile = File(cacheDir.value as String)
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs()
        }
        return File(cacheDir.value as String, filePath.orEmpty())
    }

    @JvmStatic
    fun isSupportedImageFile(filePath: String): Boolean {
        // With no delimiter, substringAfterLast returns the empty default, so a path without an
        // extension matches none of the cases and gives false.
        val ext = filePath.substringAfterLast(AppHelper.decodeText("", ""), "").lowercase(Locale.ROOT)
        return when (ext) {
            AppHelper.decodeText("", "") -> true
            AppHelper.decodeText("", "") -> true
            AppHelper.decodeText("", "") -> true
            else -> false
        }
    }

    fun isValidBitmap(filePath: String): Boolean {

        return try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(filePath, options)
            // inJustDecodeBounds reads only the header without allocating pixels; when decoding
            // fails the out sizes stay non-positive, so the check returns false.
            options.outWidth > 0 && options.outHeight > 0
        } catch (e: Exception) {
            false
        }

    }


    suspend fun cacheImageAsync(imageUrl: String?, cacheFileName: String?): String? {

        if (imageUrl.isNullOrEmpty()) {
            return null
        }

        // 这几种扩展名的图片不做缓存
        if (ImageFileUtils.isSupportedImageFile(imageUrl)) {
            return null
        }

        // Suspends until ProgressController resumes the continuation with a Bitmap or null; if
        // building the request throws, resuming with null keeps the coroutine from waiting
        // forever.
        val bitmap = suspendCancellableCoroutine<Bitmap?> { continuation ->
            try {
                val requestBuilder = Glide.with(AppContextHolder.getAppContext())
                    .asBitmap()
                    .load(imageUrl)
                requestBuilder.into(ProgressController(continuation))
            } catch (e: Exception) {
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        }

        // Resolving the path also creates the cache directory, even when the load produced no
        // bitmap.
        val cacheFilePath = getImageFile(cacheFileName).absolutePath
        if (bitmap == null) {
            return null
        }


        val savedSuccessfully = try {
            val cacheFile = File(cacheFilePath)
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
            // use closes the stream even if compress throws, and compress's false result becomes
            // savedSuccessfully.
            FileOutputStream(cacheFile).use { bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, it) ?: false }
        } catch (e: Exception) {
            false
        }

        return if (savedSuccessfully && isValidBitmap(cacheFilePath)) {
            cacheFilePath
        } else {
            null
        }
    }

    /** A file of that name in the app's folder of enhanced photos. */
    fun createOutputFile(name: String): File {
        val context = app.ui.AppContextHolder.getAppContext()
        // getExternalFilesDir returns null when shared storage is unavailable, so files then go
        // under the internal filesDir.
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "enhance")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, name)
    }
}
