package ads2

import android.content.Context

/** The experiment code and variant the app runs with; their texts are hidden in the build. */
object CodeSettings {
    @JvmField
    var logTag = ""

    @JvmField
    var expectedCode = ""

    @JvmField
    var fallbackCode = ""

    // Set by the debug time-config screen: the expected code when entered, else the fallback.
    @JvmField
    var activeCode = fallbackCode

    @JvmField
    var configuredMode = ""

    @JvmField
    var primaryVariant = ""

    @JvmField
    var activeVariant = ""

    @JvmField
    var variantPlan = ""

    @JvmStatic
    fun isEnabled(): Boolean = activeCode.isNotEmpty() && activeCode.equals(expectedCode, ignoreCase = true)

    @JvmStatic
    fun getVariant(context: Context): String = activeVariant
}
