// Stands in for a media player internal (renamed in this tree): called members only, no work.
package events;

import app.callback2.ResponseCallback;

public class IndexedCallback {
    public IndexedCallback(PendingRequest request, ResponseCallback callback, int index) {
    }
}
