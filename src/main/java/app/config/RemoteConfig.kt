/*
 * Keeps the app's user settings, one-off UI flags and debug ad switches in one in-memory object.
 * The init block fills it once from a JSON string stored under the key "user_info" and copies each
 * key into its field. A key that is absent falls back to the field's default. saveConfig goes the
 * other way: it puts every field into a new JSONObject and hands that to the storage task. Keys
 * for debug values are read and written only while openDebug is true. Callers reach the object
 * through the companion's lazily built singleton and change fields directly. No setter stores
 * anything, so callers must call saveConfig afterwards.
 */
package app.config

import ads2.DispatchTask
import ads2.PrefsHelper
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import app.cleanup.AppExecutors
import app.ui.AppContextHolder
import melbenex.photosrecovery.allrecovery.R
import org.json.JSONObject

/**
 * The fields double as the stored schema: each one maps to a snake_case key in both saveConfig and
 * the init block. A new field must be added in both places with the same key, or its value will
 * not survive a restart.
 */
class RemoteConfig {
    /**
     * -1 is both the initializer and the load fallback, so it stays -1 until some caller sets a
     * version and saves.
     */
    var versionCode = -1
    /**
     * Read first when loading and written first when saving. While it is false, none of the
     * debug_* keys, test ads or dOpenSplashAd are loaded or saved, so those fields keep their
     * initial values.
     */
    @JvmField var openDebug = false
    @JvmField var testAd = ""
    @JvmField var testFullAd = ""
    /**
     * The load fallback for this field and for debugRequestExpiredTime is the literal 30, not the
     * field. Changing this initializer alone does not change what a missing key loads as.
     */
    var debugLoadExpiredTime = 30
    var debugRequestExpiredTime = 30
    /**
     * Its default is 15000 while realSplashTime defaults to 15; both are plain ints, and this
     * class attaches no unit to either.
     */
    @JvmField var debugSplashTime = 15000
    @JvmField var debugNewPerson = 15
    @JvmField var debugAdRequestExpiredTime = 30
    @JvmField var debugAdLoadExpiredTime = 30
    @JvmField var debugOpenAdRequestExpiredTime = 0
    @JvmField var debugOpenAdLoadExpiredTime = 30
    /**
     * Nullable: JSONObject.put drops a key whose value is null, so saving a null here makes the
     * next load fall back to "1".
     */
    var dOpenSplashAd: String? = "1"

    var debugBannerReal = true

    @JvmField var debugOpenLog = false
    @JvmField var debugOpenBanner1 = true
    @JvmField var debugOpenBanner2 = true
    @JvmField var debugOpenBanner3 = true
    @JvmField var debugOpenBanner4 = true
    @JvmField var debugOpenBanner5 = true
    @JvmField var debugOpenBanner6 = true
    @JvmField var debugOpenBanner7 = true

    @JvmField var debugOpenNc1 = true
    @JvmField var debugOpenNc2 = true
    @JvmField var debugOpenNc3 = true
    var debugOpenNc4 = true
    @JvmField var debugOpenNc5 = true

    var debugOpenReward1 = true
    @JvmField var debugOpenReward2 = true
    @JvmField var debugOpenReward3 = true
    @JvmField var debugOpenReward4 = true

    @JvmField var debugOpenFull1 = true
    @JvmField var debugOpenFull2 = true
    @JvmField var debugOpenFull3 = true
    @JvmField var debugOpenFull4 = true
    @JvmField var debugOpenFull5 = true
    @JvmField var debugOpenFull6 = true
    @JvmField var debugOpenFull7 = true
    @JvmField var debugOpenFull8 = true
    @JvmField var debugOpenFull9 = true

    @JvmField var debugOpenOpenAd = true
    /**
     * As with the debug pair, realLoadExpiredTime and realRequestExpiredTime load with the literal
     * fallback 30 rather than their field values.
     */
    var realLoadExpiredTime = 30
    var realRequestExpiredTime = 30
    var realSplashTime = 15
    var realNewPerson = 15
    @JvmField var debugLanguagePageLimitTime = 0
    var isSelectHideIcon = false //是否选择过图标
    var lastRecoveryFileType = 0 //上次选中的恢复文件类型
    var isShowGuide = true
    @JvmField var isNeedShowNewUserGuide = true
    var isShowHideThumbnailDialog = true //是否展示过设置缩略图对话框
    /**
     * The default 3 is repeated as a literal in the init fallback, so editing one does not change
     * the other.
     */
    var mediaShowColumns = 3
    @JvmField var debugAllowIndonesiaRate = false //测试印尼评分
    @JvmField var debugOpenOnlyHighFull: Boolean = false //只开启高价全屏广告
    @JvmField var scanningMinTime = 5

