package ads2

/** Told when the soft keyboard opens or closes over a page. */
fun interface ConfirmationDialog {
    fun onVisibilityChanged(isOpen: Boolean)
}
