package app.config

import ads2.PrefsHelper
import app.util3.SynchronizedLazy

// Main preferences opened once at start; the theme mode saved by the settings page
object Bootstrap {
    @JvmField
    val prefsLazy = SynchronizedLazy { SwitchSupplier(0).invoke() }

    @JvmStatic
    fun start() {
        prefsLazy.value
    }

    @JvmStatic
    fun getMode(): Int {
        val prefs = (prefsLazy.value as PrefsHelper).prefs ?: return -1
        return prefs.getInt("key_dayNight_mode", -1)
    }
}
