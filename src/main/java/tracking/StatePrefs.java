/*
 * Stores one int under the key state, in the private preferences file state_prefs.
 */
package tracking;

import android.content.Context;

/** Keeps the last state in the preferences. */
public final class StatePrefs {
    private StatePrefs() {
    }

    public static void saveState(int state, Context context) {
        // With no context there is nowhere to save, so the call does nothing.
        if (context == null) {
            return;
        }
        context.getSharedPreferences("state_prefs", Context.MODE_PRIVATE).edit().putInt("state", state).apply();
    }
}
