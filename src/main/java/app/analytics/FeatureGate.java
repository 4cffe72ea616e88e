/*
 * Answers feature, pricing, limit and region questions from remote configuration, with a debug
 * path that reads values straight from RemoteConfig fields instead. Most boolean switches go
 * through checkFlag into checkAndRecordFlag: a null context yields true, openDebug yields the
 * caller's RemoteConfig field, and otherwise a server string, or a decoded fallback when it is
 * empty, is compared with a decoded constant. The openDebug switch is read from
 * app.config.RemoteConfig, while many debug values come from the imported
 * app.ads.callbacks.RemoteConfig. Numeric and list getters follow the same debug-or-config split
 * with fixed defaults, and most paths log their inputs and outcome. The class holds no mutable
 * state of its own.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import ads.model.AdModel;
import ads.model.BaseStorageActivity;
import ads2.Logger2;
import app.ads.callbacks.RemoteConfig;
import ads2.AppHelper;
import app.selmevio.BaseScanResultActivity;
import app.device.SystemUtils;
import app.util.CodecStringBuilder;
import app.util4.AppUtils;
import app.utils.DebugLog;
import melbenex.photosrecovery.allrecovery.activity.RecoveryFinishActivity;

import java.util.ArrayList;

public abstract class FeatureGate {
    /**
     * Decoded once at class load; tag and TAG alias the same string for callers that read it under
     * those names.
     */
    public static final String logTag = AppHelper.decodeText("", "");
    public static final String tag = logTag;

    // Preference key of the last recovered-count check date.
    public static final kotlin.Lazy<String> key = kotlin.LazyKt.lazy(() -> AppHelper.decodeText("", ""));

    /**
     * This and the other methods that call checkFlag pair a decoded display name and config key
     * with one RemoteConfig field that matters only in debug mode: the field decides the result
     * there, and the server string decides it otherwise.
     */
    public static boolean isScanBannerEnabled(BaseStorageActivity context) {
        String string = AppHelper.decodeText("", "");
        boolean z = app.config.RemoteConfig.getInstance().debugOpenFull3;
        return checkFlag(context, string, AppHelper.decodeText("", ""), z);
    }

    /**
     * Takes any Context, unlike neighbours that demand BaseStorageActivity, so it can be asked
     * without an activity.
     */
    public static boolean isAdFreeEnabled(Context context) {
        String string = AppHelper.decodeText("", "");
        boolean z = app.config.RemoteConfig.getInstance().debugOpenFull1;
        return checkFlag(context, string, AppHelper.decodeText("", ""), z);
    }

    public static boolean isBackupEnabled(BaseStorageActivity context) {
        String string = AppHelper.decodeText("", "");
        // The debug value here comes from the callbacks RemoteConfig rather than
        // app.config.RemoteConfig.
        boolean z = RemoteConfig.getInstance().openFullWaBack;
        return checkFlag(context, string, AppHelper.decodeText("", ""), z);
    }

    public static boolean isCloudSyncEnabled(BaseStorageActivity context) {
        String string = AppHelper.decodeText("", "");
        boolean z = RemoteConfig.getInstance().openNativeNewPersonGuide;
        return checkFlag(context, string, AppHelper.decodeText("", ""), z);
    }

    public static boolean isPreviewEnabled(BaseStorageActivity context) {
        String string = AppHelper.decodeText("", "");
        boolean z = app.config.RemoteConfig.getInstance().debugOpenNc1;
        return checkFlag(context, string, AppHelper.decodeText("", ""), z);
    }

    public static boolean isDeepScanEnabled(Context context) {
        String string = AppHelper.decodeText("", "");
        boolean z = RemoteConfig.getInstance().newGuide139;
        return checkFlag(context, string, AppHelper.decodeText("", ""), z);
    }

    public static boolean isRecoveryHistoryEnabled(Context context) {
        String string = AppHelper.decodeText("", "");
        boolean z = RemoteConfig.getInstance().openWaNativeBanner;
        return checkFlag(context, string, AppHelper.decodeText("", ""), z);
    }

    /**
     * Supplies a decoded fallback and reorders the arguments for checkAndRecordFlag; versionName
     * becomes the config key and name is used only in log lines.
     */
    public static boolean checkFlag(Context context, String name, String versionName, boolean param) {
        String fallback = AppHelper.decodeText("", "");
        return checkAndRecordFlag(context, name, param, versionName, fallback);
    }

    // In debug mode the given value is returned; otherwise the stored config value (or the fallback) decides.
    public static boolean checkAndRecordFlag(Context context, String name, boolean param, String versionName, String fallback) {
        // A null context answers true, so a caller without a context sees the switch as on.
        if (context == null) {
            return true;
        }
        // openDebug is read from the singleton on every call, so a change to that field applies
        // from the next check.
        if (app.config.RemoteConfig.getInstance().openDebug) {
            DebugLog.logFlag(name, param);
            return param;
        }
        // versionName is the config key and fallback the default handed to getConfigString; the
        // log line built next records the name, the server value and the fallback side by side.
        String configValue = AppHelper.getConfigString(versionName, fallback);
        StringBuilder logMessage = CodecStringBuilder.builderOf(name.concat(AppHelper.decodeText("", "")));
        String separator = AppHelper.decodeText("", "");
        logMessage.append(separator);
        logMessage.append(configValue);
        logMessage.append(AppHelper.decodeText("", ""));
        logMessage.append(fallback);
        DebugLog.log(logMessage.toString());
        // An empty server value keeps the decoded fallback, and any non-empty one replaces it.
        // Example: the server sends a value V, so V alone is compared below; the server sends
        // nothing, so the fallback is compared.
        if (!TextUtils.isEmpty(configValue)) {
            fallback = configValue;
        }
        DebugLog.logValue(name, fallback);
        // The answer is a plain string equality with a decoded constant, so any other server text,
        // a misspelling included, reads as off.
        return fallback.equals(AppHelper.decodeText("", ""));
    }

    /**
     * Remote timeout in seconds turned into milliseconds; a null context skips config and returns
     * the 120-second default directly.
     */
    public static long getTimeoutMillis(Context context) {
        if (context == null) {
            return 120000L;
        }
        int timeoutSeconds;
        if (app.config.RemoteConfig.getInstance().openDebug) {
            timeoutSeconds = RemoteConfig.getInstance().billingCountdownTime;
            DebugLog.log(AppHelper.decodeText("", "") + timeoutSeconds);
        } else {
            // 120 is the default handed to getConfigInt, equal to the 120000 ms returned for a
            // null context.
            timeoutSeconds = AppHelper.getConfigInt(context, null, AppHelper.decodeText("", ""), 120);
            DebugLog.log(AppHelper.decodeText("", "") + timeoutSeconds);
        }
        // Multiplying by the long literal widens before the product, so 3,000,000 seconds gives
        // 3,000,000,000 ms instead of overflowing int; 90 seconds gives 90000.
        return timeoutSeconds * 1000L;
    }

    /**
     * Reads the yearly price pair text from config; when it is empty, a text assembled from
     * decoded pieces around AdModel.yearlyPriceFirst and yearlyPriceSecond is parsed instead, and
     * those two values are also passed to parseJsonPair.
     */
    public static Pair getYearlyPricePair() {
        String key = AppHelper.decodeText("", "");
        String defaultValue = "";
        String result = AppHelper.getConfigString(key, defaultValue);
        Pair pair = AppUtils.parseJsonPair(TextUtils.isEmpty(result) ? AppHelper.decodeText("", "") + AdModel.yearlyPriceFirst + AppHelper.decodeText("", "") + AdModel.yearlyPriceSecond + AppHelper.decodeText("", "") : result, AdModel.yearlyPriceFirst, AdModel.yearlyPriceSecond);
        return pair;
    }

    /**
     * In debug mode the list comes straight from gallery2AdLanguageList with no empty check;
     * otherwise the config string, or a decoded default when it is empty, is split by
     * parseStringList.
     */
    public static ArrayList getSkuList() {
        if (app.config.RemoteConfig.getInstance().openDebug) {
            String configValue = RemoteConfig.getInstance().gallery2AdLanguageList;
            String finalConfigValue = configValue;
            Logger2.debug(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + finalConfigValue);
            ArrayList parsedConfig = AppUtils.parseStringList(configValue);
            return parsedConfig;
        }
        String key = AppHelper.decodeText("", "");
        String defaultValue = "";
        String result = AppHelper.getConfigString(key, defaultValue);
        String skuListConfig = result;
        if (TextUtils.isEmpty(skuListConfig)) {
            skuListConfig = AppHelper.decodeText("", "");
        }
        Logger2.debug(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + skuListConfig);
        return AppUtils.parseStringList(skuListConfig);
    }

    /**
     * Unlike getSkuList, the non-debug path passes the server string to parseIntList even when it
     * is empty, with no decoded default.
     */
    public static ArrayList getProductList() {
        if (app.config.RemoteConfig.getInstance().openDebug) {
            String configValue = RemoteConfig.getInstance().majorUpdateVersions;
            String finalConfigValue = configValue;
            String str = logTag;
            Logger2.debug(str, AppHelper.decodeText("", "") + finalConfigValue);
            ArrayList parsedConfig = AppUtils.parseIntList(configValue);
            return parsedConfig;
        }
        String key = AppHelper.decodeText("", "");
        String defaultValue = "";
        String result = AppHelper.getConfigString(key, defaultValue);
        String str2 = logTag;
        Logger2.debug(str2, AppHelper.decodeText("", "").concat(result));
        return AppUtils.parseIntList(result);
    }

    /**
     * A null context returns 50 without touching config; debug reads maxParserCount, otherwise the
     * config int with 50 as default.
     */
    public static int getFreeLimit(Context context) {
        if (context == null) {
            return 50;
        }
        int configInt;
        if (app.config.RemoteConfig.getInstance().openDebug) {
            configInt = RemoteConfig.getInstance().maxParserCount;
            Logger2.debug(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + configInt);
        } else {
            configInt = AppHelper.getConfigInt(context, null, AppHelper.decodeText("", ""), 50);
            Logger2.debug(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + configInt);
        }
        return configInt;
    }

    /**
     * Same shape as getFreeLimit but without a null check, so the context goes straight to
     * getConfigInt; debug reads requiredMemorySize.
     */
    public static int getLimitValue(Context context) {
        return app.config.RemoteConfig.getInstance().openDebug ? RemoteConfig.getInstance().requiredMemorySize : AppHelper.getConfigInt(context, null, AppHelper.decodeText("", ""), 50);
    }

    /**
     * Mirrors getSkuList, with widgetAdLanguageList as the debug source and its own config key and
     * decoded default.
     */
    public static ArrayList getProductIds() {
        if (app.config.RemoteConfig.getInstance().openDebug) {
            String configValue = RemoteConfig.getInstance().widgetAdLanguageList;
            String finalConfigValue = configValue;
            Logger2.debug(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + finalConfigValue);
            ArrayList parsedConfig = AppUtils.parseStringList(configValue);
            return parsedConfig;
        }
        String key = AppHelper.decodeText("", "");
        String defaultValue = "";
        String result = AppHelper.getConfigString(key, defaultValue);
        String productIdsConfig = result;
        if (TextUtils.isEmpty(productIdsConfig)) {
            productIdsConfig = AppHelper.decodeText("", "");
        }
        Logger2.debug(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + productIdsConfig);
        return AppUtils.parseStringList(productIdsConfig);
    }

    /**
     * Monthly counterpart of getYearlyPricePair, built the same way from AdModel.monthlyPriceFirst
     * and monthlyPriceSecond.
     */
    public static Pair getMonthlyPricePair() {
        String key = AppHelper.decodeText("", "");
        String defaultValue = "";
        String result = AppHelper.getConfigString(key, defaultValue);
        Pair pair = AppUtils.parseJsonPair(TextUtils.isEmpty(result) ? AppHelper.decodeText("", "") + AdModel.monthlyPriceFirst + AppHelper.decodeText("", "") + AdModel.monthlyPriceSecond + AppHelper.decodeText("", "") : result, AdModel.monthlyPriceFirst, AdModel.monthlyPriceSecond);
        return pair;
    }

    /**
     * Unlike the flag checks, a null context answers false here.
     */
    public static boolean isPremiumUser(Context context) {
        if (context == null) {
            return false;
        }
        if (app.config.RemoteConfig.getInstance().openDebug) {
            boolean debugValue = app.config.RemoteConfig.getInstance().debugAllowIndonesiaRate;
            return debugValue;
        }
        String key = AppHelper.decodeText("", "");
        String defaultValue = AppHelper.decodeText("", "");
        String rawValue = AppHelper.getConfigString(key, defaultValue);
        // getConfigString already gets a decoded default, and an empty result is still replaced by
        // a decoded value before the equality test, so an empty server string never reaches the
        // comparison.
        String source = TextUtils.isEmpty(rawValue) ? AppHelper.decodeText("", "") : rawValue;
        boolean isMatch = source.equals(AppHelper.decodeText("", ""));
        return isMatch;
    }

    public static boolean isTrialEnabled(Context context) {
        String name = AppHelper.decodeText("", "");
        boolean param = RemoteConfig.getInstance().changeShowGuideNativeBanner;
        String versionName = AppHelper.decodeText("", "");
        boolean isEnabled = checkFlag(context, name, versionName, param);
        return isEnabled;
    }

    /**
     * A null activity answers true; debug mode returns openClodStartBilling.
     */
    public static boolean isRegionAllowedForActivity(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (app.config.RemoteConfig.getInstance().openDebug) {
            DebugLog.logFlag(AppHelper.decodeText("", ""), RemoteConfig.getInstance().openClodStartBilling);
            return RemoteConfig.getInstance().openClodStartBilling;
        }
        String country = AppHelper.getConfigString(AppHelper.decodeText("", ""), "");
        DebugLog.logValue(AppHelper.decodeText("", ""), country);
        // With no server value, the device country is fetched only for the log; country is then
        // set to a decoded constant, so the result does not depend on the device country.
        if (TextUtils.isEmpty(country)) {
            String systemCountry = SystemUtils.getCountryCode(activity);
            DebugLog.logValue(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + systemCountry);
            country = AppHelper.decodeText("", "");
        }
        DebugLog.logValue(AppHelper.decodeText("", ""), country);
        // True only when the final text equals the decoded constant; a server value, when present,
        // decides alone.
        return country.equals(AppHelper.decodeText("", ""));
    }

    /**
     * Same logic as isRegionAllowedForActivity for any Context, with openNewBilling as the debug
     * answer and its own keys.
     */
    public static boolean isRegionAllowed(Context context) {
        if (context == null) {
            return true;
        }
        if (app.config.RemoteConfig.getInstance().openDebug) {
            DebugLog.logFlag(AppHelper.decodeText("", ""), RemoteConfig.getInstance().openNewBilling);
            return RemoteConfig.getInstance().openNewBilling;
        }
        String country = AppHelper.getConfigString(AppHelper.decodeText("", ""), "");
        DebugLog.logValue(AppHelper.decodeText("", ""), country);
        if (TextUtils.isEmpty(country)) {
            String systemCountry = SystemUtils.getCountryCode(context);
            DebugLog.logValue(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + systemCountry);
            country = AppHelper.decodeText("", "");
        }
        DebugLog.logValue(AppHelper.decodeText("", ""), country);
        return country.equals(AppHelper.decodeText("", ""));
    }

    public static boolean isChannelEligible(Context context) {
        // A null context answers true.
        if (context == null) {
            return true;
        }
        // Debug mode short-circuits to true only when openNewUserGuide is also set; debug with
        // that flag off falls through to the server check below.
        if (app.config.RemoteConfig.getInstance().openDebug && RemoteConfig.getInstance().openNewUserGuide) {
            return true;
        }
        String channelKey = AppHelper.decodeText("", "");
        String defaultValue = "";
        String channel = AppHelper.getConfigString(channelKey, defaultValue);
        String channelName = channel;
        // The device country is read before the empty check, so the final log line has it even
        // when the server value is used.
        String country = SystemUtils.getCountryCode(context);
        // With no server channel, the country is compared case-insensitively against ten decoded
        // codes; a match picks one decoded channel name and no match picks the other. Example: a
        // device country in lower case still matches a code held in upper case.
        if (TextUtils.isEmpty(channelName)) {
            String logMessage = AppHelper.decodeText("", "") + country;
            DebugLog.logWithTag(DebugLog.tag, logMessage);
            boolean isKnownCountry = false;
            if (AppHelper.decodeText("", "").equalsIgnoreCase(country)) {
                isKnownCountry = true;
            } else if (AppHelper.decodeText("", "").equalsIgnoreCase(country)) {
                isKnownCountry = true;
            } else if (AppHelper.decodeText("", "").equalsIgnoreCase(country)) {
                isKnownCountry = true;
            } else if (AppHelper.decodeText("", "").equalsIgnoreCase(country)) {
                isKnownCountry = true;
            } else if (AppHelper.decodeText("", "").equalsIgnoreCase(country)) {
                isKnownCountry = true;
            } else if (AppHelper.decodeText("", "").equalsIgnoreCase(country)) {
                isKnownCountry = true;
            } else if (AppHelper.decodeText("", "").equalsIgnoreCase(country)) {
                isKnownCountry = true;
            } else if (AppHelper.decodeText("", "").equalsIgnoreCase(country)) {
                isKnownCountry = true;
            } else if (AppHelper.decodeText("", "").equalsIgnoreCase(country)) {
                isKnownCountry = true;
            } else if (AppHelper.decodeText("", "").equalsIgnoreCase(country)) {
                isKnownCountry = true;
            }
            channelName = !isKnownCountry ? AppHelper.decodeText("", "") : AppHelper.decodeText("", "");
        }
        DebugLog.logWithTag(DebugLog.tag, AppHelper.decodeText("", "") + AppHelper.decodeText("", "").equals(channelName) + AppHelper.decodeText("", "") + country);
        // Eligible only when the chosen or server channel equals a decoded constant; the line
        // above logs that same comparison together with the country.
        return AppHelper.decodeText("", "").equals(channelName);
    }

    public static boolean isRatingPromptEnabled(Activity context) {
        String name = AppHelper.decodeText("", "");
        boolean param = RemoteConfig.getInstance().openContactNativeBanner;
        String versionName = AppHelper.decodeText("", "");
        boolean isEnabled = checkFlag(context, name, versionName, param);
        return isEnabled;
    }

    public static boolean isWatermarkEnabled(BaseStorageActivity context) {
        String name = AppHelper.decodeText("", "");
        boolean param = app.config.RemoteConfig.getInstance().debugOpenBanner3;
        String versionName = AppHelper.decodeText("", "");
        boolean isEnabled = checkFlag(context, name, versionName, param);
        return isEnabled;
    }

    public static boolean isOfflineModeEnabled(Context context) {
        String name = AppHelper.decodeText("", "");
        boolean param = RemoteConfig.getInstance().enhanceReward;
        String versionName = AppHelper.decodeText("", "");
        boolean isEnabled = checkFlag(context, name, versionName, param);
        return isEnabled;
    }

    public static boolean isExportEnabled(Context context) {
        String name = AppHelper.decodeText("", "");
        boolean param = RemoteConfig.getInstance().enhanceSaveReward;
        String versionName = AppHelper.decodeText("", "");
        boolean isEnabled = checkFlag(context, name, versionName, param);
        return isEnabled;
    }

    public static boolean isSharingEnabled(Context context) {
        String name = AppHelper.decodeText("", "");
        boolean param = app.config.RemoteConfig.getInstance().debugOpenFull9;
        String versionName = AppHelper.decodeText("", "");
        boolean isEnabled = checkFlag(context, name, versionName, param);
        return isEnabled;
    }

    public static boolean isCompressionEnabled(BaseStorageActivity context) {
        String name = AppHelper.decodeText("", "");
        boolean param = RemoteConfig.getInstance().openFullContactBack;
        String versionName = AppHelper.decodeText("", "");
        boolean isEnabled = checkFlag(context, name, versionName, param);
        return isEnabled;
    }

    public static boolean isHiddenFilesEnabled(BaseStorageActivity context) {
        String name = AppHelper.decodeText("", "");
        boolean param = app.config.RemoteConfig.getInstance().debugOpenFull5;
        String versionName = AppHelper.decodeText("", "");
        boolean isEnabled = checkFlag(context, name, versionName, param);
        return isEnabled;
    }

    public static boolean isDuplicateCheckEnabled(Context context) {
        String name = AppHelper.decodeText("", "");
        boolean param = app.config.RemoteConfig.getInstance().debugOpenFull2;
        String versionName = AppHelper.decodeText("", "");
        boolean isEnabled = checkFlag(context, name, versionName, param);
        return isEnabled;
    }

    /**
     * Accepts only a BaseScanResultActivity, though checkFlag needs just a Context.
     */
    public static boolean isAutoCleanEnabled(BaseScanResultActivity context) {
        String name = AppHelper.decodeText("", "");
        boolean param = RemoteConfig.getInstance().openFullFileResultClick;
        String versionName = AppHelper.decodeText("", "");
        boolean isEnabled = checkFlag(context, name, versionName, param);
        return isEnabled;
    }

    public static boolean isNotificationEnabled(Context context) {
        String name = AppHelper.decodeText("", "");
        boolean param = RemoteConfig.getInstance().openFullJunkCleanResult;
        String versionName = AppHelper.decodeText("", "");
        boolean isEnabled = checkFlag(context, name, versionName, param);
        return isEnabled;
    }

    public static boolean isFinishPromoEnabled(RecoveryFinishActivity context) {
        String name = AppHelper.decodeText("", "");
        boolean param = app.config.RemoteConfig.getInstance().debugOpenFull4;
        String versionName = AppHelper.decodeText("", "");
        boolean isEnabled = checkFlag(context, name, versionName, param);
        return isEnabled;
    }

    // The preview banner shows to users without premium while native banners are on.
    public static boolean isAdEnabled(Context context) {
        // A null context gives false, and enabled billing gives false before the native-banner
        // field is read.
        return context != null && !AppHelper.isBillingEnabled() && app.config.RemoteConfig.getInstance().isShowNativeBanner;
    }

    // The log tag, under the name the ad callbacks read it by.
    public static final String TAG = logTag;

    /** Time between two rating prompts of the finish pages, in ms (remote config in hours, 24 by default). */
    public static long getConfig(Context context) {
        // Example: the default 24 hours gives 24 × 3,600,000 = 86,400,000 ms; the long literal
        // keeps large hour counts from overflowing int.
        return AppHelper.getConfigInt(context, null, "rate_prompt_hours", 24) * 3600000L;
    }

    // A switch read from the server config (debug mode answers the given value).
    public static boolean isEnabled(Context context, String name, String versionName, boolean param) {
        // Same result as checkFlag, so a null context also answers true here.
        return checkFlag(context, name, versionName, param);
    }

    // The config value taken when the server sends none.
    public static final String defaultConfig = "";
}
