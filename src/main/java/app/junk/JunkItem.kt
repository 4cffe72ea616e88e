package app.junk

/** A junk folder found by the scan: its lookup key, owning apps, path and size. */
class JunkItem {
    var key: String? = null
    /** Ids of the apps the folder belongs to, comma separated. */
    var packageIndex: String = ""
    var path: String? = null
    var name: String? = null
    var title: String? = null
    var size: Long = 0L
    var time: Long = 0L
}
