package app.logupload

/** An APK file found on the storage. */
data class ApkInfo(val name: String, val path: String, val size: Long)

/** A folder that holds no files. */
data class EmptyDirInfo(val path: String, val size: Long)

/** A log file. */
data class LogInfo(val name: String, val path: String, val size: Long)

/** A temporary file. */
data class TmpInfo(val name: String, val path: String, val size: Long)
