/*
 * Runs one of many deferred jobs, choosing the job by taskId and casting the four untyped slots,
 * first through fourth, back to the types that job expects. Each typed constructor fixes taskId
 * and fills the slots. The two generic constructors let the caller pick the id, so the caller must
 * place objects in the slots the matching branch reads, or run fails with a cast error. Some
 * branches do real work here: fetching an image or video through a disk cache, copying builder
 * data into an event sink, scheduling a transport event, releasing an audio track, or rescheduling
 * work. The rest only forward their slots to static SDK helpers.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioTrack
import android.net.TrafficStats
import android.net.Uri
import android.os.Handler
import android.view.ViewGroup
import android.widget.ImageView

import androidx.work.impl.WorkDatabase

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAd
import com.google.android.ump.FormError
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.Se
import com.inmobi.media.Te
import com.inmobi.media.Y6
import com.inmobi.media.f7_2
import com.inmobi.media.s8_2
import com.inmobi.media.z5_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener

import melbenex.photosrecovery.allrecovery.activity.EnhanceActivity

import java.io.BufferedInputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicMarkableReference

import org.json.JSONObject

import app.activity.actions.EnhanceRewardCallback
import app.task.UriChangeTask
import app.backend.DefaultBackend
import app.callback.AudioSinkListener
import app.events.EventSink
import app.utils.DebugLog
import app.metadata.BuilderState
import app.storage.ScanResultItem
import app.schedule.ScheduleCallback
import app.scheduler.EventScheduler
import app.sink.AudioFocus
import app.sink.TimerHolder
import app.store.StoreTaskRunner
import app.transport.EventData
import app.transport.Payload
import app.util4.AppUtils
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.Configuration
import androidx.work.impl.model.WorkGenerationalId

/**
 * All fields are set once in a constructor and never reassigned, so an instance is a fixed bundle
 * of arguments for one call to run.
 */
class BackgroundTask : Runnable {
    /**
     * Selects the branch of run. Values 0 to 20 have their own branch, and any other value falls
     * through to the work-rescheduling branch.
     */
    val taskId: Int
    /**
     * The slots have no fixed meaning; each branch casts them to its own types, and a null cast to
     * a non-null type throws when run executes.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?


    constructor(  context: Context?, listener: SdkInitializationListener?, s: String?, jsonObject: JSONObject? ){
        // Matches branch 20, which reads the context from third and the listener from first rather
        // than in argument order.
        this.taskId=20
        this.third=context
        this.first=listener
        this.second=s
        this.fourth=jsonObject
    }

    constructor(  presenter: com.applovin.impl.a1_2?,  adwebView: com.applovin.impl.adview.a_2?,
                  activity: Activity?, s: String? ){
        // Matches branch 5, which passes the slots to its helper in the order first, fourth,
        // third, second.
        this.taskId=5
        this.first=presenter
        this.fourth=adwebView
        this.third=activity
        this.second=s
    }

    constructor(  owner: com.applovin.impl.i_2?,  request: com.applovin.impl.i_2.b_2?,
                  s: String?, url: String? ){
        // Matches branch 7; the url lands in third and is passed as the helper's last argument.
        this.taskId=7
        this.first=owner
        this.fourth=request
        this.second=s
        this.third=url
    }

    constructor( fullscreenAd: MaxFullscreenAdImpl?,  activity: Activity?,
                 context: Context?, listener: com.applovin.impl.h_2? ){
        // Matches branch 9, which passes first to fourth in slot order.
        this.taskId=9
        this.first=fullscreenAd
        this.second=activity
        this.third=context
        this.fourth=listener
    }

    constructor( fetcher: f7_2?,  context: Context?, s: String?, fetchResponse: Y6? ){
        // Matches branch 18, which passes the context from third and the response from fourth.
        this.taskId=18
        this.first=fetcher
        this.third=context
        this.second=s
        this.fourth=fetchResponse
    }

    /**
     * The caller supplies the id, and obj3 goes to fourth while obj4 goes to third. For example,
     * arguments (loader, url, callback, context, 0) give branch 0 its MediaLoader in first, URL in
     * second, VideoLoadCallback in fourth and Context in third.
     */
    constructor( obj: Any?, obj2: Any?, obj3: Any?,obj4: Any?,i: Int ){
        this.taskId=i
        this.first=obj
        this.second =obj2
        this.fourth=obj3
        this.third=obj4
    }

