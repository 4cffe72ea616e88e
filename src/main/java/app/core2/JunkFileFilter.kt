/*
 * Filters directory listings by a mode number. Modes 0 to 2 keep only directories. Modes 3 and 4
 * also drop hidden ones, and mode 3 drops one named "android". Any other mode keeps all
 * directories plus files ending in .log, .tmp, .apk or .xlog.
 */
package app.core2

import java.io.File
import java.io.FileFilter
import java.util.Locale

internal class JunkFileFilter(val type: Int) : FileFilter {

    override fun accept(pathname: File): Boolean {
        when (type) {
            0 -> return pathname.isDirectory
            1 -> return pathname.isDirectory
            2 -> return pathname.isDirectory
            // The name is compared in lowercase, so "Android" and "ANDROID" are excluded as well.
            3 -> return (pathname.isDirectory
                    && pathname.name.lowercase(java.util.Locale.ROOT) != "android"
                    && !pathname.name.startsWith("."))
            4 -> return pathname.isDirectory && !pathname.name.startsWith(".")
            else -> if (pathname.isDirectory) return true else {
                val fileName = pathname.name
                return fileName.endsWith(".log")
                        || fileName.endsWith(".tmp")
                        || fileName.endsWith(".apk")
                        || fileName.endsWith(".xlog")
            }
        }
    }
}
