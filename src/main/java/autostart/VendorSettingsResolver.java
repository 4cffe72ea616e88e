/*
 * Finds vendor-specific settings screens for battery optimization, app startup and overlay
 * permission, with the integer variant choosing which branch of each switch runs. Each create
 * method starts from the superclass result and tries candidate intents from the superclass getters
 * in a fixed order. The first one that resolves on the device is recorded in the result, and
 * extras or a package URI may be attached first. Exceptions are printed and swallowed, so a failed
 * lookup leaves the superclass result in place. Variants a method has no case for return that
 * result untouched. Two static helpers check the device code and a system CSC file to gate the
 * last fallback of battery variant 5.
 */
package autostart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ads.model.BaseStorageActivity;
import app.handler.DelegatingHandler;
import launch.ActivityLaunchRequest;
import launch.IntentRegistry;
import util.IntentUtils;

public final class VendorSettingsResolver extends DelegatingHandler {
    // Selects which vendor-specific settings screens are tried.
    public final int variant;

    /**
     * Every instance passes type 14 to the superclass, and only variant differs. Case 4 of
     * createEmptyResult casts target back to IntentRegistry, which relies on this parameter type.
     */
    public VendorSettingsResolver(IntentRegistry target, int variant) {
        super(target, 14);
        this.variant = variant;
    }

