package app.result;

/** Marks a screen that shows scan results. */
public interface ResultListener {
    void broadcast();
}
