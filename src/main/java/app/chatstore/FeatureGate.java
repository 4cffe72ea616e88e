package app.chatstore;

/** The one gate of the chat store's optional parts; made on first use. */
public final class FeatureGate {
    private static FeatureGate instance;

    private FeatureGate() {}

    public static synchronized FeatureGate getInstance() {
        if (instance == null) {
            instance = new FeatureGate();
        }
        return instance;
    }
}