    /**
     * Variant 1 accepts the device only when the default home launcher belongs to one of two exact
     * package names. Every other variant defers to the superclass.
     */
    @Override
    public boolean canHandle(BaseStorageActivity context) {
        switch (this.variant) {
            case 1:
                try {
                    String launcher = IntentUtils.launcherPackage;
                    // The launcher package is cached in a static field shared by all instances. It
                    // is looked up only while that field is null or empty, so the first successful
                    // lookup serves every later call.
                    if (launcher == null || launcher.equals("")) {
                        // Cache the package of the default home launcher.
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.HOME");
                        // Prefixing "" turns a null package name into the text "null". If
                        // resolving throws, the catch prints it and the cache keeps its old value.
                        IntentUtils.launcherPackage = "" + context.getPackageManager().resolveActivity(intent, 65536).activityInfo.packageName;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String launcher = IntentUtils.launcherPackage;
                // The comparison runs even after a failed lookup. An uncached or unrelated
                // launcher yields false.
                return "com.lenovo.launcher".equals(launcher) || "com.lenovo.security".equals(launcher);
            default:
                return super.canHandle(context);
        }
    }

    /**
     * Variants differ only in candidate order and in which extras are added. Case 0 tries 2 then
     * 1. Cases 1 and 4 try only 1. Case 2 tries 1, then 2 with a packageName extra. Case 3 uses 1
     * only if 2 also resolves. Case 8 adds three extras identifying this app. Case 5 and case 7
     * choose a tag string as well.
     */
    @Override
    public ActivityLaunchRequest createBatteryOptimizationResult(Context context) {
        ActivityLaunchRequest result = super.createBatteryOptimizationResult(context);
        String str;
        Intent intent;
        switch (this.variant) {
            case 0:
                try {
                    intent = getBatteryIntent(2);
                    if (IntentUtils.canResolve(context, intent)) {
                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 2);
                    } else {
                        intent = getBatteryIntent(1);
                        if (IntentUtils.canResolve(context, intent)) {
                            DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            case 1:
                try {
                    intent = getBatteryIntent(1);
                    if (IntentUtils.canResolve(context, intent)) {
                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            case 2:
                try {
                    intent = getBatteryIntent(1);
                    if (IntentUtils.canResolve(context, intent)) {
                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                    } else {
                        intent = getBatteryIntent(2);
                        if (IntentUtils.canResolve(context, intent)) {
                            intent.addFlags(0);
                            intent.putExtra("packageName", context.getPackageName());
                            DelegatingHandler.prepareIntentResult(result, intent, intent, null, 2);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            case 3:
                try {
                    intent = getBatteryIntent(1);
                    // Candidate 2 only gates the choice here. The recorded intent is always
                    // candidate 1, with type 1.
                    if (IntentUtils.canResolve(context, intent) && IntentUtils.canResolve(context, getBatteryIntent(2))) {
                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            case 4:
                try {
                    intent = getBatteryIntent(1);
                    if (IntentUtils.canResolve(context, intent)) {
                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            case 5:
                try {
                    intent = getBatteryIntent(1);
                    if (IntentUtils.canResolve(context, intent)) {
                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                    } else {
                        intent = getBatteryIntent(3);
                        if (IntentUtils.canResolve(context, intent)) {
                            DelegatingHandler.prepareIntentResult(result, intent, intent, null, 3);
                        } else {
                            // Candidates 1 and 3 have already failed at this point, so candidate 4
                            // is the third choice.
                            intent = getBatteryIntent(4);
                            if (IntentUtils.canResolve(context, intent)) {
                                // The tag defaults to the first value and switches to the second
                                // when the component's package has no launch intent. For example,
                                // a component in a package with no launcher entry gets the second
                                // tag. A throw during that check keeps the default.
                                str = "samsung_j5";
                                if (intent != null) {
                                    ComponentName component = intent.getComponent();
                                    if (component != null) {
                                        try {
                                            if (context.getPackageManager().getLaunchIntentForPackage(component.getPackageName()) == null) {
                                                str = "samsung_s8";
                                            }
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                DelegatingHandler.prepareIntentResult(result, intent, intent, str, 4);
                            } else {
                                // The last fallback applies only when the device code is on the
                                // fixed list and the CSC file declares the named security policy.
                                // Both conditions must hold before candidate 5 is even tried.
                                if (isListedSamsungDevice() && isChinaNalSecurity()) {
                                    intent = getBatteryIntent(5);
                                    if (IntentUtils.canResolve(context, intent)) {
                                        // These extras ask the settings screen to open a specific
                                        // fragment and pass it this app's package through a
                                        // one-entry Bundle.
                                        intent.putExtra(":settings:show_fragment", "SecuritySettings");
                                        Bundle bundle = new Bundle(1);
                                        bundle.putString("package", context.getPackageName());
                                        intent.putExtra(":settings:show_fragment_args", bundle);
                                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 5);
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            case 7:
                try {
                    // Case 7 does nothing below SDK 26, and candidates 2 and 1 must both resolve
                    // before anything is recorded.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent = getBatteryIntent(2);
                        Intent intent2 = getBatteryIntent(1);
                        if (IntentUtils.canResolve(context, intent) && IntentUtils.canResolve(context, intent2)) {
                            // The pattern captures the leading digits of the version property, so
                            // "10.0" captures "10". A version at or below 9 selects the first tag,
                            // and anything higher selects the second.
                            if (IntentUtils.readVersionProperty("ro.vivo.os.version", Pattern.compile("([0-9]+).*")) <= 9) {
                                str = "vivo_v7";
                            } else {
                                str = "vivo_protect_rom13";
                            }
                            DelegatingHandler.prepareIntentResult(result, intent, intent, str, 1);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            case 8:
                try {
                    intent = getBatteryIntent(1);
                    if (IntentUtils.canResolve(context, intent)) {
                        // The package name goes under two different keys, next to the app's
                        // display label, so the target screen can find it under whichever key it
                        // reads.
                        intent.putExtra("packageName", context.getPackageName());
                        intent.putExtra("package_name", context.getPackageName());
                        intent.putExtra("package_label", context.getApplicationInfo().loadLabel(context.getPackageManager()));
                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            // Variant 6 and any unlisted value fall here, so the superclass result is returned as
            // built.
            default:
                return result;
        }
    }

    /**
     * Cases 0, 2, 8 and 9 try only startup candidate 1. Case 1 tries 1 then 2. Case 3 uses 1 only
     * if 2 also resolves. Case 4 gates on a registry entry, and case 7 gates on a ROM number.
     */
    @Override
    public ActivityLaunchRequest createEmptyResult(Context context) {
        ActivityLaunchRequest result = super.createEmptyResult(context);
        Intent intent;
        switch (this.variant) {
            case 0:
                try {
                    intent = getStartupIntent(1);
                    if (IntentUtils.canResolve(context, intent)) {
                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            case 1:
                try {
                    intent = getStartupIntent(1);
                    if (IntentUtils.canResolve(context, intent)) {
                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                    } else {
                        intent = getStartupIntent(2);
                        if (IntentUtils.canResolve(context, intent)) {
                            DelegatingHandler.prepareIntentResult(result, intent, intent, null, 2);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            case 2:
                try {
                    intent = getStartupIntent(1);
                    if (IntentUtils.canResolve(context, intent)) {
                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            case 3:
                try {
                    intent = getStartupIntent(1);
                    if (IntentUtils.canResolve(context, intent) && IntentUtils.canResolve(context, getStartupIntent(2))) {
                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            case 4:
                try {
                    intent = getStartupIntent(1);
                    // The gate reads index 2 of the target registry's primaryIntents directly
                    // instead of going through getStartupIntent.
                    if (IntentUtils.canResolve(context, intent) && IntentUtils.canResolve(context, (Intent) ((IntentRegistry) this.target).primaryIntents.get(2))) {
                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            case 7:
                try {
                    intent = getStartupIntent(2);
                    // Candidate 2 wins only when it resolves and the ROM property's number after
                    // "rom_" is exactly 9, as in "rom_9.1". Any other number, or no match, falls
                    // back to candidate 1.
                    if (IntentUtils.canResolve(context, intent) && IntentUtils.readVersionProperty("ro.vivo.rom", Pattern.compile("rom_([0-9]+).*")) == 9) {
                        intent.putExtra("packagename", context.getPackageName());
                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 2);
                    } else {
                        intent = getStartupIntent(1);
                        if (IntentUtils.canResolve(context, intent)) {
                            DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            case 8:
                try {
                    intent = getStartupIntent(1);
                    if (IntentUtils.canResolve(context, intent)) {
                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            case 9:
                try {
                    intent = getStartupIntent(1);
                    if (IntentUtils.canResolve(context, intent)) {
                        DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return result;
            default:
                return result;
        }
    }

    /**
     * Only variants 2 and 8 change the superclass result. Every other variant returns it as built.
     */
    @Override
    public ActivityLaunchRequest createOverlayPermissionResult(BaseStorageActivity context) {
        ActivityLaunchRequest result = super.createOverlayPermissionResult(context);
        Intent intent;
        switch (this.variant) {
            case 2:
                try {
                    intent = getOverlayIntent(1);
                    if (IntentUtils.canResolve(context, intent)) {
                        intent.addFlags(268435456);
                        intent.addFlags(0);
                        intent.putExtra("packageName", context.getPackageName());
                        // Case 2 sets the intent and type fields directly instead of calling
                        // prepareIntentResult.
                        result.intent = intent;
                        result.intentType = 1;
                        return result;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return result;
            case 8:
                // Case 8 leaves the superclass intent alone whenever it already resolves. Only
                // otherwise does it try candidates 1, 2 and 3, each with its own package extra or
                // package URI.
                if (!IntentUtils.canResolve(context, result.intent)) {
                    try {
                        intent = getOverlayIntent(1);
                        if (IntentUtils.canResolve(context, intent)) {
                            intent.addFlags(0);
                            intent.putExtra("extra_pkgname", context.getPackageName());
                            DelegatingHandler.prepareIntentResult(result, intent, intent, null, 1);
                            return result;
                        }
                        intent = getOverlayIntent(2);
                        if (IntentUtils.canResolve(context, intent)) {
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            DelegatingHandler.prepareIntentResult(result, intent, intent, null, 2);
                            return result;
                        }
                        intent = getOverlayIntent(3);
                        if (IntentUtils.canResolve(context, intent)) {
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            intent.putExtra("extra_pkgname", context.getPackageName());
                            DelegatingHandler.prepareIntentResult(result, intent, intent, null, 3);
                        }
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                }
                return result;
            default:
                return result;
        }
    }

    /**
     * Returns true when any CscFeature_Common_ConfigLocalSecurityPolicy element in the CSC XML
     * file has ChinaNalSecurity as its first child's value. A missing file, a parse error or no
     * matching element all give false.
     */
    public static boolean isChinaNalSecurity() {
        boolean found = false;
        try {
            File file = new File("/system/csc/others.xml");
            if (!file.exists()) {
                return false;
            }
            NodeList elementsByTagName = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                    .getDocumentElement().getElementsByTagName("CscFeature_Common_ConfigLocalSecurityPolicy");
            if (elementsByTagName == null) {
                return false;
            }
            int i = 0;
            while (i < elementsByTagName.getLength()) {
                Node firstChild = elementsByTagName.item(i).getFirstChild();
                // Only each element's first child is compared, and an element with no children is
                // skipped.
                if (firstChild == null || !"ChinaNalSecurity".equals(firstChild.getNodeValue())) {
                    i++;
                } else {
                    return true;
                }
            }
            return found;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return found;
    }

    /**
     * Scans a fixed list of 54 device codes for an exact match with Build.DEVICE.
     */
    public static boolean isListedSamsungDevice() {
        int i = 0;
        String str = Build.DEVICE;
        String[] strArr = new String[54];
        strArr[0] = "ja3g";
        strArr[1] = "ja3gchnduos";
        strArr[2] = "ja3gduosctc";
        strArr[3] = "jactivelte";
        strArr[4] = "jactivelteatt";
        strArr[5] = "jactivelteskt";
        strArr[6] = "jaltektt";
        strArr[7] = "jaltelgt";
        strArr[8] = "jalteskt";
        strArr[9] = "jflte";
        strArr[10] = "jflteaio";
        strArr[11] = "jflteatt";
        strArr[12] = "jfltecan";
        strArr[13] = "jfltecri";
        strArr[14] = "jfltecsp";
        strArr[15] = "jfltelra";
        strArr[16] = "jflteMetroPCS";
        strArr[17] = "jflterefreshspr";
        strArr[18] = "jfltespr";
        strArr[19] = "jfltetfnatt";
        strArr[20] = "jfltetfntmo";
        strArr[21] = "jfltetmo";
        strArr[22] = "jflteusc";
        strArr[23] = "jfltevzw";
        strArr[24] = "jfltevzwpp";
        strArr[25] = "jftdd";
        strArr[26] = "jfvelte";
        strArr[27] = "jfwifi";
        strArr[28] = "jgedlte";
        strArr[29] = "jsglte";
        strArr[30] = "ks01lte";
        strArr[31] = "ks01ltektt";
        strArr[32] = "ks01ltelgt";
        strArr[33] = "ks01lteskt";
        strArr[34] = "mproject3g";
        strArr[35] = "mprojectlteatt";
        strArr[36] = "mprojectltektt";
        strArr[37] = "mprojectltelgt";
        strArr[38] = "mprojectlteskt";
        strArr[39] = "mprojectqlte";
        strArr[40] = "SC-04E";
        strArr[41] = "serrano3g";
        strArr[42] = "serranods";
        strArr[43] = "serranolte";
        strArr[44] = "serranoltebmc";
        strArr[45] = "serranoltektt";
        strArr[46] = "serranoltekx";
        strArr[47] = "serranoltelra";
        strArr[48] = "serranoltespr";
        strArr[49] = "serranolteusc";
        strArr[50] = "serranoltevzw";
        strArr[51] = "serranove3g";
        strArr[52] = "serranovelte";
        strArr[53] = "serranovolteatt";
        while (i < 54) {
            // TextUtils.equals is case-sensitive, so "SC-04E" matches only in upper case, and a
            // null device code matches no entry.
            if (TextUtils.equals(strArr[i], str)) {
                return true;
            }
            i++;
        }
        return false;
    }
}
