package app.timer;

/** Set once a page has waited past its time limit. */
public class TimeoutState {
    public boolean timeoutReached;
}
