package prefs

import app.logging.AppLogger

/** State of the debug config overrides kept by app.ads.callbacks.RemoteConfig. */
class ConfigState private constructor() {
    // The overrides are read only outside release builds.
    val remoteLoaded: Boolean
        get() = !AppLogger.AppSettings.isRelease()

    companion object {
        private val instance = ConfigState()

        @JvmStatic
        fun getInstance(): ConfigState = instance
    }
}
