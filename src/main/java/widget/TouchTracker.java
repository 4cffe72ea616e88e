package widget;

/** Whether its view is held down. */
public class TouchTracker {
    public boolean pressed;
}
