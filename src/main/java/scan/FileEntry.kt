package scan

/** A found file as listed. */
class FileEntry {
    @JvmField var file: FoundFile? = null
    @JvmField var category = 0
    @JvmField var info: Any? = null
    @JvmField var time = 0L
}
