/*
 * Keeps process-wide state for sending the user to system settings pages for usage access,
 * background protection and auto-start, and decides per request whether to open an in-app guide
 * screen or the settings intent itself. getInstance creates the single object, which fixes a
 * normalized vendor key at construction. initPermission requires mDecoder to be set and starts a
 * PermissionInitTask thread. setupPermissions picks a vendor resolver, stores the usage-access,
 * settings, protect and auto-start requests, and then posts true to initialized. startGuide
 * consumes one of those requests, and openPermissionSettings is its fallback when the launch
 * throws.
 */
package app.delegate;

import ads2.AdsSettings;
import ads2.Logger2;
import ads2.AppHelper;
import app.handler.DelegatingHandler;
import ads.model.BaseStorageActivity;
import app.storage.DownloadManager;
import android.ab.cf.ac.AppGuideActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.lifecycle.MutableLiveData;

import autostart.ColorOsSettingsResolver;
import autostart.HuaweiAutoStartChecker;
import autostart.VendorSettingsResolver;

import util.IntentUtils;

import com.applovin.impl.F0_2;
import com.atlaszz.decode.Decoder;

import launch.ActivityLaunchRequest;
import launch.IntentRegistry;
import permission.PermissionPrefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class PermissionManager {

    /**
     * Six fixed option labels, built at class load; Arrays.asList wraps the array, so the list
     * cannot grow or shrink.
     */
    public static final List protectOptions;

    public static final MutableLiveData lock = new MutableLiveData();

    public static PermissionManager instance;



    /**
     * Filled by setupPermissions from the handler's createEmptyResult; a null value only skips its
     * log line there.
     */
    public ActivityLaunchRequest autoStartInfo;

    /**
     * startGuide posts true when it opens the guide screen and false when it goes to the direct
     * settings intent.
     */
    public final MutableLiveData guideShown;

    /**
     * Starts false and becomes true at the end of setupPermissions, once every request field has
     * been assigned.
     */
    public final MutableLiveData initialized;

    /**
     * A lowercase vendor key from resolveManufacturer, fixed for the object's life;
     * setupPermissions switches on it and openPermissionSettings compares it.
     */
    public final String manufacturer;

    public MutableLiveData stateLiveData;

    /**
     * The language last passed to initPermission; startGuide copies it into each request that
     * opens the guide screen, and isEnglish tests it.
     */
    public String language;

    public ActivityLaunchRequest settingsInfo;

    /**
     * Must be non-null before initPermission, which throws otherwise; while it is null,
     * decodeAsset returns "".
     */
    public F0_2 mDecoder;

    public String logTag;

    /**
     * log writes only when this is non-null and logging is enabled in the ads settings.
     */
    public DownloadManager logSink;

    public boolean localized;

    /**
     * A cache for the stored last-check timestamp, null until getLastCheckTime first reads
     * preferences.
     */
    public Long lastCheckTime;

    /**
     * Both usageAccessInfo and settingsInfo being non-null is what initPermission takes to mean
     * setup already ran.
     */
    public ActivityLaunchRequest usageAccessInfo;
    public ActivityLaunchRequest protectInfo;

    static {
        String[] t = {
                "\u5168\u90e8\u4e0b\u8f7d",
                "\u53ea\u6709\u81ea\u542f",
                "\u53ea\u6709\u7535\u6c60\u4f18\u5316",
                "\u7535\u6c60\u4f18\u5316+\u4e0b\u8f7d\u81ea\u542f",
                "\u7535\u6c60\u4f18\u5316+\u76f4\u8df3\u81ea\u542f",
                "\u5173\u95ed"
        };
        protectOptions = Arrays.asList(t);
    }

    /**
     * Any thread may build the object, so the initial false is set directly on the main thread and
     * posted from any other thread, where setValue would throw.
     */
    public PermissionManager() {
        this.logTag = "lp";
        this.stateLiveData = new MutableLiveData();
        this.guideShown = new MutableLiveData();
        this.initialized = new MutableLiveData();
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            initialized.setValue(Boolean.FALSE);
        } else {
            initialized.postValue(Boolean.FALSE);
        }
        // logSink is still null at this point, so the log calls inside resolveManufacturer write
        // nothing during construction.
        this.manufacturer = resolveManufacturer();
    }

    /**
     * A lazy singleton; synchronized so that two threads cannot each build their own object.
     */
    public synchronized static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Returns the first system locale's language, with the country appended for four languages, so
     * a "pt" locale with country "BR" gives "pt_BR". It falls back to "en" when the lookup fails;
     * API levels below 24 read the older single-locale field.
     */
    public static String getSystemLanguage() {
        Locale locale = null;
        String language = "en";
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else {
                locale = Resources.getSystem().getConfiguration().locale;
            }
        } catch (Throwable throwable) {
            try {
                throwable.printStackTrace();
                // If reading the configuration throws, English is used, so the step below yields
                // "en".
                locale = Locale.ENGLISH;
            } catch (Exception exception) {
                return language;
            }
        }
        try {
            language = locale.getLanguage();
            if (TextUtils.equals("zh", locale.getLanguage()) || TextUtils.equals("pt", locale.getLanguage()) || TextUtils.equals("in", locale.getLanguage()) || TextUtils.equals("bn", locale .getLanguage())) {
                language = language + "_" + locale.getCountry();
            }
        } catch (Exception e) {
        }
        return language;
    }

    /**
     * Fallback launcher used by startGuide. For type 2 it tries a fixed settings activity for each
     * of two vendor keys and returns true on both paths, even when that activity cannot be
     * resolved and nothing starts. For type 3 it opens usage-access settings. Every other path
     * returns false.
     */
    public static boolean openPermissionSettings(Activity activity, ActivityLaunchRequest request) {
        try {
            int permissionType = request.permissionType;
            if (permissionType == 2) {
                if (TextUtils.equals("huawei", getInstance().manufacturer)) {
                    Intent intent = new Intent();
                    intent.setClassName("com.android.settings", "com.android.settings.Settings$AppAndNotificationDashboardActivity");
                    if (IntentUtils.canResolve(activity, intent)) {
                        activity.startActivity(intent);
                    }
                    return true;
                }
                if (TextUtils.equals("vivo", getInstance().manufacturer)) {
                    Intent intent = new Intent();
                    intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                    intent.putExtra("packagename", activity.getApplication().getPackageName());
                    if (IntentUtils.canResolve(activity, intent)) {
                        activity.startActivity(intent);
                    }
                    return true;
                }
            } else if (permissionType == 3) {
                Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                if (IntentUtils.canResolve(activity, intent)) {
                }
                else {
                    intent = null;
                }

                if (IntentUtils.canResolve(activity, intent)) {
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads last_check_time once and caches it. A failed read caches 0, the epoch, so the same-day
     * test in initPermission cannot match today.
     */
    public final long getLastCheckTime(BaseStorageActivity activity) {
        if (this.lastCheckTime == null) {
            PermissionPrefs delegate = PermissionPrefs.getInstance();
            long lastCheck = 0L;
            try {
                lastCheck = delegate.getPreferences(activity).getLong("last_check_time", 0L);
            } catch (Exception e) {
            }
            this.lastCheckTime = lastCheck;
        }
        return this.lastCheckTime.longValue();
    }

    /**
     * Takes the manufacturer, using the brand instead when it is "unknown", lowercases it, and
     * maps sub-brands onto the vendor key whose settings screens they share. An empty value stays
     * "" and falls to the default case in setupPermissions.
     */
    public final String resolveManufacturer() {
        String str = Build.MANUFACTURER;
        if ("unknown".equals(str)) {
            str = Build.BRAND;
        }
        if (TextUtils.isEmpty(str)) {
            str = "";
        } else {
            // A fixed locale keeps the lowercasing from changing with the user's language, as a
            // dotless-i casing rule would.
            str = str.toLowerCase(Locale.ENGLISH);
        }
        log("origin_manufacture:" + str);
        // map sub-brands to the manufacturer whose settings they share
        if (!TextUtils.equals("realme", str) && !TextUtils.equals("oneplus", str)) {
            if (!TextUtils.equals("blackshark", str) && !TextUtils.equals("poco", str) && !TextUtils.equals("redmi", str)) {
                if (str.contains("hmd")) {
                    str = "nokia";
                }
                else if (!str.contains("infinix") && !str.contains("tecno") && !str.contains("itel")) {
                    if (TextUtils.equals("honor", str)) {
                        str = "huawei";
                    }
                } else {
                    str = "infinix";
                }
            }
            else {
                str = "xiaomi";
            }
        }
        else {
            str = "oppo";
        }
        log("master_manufacture:".concat(str));
        return str;
    }

    /**
     * Reads the whole asset in 1 KB chunks and passes its text to the decoder. It returns "" when
     * no decoder is set or when the asset is empty or unreadable, and null when decoding is
     * switched off or throws.
     */
    public final String decodeAsset(Context context, String fileName) {
        if (this.mDecoder != null) {
            DolbyVisionConfig dolbyVision = DolbyVisionConfig.getInstance();
            dolbyVision.getClass();
            String content = "";
            try {
                InputStream inputStream = context.getResources().getAssets().open(fileName);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                try {
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        byteArrayOutputStream.write(buffer, 0, read);
                    }
                    byteArrayOutputStream.close();
                    inputStream.close();
                } catch (IOException ioException) {}
                // This converts the bytes with the platform default charset.
                content = byteArrayOutputStream.toString();
            } catch (Exception exception) {}
            if (!TextUtils.isEmpty(content)) {
                mDecoder.getClass();
                try {
                    if (Decoder.a) {
                        return Decoder.dcs(content);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return null;
            }
        }
        return "";
    }

    /**
     * Opens the guide screen when the request allows it. Otherwise it records in preferences that
     * the permission was requested and launches the request's own intent, falling back to
     * openPermissionSettings if that launch throws.
     */
    public final void startGuide(Activity activity, ActivityLaunchRequest result) {
        if (result == null) {
            return;
        }
        int permissionType = result.permissionType;
        log(String.format("permissionType:%s, intentType:%d", Integer.valueOf(permissionType), Integer.valueOf(result.intentType)));
        log("guideUrl:" + (TextUtils.isEmpty(result.guideUrl) ? "" : result.guideUrl));
        boolean guideAvailable;
        // For intentType -2 a guide URL alone decides. Other requests need type 1 or 2 and a tag,
        // and then either network access for their guide URL or the local English pages.
        if (result.intentType == -2) {
            guideAvailable = !TextUtils.isEmpty(result.guideUrl);
        } else if ((permissionType != 1 && permissionType != 2) || TextUtils.isEmpty(result.tag)) {
            guideAvailable = false;
        } else if (TextUtils.isEmpty(result.guideUrl)) {
            guideAvailable = isEnglish();
        } else {
            guideAvailable = IntentUtils.isNetworkAvailable(activity) || isEnglish();
        }
        boolean openGuide = false;
        if (guideAvailable) {
            // CookieManager throws when no WebView is available
            try {
                CookieManager.getInstance();
                openGuide = true;
            } catch (Exception exception) {
                // A -2 request launches nothing when the guide cannot open; other types fall
                // through to the direct intent.
                if (result.intentType == -2)
                    return;
            }
        }
        if (openGuide) {
            result.language = this.language;
            int flags = AppGuideActivity.NO_FLAGS;
            Intent intent = new Intent(activity, AppGuideActivity.class);
            intent.putExtra("permissionIntent", result);
            activity.startActivity(intent);
            this.guideShown.postValue(Boolean.TRUE);
            return;
        }
        // Type 1 sets has_apply_protect_permission and type 2 sets has_apply_auto_permission;
        // commit writes synchronously on the calling thread.
        if (result.permissionType == 1) {
            PermissionPrefs delegate = PermissionPrefs.getInstance();
            try {
                SharedPreferences.Editor editor = delegate.getPreferences(activity).edit();
                editor.putBoolean("has_apply_protect_permission", true);
                editor.commit();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if (result.permissionType == 2) {
            PermissionPrefs delegate = PermissionPrefs.getInstance();
            try {
                SharedPreferences.Editor editor = delegate.getPreferences(activity).edit();
                editor.putBoolean("has_apply_auto_permission", true);
                editor.commit();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        this.guideShown.postValue(Boolean.FALSE);
        try {
            if (result.intent != null)
                if (!TextUtils.equals("android.settings.SETTINGS", result.intent.getAction())) ;
            // A negative request code makes this behave like startActivity, so no result comes
            // back. An exception, for example when no activity matches the intent, sends control
            // to the vendor fallback instead.
            activity.startActivityForResult(result.intent, -1);
        } catch (Exception exception) {
            exception.printStackTrace();
            openPermissionSettings(activity, result);
            return;
        }
    }

    /**
     * True only when the local pages are enabled and the language is exactly "en"; a value with a
     * country suffix such as "en_US" does not match.
     */
    public final boolean isEnglish() {
        return (this.localized && TextUtils.equals("en", this.language));
    }

    /**
     * Returns early when setup already ran, force is false, and the device is either offline or
     * already checked today. Otherwise each call starts a new thread that runs PermissionInitTask.
     */
    public final void initPermission(BaseStorageActivity activity, String language, boolean force) {
        if (this.mDecoder != null) {
            boolean networkAvailable = IntentUtils.isNetworkAvailable((Context)activity);
            log("initPermission, isNetAvailable:" + networkAvailable);
            this.language = language;
            if (!force && this.usageAccessInfo != null && this.settingsInfo != null) {
                if (!networkAvailable) {
                    log("Do not repeat init permission");
                    return;
                }
                long now = System.currentTimeMillis();
                long lastCheck = getLastCheckTime(activity);
                // Days are compared as local yyyy-MM-dd strings, so a check at 23:50 and a call at
                // 00:10 the next day count as different days and run again.
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
                String lastCheckDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date(lastCheck));
                if (TextUtils.equals(today, lastCheckDay)) {
                    log("Do not repeat init permission");
                    return;
                }
            }
            (new Thread(new PermissionInitTask(this, activity, networkAvailable, force, language))).start();
            return;
        }
        // Reached only when mDecoder is null, so the decoder must be assigned before the first
        // call.
        throw new RuntimeException("Please invoke setZoeDecode in advance and config customSecret = \"YOUR_CUSTOM_SECRET\" in DynamicEncryptExt");
    }

    /**
     * Usable when the protect request exists and has either an intent to launch or a guide URL to
     * show.
     */
    public final boolean isProtectAvailable() {
        return (this.protectInfo != null && (this.protectInfo.intent != null || !TextUtils.isEmpty(this.protectInfo.guideUrl)));
    }

    public final void log(String message) {
        if (this.logSink != null && AdsSettings.getInstance().enabled) {
            Logger2.log(AppHelper.decodeText("", ""), message);
        }
    }



    /**
     * Picks a resolver for the vendor key, each built with the shared registry and a numeric code,
     * and uses a plain DelegatingHandler with code 14 when none matches or the chosen one reports
     * it cannot handle this activity. It then builds the usage-access request, fills the other
     * requests from the handler, and posts initialized; postValue lets this run off the main
     * thread.
     */
    public final void setupPermissions(BaseStorageActivity activity, IntentRegistry intentRegistry) {
        String vendor = this.manufacturer;
        log("mManufacture:" + vendor);
        vendor.getClass();
        DelegatingHandler delegatingHandler;
        switch (vendor) {
            case "oppo": {
                ColorOsSettingsResolver colorOsResolver = new ColorOsSettingsResolver(intentRegistry, 14);
                delegatingHandler = colorOsResolver;
                colorOsResolver.opporomVersion = 0;
                break;
            }

            case "xiaomi":
                delegatingHandler = new VendorSettingsResolver(intentRegistry, 8);
                break;

            case "huawei": {
                HuaweiAutoStartChecker huaweiChecker = new HuaweiAutoStartChecker(intentRegistry, 14);
                // major EMUI version from e.g. "EmotionUI_10.1.0"
                String emui = IntentUtils.getSystemProperty("ro.build.version.emui");
                int index = emui.indexOf("EmotionUI_");
                int version;
                // A missing prefix, an empty remainder or a non-numeric first part all leave the
                // version at 0; Float parsing lets a part such as "10" become the int 10.
                if (index >= 0) {
                    int start = index + 10;
                    if (start < emui.length()) {
                        try {
                            version = (int) Float.parseFloat(emui.substring(start).split("\\.")[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            version = 0;
                        }
                    } else {
                        version = 0;
                    }
                } else {
                    version = 0;
                }
                huaweiChecker.sdkVersion = version;
                delegatingHandler = huaweiChecker;
                break;
            }

            case "infinix":
                delegatingHandler = new VendorSettingsResolver(intentRegistry, 0);
                break;

            case "motorola":
                delegatingHandler = new VendorSettingsResolver(intentRegistry, 3);
                break;

            case "meizu":
                delegatingHandler = new VendorSettingsResolver(intentRegistry, 2);
                break;

            case "samsung":
                delegatingHandler = new VendorSettingsResolver(intentRegistry, 5);
                break;

            case "lenovo":
                delegatingHandler = new VendorSettingsResolver(intentRegistry, 1);
                break;

            case "sony":
                delegatingHandler = new VendorSettingsResolver(intentRegistry, 6);
                break;

            case "vivo":
                delegatingHandler = new VendorSettingsResolver(intentRegistry, 7);
                break;

            case "zte":
                delegatingHandler = new VendorSettingsResolver(intentRegistry, 9);
                break;

            case "nokia":
                delegatingHandler = new VendorSettingsResolver(intentRegistry, 4);
                break;

            default:
                delegatingHandler = null;
                break;
        }
        DelegatingHandler delegatingHandler1 = delegatingHandler;
        if (delegatingHandler != null) {
            delegatingHandler1 = delegatingHandler;
            if (!delegatingHandler.canHandle(activity))
                delegatingHandler1 = new DelegatingHandler(intentRegistry, 14);
        } else {
            delegatingHandler1 = new DelegatingHandler(intentRegistry, 14);
        }
        // Request type 3 is usage access. Its intent stays null when no activity handles the
        // settings action; when present, it targets this app with a "package:" data URI.
        ActivityLaunchRequest permissionIntentResult = new ActivityLaunchRequest(3);
        Intent intent1 = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
        if (IntentUtils.canResolve(activity, intent1))
            permissionIntentResult.intent = intent1;
        Intent intent = permissionIntentResult.intent;
        if (intent != null)
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        this.usageAccessInfo = permissionIntentResult;
        // These three calls go to the resolver or its fallback, which is never null here; their
        // results may be null, which only skips the log lines below.
        this.settingsInfo = delegatingHandler1.getSettingsRequest(activity);
        this.protectInfo = delegatingHandler1.getProtectRequest(activity);
        this.autoStartInfo = delegatingHandler1.createEmptyResult(activity);
        if (this.protectInfo != null) {
            log(String.format("Protect, intentType:%d, tag:%s", new Object[]{Integer.valueOf(protectInfo.intentType), protectInfo.tag}));
        }
        if (this.autoStartInfo != null)
            log(String.format("AutoStart, intentType:%d, tag:%s", new Object[]{
                    Integer.valueOf(this.autoStartInfo.intentType), this.autoStartInfo.tag}));
        this.initialized.postValue(Boolean.TRUE);
    }


    /** The local guide pages are in use once they were localized for the user's language. */
    public final boolean isEnabled() {
        return localized;
    }
}
