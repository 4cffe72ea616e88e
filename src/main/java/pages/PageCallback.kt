package pages

/** Told what the user did on a page. */
interface PageCallback {
    fun onCancel()

    fun onConfirm()
}
