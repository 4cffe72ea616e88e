/*
 * Carries an IOException through code that allows only unchecked exceptions, keeping it as the
 * Throwable cause as well.
 */
package app.network;

import java.io.IOException;

public final class IoWrapperException extends RuntimeException {
    public final IOException ioError;
    /**
     * Starts equal to ioError but, unlike it, can be reassigned later.
     */
    public IOException cause;

    public IoWrapperException(IOException iOException) {
        super(iOException);
        this.ioError = iOException;
        this.cause = iOException;
    }
}
