package app.ads.callbacks;

public final class CallbackSettings {
    private static CallbackSettings instance;

    // whether a feature without a remote value counts as on
    public boolean defaultEnabled;

    public static synchronized CallbackSettings getInstance() {
        if (instance == null) {
            instance = new CallbackSettings();
        }
        return instance;
    }
}
