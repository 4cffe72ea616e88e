package callback;

/** Marks the audio scan list, whose rows drive the shared audio player. */
public interface ActionCallback {
}
