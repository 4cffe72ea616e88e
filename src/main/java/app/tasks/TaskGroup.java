package app.tasks;

/** A value handed to FeedbackSender's first constructor; it reads no member of it. */
public interface TaskGroup {
}
