// Stands in for Play in-app update options (renamed in this tree): called members only.
package app.updates;

public class AppUpdateRequest {
    public final int appUpdateType;

    public AppUpdateRequest(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }
}
