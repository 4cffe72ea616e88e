package app.storage;

/** A queue the handlers of a channel run on. */
public interface TaskQueue {
}
