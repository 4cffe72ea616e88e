/*
 * Keeps the listener it was made for and, on each failure, overwrites the last code and message
 * with the new ones and logs a warning, so only the latest failure is kept.
 */
package ackcallbacks;

import android.util.Log;

import billingevents.AcknowledgeListener;

/** Hears the end of an acknowledgement retry for its listener. */
public final class AckCallback {
    public final AcknowledgeListener listener;
    public int lastCode;
    public String lastMessage;

    public AckCallback(AcknowledgeListener listener) {
        this.listener = listener;
    }

    public void onFailure(int code, String message) {
        lastCode = code;
        lastMessage = message;
        Log.w("AckCallback", "acknowledgePurchase failed: " + code + " " + message);
    }
}
