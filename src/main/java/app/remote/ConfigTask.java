package app.remote;

import app.settings.FetchSettings;

import java.util.concurrent.Callable;

/**
 * Runs on the client's executor; kind 0 applies the fetch settings to the client.
 */
public final class ConfigTask implements Callable<Void> {
    public final int kind;
    public final ConfigClient client;
    public final FetchSettings settings;

    public ConfigTask(int kind, ConfigClient client, FetchSettings settings) {
        this.kind = kind;
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        if (kind == 0) {
            client.settings = settings;
        }
        return null;
    }
}
