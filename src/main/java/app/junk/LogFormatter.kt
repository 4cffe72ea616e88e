package app.junk

import android.content.Context
import android.content.pm.PackageManager

object LogFormatter {
    // The app's version name, or "" when the package cannot be read.
    @JvmStatic
    fun getVersion(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    // The one-letter name of a log priority (android.util.Log levels).
    @JvmStatic
    fun formatLevel(level: Int): String {
        return when (level) {
            2 -> "V"
            3 -> "D"
            4 -> "I"
            5 -> "W"
            6 -> "E"
            7 -> "A"
            else -> "?"
        }
    }

    // Opens the app's store page: the Play Store app first, else any app that shows the link.
    @JvmStatic
    fun logOpen(context: Context) {
        val url = "https://play.google.com/store/apps/details?id=" + context.packageName
        try {
            context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)).setPackage("com.android.vending"))
        } catch (e: Exception) {
            try {
                context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)).setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    /** The display name of a document uri, or null when the provider has none. */
    @JvmStatic
    fun getDocumentName(context: Context, uri: android.net.Uri): String? {
        try {
            context.contentResolver.query(uri, arrayOf(android.provider.DocumentsContract.Document.COLUMN_DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
            }
        } catch (e: Exception) {
            // a provider that refuses the query gives no name
        }
        return null
    }
}
