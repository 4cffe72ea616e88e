/*
 * Holds one found junk directory's path, byte size and display name.
 */
package app.core2

data class AdJunk(
    var path: String = "",
    var size: Long = 0,
    var name: String = ""
)
