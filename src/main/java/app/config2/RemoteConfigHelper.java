/*
 * Holds a remote-config client behind a lazily created singleton: getInstance runs the callback
 * constructor once, which builds fetch settings, queues a ConfigTask on the client's executor and
 * then fetches, with MultiKindHolder and ImageHolder listeners built around this helper and the
 * callback. The untyped remoteConfig field is cast to ConfigClient in getString, to
 * DatePickListener in isTextRtl and to AdManager in logEvent, so each method relies on the object
 * its constructor stored. The fetching flag is read as a gate by isTextRtl and logEvent.
 */
package app.config2;

import app.tasks.AdManager;
import app.tasks.ConfigValue;
import app.billing.holder.MultiKindHolder;
import app.work.ImageHolder;
import app.listener.SwitchCallback;
import util.function.DatePickListener;
import app.text.FullScreenAdWrapper;
import app.remote.ConfigClient;
import app.remote.ConfigTask;
import app.settings.FetchSettings;
import app.transport.LogEntry;
import app.transport.LogPriority;
import util.ContextUtils;

import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhe;
import com.google.android.gms.tasks.Tasks;

public final class RemoteConfigHelper {
    /**
     * Starts at -1, so on the first construction the elapsed-time test sees a difference far
     * beyond its twelve-hour window.
     */
    public static long lastFetchTime = -1;
    public static RemoteConfigHelper instance;

    public Object remoteConfig;
    public boolean fetching = false;

    public RemoteConfigHelper() {
    }

    public RemoteConfigHelper(DatePickListener remoteConfig, boolean fetched) {
        this.remoteConfig = remoteConfig;
        this.fetching = fetched;
    }

    public RemoteConfigHelper(SwitchCallback callback) {
        this.fetching = false;
        synchronized (this) {
            try {
                long currentTime = System.currentTimeMillis();
                // 12 * 60 * 60 * 1000 is 43,200,000 ms; when less time has passed the callback
                // gets false and no fetch starts.
                if (currentTime - lastFetchTime > 12 * 60 * 60 * 1000) {
                    lastFetchTime = -1;

                    if (this.fetching) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                        return;
                    }

                    this.fetching = true;
                    // Both listeners get this helper and the caller's callback, so the fetch
                    // outcome is reported from them; this constructor itself only ever reports
                    // false.
                    MultiKindHolder successListener = new MultiKindHolder(13, this, callback);
                    ImageHolder failureListener = new ImageHolder(this, callback, false, 7);

                    FetchSettings settingsBuilder;
                    // Both branches configure a builder and pass it to a second FetchSettings
                    // constructor; only the minimum fetch interval differs, 5 in debug mode
                    // against 60 * 60 = 3600 otherwise.
                    if (ContextUtils.debugMode) {
                        settingsBuilder = new FetchSettings(1);
                        settingsBuilder.setMinFetchInterval(5);
                        settingsBuilder.setFetchTimeout(60);
                        settingsBuilder = new FetchSettings(settingsBuilder);
                    } else {
                        settingsBuilder = new FetchSettings(1);
                        settingsBuilder.setMinFetchInterval(60 * 60);
                        settingsBuilder.setFetchTimeout(60);
                        settingsBuilder = new FetchSettings(settingsBuilder);
                    }

                    ConfigClient instance = ConfigClient.getInstance();
                    this.remoteConfig = instance;

                    ConfigTask fetchTask = new ConfigTask(0, instance, settingsBuilder);
                    // The settings task is queued before fetch() is requested, and the Task
                    // returned by Tasks.call is not awaited.
                    Tasks.call(instance.executor, fetchTask);

                    ConfigClient remoteConfigInstance = (ConfigClient) this.remoteConfig;
                    remoteConfigInstance.fetch().addOnSuccessListener(successListener).addOnFailureListener(failureListener);

                } else if (callback != null) {
                    callback.onResult(false);
                }
            } catch (Throwable ex) {
                // Any throwable during setup reports false to the callback and clears fetching.
                ex.printStackTrace();
                if (callback != null) {
                    callback.onResult(false);
                }
                this.fetching = false;
            }
        }
    }

    /**
     * Synchronized so only one helper is built; every later caller gets the existing instance and
     * an immediate false, since no new fetch starts for it.
     */
    public static synchronized RemoteConfigHelper getInstance(SwitchCallback callback) {
        if (instance == null) {
            instance = new RemoteConfigHelper(callback);
        } else if (callback != null) {
            callback.onResult(false);
        }
        return instance;
    }

    public boolean isFetching() {
        return this.fetching;
    }

    /**
     * Returns defaultValue for a null or empty key, a value whose source is 0, an empty value, or
     * any throwable; the client is fetched lazily when this helper was built without one.
     */
    public String getString(String key, String defaultValue) {
        try {
            if (this.remoteConfig == null) {
                this.remoteConfig = ConfigClient.getInstance();
            }

            if (!TextUtils.isEmpty(key)) {
                ConfigClient rc = (ConfigClient) this.remoteConfig;
                ConfigValue value = rc.getValue(key);

                String str = (value.source == 0) ? "" : value.value;
                return str.isEmpty() ? defaultValue : str;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return defaultValue;
    }

    // Scans for the first strong directional character; falls back to the stored default.
    public boolean isTextRtl(CharSequence charSequence, int count) {
        // count must lie in 0..length; otherwise, or for a null sequence, IllegalArgumentException
        // is thrown.
        if (charSequence == null || count < 0 || charSequence.length() - count < 0) {
            throw new IllegalArgumentException();
        }

        if (((DatePickListener) this.remoteConfig) == null) {
            return isFetching();
        }

        // flag 2 means no strong direction yet; directionality 0 and 14/15 give 1, 1/2 and 16/17
        // give 0, and the loop stops at the first such character. Example: two digits then a
        // Hebrew letter skips the digits, sets 0 and returns true.
        int flag = 2;
        for (int i = 0; i < count && flag == 2; i++) {
            int direction = Character.getDirectionality(charSequence.charAt(i));
            RemoteConfigHelper helper = FullScreenAdWrapper.defaultHelper;

            if (direction != 0) {
                if (direction != 1 && direction != 2) {
                    switch (direction) {
                        case 14:
                        case 15:
                            flag = 1;
                            break;
                        case 16:
                        case 17:
                            flag = 0;
                            break;
                        default:
                            flag = 2;
                            break;
                    }
                } else {
                    flag = 0;
                }
            } else {
                flag = 1;
            }
        }

        // A flag still at 2 means no strong character within the first count characters, so the
        // fetching flag decides.
        if (flag != 0) {
            return flag == 1 ? false : isFetching();
        }
        return true;
    }

    public void logEvent(zzhe event) {
        // When fetching is true the event is dropped; otherwise it is wrapped at DEFAULT priority
        // and scheduled on the AdManager, and any throwable, such as a failed cast, is only
        // logged.
        if (this.fetching) {
            zzb.zzk("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            AdManager manager = (AdManager) this.remoteConfig;
            LogEntry logEntry = new LogEntry(event, LogPriority.DEFAULT);
            SwitchCallback callback = new SwitchCallback(20);
            manager.schedule(logEntry, callback);
        } catch (Throwable t) {
            zzb.zzk("BillingLogger", "logging failed.");
        }
    }
}
