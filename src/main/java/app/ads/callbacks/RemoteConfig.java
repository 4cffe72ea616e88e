/*
 * Holds the app's feature switches, limits and experiment values in one lazily built shared
 * object, starting from hard-coded defaults. When that object is first built in a non-release
 * build, a JSON string kept under the "test_user_info" key of a preferences store replaces each
 * default whose key it carries. save() goes the other way: it writes the current values to JSON
 * under the same keys and queues that text, with the store, on a background executor. Callers read
 * and change the public fields directly, and the fields declared after save() are not part of this
 * JSON.
 */
package app.ads.callbacks;

import ads2.DispatchTask;
import ads2.PrefsHelper;
import app.cleanup.AppExecutors;
import app.logging.AppLogger;
import app.ui.AppContextHolder;
import melbenex.photosrecovery.allrecovery.R;

import android.text.TextUtils;

import org.json.JSONObject;

public final class RemoteConfig {

    /**
     * Shared object built by getInstance(), null until the first call. Because it is public,
     * setting it back to null makes the next call rebuild the defaults and read the stored
     * overrides again.
     */
    public static RemoteConfig instance;
    /**
     * Preferences store named by the shared_remote_config string resource. getInstance() creates
     * it for the object it builds, and save() creates it if it is still null.
     */
    public PrefsHelper store;


    /**
     * Defaults for these fields are assigned in getInstance(), not at the declarations. An object
     * made with new RemoteConfig() therefore holds false, 0 and null everywhere until a caller
     * fills them in.
     */
    public boolean openAdExp140;
    public boolean newGuide139;
    public boolean openGallery2Ad;
    public boolean openWidgetAd;
    /**
     * Language and version lists are kept as JSON array text and are not parsed in this class.
     * Their defaults are a nine-entry language array, [1,2] and a one-entry array, and an override
     * must supply the whole array string.
     */
    public String gallery2AdLanguageList;
    public String majorUpdateVersions;
    public String widgetAdLanguageList;
    /**
     * Every openFull switch in this class defaults to true. Each is overridden and saved under a
     * key of the form debug_is_open_full_..., for example openFullWaBack under
     * debug_is_open_full_wa_back.
     */
    public boolean openFullJunkCleanResult;
    public boolean openFullReward;
    public boolean openFullFileDelete;
    public boolean openFullFileResultClick;
    public boolean openFullWaBack;
    public boolean openFullContactBack;
    public boolean openFullSmallPreviewBack;
    public boolean openFullPreviewDelete;
    public boolean forceOpenAd;
    public boolean openNewBilling;
    public boolean openClodStartBilling;
    public boolean openAdPriority;
    public boolean openFullNewSplash;
    public boolean openFullOldSplash;
    public boolean openNativeNewPersonGuide;
    public boolean openPreviewNativeBanner;
    public boolean smallPreviewOnlyLoad;

    /**
     * These two default to false and use the camel-case keys isOpenDebugBillingSuccess and
     * isOpenSplashHError rather than a debug_ prefix.
     */
    public boolean debugBillingSuccess;
    public boolean testModeEnabled;
    /**
     * In getInstance() the duplicate-clean, new-user-guide, real-banner-priority, pre-scan,
     * Flutter-encrypt, result-click-error and adjust-result switches default to false. The
     * language-bar, guide-banner, home-update and setting-update switches default to true.
     */
    public boolean openFakeDuplicateClean;
    public boolean openNewUserGuide;
    public boolean realBannerPriority;
    public boolean preScanSwitchEnabled;
    public boolean closeFlutterEncrypt;
    public boolean resultClickErr;
    public boolean hideNewLanguageNavigationBar;
    public boolean changeShowGuideNativeBanner;
    public boolean openHomeUpdate;
    public boolean openSettingUpdate;
    public boolean adJustResultTrue;
    public boolean adsEnabledFlag;
    public boolean adsEnabledOther;
    public boolean splashHError;


    /**
     * Int limits that default to 50, 50 and 120 in declaration order and are overridden through
     * optInt.
     */
    public int requiredMemorySize;
    public int maxParserCount;
    public int openAdLoadIntervalTime;
    /**
     * The banner and enhance switches in this group all default to true.
     */
    public boolean openBannerPhoneCleanerDown;
    public boolean enhanceBanner;
    public boolean enhanceSaveBanner;
    public boolean enhanceReward;
    public boolean enhanceSaveReward;
    public boolean openWaNativeBanner;
    public boolean openContactNativeBanner;