    @JvmField var isShowLanguage = true

    @JvmField var isShowNativeBanner = true
    @JvmField var isShowNativeAdBg = true

    @JvmField var isV115NewUser = true // 115版本新用户
    /**
     * Set by the end of construction. saveConfig recreates it only if a caller has cleared it,
     * because the field is public and can be reassigned from outside.
     */
    @JvmField var prefs: PrefsHelper? = null
    @JvmField var isClickPhoneCleaner: Boolean = false //已点击过Phone cleaner
    @JvmField var isJunkCleaned: Boolean = false //是否已清理过垃圾

    @JvmField var isNeedShowGallery2AdDialog: Boolean = true //是否需要展示过Gallery2广告弹窗
    @JvmField var isNeedShowWidgetAdDialog: Boolean = true //是否需要展示过Widget广告弹窗
    @JvmField var dayNightMode: Int = -1 //-1：跟随系统，0：日间模式，1.暗黑模式
    var isFirstUploadDarkMode: Boolean = true // 是否首次上传暗黑模式

    //升级功能的红点
    var isNeedShowDocumentUpgradeDot: Boolean = false
    var isNeedShowWaMessageUpgradeDot: Boolean = false
    var isNeedShowContactUpgradeDot: Boolean = false
    @JvmField var isWaGuideCompleted: Boolean = false //wa引导是否完成
    var waGuidePage: Int = 0 //wa引导页面

    @JvmField var newPersonGuidePage: Int = 0 //新人引导页面
    @JvmField var isShowNewPersonSkipBtn: Boolean = true // 新人引导页是否显示跳过按钮
    @JvmField var isFirstOpenContactBackup: Boolean = true //是否首次打开contact backup

    @JvmField var isNeedShowNewBilling: Boolean = true // 是否需要展示新订阅弹窗

    /**
     * With -1 the answer is read from the context's current configuration, so it follows the
     * system setting each time. 1 forces true, and 0 or any other stored number, for example 2,
     * gives false.
     */
    fun isDarkMode(context: Context): Boolean {
        return when (dayNightMode) {
            -1 -> {
                // Masking uiMode keeps only the night bits, so the device-type bits that share
                // uiMode do not affect the comparison.
                val currentNightMode = context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK
                when (currentNightMode) {
                    Configuration.UI_MODE_NIGHT_YES -> true
                    else -> false
                }
            }
            1 -> true
            else -> false
        }
    }

    /**
     * Builds a fresh object from the current fields and replaces the stored string as a whole, so
     * any key not put here is gone after the next save. The method only queues the store on
     * AppExecutors.executor; it does not write anything itself.
     */
    fun saveConfig() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("version_code", versionCode) //当前版本
            jsonObject.put("is_open_debug", openDebug) //是否开启debug模式

