package finder

/** A file met by the duplicate finder; files with the same [groupKey] have the same content. */
class FoundFile(
    @JvmField val path: String,
    @JvmField val name: String,
    @JvmField val size: Long,
    @JvmField val time: Long,
    @JvmField val groupKey: Long,
) {
    @JvmField var firstNumber: Long = 0L
    @JvmField var secondNumber: Long = 0L
}
