package app.media;

/** Marks a screen that registers for media selection events (RecoveryResultFragment). */
public interface SelectionListener {
}
