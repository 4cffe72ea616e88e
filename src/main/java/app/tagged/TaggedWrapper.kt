/*
 * Holds one object in value and routes many unrelated callback interfaces onto it, with tag
 * recording which kind of object that is. Most methods cast value to the type they expect, so
 * calling a method on a wrapper built for a different kind throws ClassCastException. The
 * secondary constructors and companion factories fix each pairing: tag 3 wraps a big-endian
 * ByteBuffer, 15 a ContentInfo.Builder, 19 a CollectionItemInfo and 28 a zzob. The tag-only
 * constructor builds a pool, a map, a scratch array or a duplicate-image database helper.
 * Behaviours include ID3 peeking, analytics session starts, streaming a download to a file,
 * migration grouping, statement binding and list/player UI callbacks.
 */
package app.tagged

import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.ContentInfo
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.app.f.FeedbackActivity

import app.AppContext

import androidx.media3.common.Metadata
import androidx.media3.common.util.ParsableByteArray

import channel.CallPair
import channel.ChannelSource

import app.util.CollectionUtils

import com.bytedance.sdk.component.fFV.rk.AXL
import com.bytedance.sdk.component.fFV.rk.Pa
import com.bytedance.sdk.component.fFV.rk.aAs
import com.bytedance.sdk.component.fFV.rk.fFV_2
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzob
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks


import config.FetchResult

import content.ContentBuilder
import androidx.core.view.ContentInfoCompat

import app.tasks.AdManager
import core.CloseCallback
import core.Dismissible
import core.EventTracker
import core.PopupState

import crash.ReportTask

import androidx.media3.decoder.CryptoConfig

import download.FileDownloader

import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener

import events.EventListener

import app.cleanup.AppExecutors
import exec.TaskQueue

import androidx.media3.extractor.ExtractorInput

import melbenex.photosrecovery.allrecovery.activity.EnhanceFinishActivity
import melbenex.photosrecovery.allrecovery.activity.RecoveryFinishActivity

import app.selmevio.BaseMediaListActivity
import gallery.MediaPage

import androidx.media3.extractor.metadata.id3.Id3Decoder

import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Objects
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.TimeUnit

import listeners.ProgressListener

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader

import androidx.media3.common.C

import messaging.Reply

import androidx.room.migration.Migration

import model.ArgPair

import bridge.CallResult

import player.PlaybackActivity

import pool.IdlePool

import press.PressListener

import provider.ServiceFactory

import query.QueryArgs

import app.task.ImageRecord

import report.ReportController

import scan.ScanCounter

import seek.SeekListener

import service.ProvidedService

import app.db.Database
import app.db.Statement
import db.DuplicateDbHelper

import state.GlobalFlags
import state.ListenerRegistry

import app.inject.ValueSupplier

import tasks.Scheduler

import text.TextActionHandler

import util.ActivityUtils
import util.PositiveListener
import ads2.PrefsHelper

import widget.TouchTracker


import zoom.ZoomListener

/**
 * Shared callback implementation; [tag] selects which object [value] holds and which behaviour applies.
 */
