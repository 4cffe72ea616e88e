package app.tasks;

import android.content.Context;

/** The app's ad state shared by the screens. */
public class AdManager {
    private static AdManager instance;

    // Set when the app opens another app (share, view); the open ad skips that return.
    public boolean externalLaunch;
    public int changeCount;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void markExternalLaunch() {
        externalLaunch = true;
    }

    // The cached ad set changed.
    public void notifyChanged() {
        changeCount++;
    }

    // Log entries waiting for the transport, with the callback each one reports to.
    public final java.util.ArrayList<Object[]> scheduled = new java.util.ArrayList<>();

    public synchronized void schedule(Object entry, Object callback) {
        scheduled.add(new Object[]{entry, callback});
    }

    public AdManager() {
    }

    // Mediation part of an ad response, read for one request and slot.
    public AdManager(Object parser, AdRequest request, AdSlot slot, Context context) {
    }

    // The mediation networks are stand-ins with no fill, so no mediation entry is offered.
    public MediationResult parseMediation(org.json.JSONObject json, app.listener.YearSelectListener errorHandler) {
        return null;
    }

    public static AdManager of(Context context) {
        return getInstance(context);
    }

    // A contact or file was handed to another app; its return skips the open ad.
    public void onAction() {
        markExternalLaunch();
    }

    // A backup was saved or a scan step ended: the state the screens read changed.
    public void update() {
        notifyChanged();
    }

    public void onActionFinished() {
        notifyChanged();
    }
}
