package app.log

import java.io.File

/** Builds where and how log lines are written: the folder, the file naming, the writer and the unknown-value text. */
class ImageLoaderBuilder(@JvmField val folder: String?) {
    @JvmField
    var sliceFactory: Any? = null

    @JvmField
    var renderer: Any? = null

    @JvmField
    var transformer: TextPlaceholder? = null

    fun build(): LogFileConfig = LogFileConfig(File(folder ?: ""), sliceFactory, renderer, transformer?.text ?: "")
}

class LogFileConfig(
    @JvmField val folder: File,
    @JvmField val nameSource: Any?,
    @JvmField val writer: Any?,
    @JvmField val unknownText: String
)
