package helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import androidx.appcompat.app.AlertDialog;

import app.ui.AppContextHolder;
import callback.ExitCallback;
import melbenex.photosrecovery.allrecovery.R;

/**
 * State of the subscription page's leave flow, kept across visits: whether the retain offer and
 * the discount offer were shown, and the timer of the purchase check.
 */
public final class SubscriptionHelper {
    static final String PREFS = "subscription_flow";
    static final String KEY_RETAIN = "retain_state";
    static final String KEY_RETAIN_COUNT = "retain_count";
    static final String KEY_DISCOUNT = "discount_state";

    public static CountDownTimer countDownTimer;

    private SubscriptionHelper() {
    }

    static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDiscountState(int state) {
        prefs().edit().putInt(KEY_DISCOUNT, state).apply();
    }

    public static void setRetainState(int state) {
        SharedPreferences prefs = prefs();
        prefs.edit().putInt(KEY_RETAIN, state).putInt(KEY_RETAIN_COUNT, prefs.getInt(KEY_RETAIN_COUNT, 0) + 1).apply();
    }

    /** How many times the retain offer was left. */
    public static int getRetainCount() {
        return prefs().getInt(KEY_RETAIN_COUNT, 0);
    }

    /** The retain offer is shown until it was left once. */
    public static boolean isRetainEnabled() {
        return prefs().getInt(KEY_RETAIN, 0) == 0;
    }

    /** Leaving never buys by itself. */
    public static boolean shouldPurchaseOnBack() {
        return false;
    }

    public static boolean shouldShowRetain() {
        return isRetainEnabled() && getRetainCount() == 0;
    }

    public static void showExitDialog(Activity activity, ExitCallback callback) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.billing_leave_message)
                .setPositiveButton(R.string.billing_leave, (dialog, which) -> callback.onLeave())
                .setNegativeButton(R.string.billing_stay, (dialog, which) -> callback.onStay())
                .show();
    }
}
