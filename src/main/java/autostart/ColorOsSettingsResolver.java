/*
 * Builds launch requests for the battery-optimization and startup settings screens, choosing
 * candidates by the ROM major version that canHandle reads from a system property. canHandle must
 * run first, because it sets opporomVersion and both create methods branch on it. Each create
 * method takes the superclass result and fills it with the first candidate intent, or intent pair,
 * that resolves. Version 3 tries single intents. Other versions at SDK 26 or later pair an entry
 * intent with candidates in a fixed order. Older SDKs get the superclass result unchanged.
 */
package autostart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.regex.Pattern;

import ads.model.BaseStorageActivity;
import app.handler.DelegatingHandler;
import launch.ActivityLaunchRequest;
import util.IntentUtils;

public final class ColorOsSettingsResolver extends DelegatingHandler {
    /**
     * Matches values that start with a capital V followed by digits and captures the digits, so a
     * value such as "V3.0" captures "3".
     */
    public static final Pattern versionPattern = Pattern.compile("V([0-9]+).*");
    /**
     * Holds zero until canHandle assigns it, and while it is zero neither create method takes its
     * version-3 branch.
     */
    public int opporomVersion;

    /**
     * On version 3 one intent serves as both entry and target, and it records type 1 only when the
     * intent exists and carries a package: URI for this app. Otherwise the type is 0. Other
     * versions need battery intent 1 and a second candidate to both resolve, tried as 5, then 4,
     * then 3. The type passed is the index of the candidate that won, so if 5 fails and 4
     * resolves, the result carries type 4.
     */
    @Override
    public final ActivityLaunchRequest createBatteryOptimizationResult(Context context) {
        ActivityLaunchRequest result = super.createBatteryOptimizationResult(context);
        Intent intent;
        try {
            if (this.opporomVersion == 3) {
                // This model gets null instead of the superclass result, so callers receive no
                // request at all.
                if (Build.MODEL.equalsIgnoreCase("OPPO R9tm")) {
                    return null;
                }
                intent = getBatteryIntent(1);
                int type = 0;
                if (intent != null) {
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    type = 1;
                }
                if (IntentUtils.canResolve(context, intent)) {
                    DelegatingHandler.prepareIntentResult(result, intent, intent, null, type);
                }
                return result;
            } else if (Build.VERSION.SDK_INT >= 26) {
                intent = getBatteryIntent(1);
                Intent intent2 = getBatteryIntent(5);
                if (IntentUtils.canResolve(context, intent) && IntentUtils.canResolve(context, intent2)) {
                    DelegatingHandler.prepareIntentResult(result, intent, intent2, null, 5);
                    return result;
                }
                intent2 = getBatteryIntent(4);
                if (IntentUtils.canResolve(context, intent) && IntentUtils.canResolve(context, intent2)) {
                    DelegatingHandler.prepareIntentResult(result, intent, intent2, null, 4);
                    return result;
                }
                intent2 = getBatteryIntent(3);
                if (IntentUtils.canResolve(context, intent) && IntentUtils.canResolve(context, intent2)) {
                    DelegatingHandler.prepareIntentResult(result, intent, intent2, null, 3);
                }
            }
        } catch (Throwable th) {
            // Failures are printed and swallowed, so the caller still gets result with whatever
            // was set before the throw.
            th.printStackTrace();
        }
        return result;
    }

    /**
     * Always accepts the device and caches the parsed ROM version as a side effect.
     */
    @Override
    public final boolean canHandle(BaseStorageActivity context) {
        this.opporomVersion = IntentUtils.readVersionProperty("ro.build.version.opporom", versionPattern);
        return true;
    }

    /**
     * Version 3 tries startup candidates 1 then 2 alone. Other versions at SDK 26 or later pair
     * the generic settings screen with candidates 5, 6, 7, 2 and 1, stopping at the first pair
     * that fully resolves.
     */
    @Override
    public final ActivityLaunchRequest createEmptyResult(Context context) {
        ActivityLaunchRequest result = super.createEmptyResult(context);
        Intent intent;
        try {
            if (this.opporomVersion == 3) {
                intent = getStartupIntent(1);
                if (IntentUtils.canResolve(context, intent)) {
                    DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                    return result;
                }
                intent = getStartupIntent(2);
                if (IntentUtils.canResolve(context, intent)) {
                    DelegatingHandler.prepareIntentResult(result, intent, intent, null, 2);
                    return result;
                }
            } else if (Build.VERSION.SDK_INT >= 26) {
                intent = new Intent("android.settings.SETTINGS");
                Intent intent2 = getStartupIntent(5);
                if (IntentUtils.canResolve(context, intent) && IntentUtils.canResolve(context, intent2)) {
                    DelegatingHandler.prepareIntentResult(result, intent, intent2, null, 5);
                    return result;
                }
                intent2 = getStartupIntent(6);
                if (IntentUtils.canResolve(context, intent) && IntentUtils.canResolve(context, intent2)) {
                    DelegatingHandler.prepareIntentResult(result, intent, intent2, null, 6);
                    return result;
                }
                intent2 = getStartupIntent(7);
                if (IntentUtils.canResolve(context, intent) && IntentUtils.canResolve(context, intent2)) {
                    DelegatingHandler.prepareIntentResult(result, intent, intent2, null, 7);
                    return result;
                }
                intent2 = getStartupIntent(2);
                if (IntentUtils.canResolve(context, intent) && IntentUtils.canResolve(context, intent2)) {
                    DelegatingHandler.prepareIntentResult(result, intent, intent2, null, 2);
                    return result;
                }
                intent2 = getStartupIntent(1);
                if (IntentUtils.canResolve(context, intent) && IntentUtils.canResolve(context, intent2)) {
                    DelegatingHandler.prepareIntentResult(result, intent, intent2, null, 1);
                    return result;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike the other resolver, the caller chooses the superclass type here.
     */
    public ColorOsSettingsResolver(Object target, int type) {
        super(target, type);
    }
}
