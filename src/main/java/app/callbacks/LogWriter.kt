package app.callbacks

import app.chatstore.AnalyticsManager
import app.logs.LogSource
import java.io.File

/** Writes the logs of the app's parts. */
interface LogWriter {
    fun getLogFile(source: LogSource): File?

    fun setLogLevel(level: Int)

    fun flush()

    fun writeLog(source: LogSource, manager: AnalyticsManager)
}
