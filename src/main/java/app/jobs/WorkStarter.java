package app.jobs;

/** Starts the work of one request code. */
public interface WorkStarter {
    void startWork(int code);
}
