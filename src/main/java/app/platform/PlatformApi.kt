package app.platform

/** Where the crash log is written. */
interface PlatformApi {
    fun getCrashLogFileName(): String
}
