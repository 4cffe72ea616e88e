package app.util

import android.util.Log

object CommonOps {
    // base + fraction * (end - start); the colour blend passes start as base.
    @JvmStatic
    fun lerp(end: Float, start: Float, fraction: Float, base: Float): Float = base + fraction * (end - start)

    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val sb = StringBuilder()
        for (part in parts) sb.append(part)
        return sb.toString()
    }

    @JvmStatic
    fun logValue(value: Int, message: String) {
        Log.w("CommonOps", message + value)
    }
}
