/*
 * Wraps one target object chosen by the constructor, and each method casts that target to the type
 * it needs: a map from WorkGenerationalId to StartStopToken, a PermissionActivity, a zzpf, an
 * ArrayPool, an AssetManager or a Locale. A method only works when the target matches its cast;
 * otherwise it throws ClassCastException. The no-argument constructor builds the empty map that
 * getOrCreateEntry, removeEntry and removeByWorkSpecId share. The asset methods plug into Glide as
 * a model loader factory and a fetcher factory, and encode copies a stream to a file through a
 * pooled buffer.
 */
package app.locale

import ads.model.PermissionActivity
import app.analytics.AnalyticsConstants
import app.analytics.EventLogger
import app.billing.holder.ActivityLifecycleTracker
import ads2.AppHelper
import app.dialog.ConfirmCallback
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import androidx.work.impl.StartStopToken
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import app.measurement.lifecycle.TextChangeListener
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import androidx.work.impl.model.WorkGenerationalId
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.util.Log
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.google.android.gms.measurement.internal.zzpf
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.LinkedHashMap
import java.util.Locale

class ProxyHandler : TextChangeListener, ModelLoaderFactory<Uri, InputStream>, AssetUriLoader.AssetFetcherFactory<InputStream>,
    Encoder<Any>, ConfirmCallback {
    /**
     * Set once by a constructor and never reassigned; its runtime type decides which methods can
     * run.
     */
    val mInvocationTarget: Any

    constructor() {
        mInvocationTarget = LinkedHashMap<WorkGenerationalId, StartStopToken>()
    }

    constructor(target: Any) {
        mInvocationTarget = target
    }

    // Only the locale is kept; name and code are not stored
    constructor(name: String, code: String, locale: Locale) {
        mInvocationTarget = locale
    }

    /**
     * Returns the stored token for id, or creates one, stores it and returns it, so repeated calls
     * with an equal id give the same token.
     */
    fun getOrCreateEntry(id: WorkGenerationalId): StartStopToken {
        val trackers = mInvocationTarget as LinkedHashMap<WorkGenerationalId, StartStopToken>
        var tracker: StartStopToken? = trackers.get(id)
        if (tracker == null) {
            tracker = StartStopToken(id)
            trackers.put(id, tracker)
        }
        return tracker!!
    }

    /**
     * Returns the removed token, or null if id had no entry.
     */
    fun removeEntry(id: WorkGenerationalId): StartStopToken? {
        return (mInvocationTarget as LinkedHashMap<WorkGenerationalId, StartStopToken>).remove(id)
    }

    /**
     * Collects the matching entries first and removes them in a second loop, because removing from
     * trackers while iterating its entries would throw ConcurrentModificationException. Example:
     * ids (a,0), (a,1) and (b,0) with workSpecId a return the two a tokens in insertion order and
     * leave only (b,0).
     */
    fun removeByWorkSpecId(workSpecId: String): List<StartStopToken> {
        val trackers = mInvocationTarget as LinkedHashMap<WorkGenerationalId, StartStopToken>
        val result = LinkedHashMap<WorkGenerationalId, StartStopToken>()
        val entries = trackers.entries
        for (entry in entries) {
            val id = entry.key
            if (id.workSpecId == workSpecId) {
                result.put(id, entry.value)
            }
        }

        for (id in result.keys) {
            trackers.remove(id)
        }
        return result.values.toList()
    }


    /**
     * Clears the first-launch flag and starts an activity for a URI that ends in this app's
     * package name, with request code 12. It then logs one of two analytics events, chosen by
     * whether the permission source is 10. Any exception is printed and swallowed.
     */
    override fun onConfirm() {
        try {
            ActivityLifecycleTracker.firstLaunch = false
            val activity = mInvocationTarget as PermissionActivity
            val uri = Uri.parse(AppHelper.decode("", "") + activity.packageName)
            activity.startActivityForResult(Intent(AppHelper.decode("", ""), uri), 12)
            if (activity.getPermissionSource() == 10) {
                val code = AnalyticsConstants.eventCode
                val event = AppHelper.decode("", "")
                EventLogger.logDefault(
                    activity,
                    event,
                    event
                )
            } else {
                EventLogger.logTabEvent(6, activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes every argument unchanged to the zzpf target's y method.
     */
    override fun reportError(
        permission: String?,
        problemType: Int,
        parsedType: IOException?,
        handshakeValue: ByteArray?,
        authHeader: Map<*, *>?
    ) {
        (mInvocationTarget as zzpf).y(
            permission,
            problemType,
            parsedType,
            handshakeValue,
            authHeader
        )
    }

    /**
     * Copies the whole InputStream into file through a 65536-byte buffer taken from the ArrayPool.
     * Returns true only when every read, every write and the close succeed; an IOException leaves
     * the result false.
     */
    override fun encode(
        data: Any,
        file: File,
        transformations: Options
    ): Boolean {
        val source = data as InputStream
        val pool = mInvocationTarget as ArrayPool
        val bytes = pool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            var read: Int
            while (source.read(bytes).also { read = it } != -1) {
                outputStream.write(bytes, 0, read)
            }
            // Closed here so that a failing close counts as a failure; the finally block closes
            // again quietly and always returns the buffer to the pool.
            outputStream.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    // Ignored.
                }
            }

            pool.put(bytes)
        }
        return success
    }

    /**
     * Builds an AssetUriLoader over the AssetManager target, with this object as its fetcher
     * factory, so buildFetcher creates the stream fetchers.
     */
    override fun build(factory: MultiModelLoaderFactory): AssetUriLoader<InputStream> {
        return AssetUriLoader(mInvocationTarget as AssetManager, this)
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    override fun teardown() {
    }

    override fun buildFetcher(
        assetManager: AssetManager,
        assetPath: String
    ): DataFetcher<InputStream> {
        return StreamAssetPathFetcher(assetManager, assetPath)
    }

    // The object this handler works on.
    val target: Any
        get() = mInvocationTarget
}
