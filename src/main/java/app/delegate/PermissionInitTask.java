/*
 * Runs the permission manager's setup for one activity, with a new intent registry. Any Throwable
 * from that call is printed rather than thrown, so it never escapes to the thread that runs this
 * task.
 */
package app.delegate;

import ads.model.BaseStorageActivity;
import launch.IntentRegistry;

/** Works out, off the main thread, which settings screens the permission pages open. */
public final class PermissionInitTask implements Runnable {
    public final PermissionManager manager;
    public final BaseStorageActivity activity;
    public final boolean networkAvailable;
    public final boolean force;
    public final String language;

    public PermissionInitTask(PermissionManager manager, BaseStorageActivity activity, boolean networkAvailable, boolean force, String language) {
        this.manager = manager;
        this.activity = activity;
        this.networkAvailable = networkAvailable;
        this.force = force;
        this.language = language;
    }

    @Override
    public void run() {
        try {
            manager.setupPermissions(activity, new IntentRegistry());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
