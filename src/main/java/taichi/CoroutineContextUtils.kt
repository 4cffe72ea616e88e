package taichi

import android.content.SharedPreferences

/** The "sp_tai_chi" preferences and the switch read once from them. */
object CoroutineContextUtils {
    @JvmField
    var taichiPrefs: SharedPreferences? = null

    @JvmField
    var taichiProEnabled: Boolean? = null
}
