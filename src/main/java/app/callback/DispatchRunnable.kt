/*
 * A single Runnable that bundles many small deferred actions: each instance holds three untyped
 * slots (source, payload, extra) and an integer kind, and run() switches on kind, casts the slots
 * to the types that branch expects and performs one action. The actions range from writing a
 * setting, recording an error and firing stat URLs to posting a compressed ad-context report,
 * driving ad loads, updating a media period queue, downloading and scaling an image, and
 * forwarding arguments to static helpers. Because the slots are cast only inside run(), whoever
 * builds an instance must pass objects matching the kind; a mismatch throws ClassCastException
 * when the task runs, not when it is created. Instances share no state, and which thread runs a
 * branch depends entirely on whoever executes the runnable.
 */
package app.callback

import app.tasks.AdController
import app.tasks.AdError
import app.tasks.AdRequest
import app.tasks.AdSession
import app.tasks.AdTasks
import app.tasks.ContentHolderBase
import app.tasks.ContextPoster
import app.tasks.LoadListener
import app.tasks.LoadTask
import app.tasks.HttpClient
import app.tasks.SessionCallback
import app.tasks.StatCallback
import app.tasks.StatEntry
import app.tasks.StatEntryTiming
import app.tasks.StatsCallback
import app.tasks.StatsTracker
import app.tasks.StatsUrlBuilder
import app.tasks.UrlBuilder

import app.util2.DelayedAction
import ads.NativeAdData
import app.task.UriChangeTask
import com.google.common.collect.ImmutableList
import common.PeriodQueueTracker
import app.list.MainListAdapter
import imageload.NativeAdPopulator
import json.AppUtilsJson
import keys.KeyValueStore
import app.ui.HeaderViewHolder
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import metadata.ContextReporter
import playback.PlayerController
import response.ResponseInfo
import app.ui.ResultCallback
import androidx.media3.common.Timeline
import melbenex.photosrecovery.allrecovery.R

import app.util4.AppUtils

import app.work.ImageHolder

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.util.Base64OutputStream
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView


import com.applovin.impl.a1_2
import com.applovin.impl.d5
import com.applovin.impl.g4
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q0_2
import com.applovin.impl.q4
import com.applovin.impl.r1_2
import com.applovin.impl.r4
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.u0_2
import com.applovin.impl.x6_2
import com.applovin.impl.y1_2
import com.applovin.impl.y7_2
import com.applovin.impl.z1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.common.util.BiConsumer

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.zip.DeflaterOutputStream

import org.json.JSONException
import org.json.JSONObject

/**
 * Field roles depend on kind: source is usually the object acted on, payload and extra are its
 * arguments, and kind picks the branch in run(). Any kind outside 0 to 28 falls to the last
 * branch, which expects a list adapter, so an unexpected kind fails with a cast error rather than
 * doing nothing.
 */
