package app.ads.callbacks;

/** Debug ad settings: how long the loading dialog waits before it retries a failed ad. */
public final class AppSettings {
    private static AppSettings instance;

    public long debugDelayMillis = 3000L;

    private AppSettings() {
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
}
