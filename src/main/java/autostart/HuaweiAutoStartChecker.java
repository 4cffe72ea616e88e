/*
 * Picks a settings screen of the system manager app named in the hard-coded component names by
 * overriding three result builders of DelegatingHandler. Each builder starts from the superclass
 * result and tries candidate intents in a fixed order, keeping the first that
 * IntentUtils.canResolve accepts. Some candidates are gated by sdkVersion and Build.DEVICE, and
 * exceptions are printed and answered with the result as built so far.
 */
package autostart;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.handler.DelegatingHandler;
import launch.ActivityLaunchRequest;
import ads.model.BaseStorageActivity;
import util.IntentUtils;

/**
 * Huawei-specific lookup of system manager settings screens.
 */
public final class HuaweiAutoStartChecker extends DelegatingHandler {

    /**
     * Compared against 4 and 8 to choose candidates; it is 0 unless a caller sets it, and with 0
     * createEmptyResult skips candidates 5 and 2 and goes on to 3, then 4.
     */
    public int sdkVersion;

    public HuaweiAutoStartChecker(Object sourceRef, int flags) {
        super(sourceRef, flags);
    }

    @Override
    public final ActivityLaunchRequest createOverlayPermissionResult(BaseStorageActivity activity) {
        ActivityLaunchRequest result = super.createOverlayPermissionResult(activity);
        
        // An intent already supplied by the superclass takes precedence, so the lookups below run
        // only when it is null.
        if (result.intent != null) {
            return result;
        }

        // Three components are tried in order; the first that resolves gets FLAG_ACTIVITY_NEW_TASK
        // and is returned, and if none resolves the intent stays null.
        Intent permissionIntent = new Intent();
        permissionIntent.setClassName(
            "com.huawei.systemmanager",
            "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"
        );
        if (IntentUtils.canResolve(activity, permissionIntent)) {
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            result.intent = permissionIntent;
            return result;
        }

        permissionIntent = new Intent();
        permissionIntent.setClassName(
            "com.huawei.systemmanager",
            "com.huawei.notificationmanager.ui.NotificationManagmentActivity"
        );
        if (IntentUtils.canResolve(activity, permissionIntent)) {
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            result.intent = permissionIntent;
            return result;
        }

        permissionIntent = new Intent();
        permissionIntent.setClassName(
            "com.huawei.systemmanager",
            "com.huawei.systemmanager.mainscreen.MainScreenActivity"
        );
        if (IntentUtils.canResolve(activity, permissionIntent)) {
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            result.intent = permissionIntent;
        }

        return result;
    }

    @Override
    public final ActivityLaunchRequest createBatteryOptimizationResult(Context context) {
        ActivityLaunchRequest result = super.createBatteryOptimizationResult(context);

        try {
            // The intent is fetched before the version test, so a failure in getBatteryIntent is
            // caught and printed even when sdkVersion is 8 or more, and the superclass result is
            // returned.
            Intent batterySettingsIntent = getBatteryIntent(1);
            if (sdkVersion < 8 && IntentUtils.canResolve(context, batterySettingsIntent)) {
                prepareIntentResult(result, batterySettingsIntent, batterySettingsIntent, null, 1);
                return result;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return result;
    }

    @Override
    public final ActivityLaunchRequest createEmptyResult(Context context) {
        ActivityLaunchRequest result = super.createEmptyResult(context);

        Intent intent;
        try {
            // Candidates 7, 6 and 1 are tried regardless of sdkVersion, each passed to
            // prepareIntentResult with its own number.
            intent = getCandidateIntent(7);
            if (IntentUtils.canResolve(context, intent)) {
                prepareIntentResult(result, intent, intent, null, 7);
                return result;
            }

            intent = getCandidateIntent(6);
            if (IntentUtils.canResolve(context, intent)) {
                prepareIntentResult(result, intent, intent, null, 6);
                return result;
            }

            intent = getCandidateIntent(1);
            if (IntentUtils.canResolve(context, intent)) {
                prepareIntentResult(result, intent, intent, null, 1);
                return result;
            }

            intent = getCandidateIntent(5);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // A failure while fetching or resolving any of these ends the lookup with the result
            // as it stands.
            return result;
        }

        int version = sdkVersion;
        try {
            // Candidate 5 is used only when sdkVersion is exactly 8.
            if (version == 8 && IntentUtils.canResolve(context, intent)) {
                prepareIntentResult(result, intent, intent, null, 5);
                return result;
            }

            Intent fallbackIntent = getCandidateIntent(2);
            // Set up by hand instead of through prepareIntentResult; it needs sdkVersion of at
            // least 4 and a Build.DEVICE other than "hwmt7", and attach runs only from sdkVersion
            // 8 up.
            if (version >= 4 && IntentUtils.canResolve(context, fallbackIntent) && !"hwmt7".equals(Build.DEVICE)) {
                result.intentType = 2;
                result.intent = fallbackIntent;
                if (version >= 8) {
                    result.attach(fallbackIntent, null);
                }
                fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return result;
            }

            fallbackIntent = getCandidateIntent(3);
            if (IntentUtils.canResolve(context, fallbackIntent)) {
                prepareIntentResult(result, fallbackIntent, fallbackIntent, null, 3);
                return result;
            }

            fallbackIntent = getCandidateIntent(4);
            if (IntentUtils.canResolve(context, fallbackIntent)) {
                // The reverse of the device rule for candidate 2: attach runs here only when
                // Build.DEVICE is "hwmt7".
                if ("hwmt7".equals(Build.DEVICE)) {
                    result.attach(fallbackIntent, null);
                }
                result.intentType = 4;
                result.intent = fallbackIntent;
                fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return result;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return result;
    }
}
