/*
 * Copies the header view's current height into the adapter's headerMargin and asks the adapter to
 * rebind its first item with a payload. Both kind values take the same steps. The owner's target
 * must be a CleanSimilarMediaActivity, or the cast throws ClassCastException.
 */
package app.activity.actions;

import app.media.adapter.SimilarMediaAdapter;
import app.dialog.MessageHandler;
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;
import text.StringDecoder;

public final class CleanSimilarMediaHeightUpdater implements Runnable {
    public final int kind;
    public final MessageHandler owner;

    public CleanSimilarMediaHeightUpdater(MessageHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CleanSimilarMediaActivity activity = (CleanSimilarMediaActivity) owner.target;
                SimilarMediaAdapter adapter = activity.adapter;
                // If this runs before the header is laid out, getHeight returns 0 and the margin
                // becomes 0.
                adapter.headerMargin = activity.headerView.getHeight();
                // Only position 0 is rebound, and the payload lets the adapter apply a partial
                // update instead of a full rebind.
                adapter.notifyItemChanged(0, StringDecoder.decodeText("", ""));
                break;
            default:
                CleanSimilarMediaActivity activity2 = (CleanSimilarMediaActivity) owner.target;
                SimilarMediaAdapter adapter2 = activity2.adapter;
                adapter2.headerMargin = activity2.headerView.getHeight();
                adapter2.notifyItemChanged(0, StringDecoder.decodeText("", ""));
        }
    }
}