    /**
     * A call whose first argument is a String and whose fourth is Comparable resolves to this more
     * specific overload rather than the all-Any one. That changes the mapping: s goes to second,
     * obj to first, obj2 to fourth and obj3 to third.
     */
    constructor(s: String?, obj: Any?, obj2: Any?, obj3:  Comparable<*>?, i:Int ){
        this.taskId=i
        this.second=s
        this.first =obj
        this.fourth=obj2
        this.third=obj3
    }


    /**
     * Branch 1 produces a bitmap for the URL in second for the MediaLoader in first, trying the
     * disk cache before the network. When registerRequest returns true for that URL and the
     * callback in fourth, the method exits and this task delivers nothing.
     */
    private fun loadImage() {
        val imageLoader = first as MediaLoader
        val str = second as String
        if (imageLoader.registerRequest(str, fourth as ImageLoadCallback?)) {
            AppUtils.debugLog(
                null,
                "ImageLoader: can't load. Image already loading"
            )
            return
        }
        val applicationContext = (third as Context).applicationContext
        // The outcome is kept in result: callback holds the bitmap, updateState holds the HTTP
        // code, and started and owner record a failure and its message.
        val result = ImageRequest()
        val diskCache = DiskCache.getInstance(applicationContext)
        if (diskCache != null) {
            // Locking the cache instance keeps prepare and the file lookup from interleaving with
            // other code that also locks it, such as branch 0.
            synchronized(diskCache) {
                diskCache.prepare()
                val file =
                    diskCache.getFile(str, ".img")
                if (file.exists()) {
                    AppUtils.debugLog(
                        null,
                        "DiskCache: Get image - " + file.path
                    )
                    try {
                        result.result.callback = BitmapFactory.decodeFile(file.absolutePath)
                    } catch (outOfMemory: OutOfMemoryError) {
                        // After an OutOfMemoryError, one retry decodes at inSampleSize 2, which
                        // halves width and height and loads a quarter of the pixels. If that also
                        // fails, the bitmap stays null and the network path below runs.
                        System.gc()
                        AppUtils.formatLogTag(
                            null,
                            "DiskCache: OutOfMemoryError, trying once again"
                        )
                        try {
                            val options = BitmapFactory.Options()
                            options.inSampleSize = 2
                            result.result.callback =
                                BitmapFactory.decodeFile(file.absolutePath, options)
                        } catch (secondOutOfMemory: OutOfMemoryError) {
                            result.result.callback = null
                            AppUtils.formatLogTag(
                                null,
                                "DiskCache: OutOfMemoryError, called twice - $outOfMemory"
                            )
                        }
                    } catch (error: Throwable) {
                        result.result.callback = null
                        AppUtils.formatLogTag(null, "DiskCache: exception - $error")
                    }
                } else {
                    // A missing cache file leaves the bitmap null, which sends the request to the
                    // network.
                    result.result.callback = null
                }
            }
        } else {
            AppUtils.debugLog(
                null,
                "HttpImageRequest: Unable to open disk cache and get image - $str"
            )
        }
        // The network is used only when there is no cache or the cache gave no bitmap; a cached
        // bitmap skips the download entirely.
        if (diskCache == null || result.result.callback == null) {
            val callback = result.result
            var httpURLConnection: HttpURLConnection? = null
            try {
                AppUtils.debugLog(
                    null,
                    "HttpImageRequest: Send image request - $str"
                )
                // Tags this thread's socket traffic for TrafficStats accounting, using the tag
                // value as given.
                TrafficStats.setThreadStatsTag(98543098)
                httpURLConnection =
                    URL(str).openConnection() as HttpURLConnection
                // Both timeouts are 10000 ms, so a stalled connect or read fails after about ten
                // seconds. The connection header asks the server not to keep the socket alive.
                httpURLConnection.setReadTimeout(10000)
                httpURLConnection.setConnectTimeout(10000)
                httpURLConnection.setInstanceFollowRedirects(true)
                httpURLConnection.setRequestProperty("connection", "close")
                DebugLog.configure(httpURLConnection)
                httpURLConnection.connect()
                val responseCode = httpURLConnection.getResponseCode()
                // The response code is recorded even when it is not 200.
                callback.updateState = responseCode
                if (responseCode == 200) {
                    val inputStream =
                        httpURLConnection.getInputStream()
                    // With a cache, loadFromStream handles the download. Without one, the stream
                    // is decoded in memory through an 8192-byte buffer and nothing is written to
                    // disk.
                    if (diskCache != null) {
                        result.loadFromStream(diskCache, inputStream, str)
                    } else {
                        val bufferedInputStream =
                            BufferedInputStream(inputStream, 8192)
                        result.result.callback =
                            BitmapFactory.decodeStream(bufferedInputStream)
                        try {
                            bufferedInputStream.close()
                        } catch (closeError: Throwable) {
                            AppUtils.debugLog(
                                null,
                                "HttpImageRequest: Load in memory error - " + closeError.message
                            )
                        }
                    }
                } else {
                    // A non-200 response leaves the bitmap null and stores the message in owner.
                    result.result.started = false
                    result.result.owner =
                        "Image request error - response code $responseCode"
                    AppUtils.debugLog(
                        null,
                        "HttpImageRequest: " + result.result.owner
                    )
                }
            } catch (error: Throwable) {
                // Any throwable in this block, such as a malformed URL, an IO error or a timeout,
                // is recorded the same way as a bad response code.
                result.result.started = false
                result.result.owner = error.message
                AppUtils.debugLog(
                    null,
                    "HttpImageRequest: Image request error - " + result.result.owner
                )
            }
            // Disconnect runs on both success and failure, because it sits after the try. The
            // connection is null if opening it threw.
            httpURLConnection?.disconnect()
        }
        // The delivered bitmap is null when every source failed, and the nullable cast accepts
        // that.
        imageLoader.deliverResult(str, result.result.callback as Bitmap?)
    }

