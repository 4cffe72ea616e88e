/*
 * Wraps VmPolicy.Builder.permitUnsafeIntentLaunch, an API 31 method, and returns the builder for
 * chaining.
 */
package app.policy;

import android.os.StrictMode;

public abstract class StrictPolicies {

    public static StrictMode.VmPolicy.Builder permitUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }

}