    /**
     * These default to 30 and 3; this class attaches no unit to either number.
     */
    public int fullAdIntervalShowTime;
    public int newSplashLoadingMinTime;

    /**
     * openSelfExitCard and openMainMemory default to true, and showRedDot to false.
     */
    public boolean openSelfExitCard;
    public boolean showRedDot;
    public boolean openMainMemory;


    /**
     * Billing timings that default to 15, 10 and 120 in declaration order.
     */
    public int billingLongRetainTime;
    public int billingLoadingMaxTime;
    public int billingCountdownTime;
    /**
     * The enhance error and screen switches all default to false and use isOpenEnhance... keys.
     * enhanceLoopMaxCount defaults to 60 under the key enhanceLoopMaxCount, and it is separate
     * from maxLoopCount below, which this JSON does not touch.
     */
    public boolean enhanceUploadError;
    public boolean enhanceProcessError;
    public boolean enhanceFetchError;
    public boolean enhanceCopyError;
    public int enhanceLoopMaxCount;
    /**
     * Experiment value with a default of "C", stored under userGuideExpValue139.
     */
    public String userGuideExpValue;
    public boolean enhanceLoopError;
    public boolean enhanceScreen;

    /**
     * Experiment value with a default of "C", stored under openAdExpValue140. metaTestHashId and
     * needFileErrorCount start as an empty string and 0.
     */
    public String openAdExpValue;
    public String metaTestHashId;
    public int needFileErrorCount;

    /**
     * logUpload defaults to true under is_open_log_upload. The four longs default to 3000, 15000,
     * 3000 and 7000 and are read with optLong. The min/max pair is stored as given, with no check
     * between the two values.
     */
    public boolean logUpload;
    public long junkProgressDialogMinTime;
    public long junkProgressDialogMaxTime;
    public long junkRewardFullAdReloadInterval;
    public long openAdLoadingMaxTime;

    /**
     * Defaults to 60 and is overridden under debug_junk_scan_time_out.
     */
    public int junkScanTimeout;

    /**
     * These default to 1 and 1440, and both recall times default to 60.
     */
    public int closeRetainGuideMaxCount;
    public int closeRetainInterval;
    public int recallNewTime;
    public int recallHomeTime;
    /**
     * Defaults to an empty string and is stored under debug_billing_ui_type_139.
     */
    public String billingUiType;

