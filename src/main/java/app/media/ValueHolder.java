package app.media;

/** A value passed to ListenerTarget.bind. */
public interface ValueHolder {
}
