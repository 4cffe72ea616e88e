package app.dialogs;

/** Host of a deleted-contact restore; the restore task drops each restored contact from its list. */
public interface ContactDeleteListener {
}
