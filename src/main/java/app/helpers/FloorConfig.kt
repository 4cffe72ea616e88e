package app.helpers

import app.config.RemoteConfig

/** Whether the app-open ads ask for the high-floor unit ids. */
class FloorConfig private constructor() {

    fun isEnabled(): Boolean = RemoteConfig.getInstance().debugOpenOnlyHighFull

    companion object {
        private val instance = FloorConfig()

        @JvmStatic
        fun getInstance(): FloorConfig = instance
    }
}
