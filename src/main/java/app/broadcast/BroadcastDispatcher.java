/*
 * Delivers intents within the process to the receivers registered here, always on the main looper.
 * Registration fills two maps under one lock: each receiver to its registrations, and each action
 * to the registrations whose filter lists it. sendBroadcast finds candidates through the action
 * map, checks each against its whole filter, and posts one main-thread task that calls every match
 * still alive. unregisterReceiver takes a receiver out of both maps and marks its registrations
 * dead, so a delivery that is already posted skips them.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * In-process broadcasts: receivers registered here get the intents sent here, on the main thread.
 */
public final class BroadcastDispatcher {
    /**
     * Set by the first getInstance call; contexts passed to later calls are ignored.
     */
    private static BroadcastDispatcher instance;
    public final Object lock = new Object();
    public final Context context;
    public final ArrayList<Object> pending = new ArrayList<>();
    private final HashMap<BroadcastReceiver, ArrayList<ReceiverRegistration>> receivers = new HashMap<>();
    private final HashMap<String, ArrayList<ReceiverRegistration>> actions = new HashMap<>();
    private final Handler handler;

    private BroadcastDispatcher(Context context) {
        this.context = context;
        this.handler = new Handler(context.getMainLooper());
    }

    public static BroadcastDispatcher getInstance(Context context) {
        synchronized (BroadcastDispatcher.class) {
            if (instance == null) {
                // Keeps the application context rather than the caller's, so the single instance
                // does not hold on to an activity.
                instance = new BroadcastDispatcher(context.getApplicationContext());
            }
            return instance;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (lock) {
            // A receiver registered twice gets two registrations and is called once per matching
            // one. A filter with no actions is stored but can never match, because sendBroadcast
            // looks registrations up by action.
            ReceiverRegistration registration = new ReceiverRegistration(filter, receiver);
            ArrayList<ReceiverRegistration> list = receivers.get(receiver);
            if (list == null) {
                list = new ArrayList<>(1);
                receivers.put(receiver, list);
            }
            list.add(registration);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverRegistration> entries = actions.get(action);
                if (entries == null) {
                    entries = new ArrayList<>(1);
                    actions.put(action, entries);
                }
                entries.add(registration);
            }
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (lock) {
            // Removing the whole list drops every filter this receiver was registered with.
            ArrayList<ReceiverRegistration> list = receivers.remove(receiver);
            if (list == null) {
                return;
            }
            for (ReceiverRegistration registration : list) {
                // Marked first, so a task that sendBroadcast has already posted will skip this
                // receiver.
                registration.dead = true;
                for (int i = 0; i < registration.filter.countActions(); i++) {
                    String action = registration.filter.getAction(i);
                    ArrayList<ReceiverRegistration> entries = actions.get(action);
                    if (entries != null) {
                        entries.remove(registration);
                        // Empty lists are dropped so that sendBroadcast's lookup returns null and
                        // it answers false at once.
                        if (entries.isEmpty()) {
                            actions.remove(action);
                        }
                    }
                }
            }
        }
    }

    /** Returns false when no registered filter matches the intent. */
    public boolean sendBroadcast(Intent intent) {
        final ArrayList<ReceiverRegistration> matched = new ArrayList<>();
        synchronized (lock) {
            ArrayList<ReceiverRegistration> entries = actions.get(intent.getAction());
            if (entries == null) {
                return false;
            }
            String type = intent.resolveTypeIfNeeded(context.getContentResolver());
            for (ReceiverRegistration registration : entries) {
                // IntentFilter.match returns a negative code when the type, scheme, data or
                // categories don't fit.
                if (registration.filter.match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                        intent.getCategories(), "BroadcastDispatcher") >= 0) {
                    matched.add(registration);
                }
            }
        }
        if (matched.isEmpty()) {
            return false;
        }
        final Intent sent = intent;
        // Delivery happens later on the main thread, outside the lock, over the copied matches. A
        // true result means the task was posted, not that any receiver has run.
        handler.post(() -> {
            for (ReceiverRegistration registration : matched) {
                if (!registration.dead) {
                    registration.receiver.onReceive(context, sent);
                }
            }
        });
        return true;
    }
}
