/*
 * Turns small integer codes into analytics event names, keys and values, and sends them by one of
 * two routes. Most methods pass an event name, a key and a value to d_2.p. The Bundle-based
 * logEvent overloads instead hand a name and parameters to the b method of the FirebaseAnalytics
 * instance. Event names come from decoded static fields set once at class load, or from
 * eventNameFor, which maps a source code to a name. Keys come from eventSuffixFor,
 * resolveEventName and buildEventName, and StringFormatter.appendDecoded extends a key into a
 * value. Codes outside a method's branches give empty or null text, which the emptiness guards use
 * to skip sending; no method writes a field.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import ads.model.BaseStorageActivity;
import app.analytics4.StringFormatter;
import ads2.AppHelper;
import app.scan.FeatureFlags;
import app.scan.ScanResultGrouper;
import app.util.CodecStringBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.applovin.impl.N_2;
import com.bumptech.glide.d_2;

import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.activity.SettingActivity;

/**
 * 集中处理埋点日志，对外提供统一调用入口。
 */
public abstract class EventLogger {

    /**
     * Java runs these field initializers at class load in textual order, before the static block
     * below, so each decode call happens once and every later read returns the stored string.
     */
    public final static String sourceEvent = AppHelper.decodeText("", "");

    public final static String rateEvent = AppHelper.decodeText("", "");

    public final static String shareEvent = AppHelper.decodeText("", "");

    public final static String viewEvent = AppHelper.decodeText("", "");

    public final static String clickEvent = AppHelper.decodeText("", "");

    public final static String saveEvent = AppHelper.decodeText("", "");

    public final static String scanEvent = AppHelper.decodeText("", "");

    public final static String deleteEvent = AppHelper.decodeText("", "");

    public final static String recoveredCountEvent = AppHelper.decodeText("", "");

    /**
     * Declared without a value, these compile only because the static block assigns each exactly
     * once, so deleting or duplicating an assignment there stops compilation.
     */
    public final static String startupEvent;

    public static final String exitEvent;

    public static final String notifyEvent;

    public static final String resumeEvent;

    public static final String pauseEvent;

    static {
        // 部分解码结果未被保存
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        startupEvent = AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        exitEvent = AppHelper.decodeText("", "");
        notifyEvent = AppHelper.decodeText("", "");
        resumeEvent = AppHelper.decodeText("", "");
        pauseEvent = AppHelper.decodeText("", "");
    }

    /** Sends an event and its parameters to the analytics service when send is set. */
    public static void logEvent(Context context, String name, Bundle params, boolean send) {
        // When send is false nothing happens; params may be null, as logHolderEvent and
        // logMainAction pass it, and name and params are forwarded as given.
        if (send) {
            FirebaseAnalytics.getInstance(context).b(params, name);
        }
    }

    public static void logIfValid(Context context, String event, String key, String value) {
        // Only key and value are checked, so a null or empty event still passes through.
        // TextUtils.isEmpty treats null as empty, which means a null key from resolveEventName
        // stops here.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        d_2.p(context, event, key, value);
    }

    public static void logKeyed(Context context, String base, String suffix) {
        // Unlike logDefault and logIfValid, this has no emptiness check: base and suffix reach
        // d_2.p unchanged, under notifyEvent.
        d_2.p(context, notifyEvent, base, suffix);
    }

    public static void logDefault(Context context, String base, String suffix) {
        if (TextUtils.isEmpty(base) || TextUtils.isEmpty(suffix)) {
            return;
        }
        d_2.p(context, sourceEvent, base, suffix);
    }

    public static void logClick(Context context, String event, String value) {
        // The event name doubles as the key, so an empty event name suppresses the call even when
        // value is set.
        logIfValid(context, event, event, value);
    }

    public static void logViewEvent(Context context, String key, String value) {
        // Code 9 selects deleteEvent in eventNameFor, the same name codes 91 and 92 give.
        logIfValid(context, eventNameFor(9), key, value);
    }

