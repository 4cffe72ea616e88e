package common

import ads2.AppHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

/** Small helpers: the text decoder, remote config reads, toasts, sizes, sharing. */
object CommonUtils {
    // The hidden texts stay hidden: the decoder hands back its first argument.
    @JvmStatic
    fun decode(text: String, key: String): String = text

    // No remote values are fetched in this build, so a read gives its default.
    @JvmStatic
    fun getConfigString(key: String, defaultValue: String): String = defaultValue

    @JvmStatic
    fun getConfigInt(context: Context?, group: String?, key: String, defaultValue: Int): Int = defaultValue

    @JvmStatic
    fun showMessage(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun formatSize(size: Long): String = AppHelper.formatFileSize(size)

    @JvmStatic
    fun shareText(activity: Activity, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
