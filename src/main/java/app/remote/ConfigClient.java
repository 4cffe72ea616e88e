package app.remote;

import app.settings.FetchSettings;
import app.tasks.ConfigValue;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Remote config client. No config server is reachable here, so a fetch fails and every key
 * reads as unset (source 0), leaving the callers' defaults in force.
 */
public final class ConfigClient {
    private static ConfigClient instance;

    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Map<String, String> values = new ConcurrentHashMap<>();
    public volatile FetchSettings settings = new FetchSettings(1);

    public static synchronized ConfigClient getInstance() {
        if (instance == null) {
            instance = new ConfigClient();
        }
        return instance;
    }

    public Task<Void> fetch() {
        return Tasks.forException(new IOException("No remote config server."));
    }

    public ConfigValue getValue(String key) {
        String value = values.get(key);
        return value == null ? new ConfigValue("", 0) : new ConfigValue(value, 2);
    }
}
