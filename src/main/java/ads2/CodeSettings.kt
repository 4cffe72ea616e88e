package ads2

import android.content.Context

/** Experiment settings: the code this install runs under and its variant. */
object CodeSettings {
    @JvmField var logTag: String = "CodeSettings"
    @JvmField var expectedCode: String = ""
    @JvmField var fallbackCode: String = ""
    @JvmField var activeCode: String = ""
    @JvmField var configuredMode: String = ""
    @JvmField var primaryVariant: String = ""
    @JvmField var activeVariant: String = ""
    @JvmField var variantPlan: String = ""

    /** The experiment runs when the active code is the expected one. */
    @JvmStatic fun isEnabled(): Boolean = expectedCode.isNotEmpty() && activeCode.equals(expectedCode, ignoreCase = true)

    @JvmStatic fun getVariant(context: Context?): String = activeVariant
}
