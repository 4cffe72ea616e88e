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

    /** The account the state was read for, null while none is signed in. */
    public String accountId;
}
