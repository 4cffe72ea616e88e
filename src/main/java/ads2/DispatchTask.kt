/*
 * Runs one piece of work chosen by type, casting the three untyped slots to whatever that branch
 * expects, so callers must fill first, second and third in the order the branch reads them. Some
 * branches do the work here: a text gradient, a preference write, emoji font loading, a network
 * send, cancellable callbacks and session completion or start. Types 2 to 13 only forward the
 * slots to static methods in the InMobi media package. Session branches share the session
 * manager's lock, and the callback branches share a cancellation flag with whoever created the
 * task.
 */
package ads2

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Handler
import android.view.ViewGroup
import android.widget.TextView

import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.A2_2
import com.inmobi.media.Ab_2
import com.inmobi.media.Bf
import com.inmobi.media.D8_2
import com.inmobi.media.Fa_2
import com.inmobi.media.J8_2
import com.inmobi.media.Pd
import com.inmobi.media.S0_2
import com.inmobi.media.Td
import com.inmobi.media.a7_2
import com.inmobi.media.ec
import com.inmobi.media.l2_2
import com.inmobi.media.m6_2
import com.inmobi.media.pf
import com.inmobi.media.r2_2
import com.inmobi.media.v6_2
import com.inmobi.media.we
import com.inmobi.media.za_2
import com.inmobi.media.ze
import com.inmobi.unifiedId.InMobiUnifiedIdInterface

import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

import app.collections.ArrayUtils
import app.context.CoroutineContextUtils
import app.dispatch4.RequestDispatcher
import app.extras.LaunchExtras
import app.font.FontLoaderCallback
import app.font.FontRequestState
import app.utils.DebugLog
import app.recovery.ui.DeepLinkHandler
import app.report.EventReporter
import app.runtime.AdsInitializer
import app.runtime.AnalyticsHub
import app.service.ServiceHolder
import app.session.ListenerEvent
import app.session.SessionManager
import app.session.SessionRef
import app.text.TextDecoder
import app.update.PendingBoolean
import app.update.ResultCallback
import app.session.WorkSpecs
import app.work.NetworkRequest

/**
 * Runnable whose work is selected by [type]; [first], [second] and [third] hold the values that work needs.
 */
class DispatchTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val type: Int
) : Runnable {

    /**
     * Builds a type 17 task: block runs only while cancelled reads false, and its result or thrown
     * error is handed to callback.
     */
    constructor(cancelled: AtomicBoolean, callback: ResultCallback, block: Function0<*>) :
        this(cancelled, callback, block, 17)

    /**
     * Type 18 blocks the running thread until the pending future finishes, then retires the
     * session and reports the outcome to listeners.
     */
    private fun completeTask() {
        val sessionManager = first as SessionManager
        val pendingBoolean = second as PendingBoolean
        val session = third as SessionRef
        // An interrupted wait or a failed future leaves success true, so listeners are told the
        // work succeeded in those cases as well.
        var success = true
        try {
            success = pendingBoolean.future.get() as Boolean
        } catch (e: InterruptedException) {
            // keeps the default result
        } catch (e: ExecutionException) {
            // keeps the default result
        }
        // Holding the manager's lock makes the lookup, removal and listener loop one step for
        // other code that takes the same lock.
        synchronized(sessionManager.lock) {
            val workSpecInfo = WorkSpecs.toWorkSpecInfo(session.workSpec)
            val workSpecId = workSpecInfo.id
            // Identity check: the entry is removed only while it is still this exact session, so a
            // newer session registered under the same id stays.
            if (sessionManager.findSession(workSpecId) === session) {
                sessionManager.removeSession(workSpecId)
            }
            AnalyticsHub.get()
            // Listeners are notified whether or not the session was removed above.
            for (listener in sessionManager.listeners) {
                listener.onComplete(workSpecInfo, success)
            }
        }
    }

    override fun run() {
        when (type) {
            // Type 0 sets a vertical gradient one line high; CLAMP repeats the edge colors on
            // lower lines, and null positions spread the colors evenly.
            0 -> {
                val textView = first as TextView
                val paint = textView.paint
                val height = textView.lineHeight.toFloat()
                val colors = second as IntArray
                val positions = third as FloatArray?
                paint.shader = LinearGradient(0f, 0f, 0f, height, colors, positions, Shader.TileMode.CLAMP)
                // Invalidating forces a redraw so the new shader shows.
                textView.invalidate()
            }
            1 -> {
                // Type 1 stores third under key second, written at once with commit; nothing is
                // written when the helper holds no preferences.
                val prefs = (first as PrefsHelper).prefs
                if (prefs != null) {
                    prefs.edit().putString(second as String?, third as String?).commit()
                }
            }
            // Types 2 to 13 pass the slots unchanged, in the cast order shown, to the named static
            // method.
            2 -> {
                A2_2.a(first as A2_2, second as ViewGroup, third as Bf)
            }
            3 -> {
                Ab_2.a(first as Ab_2, second as a7_2, third as JSONObject)
            }
            4 -> {
                D8_2.a(first as D8_2, second as J8_2, third as ViewGroup)
            }
            5 -> {
                Fa_2.a(first as Function1<*, *>, second as Fa_2, third as za_2)
            }
            6 -> {
                Pd.c(first as String, second as Map<*, *>, third as Td)
            }
            7 -> {
                S0_2.a(first as S0_2, second as Function0<*>, third as Function1<*, *>)
            }
            8 -> {
                m6_2.a(first as m6_2, second as ec, third as Context)
            }
            9 -> {
                pf.a(first as AdConfig.WebAssetCacheConfig, second as pf, third as Context)
            }
            10 -> {
                r2_2.a(first as l2_2, second as r2_2, third as Handler)
            }
            11 -> {
                v6_2.a(first as ec, second as v6_2, third as String)
            }
            12 -> {
                we.a(first as S0_2, second as we, third as InMobiAdRequestStatus)
            }
            13 -> {
                ze.b(first as InMobiUnifiedIdInterface, second as JSONObject?, third as Error?)
            }
            // Type 14 loads an emoji font on the given executor and reports through debugLog; a
            // missing font provider or any failure during setup calls onFailure and shuts the
            // executor down.
            14 -> {
                val handler = first as DeepLinkHandler
                val debugLog = second as DebugLog
                val executor = third as ThreadPoolExecutor
                try {
                    val config = AdsInitializer.createFontConfig(handler.state as Context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val state = config.loader as FontRequestState
                    // The executor is stored on the loader state under its lock before load is
                    // called.
                    synchronized(state.lock) {
                        state.executor = executor
                    }
                    config.loader.load(FontLoaderCallback(debugLog, executor))
                } catch (e: Throwable) {
                    debugLog.onFailure(e)
                    executor.shutdown()
                }
            }
            // Type 15 sends second and third as a two-item list through a network request;
            // exceptions are printed and not rethrown.
            15 -> {
                val reporter = first as EventReporter
                val args = arrayOf(second as String?, third as String?)
                try {
                    val client = reporter.client
                    val decoded = TextDecoder.decodeText("", "")
                    val dispatcher = CoroutineContextUtils.dispatcher()
                    NetworkRequest(client, decoded, dispatcher, null).execute(ArrayUtils.toList(args), RequestDispatcher(14))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Types 16 and 17 do the same thing; the flag is read once before block runs, so
            // cancelling during the run does not stop it.
            16 -> {
                val callback = second as ResultCallback
                val block = third as Function0<*>
                if (!(first as AtomicBoolean).get()) {
                    try {
                        callback.set(block.invoke())
                    } catch (e: Throwable) {
                        callback.setException(e)
                    }
                }
            }
            17 -> {
                val callback = second as ResultCallback
                val block = third as Function0<*>
                if (!(first as AtomicBoolean).get()) {
                    try {
                        callback.set(block.invoke())
                    } catch (e: Throwable) {
                        callback.setException(e)
                    }
                }
            }
            // Type 18 completes a session; every type outside 0 to 18 falls to else, which starts
            // the manager held by the ServiceHolder with the event and optional extras.
            18 -> completeTask()
            else -> {
                ((first as ServiceHolder).service as SessionManager).start(second as ListenerEvent, third as LaunchExtras?)
            }
        }
    }
}
