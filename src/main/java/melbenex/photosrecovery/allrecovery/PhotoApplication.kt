/*
 * Sets up process-wide state when the app starts. attachBaseContext publishes the context and
 * application to static holders and starts a background task. onCreate registers session,
 * activity-lifecycle and process-lifecycle observers and applies a night mode from Bootstrap. It
 * also creates a shared service adapter, initializes ads only for a particular consent state,
 * wires several singleton callbacks, and picks an API client mode. The companion sets
 * SmartRefreshLayout defaults when the class is first initialized. initLibrary performs a session
 * registration guarded by sdkInitialized.
 */
package melbenex.photosrecovery.allrecovery

import app.ui.AppContextHolder

import app.delegate.PermissionManager

import app.dialog.BackgroundTask

import app.task.BackgroundTask as DelayedTask

import app.tasks.StartupTask

import app.platform2.LocaleUtils
import app.platform2.PlatformBridge

import app.config.Bootstrap

import app.config2.RemoteConfigHelper
import app.config2.ServiceAdapter

import app.ads.callbacks.ActionRunnable

import app.http.ApiClientHolder

import cleanup.CleanupListener
import cleanup.CleanupRegistry

import app.ui.support.ActivityTracker

import session.SessionListener
import app.update2.SessionState

import app.webmessage.TaggedHolder

import app.listener.SwitchCallback

import refresh.ItemState

import util.ContextUtils

import ads.AdCallback

import consent.ConsentState

import com.applovin.impl.F0_2

import com.bumptech.glide.Glide

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.logging.AppLogger

import calendar.YearSelectListener

import androidx.appcompat.app.AppCompatDelegate

import settings.AppConfig

import savedstate.SavedStateObserver

import observer.AppLifecycleObserver

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Handler

import androidx.annotation.Keep
import androidx.datastore.preferences.protobuf.g0_2
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.Lifecycle

class PhotoApplication : AppContextHolder(), AppLifecycleObserver {
    @JvmField
    var processLifecycle: Lifecycle.Event? = null

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        // Published right after super, so static code can use the context before onCreate runs.
        AppContextHolder.appContext = base
        AppContextHolder.application = this

        // Starts this work on its own thread during attach, ahead of onCreate.
        val thread = Thread(BackgroundTask(9))
        thread.start()
    }

    override fun onCreate() {
        super.onCreate()

        AppContextHolder.application = this

        g0_2.c = this

        AppConfig.appContext = applicationContext

        val registry = CleanupRegistry.holder
        val listener = registry.listener as CleanupListener
        val listeners = SessionState.listeners
        // Guards against registering the same cleanup listener twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }

        var ignoreNotification = false
        // Maps -1 to follow-system (-1), 0 to night-mode-off (1) and 1 to night-mode-on (2). Any
        // other value leaves the default.
        when (Bootstrap.getMode()) {
            -1 -> AppCompatDelegate.setDefaultNightMode(-1)
            0 -> AppCompatDelegate.setDefaultNightMode(1)
            1 -> AppCompatDelegate.setDefaultNightMode(2)
        }

        val callback = ActivityTracker()
        // The start counter is zeroed before the tracker is registered.
        callback.startedCount = 0
        registerActivityLifecycleCallbacks(callback)

        val switchCallback = SwitchCallback(15)

        // Create the shared service adapter once
        synchronized(ServiceAdapter::class.java) {
            if (ServiceAdapter.instance == null) {
                ServiceAdapter.instance = ServiceAdapter(0)
            }
        }

        try {
            // A consent timestamp of -1 or a count of 0 sets ignoreNotification, which is the only
            // case where ads are initialized below. If reading throws, the flag stays false.
            if (ConsentState.getInstance().getState().timestamp == -1L || ConsentState.getInstance().getState().count == 0) {
                ignoreNotification = true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val configHelper = RemoteConfigHelper.getInstance(switchCallback)

        ContextUtils.remoteConfigHelper = configHelper

        if (ignoreNotification) {
            AdCallback.initAds(this)
        }

        val db = AppLogger.instance
        db.webMessageBoundaryInterface = TaggedHolder(this@PhotoApplication, 24)

        val bgThread = Thread(ActionRunnable(5))
        bgThread.start()

        PermissionManager.getInstance().mDecoder = F0_2(23)
        // Handler() binds to the current thread's looper, here the main one, and runs the task
        // after 2000 ms.
        Handler().postDelayed(DelayedTask(this@PhotoApplication, 2), 2000L)

        YearSelectListener.getInstance().listener = PlatformBridge(6)

        // Below API 24, the locale is applied manually at startup.
        if (Build.VERSION.SDK_INT < 24) {
            LocaleUtils.updateLocale(this)
        }

        // Observes process-wide lifecycle events for the whole app's lifetime.
        ProcessLifecycleOwner.get().lifecycle.addObserver(SavedStateObserver(this@PhotoApplication, 5))

        // The API client mode depends on whether the logger instance reports holding.
        if (db.isHolding()) {
            ApiClientHolder.mode = 1
        } else {
            ApiClientHolder.mode = 2
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Each configuration change reruns StartupTask on the locale executor instead of the main
        // thread.
        val task = StartupTask(AppContextHolder.getAppContext(), 4)
        LocaleUtils.executor.execute(task)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        // Glide is trimmed only at TRIM_MEMORY_BACKGROUND or above, and only once the holder is
        // initialized; exceptions are logged.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            if (AppContextHolder.initialized) {
                try {
                    Glide.get(this).onTrimMemory(level)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @Keep
    fun mzNightModeUseOf(): Int {
        return 0
    }

    companion object {
        @JvmField
        var ready: Boolean = false

        @JvmField
        var debugEnabled: Boolean = false

        @JvmField
        var crashReportingEnabled: Boolean = false

        @JvmField
        var memoryLevel: Int = 0

        @JvmField
        var sdkInitialized: Boolean = false

        @JvmField
        var networkAllowed: Boolean = false

        @JvmField
        var appVisible: Boolean = false

        @JvmField
        var enabled: Boolean = true

        /**
         * Runs when the class is first initialized, so every SmartRefreshLayout created later uses
         * these defaults.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(ItemState(20))
            SmartRefreshLayout.setDefaultRefreshInitializer(PlatformBridge(20))

            networkAllowed = false
        }

        @JvmStatic
        fun initLibrary() {
            // Returns at once after the first successful run.
            if (sdkInitialized) {
                return
            }

            val application = AppContextHolder.application
            SessionState.context = application
            val task = SessionState.getTask(application)
            if (task != null) {
                val listener = SessionListener()
                // Registration happens under the task's lock. If no task exists, nothing is
                // registered, but sdkInitialized is still set.
                synchronized(task) {
                    task.registry.add(listener)
                }
            }

            sdkInitialized = true
        }
    }
}
