package app.events;

/** One reported event. */
public final class EventRecord {
}
