// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class MediaLoader {
    /** False when the url is not loading yet; the callback waits for it either way. */
    public boolean registerRequest(String url, Object callback) {
        return false;
    }

    public void deliverResult(String url, Object result) {
    }
}
