/*
 * A process-wide singleton holds in-memory session and countdown fields and reads or writes a set
 * of values in ConfigPrefs under decoded keys. Each getter reads one key with a default of 0 or
 * -1, and each save writes one key through putLong2 or putInt2. The set functions simply forward
 * to the saves. isFreshLaunch compares a stored pid with the current one.
 * shouldShowCloseRetainGuide compares a stored count against a cap of 1, or against a remote cap
 * when debugging is on.
 */
package ads2

import android.app.Activity
import android.os.CountDownTimer
import app.config.RemoteConfig as DebugSettings
import ads2.AppHelper
import app.platform2.ConfigPrefs
import app.ads.callbacks.RemoteConfig
import app.ui.AppContextHolder
import util.function.AudioTaskHolder
import app.utils.DebugLog
import kotlinx.coroutines.Job

/**
 * 计时/弹窗状态都放这里：
 *  - tickValue / lastElapsed：倒计时剩余毫秒数
 */
object SessionState {



    @JvmField var isInitialized = false
    var isSkipChecked = false

    @JvmField var adManager: Job? = null
    var activeConfig: CountDownTimer? = null

    //倒计时
    var activeTimer: CountDownTimer? = null

    var isGuideShown = false

    /**
     * Cap used outside debug mode: with 1, the guide is allowed only while the stored show count
     * is still 0.
     */
    private const val RETAIN_GUIDE_MAX_COUNT = 1
    val TAG: String = AppHelper.decodeText("", "")


    /**
     * 当前进程 pid 与记录值相同时，只有未设置跳过标志且 intent 的 action 与 category 都符合才返回 true
     */
    @JvmStatic
    fun isFreshLaunch(current: Activity?): Boolean {
        val intent = current?.intent
        val myPid = android.os.Process.myPid()
        val context = AppContextHolder.getAppContext()
        val sharedPreferences = ConfigPrefs.getConfigPrefs(context)
        val hasRunFlag = sharedPreferences.prefs
            .getInt(AppHelper.decodeText("", ""), 0)
        // A pid that differs from the stored one, including the default 0 when nothing is stored,
        // returns true without looking at the intent. Only a matching pid requires the skip flag
        // to be unset plus a matching action and category.
        if (myPid == hasRunFlag) {
            // A null activity gives a null intent, whose action cannot equal the decoded String,
            // so a matching pid then yields false.
            if (isSkipChecked || intent?.action != AppHelper.decodeText(
                    "",
                    ""
                )
            ) {
                return false
            }
            val categories = intent?.categories
            if (categories == null || !categories.contains(
                    AppHelper.decodeText("", "")
                )
            ) {
                return false
            }
        }
        return true
    }

    fun getStoredLong(): Long {
        val context = AppContextHolder.getAppContext()
        val sharedPreferences = ConfigPrefs.getConfigPrefs(context)
        return sharedPreferences.prefs.getLong(AppHelper.decodeText("", ""), 0)
    }

    /**
     * Defaults to -1 rather than 0, so callers can tell a never-written value from a stored 0;
     * getStoredCount does the same.
     */
    fun getStoredInt(): Int {
        val context = AppContextHolder.getAppContext()
        val sharedPreferences = ConfigPrefs.getConfigPrefs(context)
        return sharedPreferences.prefs.getInt(AppHelper.decodeText("", ""), -1)
    }


    fun getStoredTimestamp(): Long {
        val context = AppContextHolder.getAppContext()
        val sharedPreferences = ConfigPrefs.getConfigPrefs(context)
        val lastShowTimestamp =
                sharedPreferences.prefs.getLong(AppHelper.decodeText("", ""), 0L)
        return lastShowTimestamp
    }

    fun getStoredDuration(): Long {
        val context = AppContextHolder.getAppContext()
        val sharedPreferences = ConfigPrefs.getConfigPrefs(context)
        return sharedPreferences.prefs.getLong(AppHelper.decodeText("", ""), 0L)
    }

