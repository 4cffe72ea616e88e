/*
 * Routes Activity lifecycle events to one of two paths chosen by kind. With kind 0 each Activity
 * is wrapped by zzdf.zza, and the handle methods update the screen tracker at the component's l
 * and pass follow-up tasks to a component's g through f0. Any other kind records
 * AdCallback.currentActivity and reports created and resumed activities to a MainThreadRequester
 * by simple class name. The handlers here write the tracker's h, i and l only inside
 * synchronized(m).
 */
package app.measurement.lifecycle

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import app.ads.AdCallback
import app.callbacks.ResultCallback
import ads2.AppHelper
import app.datepicker.DeferredTask
import app.runtime.ContextProvider
import app.util.Payloads
import app.work.NetworkRequest
import com.google.android.gms.internal.measurement.zzdf
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzkv
import com.google.android.gms.measurement.internal.zzli
import com.google.android.gms.measurement.internal.zzlt
import plugin.analytics.AnalyticsConfig
import plugin.analytics.MainThreadRequester

/**
 * With kind 0 owner must be a zzli, otherwise a MainThreadRequester; a mismatch makes the handler
 * casts throw ClassCastException.
 */
class ScreenLifecycleCallbacks(
    val owner: Any,
    val kind: Int,
) : Application.ActivityLifecycleCallbacks, zzkv {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (kind) {
            0 -> handleCreated(zzdf.zza(activity), savedInstanceState)
            else -> {
                AdCallback.currentActivity = activity
                val name = activity.javaClass.simpleName
                // Activities whose simple name equals the decodeText result are skipped; others
                // report their name, whether state is being restored, and the created tag.
                if (activity.javaClass.simpleName != AppHelper.decodeText("", "")) {
                    val requester = owner as MainThreadRequester
                    AppHelper.decodeText("", "")
                    requester.requestWithBoolean(
                        name,
                        savedInstanceState != null,
                        AnalyticsConfig.ACTIVITY_CREATED,
                    )
                }
            }
        }
    }

    /**
     * The finally block passes the activity and saved state to the tracker's e0 on every path,
     * including the early return after posting ReferrerTask and after a RuntimeException, which is
     * logged rather than rethrown.
     */
    fun handleCreated(activity: zzdf, savedInstanceState: Bundle?) {
        val session = owner as zzli
        try {
            val component = session.b as zzib
            val log = component.f
            zzib.k(log)
            log.o.a("onActivityCreated")
            val intent = activity.zzc
            if (intent != null) {
                val data: Uri? = intent.data
                // A hierarchical data URI wins; an opaque one such as scheme:part, or no data,
                // falls back to the referral_url extra, and an empty extra gives no link.
                val linkUri: Uri? = if (data != null && data.isHierarchical) {
                    data
                } else {
                    val extras: BaseBundle? = intent.extras
                    if (extras != null) {
                        val referrer = extras.getString("com.android.vending.referral_url")
                        if (!TextUtils.isEmpty(referrer)) Uri.parse(referrer) else null
                    } else {
                        null
                    }
                }
                // Checked again because a referral_url string can parse to an opaque Uri.
                if (linkUri != null && linkUri.isHierarchical) {
                    zzib.h(component.i)
                    val referrerPackage = intent.getStringExtra("android.intent.extra.REFERRER_NAME")
                    // Google search and the app crawler count as "gs", everything else as "auto"
                    val campaignSource = if (
                        "android-app://com.google.android.googlequicksearchbox/https/www.google.com" == referrerPackage ||
                        "https://www.google.com" == referrerPackage ||
                        "android-app://com.google.appcrawler" == referrerPackage
                    ) "gs" else "auto"
                    // Value of the referrer query parameter, for example abc from a query of
                    // referrer=abc, or null when it is absent.
                    val referrerParamName = linkUri.getQueryParameter("referrer")
                    val scheduler = component.g
                    zzib.k(scheduler)
                    scheduler.f0(ReferrerTask(this, savedInstanceState == null, linkUri, campaignSource, referrerParamName))
                    return
                }
            }
        } catch (th: RuntimeException) {
            val log = (session.b as zzib).f
            zzib.k(log)
            log.g.b(th, "Throwable caught in onActivityCreated")
        } finally {
            val screenTracker = (session.b as zzib).l
            zzib.i(screenTracker)
            screenTracker.e0(activity, savedInstanceState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (kind) {
            0 -> handleDestroyed(zzdf.zza(activity))
        }
    }

    /**
     * Clears the tracker's current activity only if it is this one, so destroying an older
     * Activity leaves a newer one in place; with d.k0() true its g entry, which handleSaveState
     * reads, is removed.
     */
    fun handleDestroyed(activity: zzdf) {
        val screenTracker = ((owner as zzli).b as zzib).l
        zzib.i(screenTracker)
        synchronized(screenTracker.m) {
            if (screenTracker.h == activity) {
                screenTracker.h = null
            }
        }
        if ((screenTracker.b as zzib).d.k0()) {
            screenTracker.g.remove(activity.zza)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (kind) {
            0 -> handlePaused(zzdf.zza(activity))
        }
    }

    /**
     * Sets l false and i true under lock m; with d.k0() true it moves d into e and posts
     * ScreenEndTask with the b0 info and pause time, otherwise it clears d and posts DeferredTask.
     */
    fun handlePaused(activity: zzdf) {
        val component = (owner as zzli).b as zzib
        val screenTracker = component.l
        zzib.i(screenTracker)
        synchronized(screenTracker.m) {
            screenTracker.l = false
            screenTracker.i = true
        }
        val trackerComponent = screenTracker.b as zzib
        val now = SystemClock.elapsedRealtime()
        if (trackerComponent.d.k0()) {
            val screenInfo = screenTracker.b0(activity)
            screenTracker.e = screenTracker.d
            screenTracker.d = null
            val scheduler = trackerComponent.g
            zzib.k(scheduler)
            scheduler.f0(ScreenEndTask(screenTracker, screenInfo, now))
        } else {
            screenTracker.d = null
            val scheduler = trackerComponent.g
            zzib.k(scheduler)
            scheduler.f0(DeferredTask(screenTracker, now))
        }
        // Posted on every pause with flag 1, while handleResumed posts the same task with flag 0,
        // so each resumed period is bracketed by two elapsedRealtime readings.
        val activityDuration = component.h
        zzib.i(activityDuration)
        val durationComponent = activityDuration.b as zzib
        val timestamp = SystemClock.elapsedRealtime()
        val durationScheduler = durationComponent.g
        zzib.k(durationScheduler)
        durationScheduler.f0(TimestampTask(activityDuration, timestamp, 1))
    }

    override fun onActivityResumed(activity: Activity) {
        when (kind) {
            0 -> handleResumed(zzdf.zza(activity))
            else -> {
                // Any non-zero kind sends the simple class name as payload in a NetworkRequest
                // named by decodeText, with ResultCallback(13) taking the result.
                AdCallback.currentActivity = activity
                val requester = owner as MainThreadRequester
                val name = activity.javaClass.simpleName
                AppHelper.decodeText("", "")
                val requestName = AppHelper.decodeText("", "")
                val dispatcher = MainThreadRequester.dispatcher
                val context = ContextProvider.get()
                val config = requester.apiConfig
                NetworkRequest(config, requestName, context, null).execute(Payloads.of(name), ResultCallback(13))
            }
        }
    }

    fun handleResumed(activity: zzdf) {
        val component = (owner as zzli).b as zzib
        val activityDuration = component.h
        zzib.i(activityDuration)
        val durationComponent = activityDuration.b as zzib
        val timestamp = SystemClock.elapsedRealtime()
        val durationScheduler = durationComponent.g
        zzib.k(durationScheduler)
        durationScheduler.f0(TimestampTask(activityDuration, timestamp, 0))
        val screenTracker = component.l
        zzib.i(screenTracker)
        synchronized(screenTracker.m) {
            screenTracker.l = true
            // Only a change of Activity resets h and i; the inner synchronized on the same m does
            // not block because JVM monitors are reentrant.
            if (activity != screenTracker.h) {
                synchronized(screenTracker.m) {
                    screenTracker.h = activity
                    screenTracker.i = false
                }
                val changedComponent = screenTracker.b as zzib
                if (changedComponent.d.k0()) {
                    screenTracker.j = null
                    val scheduler = changedComponent.g
                    zzib.k(scheduler)
                    scheduler.f0(ScreenTask(screenTracker, 1))
                }
            }
        }
        val trackerComponent = screenTracker.b as zzib
        // When d.k0() is false, j was not cleared above, so d takes its value, ScreenTask 0 is
        // posted and the session work below is skipped.
        if (!trackerComponent.d.k0()) {
            screenTracker.d = screenTracker.j
            val scheduler = trackerComponent.g
            zzib.k(scheduler)
            scheduler.f0(ScreenTask(screenTracker, 0))
            return
        }
        // Otherwise the tracker records the activity's zzb with its b0 info, and the session
        // tracker at n gets a DeferredTask with the resume time.
        val screenInfo = screenTracker.b0(activity)
        screenTracker.f0(activity.zzb, screenInfo, false)
        val sessionTracker = (screenTracker.b as zzib).n
        zzib.f(sessionTracker)
        val sessionComponent = sessionTracker.b as zzib
        val elapsed = SystemClock.elapsedRealtime()
        val sessionScheduler = sessionComponent.g
        zzib.k(sessionScheduler)
        sessionScheduler.f0(DeferredTask(sessionTracker, elapsed))
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        when (kind) {
            0 -> handleSaveState(zzdf.zza(activity), outState)
        }
    }

    /**
     * Writes nothing unless d.k0() is true, outState is non-null and g still has an entry under
     * activity.zza.
     */
    fun handleSaveState(activity: zzdf, outState: Bundle?) {
        val info = ((owner as zzli).b as zzib).l
        zzib.i(info)
        if ((info.b as zzib).d.k0() && outState != null) {
            val activityInfo = info.g[activity.zza] as zzlt?
            if (activityInfo != null) {
                val bundle = Bundle()
                bundle.putLong("id", activityInfo.c)
                bundle.putString("name", activityInfo.a)
                bundle.putString("referrer_name", activityInfo.b)
                // id, name and referrer_name go into a nested bundle under one key, kept apart
                // from the Activity's own saved keys.
                outState.putBundle("com.google.app_measurement.screen_service", bundle)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (kind) {
            0 -> noteActivityStart(activity)
        }
    }

    /**
     * Started and stopped events reach these empty methods for kind 0 and are ignored for other
     * kinds.
     */
    private fun noteActivityStart(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        when (kind) {
            0 -> noteActivityStop(activity)
        }
    }

    private fun noteActivityStop(activity: Activity) {}
}