    /**
     * Builds the shared object on the first call. It assigns every hard-coded default, opens the
     * store, and then, if an override string exists outside a release build, lets each key present
     * in that JSON replace the matching field. Later calls return the same object without reading
     * the store again. As a result, values written by save() only take effect the next time the
     * object is built.
     */
    public static RemoteConfig getInstance() {
        if (instance == null) {
            RemoteConfig ret = new RemoteConfig();
            ret.junkProgressDialogMinTime = 3000;
            ret.junkProgressDialogMaxTime = 15000;
            ret.junkRewardFullAdReloadInterval = 3000;
            ret.openAdLoadingMaxTime = 7000;
            ret.junkScanTimeout = 60;
            ret.fullAdIntervalShowTime = 30;
            ret.newSplashLoadingMinTime = 3;
            ret.requiredMemorySize = 50;
            ret.maxParserCount = 50;
            ret.needFileErrorCount = 0;
            ret.gallery2AdLanguageList = "[\"en\",\"ar\",\"pt\",\"in\",\"es\",\"tr\",\"fa\",\"ru\",\"vi\"]";
            ret.majorUpdateVersions = "[1,2]";
            ret.widgetAdLanguageList = "[\"en\"]";
            ret.openFullJunkCleanResult = true;
            ret.openFullReward = true;
            ret.openFullFileDelete = true;
            ret.openFullFileResultClick = true;
            ret.openFullNewSplash = true;
            ret.openFullOldSplash = true;
            ret.openFullWaBack = true;
            ret.openFullContactBack = true;
            ret.openFullSmallPreviewBack = true;
            ret.openFullPreviewDelete = true;
            ret.openBannerPhoneCleanerDown = true;
            ret.openWaNativeBanner = true;
            ret.openContactNativeBanner = true;
            ret.openNativeNewPersonGuide = true;
            ret.openPreviewNativeBanner = true;
            ret.enhanceBanner = true;
            ret.enhanceSaveBanner = true;
            ret.enhanceReward = true;
            ret.enhanceSaveReward = true;
            ret.openNewUserGuide = false;
            ret.openFakeDuplicateClean = false;
            ret.openGallery2Ad = true;
            ret.openWidgetAd = true;
            ret.openSelfExitCard = true;
            ret.preScanSwitchEnabled = false;
            ret.realBannerPriority = false;
            ret.openAdPriority = false;
            ret.resultClickErr = false;
            ret.closeFlutterEncrypt = false;
            ret.adJustResultTrue = false;
            ret.hideNewLanguageNavigationBar = true;
            ret.changeShowGuideNativeBanner = true;
            ret.openHomeUpdate = true;
            ret.openSettingUpdate = true;
            ret.forceOpenAd = true;
            ret.openAdLoadIntervalTime = 120;
            ret.openNewBilling = true;
            ret.openClodStartBilling = true;
            ret.enhanceUploadError = false;
            ret.enhanceProcessError = false;
            ret.enhanceFetchError = false;
            ret.enhanceCopyError = false;
            ret.splashHError = false;
            ret.userGuideExpValue = "C";
            ret.openAdExpValue = "C";
            ret.metaTestHashId = "";

            ret.openMainMemory = true;
            ret.openAdExp140 = true;
            ret.newGuide139 = true;
            ret.enhanceLoopError = false;
            ret.enhanceScreen = false;

            ret.billingLongRetainTime = 15;
            ret.billingLoadingMaxTime = 10;
            ret.billingCountdownTime = 120;
            ret.closeRetainGuideMaxCount = 1;
            ret.closeRetainInterval = 1440;
            ret.smallPreviewOnlyLoad = false;
            ret.recallNewTime = 60;
            ret.recallHomeTime = 60;
            ret.showRedDot = false;

            ret.debugBillingSuccess = false;
            ret.logUpload = true;
            ret.enhanceLoopMaxCount = 60;

            ret.billingUiType = "";
            // ret is new, so store is always null at this point and is created here.
            if (ret.store == null) {
                ret.store = new PrefsHelper(AppContextHolder.getAppContext().getString(R.string.shared_remote_config));
            }
            // Debug overrides saved from the test screen are only applied outside release builds
            String userInfo = ret.store.getString("test_user_info");
            // A null or empty string skips parsing, leaving every default above in place.
            if (!TextUtils.isEmpty(userInfo) && !AppLogger.AppSettings.isRelease()) {
                try {
                    // If the text is not valid JSON, this throws, and the catch below leaves all
                    // defaults in place.
                    JSONObject object = new JSONObject(userInfo);
                    // Each optX call returns the current value when the key is missing, so the
                    // stored JSON only needs the keys being changed. Example:
                    // {"debug_junk_scan_time_out":30} changes junkScanTimeout from 60 to 30 and
                    // leaves every other field at its default.
                    ret.junkProgressDialogMinTime = object.optLong("debug_junk_progress_dialog_min_time", ret.junkProgressDialogMinTime);
                    ret.junkProgressDialogMaxTime = object.optLong("debug_junk_progress_dialog_max_time", ret.junkProgressDialogMaxTime);
                    ret.junkRewardFullAdReloadInterval = object.optLong("debug_junk_reward_full_ad_reload_interval", ret.junkRewardFullAdReloadInterval);
                    ret.newSplashLoadingMinTime = object.optInt("debug_new_splash_loading_min_time", ret.newSplashLoadingMinTime);
                    ret.openAdLoadingMaxTime = object.optLong("debug_open_ad_loading_max_time", ret.openAdLoadingMaxTime);
                    ret.junkScanTimeout = object.optInt("debug_junk_scan_time_out", ret.junkScanTimeout);
                    ret.fullAdIntervalShowTime = object.optInt("debug_full_ad_interval_show_time", ret.fullAdIntervalShowTime);
                    ret.requiredMemorySize = object.optInt("debug_required_memory_size", ret.requiredMemorySize);
                    ret.openFullJunkCleanResult = object.optBoolean("debug_is_open_full_junk_clean_result", ret.openFullJunkCleanResult);
                    ret.openFullReward = object.optBoolean("debug_is_open_full_reward", ret.openFullReward);
                    ret.openFullNewSplash = object.optBoolean("debug_is_open_full_new_splash", ret.openFullNewSplash);
                    ret.openFullOldSplash = object.optBoolean("debug_is_open_full_old_splash", ret.openFullOldSplash);
                    ret.openBannerPhoneCleanerDown = object.optBoolean("debug_is_open_banner_phone_cleaner_down", ret.openBannerPhoneCleanerDown);
                    ret.openNativeNewPersonGuide = object.optBoolean("debug_is_open_native_new_person_guide", ret.openNativeNewPersonGuide);
                    ret.openFakeDuplicateClean = object.optBoolean("debug_is_open_fake_duplicate_clean", ret.openFakeDuplicateClean);
                    ret.openNewUserGuide = object.optBoolean("debug_is_open_new_user_guide", ret.openNewUserGuide);
                    ret.openFullFileDelete = object.optBoolean("debug_is_open_full_file_delete", ret.openFullFileDelete);
                    ret.openFullFileResultClick = object.optBoolean("debug_is_open_full_file_result_click", ret.openFullFileResultClick);
                    // JSON keys are case-sensitive, so the capital G and W in these two keys must
                    // match what save() writes.
                    ret.openGallery2Ad = object.optBoolean("debug_is_open_Gallery2_ad", ret.openGallery2Ad);
                    ret.openWidgetAd = object.optBoolean("debug_is_open_Widget_ad", ret.openWidgetAd);
                    ret.openSelfExitCard = object.optBoolean("debug_is_open_self_exit_card", ret.openSelfExitCard);
                    ret.gallery2AdLanguageList = object.optString("debug_gallery2_ad_language_list", ret.gallery2AdLanguageList);
                    ret.majorUpdateVersions = object.optString("debug_major_update_versions", ret.majorUpdateVersions);
                    ret.widgetAdLanguageList = object.optString("debug_widget_ad_language_list", ret.widgetAdLanguageList);
                    ret.preScanSwitchEnabled = object.optBoolean("debug_is_open_pre_scan_switch_enabled", ret.preScanSwitchEnabled);
                    ret.realBannerPriority = object.optBoolean("debug_is_open_real_banner_priority", ret.realBannerPriority);
                    ret.resultClickErr = object.optBoolean("debug_is_open_result_click_err", ret.resultClickErr);
                    ret.openAdPriority = object.optBoolean("debug_is_open_open_ad_priority", ret.openAdPriority);
                    ret.openFullWaBack = object.optBoolean("debug_is_open_full_wa_back", ret.openFullWaBack);
                    ret.openFullContactBack = object.optBoolean("debug_is_open_full_contact_back", ret.openFullContactBack);
                    ret.openFullSmallPreviewBack = object.optBoolean("debug_is_open_full_small_preview_back", ret.openFullSmallPreviewBack);
                    ret.openFullPreviewDelete = object.optBoolean("debug_is_open_full_preview_delete", ret.openFullPreviewDelete);
                    ret.openWaNativeBanner = object.optBoolean("debug_is_open_wa_native_banner", ret.openWaNativeBanner);
                    ret.openContactNativeBanner = object.optBoolean("debug_is_open_contact_native_banner", ret.openContactNativeBanner);
                    ret.openPreviewNativeBanner = object.optBoolean("debug_is_open_preview_native_banner", ret.openPreviewNativeBanner);
                    // These four keys lack the debug_ prefix. save() writes the same spelling, so
                    // renaming one means changing both places.
                    ret.enhanceBanner = object.optBoolean("is_open_enhance_banner", ret.enhanceBanner);
                    ret.enhanceSaveBanner = object.optBoolean("is_open_enhance_save_banner", ret.enhanceSaveBanner);
                    ret.enhanceReward = object.optBoolean("is_open_enhance_reward", ret.enhanceReward);
                    ret.enhanceSaveReward = object.optBoolean("is_open_enhance_save_reward", ret.enhanceSaveReward);
                    ret.closeFlutterEncrypt = object.optBoolean("debug_is_close_flutter_encrypt", ret.closeFlutterEncrypt);
                    ret.adJustResultTrue = object.optBoolean("debug_is_ad_just_result_true", ret.adJustResultTrue);
                    ret.hideNewLanguageNavigationBar = object.optBoolean("debug_is_hide_new_language_navigation_bar", ret.hideNewLanguageNavigationBar);
                    ret.changeShowGuideNativeBanner = object.optBoolean("debug_is_change_show_guide_native_banner", ret.changeShowGuideNativeBanner);
                    ret.openHomeUpdate = object.optBoolean("debug_is_open_home_update", ret.openHomeUpdate);
                    ret.openSettingUpdate = object.optBoolean("debug_is_open_setting_update", ret.openSettingUpdate);
                    ret.forceOpenAd = object.optBoolean("debug_is_force_open_ad", ret.forceOpenAd);
                    ret.openAdLoadIntervalTime = object.optInt("debug_open_ad_load_interval_time", ret.openAdLoadIntervalTime);
                    ret.maxParserCount = object.optInt("debug_max_parser_count", ret.maxParserCount);
                    ret.openNewBilling = object.optBoolean("debug_is_open_new_billing", ret.openNewBilling);
                    ret.openClodStartBilling = object.optBoolean("debug_is_open_clod_start_billing", ret.openClodStartBilling);
                    ret.billingLongRetainTime = object.optInt("debug_billing_long_retain_time", ret.billingLongRetainTime);
                    ret.billingLoadingMaxTime = object.optInt("debug_billing_loading_max_time", ret.billingLoadingMaxTime);
                    ret.billingCountdownTime = object.optInt("debug_billing_countdown_time", ret.billingCountdownTime);
                    ret.closeRetainGuideMaxCount = object.optInt("debug_close_retain_guide_max_count", ret.closeRetainGuideMaxCount);
                    ret.closeRetainInterval = object.optInt("debug_close_retain_interval", ret.closeRetainInterval);
                    ret.smallPreviewOnlyLoad = object.optBoolean("debug_small_preview_only_load", ret.smallPreviewOnlyLoad);
                    ret.recallNewTime = object.optInt("debug_recall_new_time", ret.recallNewTime);
                    ret.recallHomeTime = object.optInt("debug_recall_home_time", ret.recallHomeTime);
                    ret.showRedDot = object.optBoolean("debug_show_red_dot", ret.showRedDot);
                    ret.enhanceUploadError = object.optBoolean("isOpenEnhanceUploadError", ret.enhanceUploadError);
                    ret.enhanceProcessError = object.optBoolean("isOpenEnhanceProcessError", ret.enhanceProcessError);
                    ret.enhanceFetchError = object.optBoolean("isOpenEnhanceFetchError", ret.enhanceFetchError);
                    ret.enhanceCopyError = object.optBoolean("isOpenEnhanceCopyError", ret.enhanceCopyError);
                    ret.enhanceScreen = object.optBoolean("isOpenEnhanceScreen", ret.enhanceScreen);
                    ret.enhanceLoopError = object.optBoolean("isOpenEnhanceLoopError", ret.enhanceLoopError);

                    ret.debugBillingSuccess = object.optBoolean("isOpenDebugBillingSuccess", ret.debugBillingSuccess);
                    ret.splashHError = object.optBoolean("isOpenSplashHError", ret.splashHError);
                    ret.enhanceLoopMaxCount = object.optInt("enhanceLoopMaxCount", ret.enhanceLoopMaxCount);

                    // The 139 and 140 suffixes are part of the keys in both directions. A key
                    // renamed in only one of getInstance() or save() means that value is no longer
                    // restored when the object is rebuilt.
                    ret.userGuideExpValue = object.optString("userGuideExpValue139", ret.userGuideExpValue);
                    ret.newGuide139 = object.optBoolean("is_open_new_guide_139", ret.newGuide139);
                    ret.billingUiType = object.optString("debug_billing_ui_type_139", ret.billingUiType);
                    ret.openAdExpValue = object.optString("openAdExpValue140", ret.openAdExpValue);
                    ret.openAdExp140 = object.optBoolean("is_open_open_ad_exp_140", ret.openAdExp140);
                    ret.logUpload = object.optBoolean("is_open_log_upload", ret.logUpload);
                    ret.openMainMemory = object.optBoolean("isOpenMainMemory", ret.openMainMemory);
                    ret.needFileErrorCount = object.optInt("needFileErrorCount", ret.needFileErrorCount);
                    ret.metaTestHashId = object.optString("metaTestHashId", ret.metaTestHashId);
                    

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Stored only after the defaults and overrides are set, so later calls skip all of the
            // above.
            instance = ret;
        }
        return instance;
    }

    /**
     * In non-release builds, copies the current field values into a JSON object and queues it for
     * the store; in release builds it does nothing. The fields in memory are already current, so
     * the saved text matters only when getInstance() next builds the object.
     */
    public final void save() {
        if (!AppLogger.AppSettings.isRelease()) {
            try {
                // Keys here must match the optX keys in getInstance() one for one; a field missing
                // from either side is not restored after a rebuild.
                JSONObject object = new JSONObject();
                object.put("debug_junk_progress_dialog_min_time", junkProgressDialogMinTime);
                object.put("debug_junk_progress_dialog_max_time", junkProgressDialogMaxTime);
                object.put("debug_junk_reward_full_ad_reload_interval", junkRewardFullAdReloadInterval);
                object.put("debug_open_ad_loading_max_time", openAdLoadingMaxTime);
                object.put("debug_new_splash_loading_min_time", newSplashLoadingMinTime);
                object.put("debug_junk_scan_time_out", junkScanTimeout);
                object.put("debug_full_ad_interval_show_time", fullAdIntervalShowTime);
                object.put("debug_required_memory_size", requiredMemorySize);
                object.put("debug_is_open_full_junk_clean_result", openFullJunkCleanResult);
                object.put("debug_is_open_full_reward", openFullReward);
                object.put("debug_is_open_full_new_splash", openFullNewSplash);
                object.put("debug_is_open_full_old_splash", openFullOldSplash);
                object.put("debug_is_open_banner_phone_cleaner_down", openBannerPhoneCleanerDown);
                object.put("debug_is_open_native_new_person_guide", openNativeNewPersonGuide);
                object.put("debug_is_open_fake_duplicate_clean", openFakeDuplicateClean);
                object.put("debug_is_open_new_user_guide", openNewUserGuide);
                object.put("debug_is_open_full_file_delete", openFullFileDelete);
                object.put("debug_is_open_full_file_result_click", openFullFileResultClick);
                object.put("debug_is_open_Gallery2_ad", openGallery2Ad);
                object.put("debug_is_open_Widget_ad", openWidgetAd);
                object.put("debug_is_open_self_exit_card", openSelfExitCard);
                object.put("debug_gallery2_ad_language_list", gallery2AdLanguageList);
                object.put("debug_major_update_versions", majorUpdateVersions);
                object.put("debug_widget_ad_language_list", widgetAdLanguageList);
                object.put("debug_is_open_real_banner_priority", realBannerPriority);
                object.put("debug_is_open_pre_scan_switch_enabled", preScanSwitchEnabled);
                object.put("debug_is_open_result_click_err", resultClickErr);
                object.put("debug_is_open_open_ad_priority", openAdPriority);
                object.put("debug_is_open_full_wa_back", openFullWaBack);
                object.put("debug_is_open_full_contact_back", openFullContactBack);
                object.put("debug_is_open_full_small_preview_back", openFullSmallPreviewBack);
                object.put("debug_is_open_full_preview_delete", openFullPreviewDelete);
                object.put("debug_is_open_wa_native_banner", openWaNativeBanner);
                object.put("debug_is_open_contact_native_banner", openContactNativeBanner);
                object.put("debug_is_open_preview_native_banner", openPreviewNativeBanner);
                object.put("is_open_enhance_banner", enhanceBanner);
                object.put("is_open_enhance_save_banner", enhanceSaveBanner);
                object.put("is_open_enhance_reward", enhanceReward);
                object.put("is_open_enhance_save_reward", enhanceSaveReward);
                object.put("debug_is_close_flutter_encrypt", closeFlutterEncrypt);
                object.put("debug_is_ad_just_result_true", adJustResultTrue);
                object.put("debug_is_hide_new_language_navigation_bar", hideNewLanguageNavigationBar);
                object.put("debug_is_change_show_guide_native_banner", changeShowGuideNativeBanner);
                object.put("debug_is_open_home_update", openHomeUpdate);
                object.put("debug_is_open_setting_update", openSettingUpdate);
                object.put("debug_is_force_open_ad", forceOpenAd);
                object.put("debug_open_ad_load_interval_time", openAdLoadIntervalTime);
                object.put("debug_max_parser_count", maxParserCount);
                object.put("debug_is_open_new_billing", openNewBilling);
                object.put("debug_is_open_clod_start_billing", openClodStartBilling);
                object.put("debug_billing_long_retain_time", billingLongRetainTime);
                object.put("debug_billing_loading_max_time", billingLoadingMaxTime);
                object.put("debug_billing_countdown_time", billingCountdownTime);
                object.put("debug_close_retain_guide_max_count", closeRetainGuideMaxCount);
                object.put("debug_close_retain_interval", closeRetainInterval);
                object.put("debug_small_preview_only_load", smallPreviewOnlyLoad);
                object.put("debug_recall_new_time", recallNewTime);
                object.put("debug_recall_home_time", recallHomeTime);
                object.put("debug_show_red_dot", showRedDot);
                object.put("isOpenEnhanceUploadError", enhanceUploadError);
                object.put("isOpenEnhanceProcessError", enhanceProcessError);
                object.put("isOpenEnhanceFetchError", enhanceFetchError);
                object.put("isOpenEnhanceCopyError", enhanceCopyError);
                object.put("isOpenEnhanceScreen", enhanceScreen);
                object.put("isOpenEnhanceLoopError", enhanceLoopError);

                object.put("isOpenDebugBillingSuccess", debugBillingSuccess);
                object.put("isOpenSplashHError", splashHError);

                object.put("enhanceLoopMaxCount", enhanceLoopMaxCount);
                object.put("userGuideExpValue139", userGuideExpValue);
                object.put("is_open_new_guide_139", newGuide139);
                object.put("debug_billing_ui_type_139", billingUiType);

                object.put("openAdExpValue140", openAdExpValue);
                object.put("is_open_open_ad_exp_140", openAdExp140);
                object.put("is_open_log_upload", logUpload);

                object.put("isOpenMainMemory", openMainMemory);
                object.put("needFileErrorCount", needFileErrorCount);
                object.put("metaTestHashId", metaTestHashId);
                String userInfo = object.toString();
                // store is null when this object came from new RemoteConfig() rather than
                // getInstance().
                if (store == null) {
                    store = new PrefsHelper(AppContextHolder.getAppContext().getString(R.string.shared_remote_config));
                }
                // The text is handed to a DispatchTask on the background executor, together with
                // the same "test_user_info" key that getInstance() reads.
                AppExecutors.background.execute(new DispatchTask(store, "test_user_info", userInfo, 1));
            } catch (Exception e) {
                // A failure while building the JSON is only printed, and nothing is queued.
                e.printStackTrace();
            }
        }
    }

    /** Debug overrides of the new UI variant, the feature switch and the default verified state. */
    public String uiVariant = "";
    /**
     * featureFlag and defaultFlag start false and, like uiVariant, are kept only in memory,
     * because save() does not write them.
     */
    public boolean featureFlag;
    public boolean defaultFlag;

    /**
     * Calls getInstance(), so both methods return the same object.
     */
    public static RemoteConfig get() {
        return getInstance();
    }
    /** Debug switches of the photo enhance job: make a step fail or time out on purpose. */
    public boolean mockUploadFailure;
    public boolean mockEnhanceFailure;
    public boolean mockQueryTimeout;
    public boolean mockDownloadFailure;
    /** Debug limit of result polls (one a second). */
    public int maxLoopCount = 60;
    // Debug switches of the test page, by their switch id.
    public boolean debugSwitch901;
    public boolean debugSwitch1000;
    public boolean debugSwitch1001;
    public boolean debugSwitch12;
    public boolean debugSwitch14;
    public boolean debugSwitch10;
    public boolean debugSwitch2000;
    public boolean debugSwitch2001;
    public boolean debugSwitch2002;
    public boolean debugSwitch2003;
    public boolean debugSwitch2004;
    public boolean debugSwitch2005;
    public boolean debugSwitch2006;

    /** Debug mode of these overrides; the test page's exit turns it off. */
    public boolean debugMode;
}
