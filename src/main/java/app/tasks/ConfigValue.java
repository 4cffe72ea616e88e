package app.tasks;

/**
 * A remote config value and where it came from: 0 none (the caller's default applies), 2 the server.
 */
public final class ConfigValue {
    public final String value;
    public final int source;

    public ConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }
}
