package app.tasks;

/** A bar that shows elapsed time against a maximum, in seconds. */
public interface TimedProgressListener {
    void setColor(int color);

    void setVisible(boolean visible);

    void setMaxTime(float seconds);

    void setTimeChanged(float seconds);
}