class TaggedWrapper(@JvmField var value: Any?, @JvmField val tag: Int) : SuccessContinuation<Any?, Void>, CloseCallback,
    PositiveListener, PressListener, SeekListener, ScanCounter, aAs, Database, ContentBuilder, ZoomListener,
    ServiceFactory, ValueSupplier, EventListener, ModelLoaderFactory<Int, InputStream> {

    private fun reset() {
    }

    /**
     * Peeks consecutive ID3 tags at the current input position and decodes only the first one; the
     * rest are skipped. value must be the 10-byte ParsableByteArray made by the tag 20
     * constructor. Returns null when the input does not start with an ID3 header. The peek
     * position is left just past every tag that was found, so the caller can read what follows.
     */
    fun readId3Tag(input: ExtractorInput, predicate: Id3Decoder.FramePredicate?): Metadata? {
        val scratch = value as ParsableByteArray
        var metadata: Metadata? = null
        var bytesRead = 0
        while (true) {
            try {
                // The header is peeked with allowEndOfInput false, so running out of input throws
                // EOFException, and that is treated here as the end of the tags.
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // 0x494433 is the "ID3" header
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the two version bytes and the flags byte, leaving the four-byte synchsafe
            // size. That size excludes the 10-byte header, so a size of 1000 gives a 1010-byte
            // tag.
            scratch.skipBytes(3)
            val size = scratch.readSynchSafeInt()
            val tagLength = size + 10
            // Only the first tag is decoded. Its header is already in scratch, so it is copied to
            // the front of the full tag array, and just the body is peeked after it.
            if (metadata == null) {
                val bytes = ByteArray(tagLength)
                System.arraycopy(scratch.data, 0, bytes, 0, 10)
                input.peekFully(bytes, 10, size, false)
                metadata = Id3Decoder(predicate).decode(bytes, tagLength)
            } else {
                // Later tags are skipped by moving the peek position over their bodies, because
                // their headers have already been peeked.
                input.advancePeekPosition(size)
            }
            bytesRead += tagLength
        }
        // Rewinds and then advances by the total of all tag lengths. For example, tags of 1010 and
        // 30 bytes leave the peek position at 1040.
        input.resetPeekPosition()
        input.advancePeekPosition(bytesRead)
        return metadata
    }

    fun onCompleted(dispatcher: DrmSessionEventListener.EventDispatcher?) {
    }

    fun shouldHandle(mimeType: String?): Boolean {
        return false
    }

    /**
     * Runs only on the tag 28 wrapper. If the stored session has expired by now, this marks a
     * start as pending. It starts the session at once only when the process importance is
     * foreground; otherwise the pending flag is left for onAppResumed to act on.
     */
    fun onForegroundCheck() {
        val service = value as zzob
        service.W()
        val component = service.b as zzib
        val prefs = component.e
        zzib.h(prefs)
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val currentPrefs = component.e
            zzib.h(currentPrefs)
            currentPrefs.startPending.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // 100 = IMPORTANCE_FOREGROUND
            if (info.importance == 100) {
                val logger = component.f
                zzib.k(logger)
                logger.o.a("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * On expiry this sets a pending start and calls component.p().b0(). It always records time as
     * the last active time. It then starts a session whenever a start is pending, including one
     * left pending by onForegroundCheck.
     */
    fun onAppResumed(time: Long) {
        val service = value as zzob
        service.W()
        service.a0()
        val component = service.b as zzib
        val prefs = component.e
        zzib.h(prefs)
        val expired = prefs.isSessionExpired(time)
        val currentPrefs = component.e
        if (expired) {
            zzib.h(currentPrefs)
            currentPrefs.startPending.set(true)
            component.p().b0()
        }
        zzib.h(currentPrefs)
        currentPrefs.lastActiveTime.set(time)
        if (currentPrefs.startPending.get()) {
            startSession(time)
        }
    }

    /**
     * Does nothing unless component.a() returns true. The session id is the time in whole seconds,
     * so 12345678 ms gives 12345. The id is written through h0 and stored in prefs, and the
     * pending flag is cleared. After that an _s event carrying _sid is logged, plus an _ssr event
     * when a non-empty referrer is stored.
     */
    fun startSession(time: Long) {
        val service = value as zzob
        service.W()
        val component = service.b as zzib
        if (component.a()) {
            val prefs = component.e
            zzib.h(prefs)
            prefs.lastActiveTime.set(time)
            // The elapsed-realtime reading is only used in the log line.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = component.f
            zzib.k(logger)
            logger.o.b(elapsedRealtime, "Session started, time")
            val sessionId = time / 1000L
            val measurement = component.m
            zzib.i(measurement)
            measurement.h0(time, sessionId, "auto", "_sid")
            zzib.h(prefs)
            prefs.sessionId.set(sessionId)
            prefs.startPending.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            zzib.i(measurement)
            measurement.e0("auto", "_s", bundle, time)
            val referrer = prefs.referrer.get()
            if (!TextUtils.isEmpty(referrer)) {
                val referrerBundle = Bundle()
                referrerBundle.putString("_ffr", referrer)
                zzib.i(measurement)
                measurement.e0("auto", "_ssr", referrerBundle, time)
            }
        }
    }

    /**
     * value is a PopupState. The close is tracked with -1 and the popup extras, and the listener's
     * target is dismissed only when a listener is set.
     */
    override fun onClosed(context: Context) {
        val state = value as PopupState
        EventTracker.track(state.config.name, "closedByUser", -1, state.extras)
        val listener = state.listener
        if (listener != null) {
            (listener.target as Dismissible).dismiss()
        }
    }

    /**
     * The ContentInfo builder methods work on the tag 15 wrapper made from ClipData and flags.
     */
    override fun setLinkUri(uri: Uri?) {
        (value as ContentInfo.Builder).setLinkUri(uri)
    }

    /**
     * Builds the platform ContentInfo and converts it to the compat type.
     */
    override fun build(): ContentInfoCompat {
        return ContentInfoCompat.toContentInfoCompat((value as ContentInfo.Builder).build())
    }

    override fun setFlags(flags: Int) {
        (value as ContentInfo.Builder).setFlags(flags)
    }

    override fun getSql(): String {
        return (value as QueryArgs).sql
    }

    /**
     * Does not use value. It removes the listener from the shared registry only when the registry
     * has items, and any exception from the removal is rethrown wrapped in a RuntimeException.
     */
    override fun unregister(listener: ProgressListener?) {
        if (CollectionUtils.hasItems(ListenerRegistry.listeners)) {
            try {
                ListenerRegistry.listeners.remove(listener)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Loads Int resource ids by handing them to ResourceLoader. ResourceLoader is built on value
     * as Resources and on the registry's Uri-to-InputStream loader.
     */
    override fun build(registry: MultiModelLoaderFactory): ModelLoader<Int, InputStream> {
        val uriLoader = registry.build(Uri::class.java, InputStream::class.java)
        val resources = value as Resources
        return ResourceLoader(resources, uriLoader)
    }

    override fun teardown() {
    }

    /**
     * value is an ArgPair whose first element must be a TaskQueue and whose second must be a
     * ChannelSource.
     */
    override fun newService(): Any {
        val pair = value as ArgPair
        return ProvidedService(pair.first as TaskQueue, pair.second as ChannelSource)
    }

    override fun get(): Any? {
        return value
    }

    fun onPrepared(dispatcher: DrmSessionEventListener.EventDispatcher?) {
    }

    /**
     * value is the LinkedHashMap made by the tag 13 constructor. Migrations are grouped by start
     * version, then keyed by end version in a TreeMap, so ends stay sorted. For example, 1→2 and
     * 1→3 both land under key 1 as {2, 3}. A later migration with the same start and end replaces
     * the earlier one.
     */
    @Suppress("UNCHECKED_CAST")
    fun addMigration(migration: Migration) {
        val migrations = value as LinkedHashMap<Int, TreeMap<Int, Migration>>
        val start = migration.startVersion
        var versions = migrations[start]
        if (versions == null) {
            versions = TreeMap()
            migrations[start] = versions
        }
        val end = migration.endVersion
        if (versions.containsKey(end)) {
            Objects.toString(versions[end])
            migration.toString()
        }
        versions[end] = migration
    }

    /**
     * Parameters are bound from index 1 because SQLite parameters are 1-based, so the arrays carry
     * an unused slot 0. Type codes are 1 long, 2 double, 3 string, 4 blob and 5 null, and any
     * other code leaves that parameter unbound. Types [0, 1, 3] bind a long at 1 and a string at
     * 2. A null string or blob at codes 3 or 4 throws NullPointerException.
     */
    override fun bindTo(statement: Statement) {
        val query = value as QueryArgs
        val length = query.types.size
        for (i in 1 until length) {
            when (query.types[i]) {
                1 -> statement.bindLong(i, query.longs[i])
                2 -> statement.bindDouble(i, query.doubles[i])
                3 -> statement.bindString(i, query.strings[i]!!)
                4 -> statement.bindBlob(i, query.blobs[i]!!)
                5 -> statement.bindNull(i)
            }
        }
    }

    /**
     * Ignored when the activity is no longer valid. The requested item index and position are
     * stored first. While the player is preparing, applyPending defers them; otherwise they are
     * applied immediately. Source type 13 additionally raises the global sourceChanged flag.
     */
    override fun onSeek(index: Int, time: Long) {
        val activity = value as PlaybackActivity
        if (ActivityUtils.isInvalid(activity)) {
            return
        }
        activity.positionChanged = true
        if (activity.getSourceType() == 13) {
            GlobalFlags.sourceChanged = true
        }
        activity.pendingIndex = index
        activity.pendingPosition = time
        if (activity.isPreparing) {
            activity.applyPending = true
            return
        }
        activity.applyPosition()
    }

    fun getCipherConfig(): CryptoConfig? {
        return null
    }

    /**
     * Returns value cast as nullable, so a wrapper holding null reports no error.
     */
    fun getSessionError(): DrmSession.DrmSessionException? {
        return value as DrmSession.DrmSessionException?
    }

    /**
     * Tag 22 expects an EnhanceFinishActivity. It queues a G_2 task on the io executor with the ad
     * state's store and key, then closes the screen. Every other tag finishes a FeedbackActivity.
     */
    override fun onPositive() {
        when (tag) {
            22 -> {
                val activity: RecoveryFinishActivity = value as EnhanceFinishActivity
                val state = AdManager.of(activity)
                val store = state.store as PrefsHelper
                AppExecutors.io.execute(com.applovin.impl.G_2(store, state.key as String, true, 5))
                activity.closeScreen()
            }
            else -> (value as FeedbackActivity).finish()
        }
    }

    /**
     * Removes one column, but only when there are at least 3, so 3 becomes 2 and 2 stays 2.
     */
    override fun onZoomIn() {
        val activity = value as BaseMediaListActivity
        var columns = activity.columnCount
        if (columns < 3) {
            return
        }
        columns--
        activity.columnCount = columns
        BaseMediaListActivity.applyColumns(activity, columns)
    }

    /**
     * value is the big-endian buffer from the tag 3 constructor. This reads at an absolute index
     * but checks it against remaining(), returning -1 when fewer than two bytes are left. With
     * position 0 and limit 10, index 8 reads a value and index 9 returns -1.
     */
    fun readShortAt(index: Int): Short {
        val buffer = value as ByteBuffer
        return if (buffer.remaining() - index >= 2) buffer.getShort(index) else (-1).toShort()
    }

    /**
     * A request failure is reported with code 30000 and the exception message.
     */
    override fun rk(call: fFV_2?, error: IOException) {
        FileDownloader.notifyFailure(value as FileDownloader, 30000, error.message)
    }

    /**
     * value is a CallPair whose second element is the TextActionHandler. When that element is
     * null, the call returns without sending any reply. queryTextActions answers with the
     * handler's actions. processTextAction unpacks id, text and the read-only flag from the
     * argument list and then always answers with an error. Any other method name gets a null
     * reply.
     */
    @Throws(IOException::class)
    override fun onMethodCall(call: CallPair, result: CallResult) {
        val channel = value as CallPair
        if (channel.second as TextActionHandler? == null) {
            return
        }
        val method = call.first as String
        val arguments = call.second
        if (method != "ProcessText.processTextAction") {
            if (method != "ProcessText.queryTextActions") {
                (result.reply as Reply).send(null)
            } else {
                try {
                    result.success((channel.second as TextActionHandler).queryActions())
                } catch (e: IllegalStateException) {
                    result.error("error", e.message, null)
                }
            }
        } else {
            try {
                val list = arguments as ArrayList<*>
                val id = list[0] as String
                val text = list[1] as String
                val readOnly = list[2] as Boolean
                result.error("error", "Plugin not bound to an Activity", null)
            } catch (e: IllegalStateException) {
                result.error("error", e.message, null)
            }
        }
    }

    override fun setExtras(extras: Bundle?) {
        (value as ContentInfo.Builder).setExtras(extras)
    }

    /**
     * Only tag 5 reacts to a press, by marking the TouchTracker as pressed.
     */
    override fun onPress() {
        when (tag) {
            5 -> (value as TouchTracker).pressed = true
            else -> {
            }
        }
    }

    /**
     * Both branches return an already completed task. A non-null fetch result first prepares the
     * report controller and writes null under the session id. It then completes the controller's
     * completion source with trySetResult, which does not throw if that source is already set.
     */
    override fun then(result: Any?): Task<Void> {
        val task: Task<Void>
        if (result as FetchResult? == null) {
            task = Tasks.forResult(null)
        } else {
            val reportTask = value as ReportTask
            ReportController.prepare(reportTask.controller as ReportController)
            val controller = reportTask.controller as ReportController
            controller.storage.write(controller.session.id, null)
            controller.completion.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }

    fun getUuid(): UUID {
        return C.UUID_NIL
    }

    fun getTypeId(): Int {
        return 1
    }

    /**
     * Adds one column, but only when there are at most 3, so 3 becomes 4 and 4 stays 4.
     */
    override fun onZoomOut() {
        val activity = value as BaseMediaListActivity
        var columns = activity.columnCount
        if (columns > 3) {
            return
        }
        columns++
        activity.columnCount = columns
        BaseMediaListActivity.applyColumns(activity, columns)
    }

    /**
     * Tag 5 clears the pressed state. Any other tag reloads the MediaPage at its current item,
     * unless the page is no longer valid.
     */
    override fun onRelease() {
        when (tag) {
            5 -> (value as TouchTracker).pressed = false
            else -> {
                val page = value as MediaPage
                if (!ActivityUtils.isInvalid(page)) {
                    page.reload(page.current)
                }
            }
        }
    }

    constructor(service: zzob) : this(service, 28)

    /**
     * A null response is reported as 30002. Otherwise the body is streamed into the file, starting
     * at startOffset. totalLength is body.rk() plus startOffset.
     */
    override fun rk(call: fFV_2?, response: Pa?) {
        if (response != null) {
            val downloader = value as FileDownloader
            var stream: InputStream? = null
            var body: AXL? = null
            try {
                downloader.successful = response.DK()
                if (!downloader.successful) {
                    FileDownloader.notifyFailure(downloader, response.aAs(), response.rQf())
                } else {
                    body = response.lG()
                    if (downloader.successful && body != null) {
                        downloader.totalLength = body.rk() + downloader.startOffset
                        stream = body.aAs()
                    }
                    if (stream != null) {
                        // Each read asks for at most the free space left in the 8192-byte buffer,
                        // so filled never exceeds 8192.
                        val buffer = ByteArray(8192)
                        var filePosition = downloader.startOffset
                        var filled = 0
                        var received = 0L
                        while (true) {
                            val read = stream.read(buffer, filled, 8192 - filled)
                            if (read == -1) {
                                break
                            }
                            filled += read
                            received += read.toLong()
                            // write out every full buffer and the last part of the body
                            val flush = received % 8192L == 0L || received == downloader.totalLength - downloader.startOffset
                            downloader.monitor.lgt()
                            downloader.monitor.kEa()
                            if (flush) {
                                // File writes are made under downloader.lock. A failed write ends
                                // the transfer and is reported as a failure.
                                synchronized(downloader.lock) {
                                    val output = downloader.output
                                    val position = filePosition.toInt()
                                    downloader.monitor.lgt()
                                    try {
                                        output.seek(position.toLong())
                                        output.write(buffer, 0, filled)
                                    } catch (e: Throwable) {
                                        // The write failure clears successful before rethrowing,
                                        // so the outer catch reports it as 30001 and no completion
                                        // is sent.
                                        downloader.successful = false
                                        throw e
                                    }
                                    filePosition += filled.toLong()
                                    filled = 0
                                }
                            }
                        }
                        downloader.monitor.kEa()
                    } else {
                        FileDownloader.notifyFailure(downloader, 30003, "input_stream is empty")
                    }
                }
            } catch (e: Throwable) {
                FileDownloader.notifyFailure(downloader, 30001, e.message)
            } finally {
                // Streams and the response are closed whatever happened. Completion is reported
                // only when the transfer stayed successful and the file length equals totalLength.
                // Exceptions raised during cleanup are swallowed.
                try {
                    stream?.close()
                    body?.close()
                    response.close()
                    if (downloader.successful && downloader.target.length() == downloader.totalLength) {
                        FileDownloader.notifyComplete(downloader)
                    }
                } catch (ignored: Throwable) {
                }
            }
            return
        }
        FileDownloader.notifyFailure(value as FileDownloader, 30002, "response is empty")
    }

    /**
     * Tag 7 creates an IdlePool and tag 12 leaves value null. Tag 13 creates the map used by
     * addMigration, and tag 20 the scratch array used by readId3Tag. Any other tag, including the
     * 0 used by getInstance, creates a helper for duplicate_db version 1.
     */
    constructor(tag: Int) : this(null, tag) {
        when (tag) {
            7 -> {
                value = IdlePool(Scheduler.DEFAULT, TimeUnit.MINUTES)
            }
            12 -> {
            }
            13 -> value = LinkedHashMap<Any?, Any?>()
            20 -> value = ParsableByteArray(10)
            else -> {
                val helper = DuplicateDbHelper(AppContext.get(), "duplicate_db", null, 1)
                // picPath is UNIQUE ON CONFLICT REPLACE, so inserting a path that already exists
                // replaces its row. fromCursor reads the picPath to fileName columns of this
                // table.
                helper.createSql = "CREATE TABLE duplicate_info (_id INTEGER PRIMARY KEY AUTOINCREMENT,picPath TEXT UNIQUE ON CONFLICT REPLACE,picSize TEXT,picTime TEXT,grayStr TEXT,fileWith INTEGER,fileHeight INTEGER,fileName TEXT,otherStrOne TEXT,otherStrTwo TEXT,otherStrThree TEXT,otherStrAll TEXT,otherBoolOne INTEGER,otherBoolTwo INTEGER,otherBoolThree INTEGER,otherBoolFour INTEGER,otherIntOne INTEGER,otherIntTwo INTEGER,otherIntThree INTEGER,otherIntFour INTEGER,otherLongOne INTEGER,otherLongTwo INTEGER,otherLongThree INTEGER,otherLongFour INTEGER)"
                value = helper
            }
        }
    }

    /**
     * The bytes are wrapped in big-endian order with the given limit, and the result is stored
     * under tag 3 for readShortAt.
     */
    constructor(bytes: ByteArray, limit: Int) : this((ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(limit), 3)

    constructor(data: ClipData, flags: Int) : this(ContentInfo.Builder(data, flags), 15)

    companion object {
        @JvmField
        var instance: TaggedWrapper? = null

        // The synchronized method creates the wrapper lazily on first use and reuses it
        // afterwards. Because it uses tag 0, the shared instance holds the duplicate database
        // helper.
        @JvmStatic
        @Synchronized
        fun getInstance(): TaggedWrapper {
            var current = instance
            if (current == null) {
                current = TaggedWrapper(0)
                instance = current
            }
            return current
        }

        @JvmStatic
        fun fromCursor(cursor: Cursor): ImageRecord {
            val imageRecord = ImageRecord()
            imageRecord.size = 0L
            imageRecord.path = cursor.getString(cursor.getColumnIndexOrThrow("picPath"))
            imageRecord.size = java.lang.Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("picSize")))
            imageRecord.time = java.lang.Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("picTime")))
            imageRecord.grayHash = cursor.getString(cursor.getColumnIndexOrThrow("grayStr"))
            imageRecord.width = cursor.getInt(cursor.getColumnIndexOrThrow("fileWith"))
            imageRecord.height = cursor.getInt(cursor.getColumnIndexOrThrow("fileHeight"))
            imageRecord.fileName = cursor.getString(cursor.getColumnIndexOrThrow("fileName"))
            return imageRecord
        }

        // The item info is always obtained with heading false and stored under tag 19.
        @JvmStatic
        fun obtainCollectionItem(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            selected: Boolean
        ): TaggedWrapper {
            return TaggedWrapper(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected),
                19
            )
        }
    }
}
