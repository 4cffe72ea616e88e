package config

/** Switches of the result pages' ads: the shared native loader is off unless turned on. */
class AppConfig {
    @JvmField
    var useNativeAdLoader = false

    companion object {
        private val instance = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = instance
    }
}
