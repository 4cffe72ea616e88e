package app.dialogs;

/** Told when contacts are deleted or restored; ContactDeletedActivity is the one listener. */
public interface ContactDeleteListener {
}
