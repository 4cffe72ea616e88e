package messaging;

/** Options of a task queue. */
public class QueueOptions {
    public boolean serial = true;
}
