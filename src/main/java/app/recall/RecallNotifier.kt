/*
 * Posts a delayed notification whose tap reopens a screen the user left. scheduleRecallForActivity
 * picks a recall reason and target from the leaving activity's type, its intent extras, preference
 * flags and in-memory gates. It then derives a delay in seconds and passes a copy of the
 * activity's intent to scheduleRecallWork, which saves it and enqueues a one-time RecallWork
 * request. showRecallNotification marks the reason as used, retargets and tags the saved intent,
 * logs an event, builds custom layouts per device and posts notification 500. The singleton's
 * mutable fields carry recallReason, recallTarget and recallIntent between these calls.
 */
package app.recall

import app.ads.callbacks.RemoteConfig as AdsRemoteConfig
import app.analytics.EventLogger
import android.app.Activity
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.gyf.immersionbar.OSUtils
import app.config.RemoteConfig
import ads2.AppHelper
import app.selmevio.BaseScanResultActivity
import melbenex.photosrecovery.allrecovery.MainActivity
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.CommonPreScanActivity
import melbenex.photosrecovery.allrecovery.activity.LanguageEntranceActivity
import melbenex.photosrecovery.allrecovery.activity.NotificationRecallActivity
import melbenex.photosrecovery.allrecovery.manager.recall.RecallWork
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonActivity
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExpNativeActivity
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExperimentActivity
import melbenex.photosrecovery.allrecovery.ui.act.ResultForAudioDirActivity
import melbenex.photosrecovery.allrecovery.ui.act.ResultForDirActivity
import melbenex.photosrecovery.allrecovery.ui.act.ResultForDocumentDirActivity
import melbenex.photosrecovery.allrecovery.ui.act.billing.AdjustBillingActivity
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity
import melbenex.photosrecovery.allrecovery.ui.act.scanning.CommonFileScanningActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ads2.Logger2
import ads.services.NotificationHelper
import app.platform.ChannelFactory
import app.platform2.ConfigPrefs
import app.ui.support.ActivityTracker
import app.ui.AppContextHolder
import app.util4.AppUtils
import app.utils.DebugLog
import app.view.anim.ResultUtils
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object RecallNotifier {
    /**
     * Tag passed to every Logger2 call in this object.
     */
    val TAG = AppHelper.decodeText("", "")
    
    /** 来源-语言引导页 */
    const val REASON_LANGUAGE_ENTRANCE = 0x1
    
    /** 来源-新手页 */
    const val REASON_NEW_PERSON = 0x2

    /** 来源-计费页 */
    const val REASON_BILLING = 0x3

    /** 来源-扫描结果Folder详情页 */
    const val REASON_DIR_RESULT = 0x4

    /** 来源-扫描结果audio详情页 */
    const val REASON_AUDIO_RESULT = 0x5

    /** 来源-扫描结果document详情页 */
    const val REASON_DOCUMENT_RESULT = 0x6

    /** 来源-更多*/
    const val REASON_SCAN = 0x7
    
    /** 来源-Main页*/
    const val REASON_MAIN = 0x8

    /** 召回目标-预扫描页*/
    const val NOTIFY_TYPE_SCAN_PRE = 0x13

    /** 召回目标-文件扫描页*/
    const val NOTIFY_TYPE_SCAN_OTHER = 0x14

    /** 召回目标-扫描结果页*/
    const val NOTIFY_TYPE_RESULT = 0x15
    
    /**
     * Channel id used both to create the channel on Android 8+ and in the notification builder, so
     * the two stay matched.
     */
    val channelId = AppHelper.decodeText("", "")

    val channelName = AppHelper.decodeText("", "")
    
    var enabled = true

    /**
     * Boolean extra that showRecallNotification puts as true on every intent it wraps in the
     * notification.
     */
    val notificationExtraKey = AppHelper.decodeText("", "")
    /**
     * Set when a language-entrance recall is shown; bindingRecallSent is set for the new-person
     * reason and billingRecallSent for billing, so the names do not follow the reason constants
     * one to one.
     */
    @JvmField var newPersonRecallSent: Boolean = false
    var bindingRecallSent : Boolean = false
    var billingRecallSent : Boolean = false
    /**
     * Intent saved by scheduleRecallWork and read by showRecallNotification; when it is null the
     * notification falls back to opening NotificationRecallActivity.
     */
    var recallIntent : Intent? = null


    //召回原页面
    var recallReason : Int = 0
    /**
     * Equals recallReason for the entrance, new-person, billing and main cases, and is one of the
     * NOTIFY_TYPE constants for scan and result screens. Neither field is reset when
     * scheduleRecallForActivity starts, so a value left by an earlier call can still select a
     * delay.
     */
    var recallTarget : Int = 0

    /**
     * Id of the last enqueued request; set back to null after the notification is posted or when
     * enqueueing throws.
     */
    var workId : UUID? = null

    /**
     * Each pending flag pairs with the matching enabled flag below: a scan-screen reason is chosen
     * only when both are true, and showRecallNotification clears both once that recall is shown.
     */
    @JvmField var pendingDirRecall: Boolean = false
    //扫描结果页-》语音
    @JvmField var pendingAudioRecall: Boolean = false

    //扫描结果页-》文档
    @JvmField var pendingDocumentRecall: Boolean = false

    //更多
    @JvmField var pendingScanRecall: Boolean = false
    // 扫描结果页-> Folder
    @JvmField var dirRecallEnabled = false
    //扫描结果页-》语音
    @JvmField var audioRecallEnabled = false
    //扫描结果页-》文档
    @JvmField var documentRecallEnabled = false
     //更多
    @JvmField var scanRecallEnabled = false
    //主页
    @JvmField var mainRecallEnabled = false

    /**
     * Second gate for the main-screen recall besides mainRecallEnabled; showRecallNotification
     * sets both false after a main recall goes out.
     */
    var recallAllowed = true



    /**
     * Schedules nothing when notifications are disabled or delay is below one second, so a
     * configured delay of 0 silently skips the recall. The delay is in seconds.
     */
    fun scheduleRecallWork(context: Activity, recallIntent: Intent, delay: Long) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled() || delay < 1) {
            Logger2.log(TAG, AppHelper.decodeText("", ""))
            return
        }
        Logger2.log(TAG, AppHelper.decodeText("", ""))
        // Saved before enqueueing so the worker's later call to showRecallNotification finds it;
        // the catch block undoes this on failure.
        this.recallIntent = recallIntent
        val workRequest = OneTimeWorkRequest.Builder(RecallWork::class.java)
            .setInitialDelay(delay, TimeUnit.SECONDS)
            .build()
        workId = workRequest.id
        try {
            // no manifest initializer here: start WorkManager on first use
            if (!WorkManager.isInitialized()) {
                // Starts WorkManager with a default Configuration when it is not yet initialized,
                // because getInstance requires an initialized instance.
                WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
            }
            val workManager = WorkManager.getInstance(context)
            workManager.enqueue(workRequest)
        }catch (e : Exception){
            e.printStackTrace()
            workId = null
            this.recallIntent = null
            recallReason = 0
        }
    }

    /**
     * Maps a reason constant to a label used in the scheduling log line; the NOTIFY_TYPE values
     * and any unknown value give an empty string.
     */
    fun recallFromName(from : Int ): String {
        val name: String = if (from == REASON_SCAN) {
            AppHelper.decodeText("", "")
        } else if (from == REASON_AUDIO_RESULT) {
            AppHelper.decodeText("", "")
        } else if (from == REASON_DOCUMENT_RESULT) {
            AppHelper.decodeText("", "")
        } else if (from == REASON_DIR_RESULT) {
            AppHelper.decodeText("", "")
        } else if (from == REASON_MAIN) {
            AppHelper.decodeText("", "")
        } else if (from == REASON_BILLING) {
            AppHelper.decodeText("", "")
        } else if (from == REASON_LANGUAGE_ENTRANCE) {
            AppHelper.decodeText("", "")
        } else if (from == REASON_NEW_PERSON) {
            AppHelper.decodeText("", "")
        } else {
            ""
        }
        return name
    }

    @JvmStatic

    fun scheduleRecallForActivity(activity: Activity?) {
        // With no activity, the method only launches recallCheckCoroutine(2) on the main
        // dispatcher and schedules nothing itself.
        if (activity == null) {
            CoroutineScope(Dispatchers.Main).launch {
                recallCheckCoroutine(2)
            }
            return
        }

        // The type checks run in order and only the first matching branch can set a reason. The
        // entrance, new-person and billing branches set a reason only while a stored boolean is
        // still false, and a missing key reads as false.
        val isAdjustBinding = activity is LanguageEntranceActivity
        val needs = ConfigPrefs.Companion
        if (isAdjustBinding) {
            val prefsContext = AppContextHolder.getAppContext()
            if (!ConfigPrefs.getConfigPrefs(prefsContext).prefs.getBoolean(
                    AppHelper.decodeText("", ""), false)) {
                recallReason  = REASON_LANGUAGE_ENTRANCE
                recallTarget = REASON_LANGUAGE_ENTRANCE
            }
        } else if (activity is NewPersonActivity || activity is NewPersonExperimentActivity
            || activity is NewPersonExpNativeActivity) {
            val prefsContext = AppContextHolder.getAppContext()
            if (!ConfigPrefs.getConfigPrefs(prefsContext).prefs.getBoolean(
                    AppHelper.decodeText("", ""), false)) {
                recallReason =
                    REASON_NEW_PERSON
                recallTarget = REASON_NEW_PERSON
            }
        } else if (activity is AdjustBillingActivity || activity is NewBillingPageActivity) {
            // The billing branch skips scheduling when the intent carries this boolean extra as
            // true.
            val isNewBillingPageActivity =
                (activity as NewBillingPageActivity).intent.getBooleanExtra(
                    AppHelper.decodeText("", ""), false)

            if(!isNewBillingPageActivity){
                val prefsContext = AppContextHolder.getAppContext()
                if (!ConfigPrefs.getConfigPrefs(prefsContext).prefs.getBoolean(AppHelper.decodeText("", ""), false)) {
                    recallReason = REASON_BILLING
                    recallTarget = REASON_BILLING
                }
            }
        } else if (activity is MainActivity) {
            val prefsContext = AppContextHolder.getAppContext()
            val defaultSharedPreferences = ConfigPrefs.getConfigPrefs(prefsContext)
            val recallTimes = defaultSharedPreferences.prefs.getInt(
                AppHelper.decodeText("", ""), 0)
            // The main-screen recall needs a stored count below 5 plus both in-memory gates; for
            // example, a count of 5 blocks it even when both gates are true.
            if (recallTimes < 5 && recallAllowed && mainRecallEnabled) {
              recallReason = REASON_MAIN
              recallTarget = REASON_MAIN
            }

        } else if ( activity is CommonPreScanActivity ||  activity is CommonFileScanningActivity) {
            // isScanLimitReached is true while the stored count is below 5, so these recalls keep
            // being offered until five have been counted.
            if (isScanLimitReached()) {
                // The extra selects which result type is tracked, and a missing extra defaults to
                // 2, the folder case. 1 is audio, 2 folder, 3 document and 8 the more-scan case;
                // any other value leaves recallReason unchanged.
                val intExtra = activity.intent.getIntExtra(
                    AppHelper.decodeText("", "")
                    , 2)
                when (intExtra) {
                    1 -> if (pendingAudioRecall && audioRecallEnabled) recallReason =
                        REASON_AUDIO_RESULT

                    2 -> if(pendingDirRecall && dirRecallEnabled) recallReason = REASON_DIR_RESULT
                    3 -> if (pendingDocumentRecall && documentRecallEnabled) recallReason =
                        REASON_DOCUMENT_RESULT

                    8 -> if (pendingScanRecall && scanRecallEnabled) recallReason = REASON_SCAN

                }

                // Sets the target only when some reason is set, including one left from an earlier
                // call; the pre-scan screen and the file-scanning screen get different targets.
                if (recallReason > 0) {
                    recallTarget = if (activity is CommonPreScanActivity) {
                        NOTIFY_TYPE_SCAN_PRE
                    } else {
                        NOTIFY_TYPE_SCAN_OTHER
                    }
                }
            }
        } else if( activity is ResultForDirActivity
            || activity is ResultForAudioDirActivity
            || activity is ResultForDocumentDirActivity){
            if (isScanLimitReached()) {
                // Result screens use the same extra-to-reason mapping as the scanning screens, but
                // always get the result target.
                val intExtra = (activity as BaseScanResultActivity).getIntent().getIntExtra(
                    AppHelper.decodeText("", ""),
                    2
                )
                when (intExtra) {
                    1 -> if (pendingAudioRecall && audioRecallEnabled) recallReason =
                        REASON_AUDIO_RESULT

                    2 -> if (pendingDirRecall && dirRecallEnabled) recallReason = REASON_DIR_RESULT
                    3 -> if (pendingDocumentRecall && documentRecallEnabled) recallReason =
                        REASON_DOCUMENT_RESULT

                    8 -> if (pendingScanRecall && scanRecallEnabled) recallReason = REASON_SCAN

                }

                if (recallReason > 0) {
                    recallTarget = NOTIFY_TYPE_RESULT
                }
            }
        }
        // Folder, audio, document, scan and main reasons read one delay setting, while entrance,
        // new-person and billing read another.
        var delaySec: Long
        if(
            recallReason == REASON_DIR_RESULT
            || recallReason == REASON_AUDIO_RESULT
            || recallReason == REASON_DOCUMENT_RESULT
            || recallReason == REASON_SCAN
            || recallReason == REASON_MAIN
        ){
            // In debug mode the delay comes from the ads remote config values instead of the
            // stored string.
            if(RemoteConfig.getInstance().openDebug) {
                 delaySec = AdsRemoteConfig.getInstance().recallHomeTime.toLong()
                    DebugLog.log(AppHelper.decodeText("", "") + delaySec)
                }else{
                    val timeStr = AppHelper.getString(AppHelper.decodeText("", ""),"")
                    DebugLog.debugLog(AppHelper.decodeText("", ""),
                        timeStr
                    )
                    // An empty stored string falls back to 60 seconds. Otherwise the string is
                    // parsed with toLong, and a non-numeric value throws out of this method
                    // uncaught.
                    if(TextUtils.isEmpty(timeStr)){
                        DebugLog.debugLog(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
                        delaySec =  60L
                    }else{
                        DebugLog.debugLog(AppHelper.decodeText("", ""), timeStr)
                        delaySec = timeStr.toLong()
                    }

                }

        }else if(recallReason == REASON_LANGUAGE_ENTRANCE
            || recallReason == REASON_NEW_PERSON
            || recallReason == REASON_BILLING
        ){

            if(RemoteConfig.getInstance().openDebug) {
                    delaySec = AdsRemoteConfig.getInstance().recallNewTime.toLong()
                    DebugLog.log(AppHelper.decodeText("", "") + delaySec)
            }else{
                val timeStr = AppHelper.getString(AppHelper.decodeText("", ""),"")
                DebugLog.debugLog(AppHelper.decodeText("", ""), timeStr)
                if(TextUtils.isEmpty(timeStr)){
                    DebugLog.debugLog(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
                    delaySec =  60L
                }else{
                    DebugLog.debugLog(AppHelper.decodeText("", ""), timeStr)
                    delaySec = timeStr.toLong()
                }
            }
        }else{
            // Any other reason, including 0 when no branch matched, ends here with nothing
            // scheduled.
            return

        }
        Logger2.log(TAG, "checkAndStartTimeTick>>> recallFrom = " + recallFromName(recallReason)
                    + "; delay time = " + delaySec)
        // Copies the activity's own intent so the notification can reopen the same screen with its
        // extras, and adds the reason and target extras that showRecallNotification reads back.
        scheduleRecallWork(activity, recallIntent = Intent(activity.intent).putExtra(AppHelper.decodeText("", ""), recallReason)
            .putExtra(AppHelper.decodeText("", ""), recallTarget), delaySec)
    }

    /**
     * Reads the same kind of stored counter that incrementRecallCount raises, defaulting to 0. For
     * example, 4 gives true and 5 gives false.
     */
    fun isScanLimitReached(): Boolean {
        val prefsContext = AppContextHolder.getAppContext()
        val defaultSharedPreferences = ConfigPrefs.getConfigPrefs(prefsContext)
        val recallTimes = defaultSharedPreferences.prefs.getInt(
            AppHelper.decodeText("", ""), 0)
        return recallTimes < 5
    }

    fun showRecallNotification(context: Context) {

        var appContext: Context = context
        // Uses the foreground activity as context when there is one; with none the app counts as
        // in the background, and the intent later gets FLAG_ACTIVITY_NEW_TASK because it is
        // started from outside an activity.
        val topActivity = ActivityTracker.getTopActivity()
        var inBackground = true
        if (topActivity != null) {
            appContext = topActivity
            inBackground = false
        }


        // On Android 13+ without the runtime notification permission, the method returns before
        // touching any state, so flags and the saved intent stay set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context,
                AppHelper.decodeText("", "")
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            return
        }

        // Marks the shown reason as used before posting. The entrance, new-person and billing
        // reasons set a memory flag and persist a boolean that scheduleRecallForActivity checks;
        // the scan and result reasons clear their gates and raise the stored counter.
        if (recallReason == REASON_LANGUAGE_ENTRANCE) {
            newPersonRecallSent = true
            val needs = ConfigPrefs.Companion
            val prefsContext = AppContextHolder.getAppContext()
            val mmp = ConfigPrefs.getConfigPrefs(prefsContext)
            mmp.putBoolean2(
                AppHelper.decodeText("", ""), true)
        } else if (recallReason == REASON_NEW_PERSON) {
            bindingRecallSent = true
            val needs = ConfigPrefs.Companion
            val prefsContext = AppContextHolder.getAppContext()
            val mmp = ConfigPrefs.getConfigPrefs(prefsContext)
            mmp.putBoolean2(AppHelper.decodeText("", ""), true)
        } else if (recallReason == REASON_BILLING) {
            billingRecallSent = true
            val needs = ConfigPrefs.Companion
            val prefsContext = AppContextHolder.getAppContext()
            val mmp = ConfigPrefs.getConfigPrefs(prefsContext)
            mmp.putBoolean2(AppHelper.decodeText("", ""), true)
        } else if (recallReason == REASON_DIR_RESULT) {
            pendingDirRecall = false
            dirRecallEnabled = false
            incrementRecallCount()
        } else if (recallReason == REASON_AUDIO_RESULT) {
            pendingAudioRecall = false
            audioRecallEnabled = false
            incrementRecallCount()
        } else if (recallReason == REASON_DOCUMENT_RESULT) {
            pendingDocumentRecall = false
            documentRecallEnabled = false
            incrementRecallCount()
        } else if (recallReason == REASON_SCAN) {
            pendingScanRecall = false
            scanRecallEnabled = false
            incrementRecallCount()
        }
        else if (recallReason == REASON_MAIN) {
           // The main recall raises its own stored count by one and closes both in-memory gates,
           // so it cannot be scheduled again until something sets them back.
           val prefsContext = AppContextHolder.getAppContext()
           val mmp = ConfigPrefs.getConfigPrefs(prefsContext)
            val recallTimes = mmp
                .prefs.getInt(
                    AppHelper.decodeText("", ""), 0
                )
            mmp
                .putInt2(AppHelper.decodeText("", ""), recallTimes + 1)
            recallAllowed = false
            mainRecallEnabled = false
        }


        // Uses the saved intent when present; otherwise it falls back to a bare intent for
        // NotificationRecallActivity with no reason or target extras.
        val intent = if (recallIntent != null) {
            recallIntent!!
        } else {
            Intent(appContext, NotificationRecallActivity::class.java)
        }
        val intExtra = intent.getIntExtra(AppHelper.decodeText("", ""), 0)
        // Scan, result and main reasons are redirected to NotificationRecallActivity, while
        // entrance, new-person and billing keep the class of the activity whose intent was copied.
        if (intExtra == REASON_DIR_RESULT
            || intExtra == REASON_AUDIO_RESULT
            || intExtra == REASON_DOCUMENT_RESULT
            || intExtra == REASON_SCAN
            || intExtra == REASON_MAIN
        ) {
            intent.setClass(appContext, NotificationRecallActivity::class.java)
        }
        // Reads the second stored extra to choose the analytics event. Entrance, new-person,
        // billing and main targets equal their reasons, and scan screens log by their NOTIFY_TYPE
        // target.
        val numm = intent.getIntExtra(AppHelper.decodeText("", ""), 0)
        if (numm == REASON_LANGUAGE_ENTRANCE) {
            EventLogger.logTextEvent(
                appContext,
                AppHelper.decodeText("", "")
            )
        } else if (numm == REASON_NEW_PERSON) {
            EventLogger.logTextEvent(
                appContext,
                AppHelper.decodeText("", "")
            )
        } else if (numm == REASON_BILLING) {
            EventLogger.logTextEvent(
                appContext,
                AppHelper.decodeText("", "")
            )
        }else if (numm == REASON_MAIN) {
            EventLogger.logTextEvent(
                appContext,
                AppHelper.decodeText("", "")
            )
        } else if (numm == NOTIFY_TYPE_SCAN_PRE) {
            EventLogger.logTextEvent(
                appContext,
                AppHelper.decodeText("", "")
            )
        } else if (numm == NOTIFY_TYPE_SCAN_OTHER) {
            EventLogger.logTextEvent(
                appContext,
                AppHelper.decodeText("", "")
            )
        } else if (numm == NOTIFY_TYPE_RESULT) {
            EventLogger.logTextEvent(
                appContext,
                AppHelper.decodeText("", "")
            )
        }
        intent.setPackage(AppHelper.decodeText("", ""))
        if (inBackground) {
            // Needed when starting an activity from a non-activity context, which is the case when
            // no activity is in the foreground.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        }
        intent.putExtra(notificationExtraKey, true)
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent from this
        // method, so a tap always carries the newest extras; FLAG_IMMUTABLE is required for
        // pending intents on Android 12+.
        val contentIntent =
            PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val mmp = AppContextHolder.getAppContext()
        val title = mmp.getString(R.string.scan_out_no )
        // Picks an alternate layout for one manufacturer, only on API level 31 exactly.
        val contentLayoutRes: Int = if (OSUtils.isSamsung() && Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            R.layout.layout_custom_view2
        } else {
            R.layout.layout_custom_view
        }
        val contentViewForOthers = RemoteViews(AppHelper.decodeText("", ""), contentLayoutRes)


        // The collapsed view has separate dark and light layouts chosen from the current night
        // mode.
        val contentViewForAndroid = if (ResultUtils.isDarkMode(AppContextHolder.getAppContext())) {
            RemoteViews(
                AppHelper.decodeText("", ""), R.layout.layout_custom_view_for_android_12_dark)
        } else {
            RemoteViews(
                AppHelper.decodeText("", ""), R.layout.layout_custom_view_for_android_12)
        }

        // Starts with the default manufacturer-specific layout and swaps in the second variant
        // only when the reported system version matches the pattern.
        var contentViewForMIUI = RemoteViews(
            AppHelper.decodeText("", ""), R.layout.layout_custom_view_for_miui)
        // 按厂商与系统版本选择通知布局
        val pattern = Pattern.compile(AppHelper.decodeText("", ""))
        val maker = Build.MANUFACTURER
        val brand = if ("unknown" == maker) Build.BRAND else maker
        var isMatchedVersion = false
        if (brand.startsWith("", true) || brand.startsWith("poco", true) || brand.startsWith("blackshark", true)) {
            val versionName = AppUtils.getMiuiVersionName()
            if (!TextUtils.isEmpty(versionName)) {
                isMatchedVersion = pattern.matcher(versionName).matches()
            }
        }
        if (isMatchedVersion) {
            contentViewForMIUI = RemoteViews(
                AppHelper.decodeText("", ""), R.layout.layout_custom_view_for_miui2)
        }
        val contentTitle = mmp.getString(R.string.recall_notification_title)
        val content = mmp.getString(R.string.free_up_mobile_space )
        // Both branches set the same texts; dark mode differs only in the layout chosen above.
        if (ResultUtils.isDarkMode(AppContextHolder.getAppContext())) {
            contentViewForAndroid.setTextViewText(R.id.title, contentTitle + "")
            contentViewForAndroid.setTextViewText(R.id.content, content)
        } else {
            contentViewForAndroid.setTextViewText(R.id.title, contentTitle + "")
            contentViewForAndroid.setTextViewText(R.id.content, content)

        }
        // Every view gets the same title and body, whichever one the system ends up showing.
        contentViewForOthers.setTextViewText(R.id.title, contentTitle + "")
        contentViewForOthers.setTextViewText(R.id.content, content)
        contentViewForMIUI.setTextViewText(R.id.title, contentTitle + "")
        contentViewForMIUI.setTextViewText(R.id.content, content)
        val nm = NotificationManagerCompat.from(appContext)
        AppHelper.decodeText("", "")
        // The channel must exist on Android 8+ before a notification is posted on it, so it is
        // created here before the builder uses channelId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.prepareAudio()
            val channel: NotificationChannel = ChannelFactory.createChannel(channelId, channelName)
            ChannelFactory.configureChannel(channel)
            nm.createNotificationChannel(channel)
        }
        // Posts at maximum priority with a full-screen intent and sound plus vibration defaults.
        // The decorated custom style uses the collapsed view for normal display and
        // contentViewForOthers when expanded.
        val builder = NotificationCompat.Builder(appContext, channelId)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setColor(ContextCompat.getColor(appContext, R.color.clean_junk_files_color))
        builder.setTicker(title)
        builder.setContentTitle(title)
        builder.setAutoCancel(true)
        builder.setLargeIcon(null as Bitmap?)
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
        builder.setOngoing(false)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setFullScreenIntent(contentIntent, true)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setCustomContentView(contentViewForAndroid)
        // Repeats a manufacturer and version check inside a try; any Throwable leaves checkVersion
        // false, so the heads-up view falls back to contentViewForOthers.
        var checkVersion = false
        try {
            var manufacturer = Build.MANUFACTURER
            if (
                "unknown" == Build.MANUFACTURER
            ) {
                manufacturer = Build.BRAND
            }
            if (manufacturer.startsWith("", true) || manufacturer.startsWith(
                    "poco", true
                )
                || manufacturer.startsWith(
                    "blackshark", true
                )
            ) {
                val property = AppUtils.getMiuiVersionName()
                if (!TextUtils.isEmpty(property)) {
                    val p = Pattern.compile("")
                    checkVersion = p.matcher(property).matches()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            checkVersion = false
        }
        builder.setCustomHeadsUpContentView(if (!checkVersion) contentViewForOthers else contentViewForMIUI)
        builder.setCustomBigContentView(contentViewForOthers)
        builder.setChannelId(channelId)
        AppHelper.decodeText("", "")
        // A fixed id of 500 makes each new recall replace the previous one instead of stacking.
        nm.notify(500, builder.build())
        // Clears the saved intent, reason and work id so a later notification without fresh
        // scheduling uses the fallback intent; recallTarget is not cleared.
        recallIntent = null
        recallReason = 0
        workId = null
    }


    /**
     * Read-modify-write of a stored counter, starting from 0 when the key is missing; scan and
     * result recalls call it once per shown notification.
     */
    fun incrementRecallCount() {
        val prefsContext = AppContextHolder.getAppContext()
        val mmp = ConfigPrefs.getConfigPrefs(prefsContext)
        val key = AppHelper.decodeText("", "")
        val times = mmp.prefs.getInt(key, 0)
        mmp.putInt2(key, times + 1)
    }




    // Recall state shared with the app's lifecycle: whether the main recall may show, the scheduled
    // recall work and which of the five recalls went out.
    @JvmField var isMainRecallEnabled = false
    @JvmField var scheduledWorkId: java.util.UUID? = null
    @JvmField var scheduledWorkRequest: Any? = null
    @JvmField var scheduledWorkCount = 0
    @JvmField var firstRecallSent = false
    @JvmField var secondRecallSent = false
    @JvmField var thirdRecallSent = false
    @JvmField var fourthRecallSent = false
    @JvmField var fifthRecallSent = false

    /** Shows the recall notification now, when the app may post notifications. */
    fun checkAndShowRecallNotification(context: Context) {
        // Checks only whether the app's notifications are enabled; showRecallNotification
        // separately returns early on Android 13+ without the runtime permission.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            showRecallNotification(context)
        }
    }
}
