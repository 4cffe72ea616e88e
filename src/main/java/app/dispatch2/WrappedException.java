/*
 * Checked exception that wraps another exception as its cause and keeps the OkHttp Request it
 * belongs to.
 */
package app.dispatch2;

import okhttp3.Request;

public final class WrappedException extends Exception {
    public final Request request;

    public WrappedException(Exception exc, Request request2) {
        super(exc);
        this.request = request2;
    }
}