    fun getStoredCount(): Int {
        val context = AppContextHolder.getAppContext()
        val sp = ConfigPrefs.getConfigPrefs(context)
        return sp.prefs.getInt(AppHelper.decodeText("", ""), -1)
    }

    fun shouldShowCloseRetainGuide(): Boolean {
        val context = AppContextHolder.getAppContext()
        val id = ConfigPrefs.getConfigPrefs(context)
        val showCount = id.prefs.getInt(AppHelper.decodeText("", ""), 0)
        val debugMode = DebugSettings.getInstance().openDebug
        if (debugMode) {
            // In debug mode the remote-config cap replaces RETAIN_GUIDE_MAX_COUNT; for example, a
            // stored count of 2 passes only if the remote cap is 3 or more.
            val remoteShowCount = RemoteConfig.getInstance().closeRetainGuideMaxCount
            DebugLog.log("isShowCloseRetainGuide debug count：$remoteShowCount")
            return showCount < remoteShowCount
        }
        return showCount < RETAIN_GUIDE_MAX_COUNT
    }


    fun saveTimestamp(timestamp: Long) {
        val context = AppContextHolder.getAppContext()
        ConfigPrefs.putLong2(
            ConfigPrefs.getConfigPrefs(context),
            AppHelper.decodeText("", ""),
            timestamp
        )
    }

    @JvmStatic
    fun saveCount(count: Int) {
        val context = AppContextHolder.getAppContext()
        ConfigPrefs.putInt2(
            ConfigPrefs.getConfigPrefs(context),
            AppHelper.decodeText("", ""),
            count
        )
    }

    fun saveDuration(duration: Long) {
        val context = AppContextHolder.getAppContext()
        ConfigPrefs.putLong2(
            ConfigPrefs.getConfigPrefs(context),
            AppHelper.decodeText("", ""),
            duration
        )
    }

    @JvmStatic
    fun saveStartTime(start: Long) {
        val context = AppContextHolder.getAppContext()
        ConfigPrefs.putLong2(
            ConfigPrefs.getConfigPrefs(context),
            AppHelper.decodeText("", ""),
            start
        )
    }

    fun saveElapsed(value: Long) {
        val context = AppContextHolder.getAppContext()
        ConfigPrefs.putLong2(
            ConfigPrefs.getConfigPrefs(context),
            AppHelper.decodeText("", ""),
            value
        )
    }

    @JvmStatic
    fun saveRetainCount(count: Int) {
        val context = AppContextHolder.getAppContext()
        ConfigPrefs.putInt2(
            ConfigPrefs.getConfigPrefs(context),
            AppHelper.decodeText("", ""),
            count
        )
    }

    /**
     * These fields live only in memory and reset with the process, unlike the values written
     * through ConfigPrefs.
     */
    var isPaused = false
    var startTime: Long = 0
    /**
     * Updated on every DisplayCountdownTimer tick: tickValue in type 0 mode, lastElapsed in type 1
     * mode.
     */
    var tickValue: Long = 0
    var lastElapsed: Long = 0

    var lastTimestamp: Long = 0

    /** True while a session is running. */
    @JvmField
    var active = false

    /** Stored guide counts and times, as the debug time page resets them. */
    @JvmStatic
    fun setRetainGuideCount(count: Int) = saveRetainCount(count)

    /**
     * Forwards to saveCount, the same write DisplayCountdownTimer makes with 1 when its type 0
     * countdown ends.
     */
    @JvmStatic
    fun setGuideShowCount(count: Int) = saveCount(count)

    @JvmStatic
    fun setLastActionTime(time: Long) = saveTimestamp(time)

    @JvmStatic
    fun setLastEventTime(time: Long) = saveDuration(time)

    @JvmStatic
    fun setSplashAdTime(time: Long) = saveElapsed(time)
}
