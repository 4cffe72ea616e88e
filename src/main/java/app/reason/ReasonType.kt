/*
 * A selectable reason with its position, text and a mutable selected flag that starts false.
 */
package app.reason

data class ReasonType(
    val index: Int,
    val content: String,
    var selected: Boolean = false
)