    /**
     * Branch 3 flushes and releases the AudioTrack in first. Even if that throws, it then notifies
     * the listener in second through the handler in fourth and decrements the shared
     * pending-release count.
     */
    private fun releaseAudioTrack() {
        val audioTrack = first as AudioTrack?
        val audioManagerRef = second as AudioSinkListener?
        val handler = fourth as Handler?
        val audioFocus = third as AudioFocus?
        try {
            audioTrack!!.flush()
            audioTrack.release()
        } finally {
            // The post is skipped when the handler's looper thread is no longer alive, since a
            // dead looper would not run it. A handler must be supplied whenever a listener is.
            if (audioManagerRef != null && handler!!.getLooper().getThread().isAlive()) {
                handler.post(
                    UriChangeTask(3, audioManagerRef, audioFocus)
                )
            }
            // TimerHolder.releaseLock guards both pendingReleaseCount and releaseExecutor. When
            // the count goes from 1 to 0, the executor is shut down and cleared; going from 2 to 1
            // keeps it.
            synchronized(
                TimerHolder.releaseLock
            ) {
                TimerHolder.pendingReleaseCount--
                if (TimerHolder.pendingReleaseCount == 0) {
                    TimerHolder.releaseExecutor.shutdown()
                    TimerHolder.releaseExecutor = null
                }
            }
        }
    }


