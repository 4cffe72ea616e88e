package app.callback

/** The screen behind an action dialog, told when the dialog is dismissed. */
interface ActionHost {
    fun onDialogDismissed()
}
