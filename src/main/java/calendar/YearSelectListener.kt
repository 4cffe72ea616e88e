/*
 * Holds one lazily created shared instance; getPlatformBridge casts listener and throws if it is
 * unset or of another type.
 */
package calendar

class YearSelectListener private constructor() {
    @JvmField
    var listener: Any? = null

    // The platform bridge the application registers as listener.
    fun getPlatformBridge(): app.platform2.PlatformBridge = listener as app.platform2.PlatformBridge

    companion object {
        private val shared by lazy { YearSelectListener() }

        @JvmStatic
        fun getInstance(): YearSelectListener = shared
    }
}