    /**
     * The unchecked casts of generic maps and lists in the branches below are what the suppression
     * covers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when(taskId){
            0->{
                // Branch 0 is the video counterpart of loadImage. It yields a local file path
                // instead of a bitmap, and it downloads only when a disk cache exists, because a
                // path requires the video to be saved to a file.
                val videoLoader = first as MediaLoader
                val str = second as String
                if (videoLoader.registerRequest(str, fourth as VideoLoadCallback?)) {
                    AppUtils.debugLog(
                        null,
                        "VideoLoader: can't load. Video already loading"
                    )
                    return
                }
                val context = third as Context
                val diskCache = DiskCache.getInstance(context.applicationContext)
                var path: String? = null
                if (diskCache != null) {
                    synchronized(diskCache) {
                        diskCache.prepare()
                        val file = diskCache.getFile(str, ".mp4")
                        if (file.exists()) {
                            AppUtils.debugLog(
                                null,
                                "DiskCache: Get path - " + file.path
                            )
                            try {
                                path = file.absolutePath
                            } catch (error: Throwable) {
                                path = null
                                AppUtils.formatLogTag(null, "DiskCache: exception - $error")
                            }
                        }
                    }
                    // The network is tried only when the cache had no file for this URL.
                    if (path == null) {
                        var httpURLConnection: HttpURLConnection? = null
                        try {
                            AppUtils.debugLog(
                                null,
                                "HttpVideoRequest: Send video request - $str"
                            )
                            TrafficStats.setThreadStatsTag(98543098)
                            httpURLConnection =
                                URL(str).openConnection() as HttpURLConnection
                            httpURLConnection.setReadTimeout(10000)
                            httpURLConnection.setConnectTimeout(10000)
                            httpURLConnection.setInstanceFollowRedirects(true)
                            httpURLConnection.setRequestProperty("connection", "close")
                            DebugLog.configure(httpURLConnection)
                            httpURLConnection.connect()
                            val responseCode = httpURLConnection.getResponseCode()
                            if (responseCode == 200) {
                                // saveStream writes the body into the cache and returns the file
                                // or null. The also assigns path as a side effect, so path stays
                                // null when saving fails.
                                if (diskCache.saveStream(
                                        httpURLConnection.getInputStream(),
                                        str
                                    )?.absolutePath.also { path = it } != null
                                ) {
                                } else {
                                    AppUtils.debugLog(
                                        null,
                                        "HttpVideoRequest: Video request error - can't save video to disk cache"
                                    )
                                }
                            } else {
                                // A non-200 response only logs, and path stays null.
                                val errorText =
                                    "Video request error - response code $responseCode"
                                AppUtils.debugLog(
                                    null,
                                    "HttpVideoRequest: $errorText"
                                )
                            }
                        } catch (error: Throwable) {
                            AppUtils.debugLog(
                                null,
                                "HttpVideoRequest: Video request error - " + error.message
                            )
                        }
                        httpURLConnection?.disconnect()
                    }
                } else {
                    AppUtils.debugLog(
                        null,
                        "HttpVideoRequest: Unable to open disk cache and load/save video $str"
                    )
                }
                // The delivered path is null after any failure or when no cache could be opened.
                videoLoader.deliverResult(str, path)
            }

            1-> {
                loadImage()
            }

            // Branch 2 copies the BuilderState in first into its EventSink under the name in
            // second. It sends the identifier only if the reference is non-null, the map from
            // fourth only if it is non-empty, and the list from third only if it is non-empty.
            2-> {
                val callBack = first as BuilderState
                val reference = (callBack.idReference as AtomicMarkableReference<*>).getReference() as String?
                val name = second as String?
                val eventSink = callBack.eventSink as EventSink
                if (reference != null) {
                    eventSink.putIdentifier(
                        name,
                        (callBack.idReference as AtomicMarkableReference<*>).getReference() as String?
                    )
                }
                val map = fourth as Map<String, String>
                if (!map.isEmpty()) {
                    eventSink.putValues(
                        name,
                        map,
                        false
                    )
                }
                val list = third as List<String>
                if (!list.isEmpty()) {
                    eventSink.putItems(name, list)
                }
            }


            3-> {
                releaseAudioTrack()
            }

            4-> {
                // Branch 4 looks up the backend named in the payload. An unknown name completes
                // the callback with an IllegalArgumentException instead of throwing.
                val payload = second as Payload
                val backendName = payload.backendName
                val taskCompletionSource = fourth as ScheduleCallback
                val extras = third as EventData?
                val scheduler = first as EventScheduler
                val logger = EventScheduler.logger
                try {
                    val backend = scheduler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val errorMessage =
                            "Transport backend '$backendName' is not registered"
                        logger.warning(errorMessage)
                        taskCompletionSource.onScheduled(IllegalArgumentException(errorMessage))
                    } else {
                        // A known backend decorates the extras from third. The result is queued as
                        // a DeferredTask with id 3 on the scheduler's task runner, and the
                        // callback then completes with null to signal success.
                        val taskPayload = (backend as DefaultBackend).decorate(extras)
                        (scheduler.taskRunner as StoreTaskRunner).runTask(
                            DeferredTask(
                                scheduler, payload, taskPayload, 3
                            )
                        )
                        taskCompletionSource.onScheduled(null)
                    }
                } catch (error: Exception) {
                    // Any exception here, including a backend that is not a DefaultBackend, is
                    // reported through the same callback rather than escaping run.
                    logger.warning("Error scheduling event " + error.message)
                    taskCompletionSource.onScheduled(error)
                }
            }

            // Branches 5 to 15 and 17 to 20 only unpack the slots in the order each static helper
            // takes them. That order differs per branch, so when adding a caller, check the branch
            // before choosing the constructor arguments.
            5-> {
                com.applovin.impl.a1_2.b(
                    first as com.applovin.impl.a1_2?,
                    fourth as com.applovin.impl.adview.a_2?,
                    third as Activity?,
                    second as String?
                )
            }

            6-> {
                val presenter = first as com.applovin.impl.h2_2?
                val container = second as ViewGroup?
                com.applovin.impl.h2_2.e(
                    presenter,
                    fourth as Activity?,
                    third as AppLovinFullscreenAdViewObserver?,
                    container
                )
            }

            7->{
                com.applovin.impl.i_2.a(
                    first as com.applovin.impl.i_2?,
                    fourth as com.applovin.impl.i_2.b_2?,
                    second as String?,
                    third as String?
                )
            }

            8->{
                com.applovin.impl.l2_2.r(
                    first as AppLovinAdViewEventListener?,
                    second as AppLovinAd?,
                    fourth as AppLovinAdView?,
                    third as AppLovinAdViewDisplayErrorCode?
                )
            }
            9->{
                MaxFullscreenAdImpl.g(
                    first as MaxFullscreenAdImpl?,
                    second as Activity?,
                    third as Context?,
                    fourth as com.applovin.impl.h_2?)
            }
            10->{
                MaxFullscreenAdImpl.d(
                    first as MaxFullscreenAdImpl?,
                    second as String?,
                    fourth as String?,
                    third as Activity?)
            }
            11->{
                val consentFlow = first as com.applovin.impl.privacy.cmp.a_2?
                val formError = second as FormError?
                com.applovin.impl.privacy.cmp.a_2.g(
                    fourth as com.applovin.impl.g0_2?,
                    third as com.applovin.impl.privacy.cmp.a_2.a_3?,
                    consentFlow,
                    formError)
            }
            12->{
                val parameters = fourth as Map<String, String>?
                EventServiceImpl.b(
                    first as EventServiceImpl?,
                    second as String?,
                    parameters,
                    third as Map<String, String>?)
            }
            13->{
                com.applovin.impl.sdk.c_2.b(
                    first as com.applovin.impl.sdk.c_2?,
                    second as File?,
                    fourth as com.applovin.impl.sdk.c_2.c_3?,
                    third as com.applovin.impl.sdk.c_2.a_2?)
            }
            // Branch 14 passes the slots as second, first, fourth, third.
            14->{
                val imageView = fourth as ImageView?
                val uri = third as Uri?
                val sdk = first as com.applovin.impl.sdk.k_2?
                ImageViewUtils.e(
                    second as String?,
                    sdk,
                    imageView,
                    uri)
            }
            15->{
                val request = fourth as com.applovin.impl.y1_2?
                com.applovin.impl.z1_2.a(
                    first as com.applovin.impl.z1_2?,
                    second as String?,
                    request,
                    third as JSONObject?
                )
            }
            16->{
                // Branch 16 clears both the static and the per-activity processing flags before
                // startRecovery is called. The Ref holders let EnhanceRewardCallback read and
                // change the item and flag that the caller also holds.
                EnhanceActivity.isEnhancing = false
                val activity = this.first as EnhanceActivity
                activity.isProcessing = false
                val resultRef = this.fourth as kotlin.jvm.internal.Ref.ObjectRef<ScanResultItem>
                val flagRef = this.third as kotlin.jvm.internal.Ref.BooleanRef
                val item = this.second as ScanResultItem
                val rewardCallback = EnhanceRewardCallback(item, activity, flagRef, resultRef)
                activity.recoveryHelper.startRecovery(activity, item, rewardCallback)
            }
            17->{
                val te = fourth as Te?
                val listener = third as z5_2?
                Se.b(
                    first as com.inmobi.media.h_2?,
                    second as AdConfig?,
                    te,
                    listener)
            }
            18->{
                val s = second as String?
                val fetchResponse = fourth as Y6?
                f7_2.a(
                    first as f7_2?,
                    third as Context?,
                    s,
                    fetchResponse)
            }
            19->{
                val jsonObject = fourth as JSONObject?
                val s = third as String?
                s8_2.a(
                    second as String?,
                    first as s8_2?,
                    jsonObject,
                    s)
            }
            20->{
                val s = second as String?
                val jsonObject = fourth as JSONObject?
                InMobiSdk.a(
                    third as Context?,
                    first as SdkInitializationListener?,
                    s,
                    jsonObject)
            }
            else->{
                // Any id outside 0 to 20 lands here. The work spec of the WorkGenerationalId in
                // second is cancelled on every scheduler in first before Schedulers.schedule runs
                // with the Configuration in fourth and the WorkDatabase in third.
                val list = first as List<Scheduler>
                for (scheduler in list) {
                    scheduler.cancel((second as WorkGenerationalId).workSpecId)
                }
                Schedulers.schedule(
                    fourth as Configuration,
                    third as WorkDatabase,
                    list
                )
            }
        }
    }


}
