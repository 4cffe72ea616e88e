package app.path

import java.io.File

object PathUtils {
    // The path without a trailing separator; "" for null.
    @JvmStatic
    fun normalizePath(path: String?): String = path?.trimEnd(File.separatorChar) ?: ""
}
