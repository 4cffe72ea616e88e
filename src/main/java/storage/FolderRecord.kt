package storage

/** A junk folder rule: the path pattern to look for, and the size and path found for it. */
class FolderRecord(var pathPattern: String) {
    var size: Long = 0L
    var path: String = ""
}
