package app.timer;

/** The time a page has waited so far and the config whose value is its TimeoutState. */
public class TimerHolder {
    public long elapsed;
    public final Config config = new Config();

    public static class Config {
        public Object value = new TimeoutState();
    }
}
