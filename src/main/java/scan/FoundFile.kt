package scan

/** A file a scan found. */
class FoundFile {
    @JvmField var category = 0
    @JvmField var info: Any? = null
    @JvmField var time = 0L
}
