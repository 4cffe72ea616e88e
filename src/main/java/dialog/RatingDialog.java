/*
 * Builds a two-button dialog but does not show it; the caller must show the returned dialog. OK
 * opens the store page through FeedbackHelper.launchRating and then calls the listener. Cancel
 * only dismisses.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import feedback.FeedbackHelper;
import melbenex.photosrecovery.allrecovery.R;

/** Asks the user to rate the app; yes opens the store page and tells the listener. */
public final class RatingDialog {
    public interface OnRatedListener {
        void onRated();
    }

    private RatingDialog() {
    }

    public static AlertDialog create(final Activity activity, final OnRatedListener listener) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.rate_body)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // launchRating marks the prompt as shown even if no app can open the store
                        // link.
                        FeedbackHelper.launchRating(activity);
                        // The listener is optional; a null listener skips the callback.
                        if (listener != null) {
                            listener.onRated();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
