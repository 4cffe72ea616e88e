package app.user;

/** The app-update state read from the store: availability, install progress and allowed update types. */
public class CurrentUser {
    /** 0 unknown, 1 not available, 2 available, 3 triggered in progress. */
    public int updateAvailability = 1;
    /** 0 unknown ... 11 downloaded, as the install listener reports. */
    public int installStatus = 0;
    public int availableVersionCode = 0;
    public int updatePriority = 0;
    public long bytesDownloaded = 0L;
    public long totalBytesToDownload = 0L;
    /** Bits by update type: 1 << 0 flexible, 1 << 1 immediate. */
    public int allowedTypes = 0;

    public boolean isUpdateTypeAllowed(int updateType) {
        return (allowedTypes & (1 << updateType)) != 0;
    }

    /** The account the store checked the update for, null when unknown. */
    public String accountId;

    /** Same as {@link #updateAvailability}. */
    public int getAvailability() {
        return updateAvailability;
    }

    /** Set once an update flow was started from this state; a state starts one flow at most. */
    public boolean launched;

    /** The store's update flow by type; none without the store. */
    public android.app.PendingIntent immediateIntent;
    public android.app.PendingIntent flexibleIntent;

    public android.app.PendingIntent getPendingIntent(app.updates.AppUpdateRequest options) {
        if (!isUpdateTypeAllowed(options.appUpdateType)) {
            return null;
        }
        return options.appUpdateType == 1 ? immediateIntent : flexibleIntent;
    }
}
