/*
 * Routes callbacks from many unrelated sources through one class. Each instance holds a target
 * object and a kind number, and most methods cast the target to the type they expect, throwing
 * ClassCastException if another was stored. The secondary constructors build that target for a
 * given use, such as a cached thread pool, a big-endian byte buffer, a state flow of int counters
 * or a settings file. Callers must therefore pick the constructor that matches the methods they
 * will later call. Among the callbacks only onResult reads kind, while the ad callbacks share
 * state through the InterstitialPromoEngine they all cast to.
 */
package app.callback

import app.dialog.DialogActions
import ackcallbacks.AckCallback
import app.tasks.Banner
import adsdk.CardBanner
import adsdk.ClickHandler
import adsdk.ContextHolder
import adsdk.HtmlBanner
import adsdk.HtmlPromoView
import adsdk.HtmlViewListener
import app.tasks.ImageBanner
import app.tasks.BaseOverlay
import adsdk.ImagePromoLayout
import adsdk.ImagePromoPresenter
import adsdk.InterstitialPromoEngine
import adsdk.MraidPromoView
import adsdk.OmSession
import adsdk.ProgressStat
import adsdk.PromoBanner
import adsdk.PromoEngineBase
import adsdk.PromoEventListener
import adsdk.AdError
import app.tasks.TaskDispatcher
import adsdk.ViewabilityCallback
import adsdk.ViewabilityTracker
import adsdk.WebPromoView

import adconfig.AdConfig
import app.analytics.EventLogger

import app.ui.ResultCallback
import app.recovery.ui.ContactRecoveryFragment

import billing.BillingLog
import billing.PurchaseAcknowledger
import billingevents.AcknowledgeListener
import billingretry.AcknowledgeThread

import bridge.BillingOutcome
import app.dispatch.DispatchRunnable

import buffers.IndexedBuffer
import builders.ComponentBuilder
import cache.BoundedCache
import common.Helpers
import components.Component
import contexts.ContextProvider

import app.datepicker.DateWheelDialog
import app.selmevio.BaseScanResultActivity
import com.bumptech.glide.gifdecoder.GifHeaderParser
import diagnostics.DiagnosticCallback
import dialogs.ConfirmListener

import scan.FileEntry
import filestore.FileStore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

import headerparsing.ByteReader
import headerparsing.EndOfBufferException

import androidx.media3.exoplayer.drm.DrmSessionManager
import injection.InstanceProvider
import interstitial.InterstitialManager
import invalidation.InvalidationListener
import app.ui.support.ActivityTracker
import listevents.ItemRemovedListener
import app.ads.AdLog

import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.RendererCapabilities
import app.contacts.MediaInfo

import notices.NoticeType
import notices.Toaster
import obstruction.FriendlyObstruction
import observers.EventObserver

import playback.PlaybackSession
import util.ContextUtils
import promo.MarketLauncher
import promo.PromoTracker
import promoapps.PromoApp

import results.ResultsListener
import com.my.target.ads.Reward
import app.scan.ScanListener
import screens.ExitActivity
import screens.ScanActivity
import services.ContextService
import settingsmodel.AppSettings
import sqlite.DatabaseOpenHelper
import app.text.StringCodec
import textutil.StringBuilders
import threads.PrefixedThreadFactory
import trackevents.TrackEvent
import viewcommands.ViewCommand
import wheel.WheelAdapter
import wheelevents.WheelSelectionListener

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.datastore.preferences.protobuf.g0_2
import androidx.profileinstaller.ProfileInstallReceiver

import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.nonagon.signalgeneration.zzbk
import com.google.android.gms.internal.ads.zzdes
import com.google.android.gms.internal.ads.zzgdj
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior
import com.iab.omid.library.corpmailru.adsession.CreativeType

import melbenex.photosrecovery.allrecovery.MainActivity
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity
import melbenex.photosrecovery.allrecovery.activity.SettingActivity
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity

import java.io.File
import java.io.FileInputStream
import java.io.Serializable
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Objects
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * target is a var so the (kind, marker) constructor can fill it in after delegating; kind is fixed
 * once constructed.
 */
class CallbackHandler(@JvmField var target: Any?,
                      @JvmField val kind: Int
) :
    SuccessContinuation<AppSettings?, Void?>,
    PromoEventListener,
    HtmlViewListener,
    ByteReader,
    WheelSelectionListener,
    InstanceProvider,
    ConfirmListener,
    ViewCommand,
    DiagnosticCallback,
    EventObserver,
    InvalidationListener,
    ItemRemovedListener,
    ScanListener,
    zzgdj,
    AcknowledgeListener,
    ResultCallback, ResultsListener, DialogActions, results.ResultCallback {

    constructor(openHelper: DatabaseOpenHelper) : this(openHelper, 14)

    /**
     * Points the target at com.crashlytics.settings.json under the store's root directory;
     * readSettingsJson reads that file later, and the file need not exist yet.
     */
    constructor(fileStore: FileStore) : this(File(fileStore.rootDir as File, "com.crashlytics.settings.json"), 5)

    // the Byte parameter only tells this overload apart; the target depends on the kind
    constructor(kind: Int, marker: Byte) : this(null, kind) {
        // Kind 9 gets an IndexedBuffer of 15, 13 a BoundedCache of 4, 15 an eight-slot array of
        // null Ints and 29 an empty ArrayDeque; kind 28 leaves target null and any other kind gets
        // a plain Any. The deque form is what obtainBuffer and recycleBuffer lock and use as a
        // pool.
        when (kind) {
            9 -> target = IndexedBuffer(15)
            13 -> target = BoundedCache(4)
            15 -> target = arrayOfNulls<Int>(8)
            28 -> {}
            29 -> target = ArrayDeque<Any>()
            else -> target = Any()
        }
    }

    /**
     * The name argument is dropped; then() later reads the task's controller through the target.
     */
    constructor(task: ReportUploadTask, name: String) : this(task, 0)

    /**
     * With core size 0 and a SynchronousQueue, each submitted task goes straight to an idle thread
     * or a newly created one, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: PrefixedThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory), 6)

    /**
     * The order is set on the caller's own buffer, so it persists for anyone else reading it;
     * reading starts at whatever position the caller left.
     */
    constructor(buffer: ByteBuffer) : this(buffer, 2) {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * One counter per table index, all starting at 0, so size 3 starts as [0, 0, 0];
     * updateTableVersions bumps entries and collect streams each new array.
     */
    constructor(size: Int) : this(MutableStateFlow(IntArray(size)), 11)

    /**
     * Null settings finish at once with a null result; otherwise the returned task completes only
     * when both logging pending events and sending reports on the worker's executor have
     * completed.
     */
    override fun then(settings: AppSettings?): Task<Void?> =
        if (settings == null) {
            Tasks.forResult(null)
        } else {
            val controller = (target as ReportUploadTask).controller
            Tasks.whenAll(
                CrashReportController.logPendingEvents(controller),
                controller.reportingCoordinator.sendReports(controller.worker.executor, null))
        }

    override fun onEmpty() {
    }

    /**
     * When the activity's list is null nothing is removed.
     */
    override fun removeItem(item: FileEntry) {
        (target as ScanActivity).items?.remove(item)
    }

    /**
     * The positive and negative close differ only in the value 1 versus -1 logged with
     * closedByUser; both then dismiss the engine.
     */
    override fun onAdClosedPositive(banner: Banner, context: Context) {
        val engine: PromoEngineBase = target as InterstitialPromoEngine
        TaskDispatcher.logEvent(banner.statistics, "closedByUser", 1, context)
        engine.dismiss()
    }

    override fun onAdClosedNegative(banner: Banner, context: Context) {
        val engine: PromoEngineBase = target as InterstitialPromoEngine
        TaskDispatcher.logEvent(banner.statistics, "closedByUser", -1, context)
        engine.dismiss()
    }

    /**
     * The bare cast only checks the target type; the event is logged with -1 and the ad is not
     * dismissed.
     */
    override fun onAdEvent(banner: Banner, context: Context, event: String?) {
        target as InterstitialPromoEngine
        TaskDispatcher.logEvent(banner.statistics, event, -1, context)
    }

    /**
     * Ends the scan state by storing the found count and byte size, then posts the follow-up
     * through runOnUiThread so it runs on the main thread.
     */
    override fun onPositionChanged(count: Int, totalSize: Long) {
        val target = target as ScanActivity
        // The analytics event is sent only while the option view is selected.
        if (target.optionView.isSelected) {
            val sourceType = target.getSourceType()
            EventLogger.logEvent(target, sourceType, EventLogger.eventName(sourceType, StringCodec.decode("", "")))
        }
        target.isScanning = false
        target.foundCount = count
        target.foundSize = totalSize
        val adapter = target.resultAdapter
        val fileType = target.fileType
        // File types 30 and 40 get the compact layout; every other type turns it off.
        adapter.setCompact(fileType == 30 || fileType == 40)
        target.runOnUiThread(DispatchRunnable(this, 18))
    }

    /**
     * Completion reaches the listener on every call, but the reward event and reward callback fire
     * once per engine, because the rewarded flag is set before them.
     */
    fun onRewardEarned(context: Context) {
        val engine = target as InterstitialPromoEngine
        engine.listener.onVideoCompleted()
        if (!engine.rewarded) {
            engine.rewarded = true
            TaskDispatcher.logEvent(engine.banner.statistics, "reward", 1, context)
            val rewardListener = engine.rewardListener
            if (rewardListener != null) {
                rewardListener.onReward(Reward())
            }
        }
        // The container is read from the current view before that view is destroyed, and it is
        // reused as the parent for the end card view.
        val endCard: BaseOverlay? = engine.banner.endCard
        val promoView = engine.currentView()
        val promoContainer: ViewParent? = if (promoView != null) promoView.asView().parent else null
        // An end card is shown only when the banner has one and the current view sits in a
        // ViewGroup; the end card's class picks how its view is built.
        if (endCard != null && promoContainer is ViewGroup) {
            val currentView = engine.currentView()
            if (currentView != null) {
                currentView.destroy()
            }
            if (endCard is HtmlBanner) {
                promoContainer.removeAllViews()
                // The previous OM session is finished before a new one is made for the end card,
                // so the engine holds a single session at a time.
                val session = engine.omSession
                if (session != null) {
                    session.finish()
                }
                engine.omSession = OmSession.create(endCard, 2, null, promoContainer.context)
                // Type mraid gets an MRAID view; every other HTML end card gets a plain web view.
                val htmlView: HtmlPromoView = if ("mraid" == endCard.type) {
                    MraidPromoView(promoContainer.context)
                } else {
                    WebPromoView(promoContainer.context)
                }
                engine.promoViewRef = WeakReference(htmlView)
                // A fresh handler of kind 1 on the same engine receives the end card's events, so
                // its clicks and errors come back through the engine callbacks in this class.
                htmlView.setListener(CallbackHandler(engine, 1))
                htmlView.setBanner(endCard)
                // -1 for width and height is MATCH_PARENT, so the end card fills the container.
                val params = FrameLayout.LayoutParams(-1, -1)
                promoContainer.addView(htmlView.getView(), params)
            } else if (endCard is ImageBanner) {
                promoContainer.removeAllViews()
                val session = engine.omSession
                if (session != null) {
                    session.finish()
                }
                engine.omSession = OmSession.create(endCard, 2, null, promoContainer.context)
                val context1 = promoContainer.context
                val listener = CallbackHandler(engine, 1)
                val layout = ImagePromoLayout(context1)
                val presenter = ImagePromoPresenter(layout, listener)
                engine.promoViewRef = WeakReference(presenter)
                presenter.setBanner(endCard)
                promoContainer.addView(layout, FrameLayout.LayoutParams(-1, -1))
            } else if (endCard is PromoBanner) {
                promoContainer.removeAllViews()
                // A promo banner end card is handed to the engine, which places its own view in
                // the emptied container.
                engine.showBanner(endCard, promoContainer)
            }
        }
    }

    /**
     * Only HTML display sessions register the web view. The close button is added as a friendly
     * obstruction so it does not count against viewability, and the session starts only when a
     * current view exists.
     */
    override fun onPageLoaded(webView: WebView) {
        val target = target as InterstitialPromoEngine
        val session = target.omSession
        if (session != null && session.creativeType == CreativeType.HTML_DISPLAY) {
            session.registerView(webView)
            val promoView = target.currentView()
            if (promoView != null) {
                val closeButton = promoView.closeButton
                if (closeButton != null) {
                    target.omSession.addObstruction(FriendlyObstruction(closeButton, 0))
                }
                target.omSession.start()
            }
        }
    }

    /**
     * Nothing happens for a null banner or when the engine has no current view; an empty URL lets
     * the handler act on the banner alone, while a URL first schedules the banner's click timer.
     */
    override fun onAdClicked(cmpn: Banner?, clickUrl: String?, clickType: Int, context: Context) {
        if (cmpn != null) {
            val target = target as InterstitialPromoEngine
            if (target.currentView() != null) {
                val clickHandler = ClickHandler()
                if (TextUtils.isEmpty(clickUrl)) {
                    clickHandler.handleClick(cmpn, clickType, context)
                } else {
                    cmpn.clickTimer.schedule(2, 7000)
                    clickHandler.handleUrlClick(cmpn, clickUrl, clickType, context)
                }
                val isCard = cmpn is CardBanner
                if (isCard) {
                    // Only card banners log a click statistic: ctaClick when the click type is 2
                    // and the engine's banner has CTA data, otherwise click.
                    val event = if (clickType == 2 && target.banner.ctaData != null) "ctaClick" else "click"
                    TaskDispatcher.logEvent(target.banner.statistics, event, 2, context)
                }
                target.listener.onClick()
                // Card and promo banners close the ad after a click only if the engine's banner
                // has no companion and closes on click; a card banner with closeOnClick true and
                // no companion dismisses at once.
                if (isCard || cmpn is PromoBanner) {
                    val promoBanner = target.banner
                    if (promoBanner.companionBanner == null && promoBanner.closeOnClick) target.dismiss()
                }
            }
        }
    }

    /**
     * Any earlier tracker is stopped before the new one replaces it, so one tracker reports per
     * engine; tracking begins now only if the engine is already shown.
     */
    override fun onAdShown(cmpn: Banner, view: View?) {
        val target = target as InterstitialPromoEngine
        val previousTracker: ViewabilityTracker? = target.viewabilityTracker
        previousTracker?.stop()
        val tracker = ViewabilityTracker(cmpn.viewabilityConfig, cmpn.statistics, true)
        target.viewabilityTracker = tracker
        tracker.listener = ViewabilityCallback(1, target, view)
        if (target.isShown) tracker.track(view)
        AdLog.i("InterstitialAdPromoEngine: Ad shown, banner Id = " + cmpn.adId)
    }

    /**
     * The error is logged and reported only while the engine still has a context, but the engine
     * is dismissed either way.
     */
    override fun onAdError(error: AdError) {
        val target = target as InterstitialPromoEngine
        val banner: Banner = target.banner
        val context = target.context
        if (context != null) {
            TaskDispatcher.logEvent(banner.statistics, "error", 1, context)
            error.report(context)
        }
        target.dismiss()
    }

    override fun onAttachContext(context: Context) {
    }

    /**
     * Sends every pending progress stat whose point has been reached and removes it, so each is
     * sent once. Elapsed time is duration minus time left. For duration 30 with 10 left, elapsed
     * is 20; a 50 percent stat maps to 15 and fires, while an 80 percent one maps to 24 and waits.
     */
    override fun onVideoProgress(timeLeft: Float, duration: Float, context: Context) {
        val tracker = (target as InterstitialPromoEngine).progressStatTracker
        // Once every stat has fired nothing more is dispatched.
        if (!(tracker.pendingStats as ArrayList<*>).isEmpty()) {
            val elapsed = duration - timeLeft
            val list = ArrayList<ProgressStat>()
            val iterator = (tracker.pendingStats as ArrayList<*>).iterator()
            while (iterator.hasNext()) {
                val stat = iterator.next() as ProgressStat
                var time = stat.time
                if (time < 0.0f) {
                    val percent = stat.percent
                    if (percent >= 0.0f) {
                        // a percentage of the duration stands in for a missing time point
                        time = duration / 100.0f * percent
                    }
                }
                // A stat lacking both a time and a percent keeps a negative time, fails this check
                // and stays pending.
                if (time >= 0.0f && time <= elapsed) {
                    list.add(stat)
                    iterator.remove()
                }
            }
            // The batch is dispatched even when no stat was due, in which case the list is empty.
            TaskDispatcher.events.dispatch(list, null, tracker.statContext, 1, context)
        }
    }

    /**
     * Builds a new ContextService on each call from the context held by the holder's provider.
     */
    override fun createFactory(): Any {
        val context = ((target as ContextHolder).provider as ContextProvider).context
        return ContextService(context)
    }

    override fun onSignal(signal: TrackEvent?, info: MediaInfo?) {
        // The bare cast only checks the target type; the signal and info are not used.
        target as PlaybackSession
    }

    /**
     * An empty or null item leaves the date as it was; otherwise the string must parse as an
     * integer or parseInt throws NumberFormatException, and DateWheelDialog.ensureValidTime then
     * runs on the updated calendar.
     */
    override fun onItemSelected(pos: Int) {
        val dialog = target as DateWheelDialog
        val value = (dialog.dayWheel.getAdapter() as WheelAdapter<*>).getItem(pos) as String?
        if (TextUtils.isEmpty(value)) {
            return
        }
        val day = Integer.parseInt(value)
        dialog.selectedCalendar[Calendar.DAY_OF_MONTH] = day
        DateWheelDialog.ensureValidTime(dialog)
    }

    /**
     * An interstitial is shown on the top activity only for users who are neither premium nor
     * ad-free by config, and only when a top activity is known; the exit is logged and the
     * activity finished in every case.
     */
    override fun onExitConfirmed() {
        val target = target as ExitActivity
        if (!ContextUtils.isPremium(target) && !AdConfig.getInstance().settings.adFree) {
            val activity: Activity? = ActivityTracker.getTopActivity()
            if (activity != null) {
                InterstitialManager.getInstance().show(activity, true)
            }
        }
        EventLogger.navigateBack(target, target.source, 2)
        target.finish()
    }

    /**
     * Returns true only when the behavior allows dismissing the child, which is then shifted one
     * full width sideways and made transparent. The shift goes left only for direction 0 under
     * right-to-left layout or direction 1 under left-to-right; SWIPE_DIRECTION_ANY matches
     * neither, so the child moves right.
     */
    override fun swipeDismissView(child: View): Boolean {
        val target = target as SwipeDismissBehavior<*>
        if (target.canSwipeDismissView(child)) {
            val isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
            val flag = true
            val swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_ANY
            val outOfBoundsRight = swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl
            child.offsetLeftAndRight(if (outOfBoundsRight) -child.width else child.width)
            child.alpha = 0.0f
            return flag
        }
        return false
    }

    /**
     * For codes 6 to 8 the cast throws ClassCastException unless data is null or a Throwable;
     * every other code skips the cast, and any code that gets past it is set as the receiver's
     * result.
     */
    override fun onDiagnosticResult(code: Int, data: Serializable?) {
        if (code == 6 || code == 7 || code == 8) {
            // failure codes carry a Throwable
            data as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onValueChanged(value: Int) {
    }

    /**
     * onAction and onDismiss step the span count down and up around 3: onAction lowers it only
     * from 3 or more, onDismiss raises it only from 3 or less. From 3, onAction gives 2 and
     * onDismiss gives 4.
     */
    override fun onAction() {
        val target = target as CleanSimilarMediaActivity
        if (target.spanCount < 3) return
        target.spanCount = target.spanCount - 1
        CleanSimilarMediaActivity.applySpanCount(target, target.spanCount)
    }

    override fun onDismiss() {
        val target = target as CleanSimilarMediaActivity
        if (target.spanCount > 3) return
        target.spanCount = target.spanCount + 1
        CleanSimilarMediaActivity.applySpanCount(target, target.spanCount)
        // Only raising the count refreshes every item, with true passed as the change payload.
        target.adapter.notifyItemRangeChanged(0, target.items.size, true)
    }

    /**
     * Only a reconnect shows the restore-failed alert; false does nothing.
     */
    override fun onChanged(isReconnect: Boolean) {
        if (isReconnect) {
            val activity = target as MainActivity
            Toaster.show(activity, NoticeType.ALERT, activity.getString(R.string.restore_failed))
        }
    }

    /**
     * Kind 24 treats the result as a promo app picked on the settings page; every other kind
     * treats it as a media folder picked in the contact recovery fragment.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            24 -> {
                val app = result as PromoApp
                val target = target as SettingActivity
                val appName = app.name
                val action = StringCodec.decode("", "")
                val label = StringBuilders.of(action).append(StringCodec.decode("", "")).append(appName).toString()
                val category = EventLogger.CATEGORY
                com.bumptech.glide.d_2.p(target, category, action, label)
                val context: Context = target
                val referrer = StringCodec.decode("", "")
                // When g0_2.d returns true for the context and package, the launch intent is
                // started and an open event is logged; otherwise the market URL with the referrer
                // is opened, and an install event is logged and the click recorded.
                try {
                    val packageName = app.packageName
                    val name = app.name
                    if (g0_2.d(context, packageName)) {
                        try {
                            // A failed launch is printed, and the open event is still logged.
                            context.startActivity(context.packageManager.getLaunchIntentForPackage(packageName))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val openAction = StringCodec.decode("", "")
                        val openLabel = openAction + StringCodec.decode("", "") + name
                        com.bumptech.glide.d_2.p(context, EventLogger.CATEGORY, openAction, openLabel)
                    } else {
                        // make sure the shared launcher exists
                        synchronized(MarketLauncher::class.java) {
                            if (MarketLauncher.instance == null) {
                                MarketLauncher.instance = MarketLauncher()
                            }
                        }
                        val marketUrl = StringCodec.decode("", "") + packageName + StringCodec.decode("", "") + referrer
                        MarketLauncher.open(context, marketUrl)
                        val installAction = StringCodec.decode("", "")
                        com.bumptech.glide.d_2.p(context, category, installAction,
                            installAction + StringCodec.decode("", "") + name)
                        PromoTracker.INSTANCE.recordClick(name)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // The detail page gets the folder's path, and request code 9010 brings its result
                // back to the fragment under that code.
                val folder = result as MediaInfo
                val fragment = target as ContactRecoveryFragment
                val intent = Intent(fragment.getContext(), BackupListDetailActivity::class.java)
                intent.putExtra(StringCodec.decode("", ""), folder.filePath)
                fragment.startActivityForResult(intent, 9010, null)
            }
        }
    }

    /**
     * zza and zzb pass straight to the target: an error forwards only its message, and a success
     * value must be a zzbk.
     */
    override fun zza(error: Throwable) {
        (target as zzdes).zzb(error.message)
    }

    override fun zzb(holder: Any?) {
        (target as zzdes).zza(holder as zzbk)
    }

    /**
     * A non-null result with response code 0 is only logged. A null result or any other code
     * retries: a new AcknowledgeThread starts when g0_2.m returns true, otherwise the callback
     * fails at once with code 12.
     */
    fun onPurchaseResult(result: BillingOutcome?) {
        val acknowledger = target as PurchaseAcknowledger
        if (result != null && result.responseCode == 0) {
            BillingLog.log(acknowledger.context, "acknowledgePurchase OK")
        } else {
            val context = acknowledger.context
            val callback = AckCallback(this)
            if (g0_2.m(context)) {
                AcknowledgeThread(context, acknowledger.purchase as Purchase, callback).start()
            } else {
                callback.onFailure(12, "Network error")
            }
        }
    }

    /**
     * Returns the parsed settings, or null when the file is missing; a read or parse failure also
     * yields null, because settings is assigned only after parsing succeeds. The stream is closed
     * in finally on every path, the early return included.
     */
    fun readSettingsJson(): JSONObject? {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
        var fis: FileInputStream? = null
        var settings: JSONObject? = null
        try {
            val settingsFile = target as File
            if (settingsFile.exists()) {
                fis = FileInputStream(settingsFile)
                settings = JSONObject(fis.bufferedReader().readText())
            } else {
                Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
                settings = null
            }
        } catch (e: Exception) {
            return settings
        } finally {
            CloseUtils.closeQuietly(fis)
        }
        return settings
    }

    /**
     * Throws NullPointerException when the item has no local configuration; otherwise it always
     * answers that DRM is unsupported.
     */
    fun resolveDefault(mediaItem: MediaItem): DrmSessionManager {
        Objects.requireNonNull(mediaItem.localConfiguration)
        Objects.requireNonNull(mediaItem.localConfiguration)
        return DrmSessionManager.DRM_UNSUPPORTED
    }

    /**
     * Returns 4 (FORMAT_HANDLED) for JPEG, WebP, BMP and PNG, for HEIC and HEIF from API 26, and
     * for AVIF from API 34. Other image types, or AVIF on API 33, fall to 1
     * (FORMAT_UNSUPPORTED_SUBTYPE), and a missing or non-image MIME type gives 0
     * (FORMAT_UNSUPPORTED_TYPE).
     */
    fun getImageCodecSupport(format: Format): Int {
        val mimeType = format.sampleMimeType
        if (mimeType != null && MimeTypes.isImage(mimeType)) {
            val sdkInt = Util.SDK_INT
            when (mimeType) {
                "image/avif" -> if (sdkInt >= 34) return RendererCapabilities.create(4, 0, 0, 0)
                "image/heic", "image/heif" -> if (sdkInt >= 26) return RendererCapabilities.create(4, 0, 0, 0)
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> return RendererCapabilities.create(4, 0, 0, 0)
            }
            return RendererCapabilities.create(1, 0, 0, 0)
        }
        return RendererCapabilities.create(0, 0, 0, 0)
    }

    /**
     * Bumps the counter of each table index in the set without locking, retrying with
     * compareAndSet until no other writer changed the value in between. For [2, 5, 0] and ids {1}
     * the new value is [2, 6, 0]; ids outside the array are ignored, and an empty set emits
     * nothing.
     */
    fun updateTableVersions(tableIds: Set<Int>) {
        if (tableIds.isEmpty()) {
            return
        }
        do {
            val versionsFlow = target as MutableStateFlow<Any?>
            val previous = versionsFlow.value
            val previousVersions = previous as IntArray
            // A new array is required because the flow compares values by equality, and arrays
            // compare by identity, so changing the old array in place would not count as a change.
            val result = IntArray(previousVersions.size)
            for (i in result.indices) {
                result[i] = if (tableIds.contains(i)) previousVersions[i] + 1 else previousVersions[i]
            }
        } while (!versionsFlow.compareAndSet(previous, result))
    }

    /**
     * Never returns normally, since collecting a state flow ends only by cancellation or an
     * exception.
     */
    suspend fun collect(collector: FlowCollector<IntArray>): Nothing {
        (target as MutableStateFlow<IntArray>).collect(collector)
    }

    /**
     * Takes a pooled parser from the deque under its lock, or creates a new one outside the lock
     * when the pool is empty.
     */
    fun obtainBuffer(): GifHeaderParser = synchronized(target as ArrayDeque<GifHeaderParser>) {
        (target as ArrayDeque<GifHeaderParser>).poll() }
            ?: // Create new buffer if pool is empty
            GifHeaderParser()

    /**
     * A parser goes back into the pool only while it holds fewer than 10, so recycling stops at 10
     * entries and extra parsers are dropped.
     */
    fun recycleBuffer(buffer: GifHeaderParser) = synchronized(target as ArrayDeque<GifHeaderParser>) {
        if ((target as ArrayDeque<GifHeaderParser>).size < 10) {
            (target as ArrayDeque<GifHeaderParser>).offer(buffer)
        }
    }

    @Throws(EndOfBufferException::class)
    override fun readUnsignedByte(): Short {
        val target = target as ByteBuffer
        // Throws EndOfBufferException rather than the buffer's own underflow when nothing remains;
        // masking with 0xFF turns a signed byte of -1 into 255.
        return if (target.remaining() < 1) throw EndOfBufferException() else (target.get().toInt() and 0xFF).toShort()
    }

    @Throws(EndOfBufferException::class)
    override fun readUnsignedShort(): Int {
        // Operands are evaluated left to right, so the first byte read is the high one: bytes 0x12
        // then 0x34 give 0x1234.
        return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
    }

    override fun skipBytes(count: Long): Long {
        val buffer = target as ByteBuffer
        // Skips at most what remains and returns the count actually skipped: asking for 10 with 4
        // remaining moves to the limit and returns 4.
        val bytesSkipped = minOf(count, buffer.remaining().toLong()).toInt()
        buffer.position(buffer.position() + bytesSkipped)
        return bytesSkipped.toLong()
    }

    // the dialog and ripple users read the target as the handler
    val handler: Any?
        get() = target

    // 16: leaving the scan results; confirming closes the page, the other button stays
    override fun onItemClick(value: Int) {
        (target as BaseScanResultActivity).finish()
    }

    override fun onAction2() {
    }

    companion object {
        @JvmStatic
        fun assertListEmpty(aList: List<*>) {
            val iterator = aList.iterator()
            // Throws the exception built by Helpers.unexpectedElement when the list has any
            // element; an empty list passes.
            if (iterator.hasNext()) {
                throw Helpers.unexpectedElement(iterator)
            }
        }

        @JvmStatic
        fun createDefault(store: g0_2): Component {
            ComponentBuilder(4)
            HashMap<Any, Any>()
            // nothing is ever built here; the call always fails
            throw NullPointerException()
        }
    }

    // 17: the delete dialog of a media list page; each removed file leaves the list, the end opens the finish page
    override fun onItemDeleted(item: app.storage.ScanResultItem) {
        val page = target as app.selmevio.BaseMediaListActivity
        // The removal is posted through the page's mainHandler rather than done in place, so it
        // runs later on that handler's thread.
        page.mainHandler.post { page.items.remove(item) }
    }

    override fun onResult(count: Int, bytes: Long) {
        val page = target as app.selmevio.BaseMediaListActivity
        // The count and byte total are not used; an ActionRunnable of kind 1 on the page runs
        // through runOnUiThread.
        page.runOnUiThread(app.selmevio.ActionRunnable(page, 1))
    }
}
