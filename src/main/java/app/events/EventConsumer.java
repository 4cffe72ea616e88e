package app.events;

/** Returns true when it consumed the event. */
public interface EventConsumer {
    boolean consumeEvent(int viewType, int index, int topOffset, int left, int right);
}