class DispatchRunnable (val source: Any?,
                        val payload: Any?,
                        val extra: Any?,
                        val kind: Int): Runnable {
                            // Variant whose leading string argument is the payload.
                            constructor(payload: String, source: Any?, extra: Any?, kind: Int): this(
                                source, payload as Any?, extra, kind)

                            /**
                             * Exactly one branch runs per call, and nothing is returned; results
                             * travel through callbacks, listeners, posted tasks or fields of the
                             * objects held in the slots. Exceptions from a branch propagate to the
                             * caller of run() unless that branch catches them.
                             */
                            override fun run() {
                                when (kind) {
                                    0 -> {
                                        // Kind 0 writes one key-value pair into the controller's
                                        // metadata store; both key and value may be null and are
                                        // passed through unchanged.
                                        val key = payload as String?
                                        val value = extra as String?
                                        val controller = (source as ConfigurationCallback).controller
                                        try {
                                            (controller.metadata.store as KeyValueStore).setValue(key, value)
                                        } catch (e: IllegalArgumentException) {
                                            // Invalid values only fail loudly in debuggable builds
                                            val context = controller.context
                                            // A null context is treated as a non-debuggable build,
                                            // so the exception is dropped in that case too.
                                            if (context != null &&
                                                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                                                // Rethrowing sends the exception out of run() to
                                                // whatever thread or executor is running this task.
                                                throw e
                                            }
                                        }
                                    }

                                    1 -> {
                                        // Kind 1 records a non-fatal error: payload is the
                                        // Throwable and extra is an optional map of string
                                        // key-value pairs attached to the record.
                                        val controller = (source as ConfigurationCallback).controller
                                        // The thread captured is the one executing this runnable,
                                        // not necessarily the thread on which the throwable was
                                        // raised.
                                        val thread = Thread.currentThread()
                                        val currentTime = System.currentTimeMillis()

                                        // When the crash handler reports that it is already
                                        // handling a crash, the error is skipped; a null handler
                                        // or a null flag both count as not handling, so recording
                                        // goes ahead.
                                        if (!(controller.crashHandler?.isHandling?.get() ?: false)) {
                                            // Milliseconds are cut to whole seconds by integer
                                            // division, e.g. 12_345 ms gives 12.
                                            val timestamp = currentTime / 1000L
                                            val sessionId = controller.getSessionId()

                                            // Without a session id nothing is recorded and no
                                            // error is reported.
                                            if (sessionId != null) {
                                                val contextReporter = ContextReporter(
                                                    sessionId,
                                                    timestamp,
                                                    extra as Map<String, String>?
                                                )
                                                val recorder = controller.recorder
                                                Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
                                                // The record is tagged with the type "error" and the
                                                // false flag, and carries the context reporter built
                                                // just above.
                                                recorder.record(
                                                    payload as Throwable?, thread, "error",
                                                    contextReporter, false
                                                )
                                            }
                                        }
                                    }

                                    2 -> {
                                        // Kind 2 fires a batch of stat URLs: one client is reused
                                        // for every entry, payload is the error callback and extra
                                        // supplies the context.
                                        val client = HttpClient()
                                        // An empty list makes the loop do nothing, so the callback
                                        // is never cast or called.
                                        for (entry in (source as ArrayList<*>)) {
                                            entry as StatEntry
                                            // Each entry is prepared before its URL is checked, so
                                            // getValidUrl sees the entry's url and needDecode as
                                            // they stand after preparation.
                                            StatsUrlBuilder.prepareStat(entry)
                                            val validUrl =
                                                StatsUrlBuilder.getValidUrl(entry.url, entry.needDecode)
                                            val callback = payload as StatCallback

                                            // A null URL is reported with code 9000 and the loop
                                            // moves on to the next entry instead of stopping.
                                            if (validUrl == null) {
                                                callback.onError(
                                                    0, 9000, "getValidUrl is null for statType=" +
                                                            entry.type + ", needDecode=" + entry.needDecode + ", statUrl=" +
                                                            entry.url
                                                )
                                            } else {
                                                // The application context is used for the request,
                                                // not the context passed in.
                                                val response = client.execute(
                                                    (extra as Context).applicationContext, validUrl, null,
                                                    null
                                                )
                                                val responseCode = response.responseCode
                                                // Only 200 counts as success: any other code,
                                                // including other 2xx codes or redirects, is
                                                // reported as an error with code 9000, while a
                                                // success produces no callback at all.
                                                if (responseCode != 200) {
                                                    callback.onError(
                                                        0, 9000, "responseCode=$responseCode" +
                                                                ", statType=" + entry.type + ", needDecode=" + entry.needDecode +
                                                                ", statUrl=" + entry.url
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    3 -> {
                                        // Kind 3 builds a JSON summary of a native ad, compresses
                                        // and encodes it, and posts it; payload is the network
                                        // name, extra the context and source the ad data.
                                        val network = payload as String?
                                        val context = extra as Context?
                                        val data = source as NativeAdData

                                        val navigationType = data.navigationType
                                        val storeType = data.storeType
                                        val title = data.title
                                        val ctaText = data.ctaText
                                        val domain = data.domain
                                        val ageRestrictions = data.ageRestrictions
                                        val disclaimer = data.disclaimer
                                        val description = data.description
                                        val disclaimerInfo = data.disclaimerInfo
                                        val rating = data.rating
                                        val votes = data.votes
                                        val hasVideo = data.hasVideo

                                        // Any JSON failure means nothing is sent
                                        val jsonStr: String? = try {
                                            // instance_id, network and navigationType are always
                                            // written; the text fields go through putOptional, and
                                            // the remaining fields are added only under the
                                            // conditions below.
                                            val json = JSONObject()
                                            json.put(
                                                "instance_id", UrlBuilder.INSTANCE.idProvider.getInstanceId(
                                                    context
                                                )
                                            )
                                            json.put("network", network)
                                            json.put("navigationType", navigationType)
                                            AppUtilsJson.putOptional(json, "storeType", storeType)
                                            AppUtilsJson.putOptional(json, "title", title)
                                            AppUtilsJson.putOptional(json, "ctaText", ctaText)
                                            AppUtilsJson.putOptional(json, "domain", domain)
                                            AppUtilsJson.putOptional(
                                                json,
                                                "ageRestrictions",
                                                ageRestrictions
                                            )
                                            AppUtilsJson.putOptional(json, "disclaimer", disclaimer)

                                            // The disclaimer details are nested as their own
                                            // object holding the type and the text.
                                            if (disclaimerInfo != null) {
                                                val disclaimerInfoJson =
                                                    JSONObject()
                                                disclaimerInfoJson.put(
                                                    "disclaimerType",
                                                    disclaimerInfo.disclaimerType
                                                )
                                                disclaimerInfoJson.put(
                                                    "disclaimerText",
                                                    disclaimerInfo.disclaimerText
                                                )
                                                json.put("disclaimerInfo", disclaimerInfoJson)
                                            }

                                            // Rating is sent as a string and only when positive,
                                            // e.g. 4.5f becomes "4.5", while 0 or a negative value
                                            // is left out.
                                            if (rating > 0.0f) {
                                                json.put("rating", rating.toString())
                                            }

                                            // Votes are likewise sent as a string only when
                                            // positive, e.g. 120 becomes "120".
                                            if (votes > 0) {
                                                json.put("votes", votes.toString())
                                            }

                                            AppUtilsJson.putOptional(
                                                json,
                                                "description",
                                                description
                                            )
                                            // Only a true value is written, as the string "true";
                                            // false leaves the key out entirely.
                                            if (hasVideo) {
                                                json.put("hasVideo", "true")
                                            }
                                            // The object is turned into its compact string form
                                            // here, inside the try, so any JSON failure above
                                            // makes jsonStr null.
                                            json.toString()
                                        } catch (e: JSONException) {
                                            null
                                        }

                                        // With no JSON string nothing is encoded or posted.
                                        if (jsonStr != null) {
                                            val contextPoster = ContextPoster()
                                            var encoded: String
                                            try {
                                                // Deflate, then Base64-encode without line wraps
                                                encoded = ByteArrayOutputStream().use { byteArrayOutputStream ->
                                                    DeflaterOutputStream(
                                                        Base64OutputStream(
                                                            byteArrayOutputStream, Base64.NO_WRAP
                                                        )
                                                    ).use { deflater ->
                                                        deflater.write(jsonStr.toByteArray())
                                                    }
                                                    // This has to come after the inner use block:
                                                    // closing the deflater flushes the last compressed
                                                    // block and the Base64 padding into the byte stream,
                                                    // so reading it earlier would give a truncated
                                                    // result.
                                                    byteArrayOutputStream.toString()
                                                }
                                            } catch (throwable: Throwable) {
                                                ErrorLogger.log(
                                                    throwable,
                                                    StringBuilder("EncryptionUtils: Cannot obtain bidder token - "),
                                                    null
                                                )
                                                // If encoding fails, the post still goes ahead, with
                                                // the empty string as the body.
                                                encoded = ""
                                            }
                                            // The encoded text is handed to the poster together
                                            // with the context; the last argument is passed as
                                            // null.
                                            contextPoster.post(
                                                context,
                                                "https://ad-mail.ru/mobile/adcontext", encoded,
                                                null
                                            )
                                        }
                                    }

                                    4 -> {
                                        // Kind 4 starts an ad load: the controller gets the
                                        // request and context, plus a LoadTask built from the same
                                        // controller, request and context and the value 1.
                                        val controller = source as AdController
                                        val request = payload as AdRequest?
                                        val context = extra as Context?
                                        controller.load(request, context, LoadTask(controller, request, context, 1))
                                    }

                                    5 -> {
                                        val controller = source as AdController
                                        // Kind 5 delivers a load result: payload is the loaded
                                        // content and extra the error, either of which may be
                                        // null.
                                        val listener = controller.listener as LoadListener?
                                        if (listener != null) {
                                            // When no listener is set, the result is dropped
                                            // without notice.
                                            listener.onResult(
                                                payload as ContentHolderBase?,
                                                extra as AdError?)
                                            // Clearing the listener after the call means a later
                                            // kind-5 task for the same controller finds none and
                                            // delivers nothing, so each listener gets at most one
                                            // result; if onResult throws, the listener stays set.
                                            controller.listener = null
                                        }
                                    }

                                    6 -> {
                                        // Kind 6 resolves a session URL through an HTTP request:
                                        // payload is the context and extra is the stats callback
                                        // used for errors.
                                        val session = source as AdSession
                                        val client = HttpClient()
                                        val context = payload as Context?
                                        val url = session.url as String?
                                        val response = client.execute(
                                            context,
                                            url, null, null
                                        )

                                        // The response body is taken as the resolved URL.
                                        val resolvedUrl = response.data as String?
                                        if (resolvedUrl.isNullOrEmpty()) {
                                            // A null or empty body is reported with the codes 2, 1
                                            // and 7004 along with the original URL and the
                                            // response code.
                                            val errorMessage =
                                                "resolvedUrl is empty, url=" + url + ", responseCode=" + response.responseCode
                                            (extra as StatsCallback).reportError(
                                                2,
                                                1, 7004, errorMessage
                                            )
                                        }

                                        // The delayed action is posted even after the empty-url
                                        // error above, with whatever resolvedUrl holds, as long as a
                                        // callback is set.
                                        if ((session.callback as SessionCallback?) != null) {
                                            AdTasks.post(DelayedAction(6, session, resolvedUrl))
                                        }
                                    }

                                    7 -> {
                                        // Kind 7 records how long this thread waited to lock the
                                        // tracker.
                                        val tracker = source as StatsTracker
                                        val start = SystemClock.uptimeMillis()

                                        // start is read before the lock and end after it, so end -
                                        // start is how long this thread waited for the tracker's
                                        // monitor. With no contention this is usually 0.
                                        synchronized(tracker) {
                                            val end = SystemClock.uptimeMillis()
                                            // A fresh timing replaces the old one each time,
                                            // holding an empty map, the wait in milliseconds and
                                            // the value 1; e.g. a start of 1000 and an end of 1003
                                            // give a wait of 3.
                                            tracker.timing = StatEntryTiming(
                                                HashMap(), end - start, 1
                                            )
                                        }
                                    }

                                    8 -> {
                                        // Kind 8 refreshes the media period queue: payload is a
                                        // list builder of period ids and extra is the id to store
                                        // as the last one.
                                        val controller = source as PlayerController
                                        val periods = (payload as ImmutableList.Builder<*>).build()
                                        val analytics = controller.analytics
                                        val player = analytics.player
                                        val tracker = analytics.queueTracker
                                        // The ids are replaced by an immutable copy of the newly
                                        // built list.
                                        tracker.ids = ImmutableList.copyOf(periods)
                                        // With an empty list the previous head and last ids are
                                        // kept, even though the id list itself is now empty.
                                        if (!periods.isEmpty()) {
                                            tracker.headId = periods.get(0) as MediaPeriodId?
                                            tracker.lastId = extra as MediaPeriodId
                                        }
                                        // The current id is computed only when none is set, from
                                        // the player, the new ids, the head id and the tracker's
                                        // period.
                                        if ((tracker.currentId as MediaPeriodId?) == null) {
                                            tracker.currentId = PeriodQueueTracker.findCurrentId(
                                                player,
                                                tracker.ids as ImmutableList<*>?,
                                                tracker.headId as MediaPeriodId?,
                                                tracker.period as Timeline.Period?
                                            )
                                        }
                                        // The timeline update comes last so that it sees the ids
                                        // and the current id set above.
                                        tracker.updateTimeline(player.getCurrentTimeline())
                                    }

                                    9 -> {
                                        // Kind 9 ends a pending transition for payload in the
                                        // parent group, and only after that runs the helper
                                        // runnable from extra.
                                        val view = source as ViewGroup
                                        val helper = extra as Runnable
                                        val detachedView = payload as View?
                                        view.endViewTransition(detachedView)
                                        helper.run()
                                    }

                                    10 -> {
                                        // Kind 10 downloads an image: payload is the URL, source
                                        // the context and extra the holder that receives the
                                        // result or the failure.
                                        val url = payload as String
                                        val imageHolder = extra as ImageHolder?
                                        var inputStream: InputStream? = null
                                        var connection: HttpURLConnection? = null
                                        try {
                                            // Timeouts are 10 s to connect and 30 s to read.
                                            connection = URL(url).openConnection() as HttpURLConnection
                                            connection.connectTimeout = 10000
                                            connection.readTimeout = 30000
                                            connection.requestMethod = "GET"
                                            // Reading the response code sends the request and
                                            // waits for the status line.
                                            val responseCode = connection.responseCode
                                            val context = source as Context

                                            if (responseCode != 200) {
                                                // Only 302 is followed; any other code other than
                                                // 200, such as 301 or 307, counts as a failure.
                                                if (responseCode == 302) {
                                                    val newUrl = connection.getHeaderField("Location")
                                                    // An empty Location, or one equal to the current
                                                    // URL, is a failure rather than a redirect to the
                                                    // same address.
                                                    if (!TextUtils.isEmpty(newUrl) && newUrl != url) {
                                                        // Follow the redirect on a fresh thread
                                                        val nextRunnable = DispatchRunnable(newUrl, context, imageHolder, 10)
                                                        // The string constructor puts newUrl in payload, the
                                                        // context in source and the holder in extra, so the
                                                        // new task repeats this branch on the new URL while
                                                        // this thread closes its own connection in finally.
                                                        Thread(nextRunnable).start()
                                                    } else {
                                                        NativeAdPopulator.notifyFailed(imageHolder)
                                                    }
                                                } else {
                                                    NativeAdPopulator.notifyFailed(imageHolder)
                                                }
                                            } else {
                                                inputStream = connection.inputStream
                                                // decodeStream gives null when the bytes are not an
                                                // image, and that case falls to notifyFailed below.
                                                val originalBitmap = BitmapFactory.decodeStream(inputStream)

                                                if (originalBitmap != null &&
                                                    originalBitmap.isRecycled.not() &&
                                                    originalBitmap.width != 0 &&
                                                    originalBitmap.height != 0) {

                                                    // The same factor is applied to both axes to keep
                                                    // the aspect ratio, e.g. a preferred width of 300 px
                                                    // and a bitmap 600 px wide give 0.5, turning 600x400
                                                    // into 300x200.
                                                    val preferredWidth = context.resources.getDimension(R.dimen.myTgt_wd)
                                                    val scaleFactor = preferredWidth / originalBitmap.width.toFloat()

                                                    val scaledBitmap = AppUtils.scaleBitmap(originalBitmap, scaleFactor, scaleFactor)

                                                    if (scaledBitmap != null && !scaledBitmap.isRecycled) {
                                                        // A successful result is wrapped in a UriChangeTask
                                                        // with the value 16 and posted through
                                                        // NativeAdPopulator.
                                                        val callback = UriChangeTask(16, imageHolder, scaledBitmap)
                                                        NativeAdPopulator.post(callback)
                                                    } else {
                                                        NativeAdPopulator.notifyFailed(imageHolder)
                                                    }
                                                } else {
                                                    NativeAdPopulator.notifyFailed(imageHolder)
                                                }
                                            }
                                            connection.disconnect()
                                        } catch (t: Throwable) {
                                            // Any throwable, including a failed cast of source or
                                            // a timeout, is reported to the holder as a failure.
                                            t.printStackTrace()
                                            NativeAdPopulator.notifyFailed(imageHolder)
                                        } finally {
                                            // The stream is closed and the connection released
                                            // whatever happens above, on success, failure or
                                            // exception.
                                            try {
                                                inputStream?.close()
                                            } catch (e: IOException) {
                                                e.printStackTrace()
                                            }
                                            connection?.disconnect()
                                        }
                                    }

                                    11 -> {
                                        // Kinds 11 to 27 each cast the slots and pass source,
                                        // payload and extra, in that order, to one static method;
                                        // nullable casts let null slots through, but a non-null
                                        // slot of the wrong type throws.
                                        val model = payload as com.applovin.impl.sdk.ad.b_2?
                                        a1_2.c(source as a1_2, model, extra as ResultCallback?)
                                    }

                                    12 -> {
                                        val models = payload as List<*>?
                                        val callback = extra as ResultCallback?
                                        a1_2.a(source as a1_2, models, callback)
                                    }

                                    13 -> {
                                        com.applovin.impl.adview.a_2.o(
                                            source as com.applovin.impl.adview.a_2,
                                            payload as String?,
                                            extra as String?
                                        )
                                    }

                                    14 -> {
                                        val candidate = payload as r4?
                                        d5.e(source as d5, candidate, extra as q4.a_2?)
                                    }

                                    15 -> {
                                        g4.a(source as g4, payload as Executor?, extra as g4.b_2?)
                                    }

                                    16 -> {
                                        l2_2.B(source as MaxAdReviewListener?, payload as String?, extra as MaxAd?)
                                    }

                                    17 -> {
                                        MaxAdViewImpl.m(
                                            source as MaxAdViewImpl,
                                            payload as com.applovin.impl.mediation.ads.a_2.a_3?,
                                            extra as com.applovin.impl.h_2?
                                        )
                                    }

                                    18 -> {
                                        MaxFullscreenAdImpl.b_2.a(
                                            source as MaxFullscreenAdImpl.b_2,
                                            payload as String?,
                                            extra as MaxError?
                                        )
                                    }

                                    19 -> {
                                        r1_2.o(source as r1_2, payload as com.applovin.impl.b_2?, extra as g4?)
                                    }

                                    20 -> {
                                        s3_2.d(source as s3_2, payload as String?, extra as Runnable?)
                                    }

                                    21 -> {
                                        s3_2.g(source as s3_2, payload as View?, extra as List<*>?)
                                    }

                                    22 -> {
                                        val request = payload as com.applovin.impl.sdk.network.d_2?
                                        com.applovin.impl.sdk.network.b_2.e(
                                            source as com.applovin.impl.sdk.network.b_2,
                                            request,
                                            extra as AppLovinPostbackListener?
                                        )
                                    }

                                    23 -> {
                                        val imageView = extra as ImageView?
                                        ImageViewUtils.g(source as com.applovin.impl.sdk.k_2?, payload as Bitmap?, imageView)
                                    }

                                    24 -> {
                                        u0_2.b(source as u0_2, payload as q0_2?, extra as Activity?)
                                    }

                                    25 -> {
                                        val model = extra as com.applovin.impl.sdk.ad.b_2?
                                        x6_2.b(source as com.applovin.impl.sdk.k_2?, payload as String?, model)
                                    }

                                    26 -> {
                                        y7_2.f(
                                            source as y7_2,
                                            payload as com.applovin.impl.sdk.network.e_2?,
                                            extra as AppLovinPostbackListener?
                                        )
                                    }

                                    27 -> {
                                        z1_2.b(source as z1_2, payload as y1_2?, extra as List<*>?)
                                    }

                                    28 -> {
                                        // Kind 28 passes payload and extra to the consumer in
                                        // source; both must be non-null, since the non-null cast
                                        // and !! throw otherwise.
                                        val adResult = extra as ResponseInfo?
                                        (source as BiConsumer<String, ResponseInfo>).accept(payload as String, adResult!!)
                                    }
                                    else -> {
                                        // The fallback branch stores the TextView's horizontal
                                        // span under the holder's adapter position, e.g. x 12.4
                                        // and width 100 give [12, 112]; a later call for the same
                                        // position replaces the earlier entry.
                                        val bounds = (source as MainListAdapter).positionBounds
                                        val position = (payload as HeaderViewHolder).adapterPosition
                                        val view = extra as TextView
                                        bounds.put(position, intArrayOf(
                                            view.x.toInt(),
                                            (view.x + view.width).toInt()
                                        ))
                                    }
                                }
                            }
                        }