    /**
     * Types 0 to 5 each pick a decoded path, which is sent under viewEvent as both key and value;
     * any other type leaves path empty, so nothing is sent.
     */
    public static void logSettingClick(SettingActivity settingActivity, int type) {
        String path = "";
        if (type == 0) {
            path = AppHelper.decodeText("", "");
        } else if (type == 1) {
            path = AppHelper.decodeText("", "");
        } else if (type == 2) {
            path = AppHelper.decodeText("", "");
        } else if (type == 3) {
            path = AppHelper.decodeText("", "");
        } else if (type == 4) {
            path = AppHelper.decodeText("", "");
        } else if (type == 5) {
            path = AppHelper.decodeText("", "");
        }

        if (!TextUtils.isEmpty(path)) {
            d_2.p(settingActivity, viewEvent, path, path);
        }
    }

    /**
     * The event name comes from eventNameFor(arg1) and the key from resolveEventName(arg1, base).
     * For arg1 = 9, eventSuffixFor has no entry, so key is null; with arg2 outside 10, 20, 30 and
     * 40, value is null too, and logIfValid drops the call.
     */
    public static void logItemAction(Context context, int arg1, int arg2) {
        String current = eventNameFor(arg1);

        String base = AppHelper.decodeText("", "");
        String key = resolveEventName(arg1, base);

        String value;
        // Codes 10, 20, 30 and 40 each append their own decoded piece to key; any other arg2 sends
        // key itself as the value.
        switch (arg2) {
            case 10:
                value = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(key), "", "");
                break;
            case 20:
                value = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(key), "", "");
                break;
            case 30:
                value = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(key), "", "");
                break;
            case 40:
                value = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(key), "", "");
                break;
            default:
                value = key;
                break;
        }

        logIfValid(context, current, key, value);
    }

    /**
     * Only steps 0 to 2 pick a text, sent as key and value under eventNameFor(2); other steps send
     * nothing.
     */
    public static void logPageOpen(int step, Context context) {
        String base = "";
        if (step == 0) {
            base = AppHelper.decodeText("", "");
        } else if (step == 1) {
            base = AppHelper.decodeText("", "");
        } else if (step == 2) {
            base = AppHelper.decodeText("", "");
        }

        if (!TextUtils.isEmpty(base)) {
            d_2.p(context, eventNameFor(2), base, base);
        }
    }

    public static void logWithSuffix(int param, Context context) {
        String basic = AppHelper.decodeText("", "");
        String keys;

        // The default label is written first, but Java matches case labels by value, so only 10,
        // 20, 30 and 40 concatenate. For example, param 15 sends basic as both base and suffix.
        switch (param) {
            default:
                keys = basic;
                break;
            case 10:
                keys = basic.concat(AppHelper.decodeText("", ""));
                break;
            case 20:
                keys = basic.concat(AppHelper.decodeText("", ""));
                break;
            case 30:
                keys = basic.concat(AppHelper.decodeText("", ""));
                break;
            case 40:
                keys = basic.concat(AppHelper.decodeText("", ""));
                break;
        }
        // This call has no emptiness check, so even an empty basic reaches logKeyed.
        logKeyed(context, basic, keys);
    }

    /**
     * Only params 1, 2, 3 and 8 send, each appending its own decoded piece to prefix; any other
     * value sends nothing.
     */
    public static void logLaunchSource(int param, android.content.Context context) {
        String prefix = AppHelper.decodeText("", "");
        if (2 == param) {
            logKeyed(context, prefix, prefix.concat(AppHelper.decodeText("", "")));
        } else if (1 == param) {
            logKeyed(context, prefix, prefix.concat(AppHelper.decodeText("", "")));
        } else if (3 == param) {
            logKeyed(context, prefix, prefix.concat(AppHelper.decodeText("", "")));
        } else if (8 == param) {
            logKeyed(context, prefix, prefix.concat(AppHelper.decodeText("", "")));
        }
    }

    public static void logResultCode(int code, Context context) {
        // Takes the same codes as logLaunchSource (1, 2, 3 and 8) but uses its own base text;
        // other codes send nothing.
        String collection = AppHelper.decodeText("", "");

        if (2 == code) {
            logKeyed(context, collection, collection.concat(AppHelper.decodeText("", "")));
        } else if (1 == code) {
            logKeyed(context, collection, collection.concat(AppHelper.decodeText("", "")));
        } else if (3 == code) {
            logKeyed(context, collection, collection.concat(AppHelper.decodeText("", "")));
        } else if (8 == code) {
            logKeyed(context, collection, collection.concat(AppHelper.decodeText("", "")));
        }
    }

    public static void logHolderEvent(BaseStorageActivity holderActivity, int source) {
        String base = AppHelper.decodeText("", "");

        // buildEventName returns empty for sources other than 1, 2, 3 and 8, and that stops both
        // sends; source 4, for example, sends nothing. When it passes, two events go out: the
        // keyed one and a parameterless one through logEvent with send set.
        String suffix = buildEventName(source, base);
        if (!TextUtils.isEmpty(suffix)) {
            d_2.p(holderActivity, eventNameFor(source), suffix, suffix);
            logEvent(holderActivity, AppHelper.decodeText("", ""), null, true);
        }
    }

    public static void logHolderRetry(BaseStorageActivity holderActivity, int target) {
        String base = AppHelper.decodeText("", "");

        // Same steps as logHolderEvent, with its own decoded base and Firebase event name.
        String suffix = buildEventName(target, base);
        if (!TextUtils.isEmpty(suffix)) {
            d_2.p(holderActivity, eventNameFor(target), suffix, suffix);
            logEvent(holderActivity, AppHelper.decodeText("", ""), null, true);
        }
    }

    public static void logHolderWithText(BaseStorageActivity holderActivity, int target, String text) {
        int groupCount = ScanResultGrouper.groupCount;
        // Sends only while FeatureFlags.instance.enabled is true. The payload is decoded text
        // followed by text, used as both key and value and not checked for emptiness.
        if (FeatureFlags.instance.enabled) {
            String payload = AppHelper.decodeText("", "") + text;
            d_2.p(holderActivity, eventNameFor(target), payload, payload);
        }
    }

    public static void logLevelEvent(Context context, int level, int choice) {
        String base = AppHelper.decodeText("", "");

        // A level with no eventSuffixFor entry, such as 9, stops at the empty check. For the
        // others, only choices 2, 3 and 4 send, each extending name with its own decoded piece as
        // the value.
        String name = resolveEventName(level, base);

        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (choice == 2) {
            d_2.p(context, eventNameFor(level), name, StringFormatter.appendDecoded(CodecStringBuilder.builderOf
                    (name), "", ""));
        } else if (choice == 3) {
            d_2.p(context, eventNameFor(level), name, StringFormatter.appendDecoded(CodecStringBuilder.builderOf
                    (name), "", ""));
        } else if (choice == 4) {
            d_2.p(context, eventNameFor(level), name, StringFormatter.appendDecoded(CodecStringBuilder.builderOf
                    (name), "", ""));
        }
    }

    public static void logToggleState(Context context, boolean enabled) {
        String identifier = AppHelper.decodeText("", "");
        // enabled picks one of two decoded suffixes. The call below runs unconditionally under
        // eventNameFor(4), with identifier as the key and identifier plus suffix as the value.
        String suffix = enabled ? AppHelper.decodeText("", "") : AppHelper
                .decodeText("", "");
        String name = identifier.concat(suffix);
        d_2.p(context, eventNameFor(4), identifier, name);
    }

    /**
     * Returns decoded text followed by base for targets 1, 2, 3 and 8, and the empty string for
     * any other; callers treat that empty result as the signal not to send.
     */
    public static String buildEventName(int target, String base) {
        if (target == 2) {
            return AppHelper.decodeText("", "").concat(base);
        } else if (target == 3) {
            return AppHelper.decodeText("", "").concat(base);
        } else if (target == 1) {
            return AppHelper.decodeText("", "").concat(base);
        } else if (target == 8) {
            return AppHelper.decodeText("", "").concat(base);
        }
        return "";
    }

    /**
     * Starts from a default decoded name and overwrites it for codes 1 to 9, 91 and 92; any other
     * code, such as 0 or 94, returns the default. Codes 5, 6 and 7 reuse clickEvent, scanEvent and
     * saveEvent, and 9, 91 and 92 all give deleteEvent.
     */
    public static String eventNameFor(int target) {
        String name = AppHelper.decodeText("", "");
        if (target == 2) {
            name = AppHelper.decodeText("", "");
        } else if (target == 3) {
            name = AppHelper.decodeText("", "");
        } else if (target == 1) {
            name = AppHelper.decodeText("", "");
        } else if (target == 4) {
            name = AppHelper.decodeText("", "");
        } else if (target == 5) {
            name = clickEvent;
        } else if (target == 7) {
            name = saveEvent;
        } else if (target == 6) {
            name = scanEvent;
        } else if (target == 8) {
            name = AppHelper.decodeText("", "");
        } else if (target == 9 || target == 91 || target == 92) {
            name = deleteEvent;
        }
        return name;
    }

    /**
     * This table differs from eventNameFor: it has 94 but no 9, and unknown codes return empty
     * instead of a default. Category 6 returns scanEvent, the same text eventNameFor(6) gives.
     */
    public static String eventSuffixFor(int category) {
        if (category == 2) {
            return AppHelper.decodeText("", "");
        } else if (category == 3) {
            return AppHelper.decodeText("", "");
        } else if (category == 1) {
            return AppHelper.decodeText("", "");
        } else if (category == 4) {
            return AppHelper.decodeText("", "");
        } else if (category == 5) {
            return AppHelper.decodeText("", "");
        } else if (category == 7) {
            return AppHelper.decodeText("", "");
        } else if (category == 6) {
            return scanEvent;
        } else if (category == 8) {
            return AppHelper.decodeText("", "");
        } else if (category == 91) {
            return AppHelper.decodeText("", "");
        } else if (category == 92) {
            return AppHelper.decodeText("", "");
        } else if (category == 94) {
            return AppHelper.decodeText("", "");
        } else {
            return "";
        }
    }

    public static String resolveEventName(int category, String value) {
        String suffix = eventSuffixFor(category);
        // A category missing from eventSuffixFor yields null, not empty. logItemAction passes that
        // null on to logIfValid, while the other callers check it and return early.
        if (TextUtils.isEmpty(suffix)) {
            return null;
        }
        return N_2.i(suffix, value);
    }

    /**
     * Codes 0 to 13 each pick an identifier, sent under rateEvent as key and value; any other code
     * sends nothing.
     */
    public static void logMainAction(MainActivity mainActivity, int which) {
        String identifier = "";
        if (which == 0) {
            identifier = AppHelper.decodeText("", "");
        } else if (which == 1) {
            identifier = AppHelper.decodeText("", "");
        } else if (which == 2) {
            identifier = AppHelper.decodeText("", "");
        } else if (which == 3) {
            identifier = AppHelper.decodeText("", "");
        } else if (which == 4) {
            identifier = AppHelper.decodeText("", "");
        } else if (which == 5) {
            identifier = AppHelper.decodeText("", "");
        } else if (which == 6) {
            identifier = AppHelper.decodeText("", "");
        } else if (which == 7) {
            identifier = AppHelper.decodeText("", "");
        } else if (which == 8) {
            identifier = AppHelper.decodeText("", "");
        } else if (which == 9) {
            identifier = AppHelper.decodeText("", "");
            // Code 9 also sends a separate saveEvent entry, and it goes out before the rateEvent
            // one.
            String payload = AppHelper.decodeText("", "");
            logIfValid(mainActivity, saveEvent, payload, payload);
        } else if (which == 10) {
            identifier = AppHelper.decodeText("", "");
        } else if (which == 11) {
            identifier = AppHelper.decodeText("", "");
        } else if (which == 12) {
            identifier = AppHelper.decodeText("", "");
        } else if (which == 13) {
            identifier = AppHelper.decodeText("", "");
        }

        if (!TextUtils.isEmpty(identifier)) {
            d_2.p(mainActivity, rateEvent, identifier, identifier);
            // Codes 1, 2, 3 and 8 add a parameterless Firebase event, but only once the identifier
            // has passed the emptiness check above.
            if (which == 1 || which == 2 || which == 3 || which == 8) {
                logEvent(mainActivity, AppHelper.decodeText("", ""), null, true);
            }
        }
    }

    public static void logDetailAction(Context context, int source, int flag) {
        String base = AppHelper.decodeText("", "");
        String prefix = resolveEventName(source, base);
        if (TextUtils.isEmpty(prefix)) {
            return;
        }
        // Flags 1 to 5 each extend prefix with a different decoded piece as the value, keeping
        // prefix as the key; other flags, and sources without a suffix entry, send nothing.
        if (flag == 1) {
            String built = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(prefix), "", "");
            d_2.p(context, eventNameFor(source), prefix, built);
        } else if (flag == 2) {
            String built = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(prefix), "", "");
            d_2.p(context, eventNameFor(source), prefix, built);
        } else if (flag == 3) {
            String built = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(prefix), "", "");
            d_2.p(context, eventNameFor(source), prefix, built);
        } else if (flag == 4) {
            String built = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(prefix), "", "");
            d_2.p(context, eventNameFor(source), prefix, built);
        } else if (flag == 5) {
            String built = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(prefix), "", "");
            d_2.p(context, eventNameFor(source), prefix, built);
        }
    }

    /**
     * Sends the resolved name as both key and value; sources with no eventSuffixFor entry send
     * nothing.
     */
    public static void logHolderSimple(BaseStorageActivity holderActivity, int source) {

        String base = AppHelper.decodeText("", "");
        String name = resolveEventName(source, base);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        d_2.p(holderActivity, eventNameFor(source), name, name);
    }

    public static void logTypedAction(Context context, int type, int flag) {
        String prefix = null;
        if (type == 3) {
            prefix = AppHelper.decodeText("", "");
        } else if (type == 1) {
            prefix = AppHelper.decodeText("", "");
        }

        // Only types 1 and 3 set a prefix. For any other type it stays null, which
        // TextUtils.isEmpty treats as empty, so the method returns. Flags 1 to 5 then pick the
        // value's decoded suffix.
        if (TextUtils.isEmpty(prefix)) {
            return;
        }
        if (flag == 1) {
            String built = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(prefix), "", "");
            d_2.p(context, eventNameFor(type), prefix, built);
        } else if (flag == 2) {
            String built = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(prefix), "", "");
            d_2.p(context, eventNameFor(type), prefix, built);
        } else if (flag == 3) {
            String built = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(prefix), "", "");
            d_2.p(context, eventNameFor(type), prefix, built);
        } else if (flag == 4) {
            String built = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(prefix), "", "");
            d_2.p(context, eventNameFor(type), prefix, built);
        } else if (flag == 5) {
            String built = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(prefix), "", "");
            d_2.p(context, eventNameFor(type), prefix, built);
        }
    }

    public static void logVariantAction(Context context, int source, int flag) {
        String base = AppHelper.decodeText("", "");
        String name = resolveEventName(source, base);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Flag 1 uses one suffix for every source. Flags 2 to 4 each choose among three suffixes
        // by source: 6, 8, or any other. For example, source 8 with flag 3 takes the middle branch
        // of the ternary.
        if (flag == 1) {
            String built = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(name), "", "");
            d_2.p(context, eventNameFor(source), name, built);
        } else if (flag == 2) {
            String built = (source == 6) ? StringFormatter.appendDecoded(CodecStringBuilder.builderOf(name), "", "") : ((source == 8) ? StringFormatter.appendDecoded(CodecStringBuilder.builderOf(name), "",
                    "") : StringFormatter.appendDecoded(CodecStringBuilder.builderOf(name), "", ""));
            d_2.p(context, eventNameFor(source), name, built);
        } else if (flag == 3) {
            String built = (source == 6) ? StringFormatter.appendDecoded(CodecStringBuilder.builderOf(name), "", "") : ((source == 8) ? StringFormatter.appendDecoded(CodecStringBuilder.builderOf(name), "",
                    "") : StringFormatter.appendDecoded(CodecStringBuilder.builderOf(name), "", ""));
            d_2.p(context, eventNameFor(source), name, built);
        } else if (flag == 4) {
            String built = (source == 6) ? StringFormatter.appendDecoded(CodecStringBuilder.builderOf(name), "", "") : ((source == 8) ? StringFormatter.appendDecoded(CodecStringBuilder.builderOf(name), "",
                    "") : StringFormatter.appendDecoded(CodecStringBuilder.builderOf(name), "", ""));
            d_2.p(context, eventNameFor(source), name, built);
        }
    }

    /**
     * Only positions 1, 4, 5 and 6 pick a label; positions 2, 3 and others send nothing.
     */
    public static void logTabEvent(int position, Context context) {
        String label = "";
        if (position == 1) {
            label = AppHelper.decodeText("", "");
        } else if (position == 4) {
            label = AppHelper.decodeText("", "");
        } else if (position == 5) {
            label = AppHelper.decodeText("", "");
        } else if (position == 6) {
            label = AppHelper.decodeText("", "");
        }

        if (!TextUtils.isEmpty(label)) {
            d_2.p(context, sourceEvent, label, label);
        }
    }

    /**
     * Menu ids 1 and 3 to 6 pick a tag; id 2 and any other id send nothing.
     */
    public static void logMenuEvent(int menuId, Context context) {
        String tag = "";
        if (menuId == 1) {
            tag = AppHelper.decodeText("", "");
        } else if (menuId == 3) {
            tag = AppHelper.decodeText("", "");
        } else if (menuId == 4) {
            tag = AppHelper.decodeText("", "");
        } else if (menuId == 5) {
            tag = AppHelper.decodeText("", "");
        } else if (menuId == 6) {
            tag = AppHelper.decodeText("", "");
        }

        if (!TextUtils.isEmpty(tag)) {
            d_2.p(context, sourceEvent, tag, tag);
        }
    }

    public static void logCounterEvent(int type, Context context) {
        String name, name1;
        // Type 5 decodes both texts separately; every other type shares one decoded name and, for
        // types 1 to 4, appends a per-type piece to form name1.
        if (type == 5) {
            name = AppHelper.decodeText("", "");
            name1 = AppHelper.decodeText("", "");
        } else {
            name = AppHelper.decodeText("", "");
            if (type == 1) {
                name1 = name.concat(AppHelper.decodeText("", ""));
            } else if (type == 2) {
                name1 = name.concat(AppHelper.decodeText("", ""));
            } else if (type == 3) {
                name1 = name.concat(AppHelper.decodeText("", ""));
            } else if (type == 4) {
                name1 = name.concat(AppHelper.decodeText("", ""));
            } else {
                name1 = "";
            }
        }

        // Only name is checked, so a type outside 1 to 5 still sends under viewEvent with an empty
        // value: type 7, for example, sends name with name1 equal to "".
        if (!TextUtils.isEmpty(name)) {
            d_2.p(context, viewEvent, name, name1);
        }
    }

    /**
     * Values 0 to 5 map to a page text sent under viewEvent as key and value; any other value
     * sends nothing.
     */
    public static void logActivityEvent(Activity activity, int which) {
        String page = "";
        if (which == 0) {
            page = AppHelper.decodeText("", "");
        } else if (which == 1) {
            page = AppHelper.decodeText("", "");
        } else if (which == 2) {
            page = AppHelper.decodeText("", "");
        } else if (which == 3) {
            page = AppHelper.decodeText("", "");
        } else if (which == 4) {
            page = AppHelper.decodeText("", "");
        } else if (which == 5) {
            page = AppHelper.decodeText("", "");
        }

        if (!TextUtils.isEmpty(page)) {
            d_2.p(activity, viewEvent, page, page);
        }
    }

    public static void logStartup(Context context) {
        String tag = AppHelper.decodeText("", "");
        // Sent under shareEvent, with the same text as key and value, only when the decoded tag is
        // non-empty.
        if (!TextUtils.isEmpty(tag)) {
            d_2.p(context, shareEvent, tag, tag);
        }
    }

    public static void logHolderDefault(BaseStorageActivity holderActivity, int type) {
        String name;
        // Type 4 gets its own decoded name because buildEventName has no branch for 4 and would
        // return empty. Types other than 1, 2, 3, 4 and 8 send nothing.
        if (type == 4) {
            name = AppHelper.decodeText("", "");
        } else {
            String host = AppHelper.decodeText("", "");
            name = buildEventName(type, host);
        }

        if (!TextUtils.isEmpty(name)) {
            d_2.p(holderActivity, eventNameFor(type), name, name);
        }
    }

    public static void logReminderAction(Context context, int source, int flag) {
        String base = AppHelper.decodeText("", "");
        String name = resolveEventName(source, base);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Only flags 1 and 2 send, each appending its own decoded piece to name for the value.
        if (flag == 1) {
            String built = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(name), "", "");
            d_2.p(context, eventNameFor(source), name, built);
        } else if (flag == 2) {
            String built = StringFormatter.appendDecoded(CodecStringBuilder.builderOf(name), "", "");
            d_2.p(context, eventNameFor(source), name, built);
        }
    }

    public static void logTextEvent(Context context, String value) {
        // value serves as both key and value under exitEvent, so a null or empty value sends
        // nothing.
        logIfValid(context, exitEvent, value, value);
    }

    public static void logIndexedText(Context context, int source, String value) {
        // The source code picks the event name; for example, source 91 logs under deleteEvent.
        logIfValid(context, eventNameFor(source), value, value);
    }

    // the event category of the promoted apps on the settings page
    public static final String CATEGORY = "settings_promo";

    /** The event name of a page source with its suffix. */
    public static String eventName(int source, String suffix) {
        // This is plain string concatenation, so a null suffix appends the text "null". For
        // example, source 92 gives deleteEvent followed by suffix.
        return eventNameFor(source) + suffix;
    }

    /** One event of a page source. */
    public static void logEvent(Context context, int source, String name) {
        logIfValid(context, eventNameFor(source), name, name);
    }

    /** The user left a page opened from source; kind 2 is a confirmed exit. */
    public static void navigateBack(Context context, int source, int kind) {
        // kind becomes its decimal text, so 2 gives "2", which is never empty; whether this sends
        // then depends only on exitEvent being non-empty.
        logIfValid(context, eventNameFor(source), exitEvent, String.valueOf(kind));
    }

    // how page events are sent; 0 sends each one as it comes
    public static int MODE;

    /** A page event with no parameters. */
    public static void logEvent(Context context, String name) {
        // name is used as event, key and value at once.
        logIfValid(context, name, name, name);
    }
    /** Parameters holding one step name. */
    public static Bundle buildParams(String step) {
        // Each call builds a new Bundle with the single key "step"; the page and preview methods
        // below pass it to the Firebase route.
        Bundle bundle = new Bundle();
        bundle.putString("step", step);
        return bundle;
    }

    public static void logEvent(Context context, String name, Bundle params) {
        // A null context is skipped before FirebaseAnalytics.getInstance is reached. A bare null
        // third argument would match both this overload and the String one below, so Java needs a
        // cast to choose.
        if (context != null) {
            logEvent(context, name, params, true);
        }
    }

    /** Sends an event with one named value. */
    public static void logKeyedValue(Context context, String event, String key, String value) {
        // Forwards event, key and value without the emptiness check that logIfValid applies.
        d_2.p(context, event, key, value);
    }

    /** Event name used when a caller names none. */
    public static String defaultEvent = "";

    /** A file list page of that media type was shown. */
    public static void logPageView(Context context, int type) {
        // Goes through the Firebase route with step "view", not through d_2.p.
        logEvent(context, eventNameFor(type), buildParams("view"));
    }

    /** The page mode (row grouping) a file list page opened with. */
    public static void logPageMode(Context context, int type, int mode) {
        // mode is appended in decimal, so mode 3 gives the step "mode_3".
        logEvent(context, eventNameFor(type), buildParams("mode_" + mode));
    }

    /** Sends an event with one value under the event's own name. */
    public static void trackEvent(Context context, String event, String value) {
        // Same steps as logClick: the event name is also the key.
        logIfValid(context, event, event, value);
    }

    /** The preview page of a file of that type was shown. */
    public static void logPreviewView(Context context, int type) {
        // Firebase route with step "preview"; the type code picks the event name through
        // eventNameFor.
        logEvent(context, eventNameFor(type), buildParams("preview"));
    }

    /** One file of that type was handled from its preview (restored, shared or moved). */
    public static void logFileTypeAction(Context context, int type) {
        // Same event name as logPreviewView for that type, told apart only by the step
        // "preview_action".
        logEvent(context, eventNameFor(type), buildParams("preview_action"));
    }

    /** A page event with one value. */
    public static void logEvent(Context context, String name, String value) {
        // Unlike logEvent(Context, String), the value is separate here, while name serves as both
        // event and key.
        logIfValid(context, name, name, value);
    }
}
