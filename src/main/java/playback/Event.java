package playback;

/** An event handed to NoOpCallbacks.onEvent. */
public class Event {
}