            // With debug off the debug keys are left out entirely. Because the whole string is
            // replaced, switching openDebug to false and saving discards stored debug values;
            // turning debug on again later loads their defaults.
            if (openDebug) {
                jsonObject.put("test_ad", testAd)
                jsonObject.put("test_full_ad", testFullAd) //插全屏广告
                jsonObject.put(
                    "debug_load_expired_time",
                    debugLoadExpiredTime,
                ) //广告加载超时时间
                jsonObject.put(
                    "debug_request_expired_time",
                    debugRequestExpiredTime,
                ) //广告接口请求超时时间
                jsonObject.put("debug_splash_time", debugSplashTime)
                jsonObject.put("debug_new_person", debugNewPerson)
                jsonObject.put("debug_ad_request_expired_time", debugAdRequestExpiredTime)
                jsonObject.put("debug_ad_load_expired_time", debugAdLoadExpiredTime)
                jsonObject.put("debug_open_ad_request_expired_time", debugOpenAdRequestExpiredTime)
                jsonObject.put("debug_open_ad_load_expired_time", debugOpenAdLoadExpiredTime)

                //广告开关
                jsonObject.put("debug_open_log", debugOpenLog) //debug日志
                jsonObject.put("debug_open_banner1", debugOpenBanner1)
                jsonObject.put("debug_open_banner2", debugOpenBanner2)
                jsonObject.put("debug_open_banner3", debugOpenBanner3)
                jsonObject.put("debug_open_banner4", debugOpenBanner4)
                jsonObject.put("debug_open_banner5", debugOpenBanner5)
                jsonObject.put("debug_open_banner6", debugOpenBanner6)
                jsonObject.put("debug_open_banner7", debugOpenBanner7)
                jsonObject.put("debug_open_nc1", debugOpenNc1)
                jsonObject.put("debug_open_nc2", debugOpenNc2)
                jsonObject.put("debug_open_nc3", debugOpenNc3)
                jsonObject.put("debug_open_nc4", debugOpenNc4)
                jsonObject.put("debug_open_nc5", debugOpenNc5)
                jsonObject.put("debug_open_reward1", debugOpenReward1)
                jsonObject.put("debug_open_reward2", debugOpenReward2)
                jsonObject.put("debug_open_reward3", debugOpenReward3)
                jsonObject.put("debug_open_reward4", debugOpenReward4)
                jsonObject.put("debug_open_full1", debugOpenFull1)
                jsonObject.put("debug_open_full2", debugOpenFull2)
                jsonObject.put("debug_open_full3", debugOpenFull3)
                jsonObject.put("debug_open_full4", debugOpenFull4)
                jsonObject.put("debug_open_full5", debugOpenFull5)
                jsonObject.put("debug_open_full6", debugOpenFull6)
                jsonObject.put("debug_open_full7", debugOpenFull7)
                jsonObject.put("debug_open_full8", debugOpenFull8)
                jsonObject.put("debug_open_full9", debugOpenFull9)
                jsonObject.put("debug_open_open_ad", debugOpenOpenAd)
                jsonObject.put("debug_banner_real", debugBannerReal)
                jsonObject.put("debug_allow_indonesia_rate", debugAllowIndonesiaRate)
                jsonObject.put("debug_open_only_high_full", debugOpenOnlyHighFull)
                jsonObject.put("d_open_splash_ad", dOpenSplashAd)
                jsonObject.put("debug_language_page_limit_time", debugLanguagePageLimitTime)
            }

            //正式
            jsonObject.put(
                "real_load_expired_time",
                realLoadExpiredTime,
            ) //广告加载超时时间
            jsonObject.put(
                "real_request_expired_time",
                realRequestExpiredTime,
            ) //广告接口请求超时时间
            jsonObject.put("real_splash_time", realSplashTime)
            jsonObject.put("real_new_person", realNewPerson)
            jsonObject.put("is_select_hide_icon", isSelectHideIcon)
            jsonObject.put("last_recovery_file_type", lastRecoveryFileType)

            jsonObject.put("is_show_guide", isShowGuide)
            jsonObject.put("is_show_hide_thumbnail_dialog", isShowHideThumbnailDialog)
            jsonObject.put("media_show_columns", mediaShowColumns)
            jsonObject.put("scanning_min_time", scanningMinTime)

            jsonObject.put("is_show_language", isShowLanguage)
            jsonObject.put("is_show_native_banner", isShowNativeBanner)
            jsonObject.put("is_show_native_ad_bg", isShowNativeAdBg)

            jsonObject.put("is_v115_new_user", isV115NewUser)
            jsonObject.put("is_click_phone_cleaner", isClickPhoneCleaner)
            jsonObject.put("is_junk_cleaned", isJunkCleaned)
            jsonObject.put("is_need_show_new_user_guide", isNeedShowNewUserGuide)

            jsonObject.put("is_need_show_gallery2_ad_dialog", isNeedShowGallery2AdDialog)
            jsonObject.put("is_need_show_widget_ad_dialog", isNeedShowWidgetAdDialog)
            jsonObject.put("day_night_mode", dayNightMode)
            jsonObject.put("is_first_upload_dark_mode", isFirstUploadDarkMode)

