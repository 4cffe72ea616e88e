// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

public class CardHolder {
    public VideoPlayer player;
    public CloseHandler handler;
    public int kind;

    public interface CloseHandler {
        void onAdClosedNegative(int kind, Context context);
    }
}
