/*
 * Writes each billing message to the debug log under the Billing tag.
 */
package billing;

import android.content.Context;
import android.util.Log;

public final class BillingLog {
    private BillingLog() {}

    public static void log(Context context, String message) {
        Log.d("Billing", message);
    }
}