            jsonObject.put("is_need_show_document_upgrade_dot", isNeedShowDocumentUpgradeDot)
            jsonObject.put("is_need_show_wa_message_upgrade_dot", isNeedShowWaMessageUpgradeDot)
            jsonObject.put("is_need_show_contact_upgrade_dot", isNeedShowContactUpgradeDot)
            jsonObject.put("is_wa_guide_completed", isWaGuideCompleted)
            jsonObject.put("wa_guide_page", waGuidePage)
            jsonObject.put("new_person_guide_page", newPersonGuidePage)
            jsonObject.put("is_show_new_person_skip_btn", isShowNewPersonSkipBtn)
            jsonObject.put("is_first_open_contact_backup", isFirstOpenContactBackup)

            jsonObject.put("is_need_show_new_billing", isNeedShowNewBilling)

            //存储
            val userInfo = jsonObject.toString()
            // Normally already set by init; this branch only covers a caller having cleared prefs.
            if (prefs == null) {
                prefs = PrefsHelper(AppContextHolder.getAppContext().getString(R.string.preference_name_user))
            }
            // The JSON text is a snapshot taken at this moment. Field changes made after this call
            // are not included and need another saveConfig.
            AppExecutors.executor.execute(
                DispatchTask(
                    prefs!!,
                    "user_info",
                    userInfo,
                    1,
                ),
            )
        } catch (e: Exception) {
            // Any failure while building or queuing is only printed. The in-memory fields stay as
            // they are and nothing is queued for this call.
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Public and volatile so Java can read it directly. If it is set to null, the next
         * instance access builds a new object and reloads it from preferences.
         */
        @JvmField
        @Volatile
        var remoteConfig: RemoteConfig? = null

        /**
         * Double-checked locking: the outer null check skips the lock once the object exists. The
         * inner check stops two threads that both saw null from building two instances. The type
         * is nullable, but the getter ends in !!, so it returns non-null or throws. Java sees it
         * as instanceOrNull().
         */
        val instance: RemoteConfig?
            @JvmName("instanceOrNull") get() {
                if (remoteConfig == null) {
                    synchronized(RemoteConfig::class.java) {
                        if (remoteConfig == null) remoteConfig =
                            RemoteConfig()
                    }
                }
                return remoteConfig!!
            }

        /**
         * getInstance and its alias get unwrap instance to a non-null type for Kotlin and Java
         * callers.
         */
        @JvmStatic
        fun getInstance(): RemoteConfig = instance!!

        @JvmStatic
        fun get(): RemoteConfig = getInstance()
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below the fields it reads. If it moved above them, the fallbacks that name a field would
     * read 0, false or null, and the initializers would then overwrite the loaded values.
     */
    init {
        if (prefs == null) {
            prefs = PrefsHelper(AppContextHolder.getAppContext().getString(R.string.preference_name_user))
        }
        // TextUtils.isEmpty treats null and "" alike, so a first run skips loading and keeps every
        // initializer value.
        val userInfoStr = prefs!!.getString("user_info")
        if (!TextUtils.isEmpty(userInfoStr)) {
            try {
                // Invalid JSON throws here before any field is assigned, which leaves all defaults
                // in place. The optX calls after it do not throw; they fall back when a key is
                // missing or cannot be converted.
                val jsonObject = JSONObject(userInfoStr)
                versionCode = jsonObject.optInt("version_code", -1) //当前版本
                openDebug = jsonObject.optBoolean("is_open_debug", false) //是否开启debug模式
                // Debug keys are read only when the stored flag is true. Otherwise the debug
                // fields keep their initializers, even if the string contains debug keys.
                if (openDebug) {
                    testAd = jsonObject.optString("test_ad", "")
                    testFullAd = jsonObject.optString("test_full_ad", "") //插全屏广告

                    debugLoadExpiredTime = jsonObject.optInt(
                        "debug_load_expired_time",
                        30,
                    ) //广告加载超时时间
                    debugRequestExpiredTime =
                        jsonObject.optInt(
                            "debug_request_expired_time",
                            30,
                        ) //广告接口请求超时时间
                    // From here on most fallbacks pass the field itself, so a missing key keeps
                    // the initializer declared above.
                    debugAdRequestExpiredTime = jsonObject.optInt(
                        "debug_ad_request_expired_time",
                        debugAdRequestExpiredTime,
                    )
                    debugAdLoadExpiredTime =
                        jsonObject.optInt("debug_ad_load_expired_time", debugAdLoadExpiredTime)

                    debugOpenAdRequestExpiredTime =
                        jsonObject.optInt(
                            "debug_open_ad_request_expired_time",
                            debugOpenAdRequestExpiredTime,
                        )
                    debugOpenAdLoadExpiredTime =
                        jsonObject.optInt(
                            "debug_open_ad_load_expired_time",
                            debugOpenAdLoadExpiredTime,
                        )
                    debugSplashTime = jsonObject.optInt("debug_splash_time", debugSplashTime)
                    debugNewPerson = jsonObject.optInt("debug_new_person", debugNewPerson)
                    dOpenSplashAd = jsonObject.optString("d_open_splash_ad", "1")

                    debugOpenLog = jsonObject.optBoolean("debug_open_log", false)
                    debugOpenBanner1 = jsonObject.optBoolean("debug_open_banner1", true)
                    debugOpenBanner2 = jsonObject.optBoolean("debug_open_banner2", true)
                    debugOpenBanner3 = jsonObject.optBoolean("debug_open_banner3", true)
                    debugOpenBanner4 = jsonObject.optBoolean("debug_open_banner4", true)
                    debugOpenBanner5 = jsonObject.optBoolean("debug_open_banner5", true)
                    debugOpenBanner6 = jsonObject.optBoolean("debug_open_banner6", true)
                    debugOpenBanner7 = jsonObject.optBoolean("debug_open_banner7", true)
                    debugOpenNc1 = jsonObject.optBoolean("debug_open_nc1", true)
                    debugOpenNc2 = jsonObject.optBoolean("debug_open_nc2", true)
                    debugOpenNc3 = jsonObject.optBoolean("debug_open_nc3", true)
                    debugOpenNc4 = jsonObject.optBoolean("debug_open_nc4", true)
                    debugOpenNc5 = jsonObject.optBoolean("debug_open_nc5", true)
                    debugOpenReward1 = jsonObject.optBoolean("debug_open_reward1", true)
                    debugOpenReward2 = jsonObject.optBoolean("debug_open_reward2", true)
                    debugOpenReward3 = jsonObject.optBoolean("debug_open_reward3", true)
                    debugOpenReward4 = jsonObject.optBoolean("debug_open_reward4", true)
                    debugOpenFull1 = jsonObject.optBoolean("debug_open_full1", true)
                    debugOpenFull2 = jsonObject.optBoolean("debug_open_full2", true)
                    debugOpenFull3 = jsonObject.optBoolean("debug_open_full3", true)
                    debugOpenFull4 = jsonObject.optBoolean("debug_open_full4", true)
                    debugOpenFull5 = jsonObject.optBoolean("debug_open_full5", true)
                    debugOpenFull6 = jsonObject.optBoolean("debug_open_full6", true)
                    debugOpenFull7 = jsonObject.optBoolean("debug_open_full7", true)
                    debugOpenFull8 = jsonObject.optBoolean("debug_open_full8", true)
                    debugOpenFull9 = jsonObject.optBoolean("debug_open_full9", true)
                    debugOpenOpenAd = jsonObject.optBoolean("debug_open_open_ad", true)
                    debugBannerReal = jsonObject.optBoolean("debug_banner_real", true)
                    debugAllowIndonesiaRate =
                        jsonObject.optBoolean("debug_allow_indonesia_rate", false)
                    debugOpenOnlyHighFull =
                        jsonObject.optBoolean("debug_open_only_high_full", debugOpenOnlyHighFull)
                    debugLanguagePageLimitTime =
                        jsonObject.optInt(
                            "debug_language_page_limit_time",
                            debugLanguagePageLimitTime,
                        )
                }
                realLoadExpiredTime =
                    jsonObject.optInt("real_load_expired_time", 30) //广告加载超时时间
                realRequestExpiredTime =
                    jsonObject.optInt(
                        "real_request_expired_time",
                        30,
                    ) //广告接口请求超时时间
                realSplashTime = jsonObject.optInt("real_splash_time", realSplashTime)
                realNewPerson = jsonObject.optInt("real_new_person", realNewPerson)
                isSelectHideIcon = jsonObject.optBoolean("is_select_hide_icon", false)
                lastRecoveryFileType = jsonObject.optInt("last_recovery_file_type", 0)
                isShowGuide = jsonObject.optBoolean("is_show_guide", true)
                isShowHideThumbnailDialog =
                    jsonObject.optBoolean("is_show_hide_thumbnail_dialog", true)
                // Example: a stored "media_show_columns":"4" string is converted by optInt to 4,
                // while a non-numeric value such as "abc" gives the fallback 3.
                mediaShowColumns = jsonObject.optInt("media_show_columns", 3)
                scanningMinTime = jsonObject.optInt("scanning_min_time", scanningMinTime)
                isShowLanguage = jsonObject.optBoolean("is_show_language", isShowLanguage)
                isShowNativeBanner =
                    jsonObject.optBoolean("is_show_native_banner", isShowNativeBanner)
                isShowNativeAdBg = jsonObject.optBoolean("is_show_native_ad_bg", isShowNativeAdBg)
                isV115NewUser = jsonObject.optBoolean("is_v115_new_user", isV115NewUser)
                isClickPhoneCleaner =
                    jsonObject.optBoolean("is_click_phone_cleaner", isClickPhoneCleaner)
                isJunkCleaned = jsonObject.optBoolean("is_junk_cleaned", isJunkCleaned)
                isNeedShowNewUserGuide =
                    jsonObject.optBoolean("is_need_show_new_user_guide", isNeedShowNewUserGuide)
                isNeedShowGallery2AdDialog = jsonObject.optBoolean(
                    "is_need_show_gallery2_ad_dialog",
                    isNeedShowGallery2AdDialog,
                )
                isNeedShowWidgetAdDialog = jsonObject.optBoolean(
                    "is_need_show_widget_ad_dialog",
                    isNeedShowWidgetAdDialog,
                )
                // Any stored int is accepted without a range check.
                dayNightMode = jsonObject.optInt("day_night_mode", dayNightMode)
                isFirstUploadDarkMode =
                    jsonObject.optBoolean("is_first_upload_dark_mode", isFirstUploadDarkMode)
                isNeedShowDocumentUpgradeDot = jsonObject.optBoolean(
                    "is_need_show_document_upgrade_dot",
                    isNeedShowDocumentUpgradeDot,
                )
                isNeedShowWaMessageUpgradeDot = jsonObject.optBoolean(
                    "is_need_show_wa_message_upgrade_dot",
                    isNeedShowWaMessageUpgradeDot,
                )
                isNeedShowContactUpgradeDot = jsonObject.optBoolean(
                    "is_need_show_contact_upgrade_dot",
                    isNeedShowContactUpgradeDot,
                )
                isWaGuideCompleted = jsonObject.optBoolean("is_wa_guide_completed", isWaGuideCompleted)
                waGuidePage = jsonObject.optInt("wa_guide_page", waGuidePage)
                newPersonGuidePage =
                    jsonObject.optInt("new_person_guide_page", newPersonGuidePage)
                isShowNewPersonSkipBtn =
                    jsonObject.optBoolean("is_show_new_person_skip_btn", isShowNewPersonSkipBtn)
                isFirstOpenContactBackup =
                    jsonObject.optBoolean("is_first_open_contact_backup", isFirstOpenContactBackup)
                isNeedShowNewBilling =
                    jsonObject.optBoolean("is_need_show_new_billing", isNeedShowNewBilling)
            } catch (e: Exception) {
                // No error reaches whoever constructs the object. A corrupt stored string leaves
                // the singleton with the same values as a fresh install until saveConfig
                // overwrites that text.
                e.printStackTrace()
            }
        }
    }

    /** A dialog can show over the page while it is alive. */
    fun canShow(activity: android.app.Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
    /** Debug mode, which lets the debug switches act. */
    val debugEnabled: Boolean
        get() = openDebug

    /** Debug value of the finish pages' history flag. */
    @JvmField var featureEnabled = false

    fun getNewPersonGuidePage(): Int = newPersonGuidePage
    /**
     * Only changes memory; call saveConfig afterwards if the page must survive a restart.
     */
    fun setNewPersonGuidePage(page: Int) {
        newPersonGuidePage = page
    }

    /** The value a background step (ValueApplyRunnable) handed over last, before it saves the config. */
    @JvmField var pendingValue: Int = 0
}
