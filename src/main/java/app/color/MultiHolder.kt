/*
 * Packs several unrelated helpers into one object, picked by the kind that each constructor sets,
 * and reuses the payload, index and extra fields with a different meaning for each kind. The
 * helpers cover image view tinting, timestamp search for transport-stream and FLAC seeking, a
 * growable key/value pair buffer, a cursor over a SparseArray, gradient or color-state colors read
 * from XML, a lifecycle-callback registry, and collecting and saving duplicate-scan results. Each
 * method casts the fields to the types its own constructor stored, so calling it on a holder of
 * another kind fails with a ClassCastException. The duplicate-scan methods share
 * DuplicateScanner's static group map: recordEntry fills it, and saveAll writes it to the database
 * and then notifies the scanner's listeners.
 */
package app.color

import A.f1_2
import A.t0_2
import A.x_2
import android.app.Activity
import android.content.ContentValues
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.SparseArray
import android.util.Xml
import android.widget.ImageView

import callback.HolderCallback
import app.text.StringCodec
import com.google.android.gms.common.api.internal.LifecycleCallback
import android.os.Handler
import db.DuplicateDatabase
import db.DuplicateDbHelper
import db.FileRecord
import db.RecordCache
import finder.FoundFile
import listener.DuplicateSizeListener
import listener.ScanProgressListener
import log.AppLog
import prefs.Prefs
import scan.DuplicateScanner
import scan.ScanController
import timer.Timers
import ui.UiRunnable

import melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio.DuplicateScanningActivity

import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CopyOnWriteArraySet

import org.xmlpull.v1.XmlPullParserException
import androidx.core.content.res.TypedArrayUtils
import androidx.collection.ArrayMap
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.DrawableUtils
import androidx.appcompat.widget.TintTypedArray
import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.core.view.ViewCompat
import okhttp3.Protocol
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.FlacFrameReader
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.ts.TsUtil

class MultiHolder {
    /**
     * Fixed at construction and read by the kind-dependent methods (searchForTimestamp,
     * onSeekFinished, toString) to pick their branch; other methods rely on the caller to know the
     * kind.
     */
    @JvmField
    val kind: Int
    /**
     * Main object of the role: an ImageView, a pair array, a SparseArray, a Shader, stream
     * metadata, a callback map, a record list or a protocol, depending on kind.
     */
    @JvmField
    var payload: Any? = null
    /**
     * Counter or small number whose meaning depends on kind: entry count for the pair buffer,
     * cursor position for the SparseArray, PID for transport streams, expected frame marker for
     * FLAC, a created flag for callbacks, or a status code.
     */
    @JvmField
    var index: Int = 0
    /**
     * Secondary state of the role, such as tint info, a scratch buffer, a ColorStateList, the
     * scanner reference, a saved Bundle or a status message.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Kind 0 holder that tints the given ImageView; extra stays null until tint info is assigned,
     * and applyTint does nothing until then.
     */
    constructor(imageView: ImageView) {
        this.kind = 0
        this.index = 0
        this.payload = imageView
    }

    /**
     * General constructor that takes the kind from the caller; with kind 2 and a Protocol payload,
     * toString renders it as a status line from index and text.
     */
    constructor(payload: Any?, index: Int, text: String?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.index = index
        this.extra = text
    }

    /**
     * Only kind 8 gets a payload, a synchronized map of lifecycle callbacks keyed by tag; every
     * other kind leaves payload null and index 0, and the flag argument is never read.
     */
    constructor(kind: Int, flag: Byte) {
        this.kind = kind
        when (kind) {
            8 -> {
                this.payload = Collections.synchronizedMap(ArrayMap<String, LifecycleCallback>())
                this.index = 0
            }
            else -> {
            }
        }
    }

    /**
     * Kind 10 pair buffer: each entry uses two slots, key then value, so capacity 4 allocates 8
     * slots, and index counts the stored entries.
     */
    constructor(capacity: Int) {
        this.kind = 10
        this.payload = arrayOfNulls<Any>(capacity * 2)
        this.index = 0
    }

    /**
     * Kind 7 SparseArray cursor; index -1 marks that findValueForKey has not yet placed the
     * cursor.
     */
    constructor(valueHandler: R0.e_2) {
        this.kind = 7
        this.payload = SparseArray<Any?>()
        this.extra = valueHandler
        this.index = -1
    }

    /**
     * Kind 1 transport-stream seeker: index is the PID whose PCR values are read, payload converts
     * raw timestamps, and extra is the scratch buffer reused on every search.
     */
    constructor(streamId: Int, timeSource: TimestampAdjuster) {
        this.kind = 1
        this.index = streamId
        this.payload = timeSource
        this.extra = ParsableByteArray()
    }

    /**
     * Kind 5 complex color: either a shader or a color list is set, and index carries the default
     * color (0 for gradients).
     */
    constructor(shader: Shader?, colors: ColorStateList?, color: Int) {
        this.kind = 5
        this.payload = shader
        this.extra = colors
        this.index = color
    }

    /**
     * Kind 9 splitter; split reads the strategy back from extra.
     */
    constructor(strategy: x2.j_2) {
        this.kind = 9
        this.extra = strategy
        this.payload = h6.d_2.a
        this.index = Integer.MAX_VALUE
    }

    /**
     * Kind 12: extra holds a timer built with this holder as the callback target, and payload
     * holds the controller.
     */
    constructor(controller: ScanController) {
        this.kind = 12
        this.extra = Timers.create(150, HolderCallback(this, 27))
        this.payload = controller
    }

    /**
     * Kind 4 duplicate-scan holder: extra points at the scanner that recordEntry and saveAll
     * update, and payload holds the records that saveAll puts in the cache.
     */
    constructor(ref: ScannerRef, number: Int, records: ArrayList<*>?) {
        this.kind = 4
        this.extra = ref
        this.index = number
        this.payload = records
    }

    /**
     * Kind 11 FLAC seeker: index is the 16-bit value that a frame start must match, and extra
     * receives the sample number of each frame header that checks out.
     */
    constructor(streamInfo: FlacStreamMetadata, marker: Int) {
        this.kind = 11
        this.payload = streamInfo
        this.index = marker
        this.extra = FlacFrameReader.SampleNumberHolder()
    }

    private fun noOp() {}

    /**
     * Needs a drawable: nothing is done when the view has none; tinting uses the view's current
     * drawable state, so a state-dependent tint picks the color for the view's present state.
     */
    fun applyTint() {
        val imageView = this.payload as ImageView
        val drawable = imageView.drawable
        if (drawable != null) {
            t0_2.a(drawable)
        }
        if (drawable != null) {
            val tintInfo = this.extra as f1_2?
            if (tintInfo != null) {
                x_2.e(drawable, tintInfo, imageView.drawableState)
            }
        }
    }

    /**
     * Builds the result from the kind-specific fields in the order index, extra, payload; extra
     * must be a non-null Long or the cast throws.
     */
    fun buildResult(): X6.b_2 {
        if (!"".isEmpty()) {
            throw IllegalStateException("Missing required properties:" + "")
        }
        val stringValue = this.payload as String?
        val longValue = this.extra as Long
        val intValue = this.index
        return X6.b_2(intValue, longValue, stringValue)
    }

    /**
     * Hands the entry count and the pair array to i6.d0_2.c together with this holder; a non-null
     * extra before or after that call causes the exception returned by its a() to be thrown
     * instead of returning the map.
     */
    fun build(): i6.d0_2 {
        val duplicate = this.extra as i6.H_2?
        if (duplicate != null) {
            throw duplicate.a()
        }
        @Suppress("UNCHECKED_CAST")
        val map = i6.d0_2.c(this.index, this.payload as Array<Any?>, this)
        val duplicateAfter = this.extra as i6.H_2?
        if (duplicateAfter != null) {
            throw duplicateAfter.a()
        }
        return map
    }

    @Suppress("UNCHECKED_CAST")
    fun recordEntry(file: FoundFile) {
        val scanner = (this.extra as ScannerRef).target as DuplicateScanner
        // Locks the scanner so concurrent callers cannot lose group additions or size updates to
        // the shared static map.
        synchronized(scanner) {
            val groups = DuplicateScanner.groups
            // Groups are keyed by the group key turned into a string, so the lookup, the stored
            // key and the record's groupKey all use the same text.
            var group = groups["" + file.groupKey] as ArrayList<FileRecord>?
            if (group == null) {
                group = ArrayList()
            }
            val path = file.path
            val name = file.name
            val size = file.size
            val record = FileRecord()
            record.name = name
            record.path = path
            record.size = size
            // The file's numbers shift by one slot: its first number is stored as the record's
            // second and its second as the third.
            record.secondNumber = file.firstNumber
            record.thirdNumber = file.secondNumber
            record.time = file.time
            // The original time starts equal to the time, so later edits to time can be compared
            // against it.
            record.originalTime = record.time
            record.type = 4
            record.groupKey = "" + file.groupKey
            group.add(record)
            groups["" + file.groupKey] = group
            // A lone file is not a duplicate, so nothing is counted until its group reaches two;
            // then both sizes are added and each later member adds only its own. Example: sizes
            // 100 and 200 add 300, a third file of 50 adds 50, giving 350.
            if (group.size == 2) {
                scanner.duplicateSize = scanner.duplicateSize + group[0].size + size
            } else if (group.size > 2) {
                scanner.duplicateSize += size
            }
        }
        // Each listener is cast to DuplicateScanningActivity, so any other listener type throws
        // here; the copy-on-write set lets this loop run while listeners are added or removed.
        for (listener in ((this.extra as ScannerRef).target as DuplicateScanner).sizeListeners as CopyOnWriteArraySet<DuplicateSizeListener>) {
            val total = ((this.extra as ScannerRef).target as DuplicateScanner).duplicateSize
            val activity: Activity = listener as DuplicateScanningActivity
            activity.runOnUiThread(UiRunnable(activity, total, 1))
        }
        AppLog.print(
            StringCodec.decode("", ""),
            StringCodec.decode("", "") + ((this.extra as ScannerRef).target as DuplicateScanner).duplicateSize +
                StringCodec.decode("", "") + file.path +
                StringCodec.decode("", "") + DuplicateScanner.groups.size
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun saveAll() {
        val scanner = (this.extra as ScannerRef).target as DuplicateScanner
        scanner.state = 12
        val records = this.payload as ArrayList<*>?
        try {
            // The cache is cleared before the new records go in, so it holds only this scan's
            // records; a failure here is printed and the save continues.
            RecordCache.getInstance().clear()
            RecordCache.getInstance().saveAll(records)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (scanner.state != 12) {
            return
        }
        // Both this helper and the later storeHelper come from DuplicateDatabase's helper; this
        // first pass only deletes the old rows, then closes the database and helper before the
        // copy reopens them.
        val helper: SQLiteOpenHelper? = DuplicateDatabase.getInstance().helper as DuplicateDbHelper?
        var database: SQLiteDatabase? = null
        try {
            database = helper!!.writableDatabase
            database.delete(StringCodec.decode("", ""), null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (database != null && database.isOpen) {
            try {
                database.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (helper != null) {
            try {
                helper.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // -1 is stored while the table is being rewritten; the real total is written only after
        // the copy has finished and the state is still 12.
        Prefs.shared.setDuplicateSize(-1L)
        if (scanner.state != 12) {
            return
        }
        val store = DuplicateDatabase.getInstance()
        val groups = DuplicateScanner.groups
        val storeHelper: SQLiteOpenHelper? = store.helper as DuplicateDbHelper?
        store.cancelled = false
        if (groups.isEmpty()) {
            AppLog.print(StringCodec.decode("", ""), StringCodec.decode("", ""))
        } else {
            // A cancel request ends the copy early; the finally block still closes everything.
            run copy@{
                var copyDatabase: SQLiteDatabase? = null
                try {
                    copyDatabase = storeHelper!!.writableDatabase
                    // Every insert runs in one transaction, which commits only if the loop
                    // finishes without a cancel or an exception escaping it.
                    copyDatabase.beginTransaction()
                    for (key in groups.keys) {
                        // Checked before each group and each record, so a cancel takes effect
                        // within one record; the flag is reset so the next save starts clean.
                        if (store.cancelled) {
                            store.cancelled = false
                            copyDatabase.endTransaction()
                            return@copy
                        }
                        val group = groups[key] as ArrayList<FileRecord?>? ?: continue
                        for (record in group) {
                            if (store.cancelled) {
                                store.cancelled = false
                                copyDatabase.endTransaction()
                                return@copy
                            }
                            if (record == null) {
                                continue
                            }
                            // Each insert has its own try, so a failing record is logged and
                            // skipped while the rest of the group is still copied.
                            try {
                                val values = ContentValues()
                                values.put(StringCodec.decode("", ""), record.name)
                                values.put(StringCodec.decode("", ""), record.groupKey)
                                values.put(StringCodec.decode("", ""), record.path)
                                values.put(StringCodec.decode("", ""), record.firstText)
                                values.put(StringCodec.decode("", ""), record.size)
                                values.put(StringCodec.decode("", ""), record.time)
                                values.put(StringCodec.decode("", ""), record.originalTime)
                                values.put(StringCodec.decode("", ""), record.type)
                                values.put(StringCodec.decode("", ""), record.firstAmount)
                                values.put(StringCodec.decode("", ""), if (record.firstFlag) 1 else 0)
                                values.put(StringCodec.decode("", ""), record.firstNumber)
                                values.put(StringCodec.decode("", ""), record.secondNumber)
                                values.put(StringCodec.decode("", ""), record.thirdNumber)
                                values.put(StringCodec.decode("", ""), record.secondText)
                                values.put(StringCodec.decode("", ""), record.thirdText)
                                values.put(StringCodec.decode("", ""), record.fourthText)
                                values.put(StringCodec.decode("", ""), record.fifthText)
                                values.put(StringCodec.decode("", ""), record.secondFlag)
                                values.put(StringCodec.decode("", ""), record.thirdFlag)
                                values.put(StringCodec.decode("", ""), record.fourthFlag)
                                values.put(StringCodec.decode("", ""), record.fifthFlag)
                                values.put(StringCodec.decode("", ""), record.fourthNumber)
                                values.put(StringCodec.decode("", ""), record.fifthNumber)
                                values.put(StringCodec.decode("", ""), record.sixthNumber)
                                values.put(StringCodec.decode("", ""), record.seventhNumber)
                                values.put(StringCodec.decode("", ""), record.secondAmount)
                                values.put(StringCodec.decode("", ""), record.thirdAmount)
                                values.put(StringCodec.decode("", ""), record.fourthAmount)
                                values.put(StringCodec.decode("", ""), record.fifthAmount)
                                copyDatabase.insert(StringCodec.decode("", ""), null, values)
                                AppLog.print(StringCodec.decode("", ""), StringCodec.decode("", "") + record.path)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                AppLog.print(
                                    StringCodec.decode("", ""),
                                    StringCodec.decode("", "") + record.path + StringCodec.decode("", "") + e
                                )
                            }
                        }
                    }
                    // Reached only after every group has been walked without cancellation; the
                    // finally block ends the transaction, which then commits.
                    copyDatabase.setTransactionSuccessful()
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLog.print(StringCodec.decode("", ""), StringCodec.decode("", "") + e)
                    if (e.javaClass == SQLiteFullException::class.java) {
                        System.exit(0)
                    }
                } finally {
                    // Runs on every exit path, including cancellation and exceptions, so the
                    // database and helper are closed in all cases.
                    if (copyDatabase != null && copyDatabase.isOpen) {
                        try {
                            copyDatabase.endTransaction()
                            copyDatabase.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (storeHelper != null) {
                        try {
                            storeHelper.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        if (scanner.state != 12) {
            return
        }
        // skipSave leaves the -1 marker in the preferences, while the listeners below still get
        // the computed total.
        if (!scanner.skipSave) {
            Prefs.shared.setDuplicateSize(scanner.duplicateSize)
        }
        AppLog.print(
            StringCodec.decode("", ""),
            StringCodec.decode("", "") + DuplicateScanner.groups.size +
                StringCodec.decode("", "") + scanner.duplicateSize
        )
        // Stage 4 with false is passed to every progress listener along with the final duplicate
        // size.
        for (listener in scanner.progressListeners as CopyOnWriteArraySet<ScanProgressListener>) {
            listener.onProgress(scanner.duplicateSize, 4, false)
        }
        // Each size listener must be a DuplicateScanningActivity; it gets the total directly and a
        // message with what 4 and its own mode in arg2 on its handler.
        for (listener in scanner.sizeListeners as CopyOnWriteArraySet<DuplicateSizeListener>) {
            val total = scanner.duplicateSize
            val activity = listener as DuplicateScanningActivity
            activity.showDuplicateSize(total)
            activity.duplicateSize = total
            val message: Message = Message.obtain()
            message.arg2 = activity.mode
            message.what = 4
            activity.handler.sendMessage(message)
        }
        // State 11 marks the save as finished; the finder is then stopped and released so it no
        // longer runs after the results are saved.
        scanner.state = 11
        val activeFinder = scanner.finder
        if (activeFinder != null) {
            activeFinder.stop()
            scanner.finder = null
        }
    }

    /**
     * Classifies the region at the input's position against targetTime for BinarySearchSeeker:
     * kind 1 scans transport-stream PCR values, and every other kind compares FLAC sample numbers.
     * The input is only peeked, never read.
     */
    fun searchForTimestamp(input: ExtractorInput, targetTime: Long): BinarySearchSeeker.TimestampSearchResult {
        when (this.kind) {
            1 -> {
                val position = input.position
                // Looks at up to 112800 bytes, that is 600 packets of 188 bytes, or less if the
                // input ends sooner.
                val bytesToRead = Math.min(112800L, input.length - position).toInt()
                val buffer = this.extra as ParsableByteArray
                buffer.reset(bytesToRead)
                input.peekFully(buffer.data, 0, bytesToRead, false)
                val limit = buffer.limit()
                var lastPacketEnd = -1L
                var lastMatchOffset = -1L
                var lastMatchTime = -9223372036854775807L
                // Each pass needs a whole packet: the scan stops once fewer than 188 bytes remain
                // or the next sync byte leaves less than a full packet.
                while (buffer.bytesLeft() >= 188) {
                    val data = buffer.data
                    var start = buffer.position
                    // 71 is the sync byte that opens each 188-byte packet
                    while (start < limit && data[start].toInt() != 71) {
                        start++
                    }
                    val packetEnd = start + 188
                    if (packetEnd > limit) {
                        break
                    }
                    // readPcrFromPacket returns the unset-time value -9223372036854775807 when
                    // this packet carries no PCR for the PID, so such packets are skipped.
                    val rawTime = TsUtil.readPcrFromPacket(buffer, start, this.index)
                    if (rawTime != -9223372036854775807L) {
                        val time = (this.payload as TimestampAdjuster).adjustTsTimestamp(rawTime)
                        // Passing the target means the last earlier PCR, if any, is the nearest
                        // point before it; if the very first PCR is already past the target, the
                        // seeker is told to search earlier.
                        if (time > targetTime) {
                            return if (lastMatchTime == -9223372036854775807L) {
                                BinarySearchSeeker.TimestampSearchResult.overestimatedResult(time, position)
                            } else {
                                BinarySearchSeeker.TimestampSearchResult.targetFoundResult(position + lastMatchOffset)
                            }
                        }
                        // A PCR under 100000 below the target counts as a hit. Example: target
                        // 1000000 and PCR 950000 give 1050000 > 1000000, so this packet's start is
                        // returned.
                        if (100000L + time > targetTime) {
                            return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(position + start)
                        }
                        lastMatchTime = time
                        lastMatchOffset = start.toLong()
                    }
                    buffer.setPosition(packetEnd)
                    lastPacketEnd = packetEnd.toLong()
                }
                // Every PCR found was below the target, so the seeker continues after the last
                // whole packet, with the latest PCR as its estimate.
                return if (lastMatchTime != -9223372036854775807L) {
                    BinarySearchSeeker.TimestampSearchResult.underestimatedResult(lastMatchTime, position + lastPacketEnd)
                } else {
                    BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
                }
            }
            else -> {
                val startPosition = input.position
                // The first scan leaves the peek position on the first valid frame header, so
                // firstPosition is that frame's start.
                val firstValue = scanForTimestamp(input)
                val firstPosition = input.peekPosition
                // Skips at least 6 bytes, or the stream's minimum frame size if larger, so the
                // second scan cannot find the same frame again.
                input.advancePeekPosition(Math.max(6, (this.payload as FlacStreamMetadata).minFrameSize), false)
                val secondValue = scanForTimestamp(input)
                val secondPosition = input.peekPosition
                // The target is found when it lies between the two frames' sample numbers; if even
                // the second is at or below it, the search goes forward, otherwise backward from
                // the start position.
                return if (firstValue <= targetTime && secondValue > targetTime) {
                    BinarySearchSeeker.TimestampSearchResult.targetFoundResult(firstPosition)
                } else if (secondValue <= targetTime) {
                    BinarySearchSeeker.TimestampSearchResult.underestimatedResult(secondValue, secondPosition)
                } else {
                    BinarySearchSeeker.TimestampSearchResult.overestimatedResult(firstValue, startPosition)
                }
            }
        }
    }

    /**
     * Returns the sample number of the next frame whose 16-bit marker equals index and whose
     * header passes FlacFrameReader's check, leaving the peek position at that frame's start.
     * Returns totalSamples if no such frame is found before the last 6 bytes.
     */
    fun scanForTimestamp(input: ExtractorInput): Long {
        val length = input.length
        val resultHolder = this.extra as FlacFrameReader.SampleNumberHolder
        val streamInfo = this.payload as FlacStreamMetadata
        while (input.peekPosition < length - 6L) {
            val frameStart = input.peekPosition
            val header = ByteArray(2)
            input.peekFully(header, 0, 2, false)
            // Reads the two bytes big-endian: bytes 0x12 and 0x34 give 0x1234.
            val marker = (header[0].toInt() and 0xff) shl 8 or (header[1].toInt() and 0xff)
            val expectedMarker = this.index
            val found: Boolean
            if (marker == expectedMarker) {
                val scratch = ParsableByteArray(16)
                System.arraycopy(header, 0, scratch.data, 0, 2)
                val target = scratch.data
                var totalRead = 0
                // Peeks up to 14 more bytes after the marker to fill the 16-byte scratch; near the
                // end of input fewer are read, and the limit is set to the count actually read.
                while (totalRead < 14) {
                    val read = input.peek(target, 2 + totalRead, 14 - totalRead)
                    if (read == -1) {
                        break
                    }
                    totalRead += read
                }
                scratch.setLimit(totalRead)
                // Moves the peek position back to the candidate's first byte, so a match leaves it
                // there and a miss moves on by just one byte.
                input.resetPeekPosition()
                input.advancePeekPosition((frameStart - input.position).toInt(), false)
                found = FlacFrameReader.checkAndReadFrameHeader(scratch, streamInfo, expectedMarker, resultHolder)
            } else {
                input.resetPeekPosition()
                input.advancePeekPosition((frameStart - input.position).toInt(), false)
                found = false
            }
            if (found) {
                break
            }
            input.advancePeekPosition(1, false)
        }
        // Also taken when a match was found only at the last position the loop checked; the peek
        // position is moved to the end, and the stream's total sample count stands for a frame
        // past the last one.
        if (input.peekPosition >= length - 6L) {
            input.advancePeekPosition((length - input.peekPosition).toInt(), false)
            return streamInfo.totalSamples
        }
        return resultHolder.sampleNumber
    }

    /**
     * Returns the value stored under the greatest key not above key, or the first value if key is
     * below every key. The cursor starts from where the last call left it, so nearby keys cost few
     * steps. Example: keys 0, 10, 20 and key 15 move the cursor to index 1 and return the value
     * under 10. The array must hold at least one entry.
     */
    fun findValueForKey(key: Int): Any? {
        if (this.index == -1) {
            this.index = 0
        }
        val values = this.payload as SparseArray<*>
        while (this.index > 0 && key < values.keyAt(this.index)) {
            this.index--
        }
        while (this.index < values.size() - 1 && key >= values.keyAt(this.index + 1)) {
            this.index++
        }
        return values.valueAt(this.index)
    }

    /**
     * True only when there is no shader and the color list changes with view state; a gradient
     * never counts as stateful.
     */
    fun isStatefulColor(): Boolean {
        val shader = this.payload as Shader?
        if (shader == null) {
            val colorStateList = this.extra as ColorStateList?
            if (colorStateList != null && colorStateList.isStateful) {
                return true
            }
        }
        return false
    }

    /**
     * Reads AppCompatImageView attributes for the held view: a drawable from the resource at index
     * 1 when the view has none, then the tint list at index 2 and the tint mode at index 3, each
     * applied only if present.
     */
    fun loadFromAttributes(attributeSet: AttributeSet?, defStyleAttr: Int) {
        val imageView = this.payload as ImageView
        val context = imageView.context
        val styleable = androidx.appcompat.R.styleable.AppCompatImageView
        val tintArray = TintTypedArray.obtainStyledAttributes(context, attributeSet, styleable, defStyleAttr, 0)
        // Stores the attribute data against the view for layout inspection, before any values are
        // applied.
        ViewCompat.saveAttributeDataForStyleable(imageView, imageView.context, styleable, attributeSet, tintArray.wrappedTypeArray, defStyleAttr, 0)
        try {
            var drawable: Drawable? = imageView.drawable
            val typedArray = tintArray.wrappedTypeArray
            if (drawable == null) {
                val resourceId = typedArray.getResourceId(1, -1)
                if (resourceId != -1) {
                    drawable = AppCompatResources.getDrawable(imageView.context, resourceId)
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable)
                    }
                }
            }
            if (drawable != null) {
                t0_2.a(drawable)
            }
            if (typedArray.hasValue(2)) {
                imageView.imageTintList = tintArray.getColorStateList(2)
            }
            if (typedArray.hasValue(3)) {
                // A tint mode value that does not parse gives null, so the view then uses its
                // default mode.
                imageView.imageTintMode = DrawableUtils.parseTintMode(typedArray.getInt(3, -1), null)
            }
        } catch (e: Throwable) {
            // Recycles the styled array on failure before rethrowing, since the normal recycle
            // below is then skipped.
            tintArray.recycle()
            throw e
        }
        tintArray.recycle()
    }

    /**
     * Only kind 1 keeps a buffer: it is pointed at an empty array, so data peeked during the
     * search is not kept after the seek.
     */
    fun onSeekFinished() {
        when (this.kind) {
            1 -> {
                val empty = Util.EMPTY_BYTE_ARRAY
                val buffer = this.extra as ParsableByteArray
                buffer.reset(empty, empty.size)
                return
            }
            else -> return
        }
    }

    /**
     * Kind 2 prints a status line such as "HTTP/1.0 404 Not Found" from the protocol, the code in
     * index and the message in extra; any protocol other than HTTP/1.0 prints as HTTP/1.1.
     */
    override fun toString(): String {
        when (this.kind) {
            2 -> {
                val sb = StringBuilder()
                val http10 = Protocol.HTTP_1_0
                if (this.payload as Protocol? === http10) {
                    sb.append("HTTP/1.0")
                } else {
                    sb.append("HTTP/1.1")
                }
                return sb.append(' ').append(this.index).append(' ').append(this.extra as String?).toString()
            }
            else -> return super.toString()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun put(key: Any?, value: Any?) {
        // Space for the current entries plus the new one, two slots each: with 3 entries this
        // needs 8 slots.
        val needed = (this.index + 1) * 2
        val entries = this.payload as Array<Any?>
        if (needed > entries.size) {
            this.payload = Arrays.copyOf(entries, expandedCapacity(entries.size, needed))
        }
        checkEntryNotNull(key, value)
        val current = this.payload as Array<Any?>
        val count = this.index
        val position = count * 2
        current[position] = key
        current[position + 1] = value
        this.index = count + 1
    }

    @Suppress("UNCHECKED_CAST")
    fun putAll(entries: Collection<*>) {
        if (entries is Collection<*>) {
            val count = this.index
            val needed = (entries.size + count) * 2
            val current = this.payload as Array<Any?>
            if (needed > current.size) {
                this.payload = Arrays.copyOf(current, expandedCapacity(current.size, needed))
            }
        }
        for (entry in entries as Collection<Map.Entry<*, *>>) {
            this.put(entry.key, entry.value)
        }
    }

    /**
     * Walks the iterator built from the strategy and this holder, collecting every piece into a
     * list that callers cannot change.
     */
    fun split(sequence: CharSequence): List<String> {
        val strategy = this.extra as x2.j_2
        val parts = h6.j_2(strategy, this, sequence)
        val list = ArrayList<String>()
        while (parts.hasNext()) {
            list.add(parts.next() as String)
        }
        return Collections.unmodifiableList(list)
    }

    @Suppress("UNCHECKED_CAST")
    fun addCallback(tag: String, lifecycleCallback: LifecycleCallback) {
        val callbacks = this.payload as MutableMap<String, LifecycleCallback>
        if (callbacks.containsKey(tag)) {
            throw IllegalArgumentException("LifecycleCallback with tag " + tag + " already added to this fragment.")
        }
        callbacks[tag] = lifecycleCallback
        if (this.index > 0) {
            Handler(Looper.getMainLooper()).post {
                // Checked again when the post runs, so the callback is created only if the owner
                // is still marked as created at that time.
                if (this.index > 0) {
                    lifecycleCallback.onCreate((this.extra as Bundle?)?.getBundle(tag))
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun onCreate2(bundle: Bundle?) {
        this.index = 1
        this.extra = bundle
        for (entry in (this.payload as Map<String, LifecycleCallback>).entries) {
            entry.value.onCreate(if (bundle != null) bundle.getBundle(entry.key) else null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun onSaveInstanceState2(bundle: Bundle?) {
        if (bundle != null) {
            for (entry in (this.payload as Map<String, LifecycleCallback>).entries) {
                val state = Bundle()
                entry.value.onSaveInstanceState(state)
                bundle.putBundle(entry.key, state)
            }
        }
    }

    companion object {
        /** Grows a capacity by half, at least to [minCapacity]. */
        private fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
            var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            }
            return if (newCapacity < 0) Integer.MAX_VALUE else newCapacity
        }

        /**
         * Both key and value must be non-null, and the message names the entry that failed.
         */
        private fun checkEntryNotNull(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseGradientColor(resources: Resources, id: Int, theme: Resources.Theme?): MultiHolder {
            val xml: XmlResourceParser = resources.getXml(id)
            val attrs: AttributeSet = Xml.asAttributeSet(xml)
            var type: Int
            // Skips ahead to the first START_TAG (2), or to END_DOCUMENT (1) when the document has
            // no elements.
            do {
                type = xml.next()
            } while (type != 2 && type != 1)
            if (type != 2) {
                throw XmlPullParserException("No start tag found")
            }
            val name = xml.name
            if (name != "gradient") {
                if (name != "selector") {
                    throw XmlPullParserException(xml.positionDescription + ": unsupported complex color tag " + name)
                }
                val colors = ColorStateListInflaterCompat.createFromXmlInner(resources, xml, attrs, theme)
                val defaultColor = colors.defaultColor
                return MultiHolder(null, colors, defaultColor)
            }
            val tagName = xml.name
            if (tagName != "gradient") {
                throw XmlPullParserException(xml.positionDescription + ": invalid gradient color tag " + tagName)
            }
            val array = TypedArrayUtils.obtainAttributes(resources, theme, attrs, androidx.core.R.styleable.GradientColor)
            // Each gradient attribute falls back to 0 when it is absent from the tag, and is read
            // from the styled array only when present.
            val startX = if (!TypedArrayUtils.hasAttribute(xml, "startX")) 0.0f else array.getFloat(8, 0.0f)
            val startY = if (!TypedArrayUtils.hasAttribute(xml, "startY")) 0.0f else array.getFloat(9, 0.0f)
            val endX = if (!TypedArrayUtils.hasAttribute(xml, "endX")) 0.0f else array.getFloat(10, 0.0f)
            val endY = if (!TypedArrayUtils.hasAttribute(xml, "endY")) 0.0f else array.getFloat(11, 0.0f)
            val centerX = if (!TypedArrayUtils.hasAttribute(xml, "centerX")) 0.0f else array.getFloat(3, 0.0f)
            val centerY = if (!TypedArrayUtils.hasAttribute(xml, "centerY")) 0.0f else array.getFloat(4, 0.0f)
            val gradientType = if (!TypedArrayUtils.hasAttribute(xml, "type")) 0 else array.getInt(2, 0)
            val startColor = if (!TypedArrayUtils.hasAttribute(xml, "startColor")) 0 else array.getColor(0, 0)
            val hasCenterColor = TypedArrayUtils.hasAttribute(xml, "centerColor")
            val centerColor = if (!TypedArrayUtils.hasAttribute(xml, "centerColor")) 0 else array.getColor(7, 0)
            val endColor = if (!TypedArrayUtils.hasAttribute(xml, "endColor")) 0 else array.getColor(1, 0)
            val tileModeValue = if (!TypedArrayUtils.hasAttribute(xml, "tileMode")) 0 else array.getInt(6, 0)
            val gradientRadius = if (!TypedArrayUtils.hasAttribute(xml, "gradientRadius")) 0.0f else array.getFloat(5, 0.0f)
            array.recycle()
            val innerDepth = xml.depth + 1
            val offsets = ArrayList<Float>(20)
            val colorList = ArrayList<Int>(20)
            // Reads child items until the document ends or the gradient's closing tag, an END_TAG
            // above the item depth; only item tags directly inside the gradient are used.
            while (true) {
                val next = xml.next()
                if (next == 1) {
                    break
                }
                val depth = xml.depth
                if (depth < innerDepth && next == 3) {
                    break
                }
                if (next == 2 && depth <= innerDepth && xml.name == "item") {
                    val itemArray = TypedArrayUtils.obtainAttributes(resources, theme, attrs, androidx.core.R.styleable.GradientColorItem)
                    val hasColor = itemArray.hasValue(0)
                    val hasOffset = itemArray.hasValue(1)
                    // An item without both a color and an offset fails the whole parse rather than
                    // being skipped.
                    if (!hasColor || !hasOffset) {
                        throw XmlPullParserException(
                            xml.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                        )
                    }
                    val color = itemArray.getColor(0, 0)
                    val offset = itemArray.getFloat(1, 0.0f)
                    itemArray.recycle()
                    colorList.add(color)
                    offsets.add(offset)
                }
            }
            // Item colors, if there are any, replace startColor, centerColor and endColor;
            // otherwise the stops are built from those colors at offsets 0 and 1, with centerColor
            // at 0.5 when it is set.
            var stops: ColorStops? = if (colorList.size > 0) ColorStops(colorList, offsets) else null
            if (stops == null) {
                stops = if (hasCenterColor) {
                    ColorStops(intArrayOf(startColor, centerColor, endColor), floatArrayOf(0.0f, 0.5f, 1.0f))
                } else {
                    ColorStops(intArrayOf(startColor, endColor), floatArrayOf(0.0f, 1.0f))
                }
            }
            val shader: Shader
            // Type 1 is radial, type 2 sweep, and any other value linear; tile mode 1 repeats, 2
            // mirrors and any other value clamps, and the sweep ignores tile mode.
            if (gradientType != 1) {
                if (gradientType != 2) {
                    val tileMode = if (tileModeValue != 1) {
                        if (tileModeValue != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR
                    } else {
                        Shader.TileMode.REPEAT
                    }
                    shader = LinearGradient(startX, startY, endX, endY, stops.colors, stops.offsets, tileMode)
                } else {
                    shader = SweepGradient(centerX, centerY, stops.colors, stops.offsets)
                }
            } else {
                // A radial gradient cannot be drawn without a positive radius, and a missing
                // radius reads as 0.
                if (gradientRadius <= 0.0f) {
                    throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                }
                val tileMode = if (tileModeValue != 1) {
                    if (tileModeValue != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR
                } else {
                    Shader.TileMode.REPEAT
                }
                shader = RadialGradient(centerX, centerY, gradientRadius, stops.colors, stops.offsets, tileMode)
            }
            return MultiHolder(shader, null, 0)
        }
    }

    /** Records an image of the similar-photo scan in its group, as a found file. */
    fun recordEntry(record: app.task.ImageRecord) {
        val name = record.fileName ?: java.io.File(record.path).name
        recordEntry(FoundFile(record.path, name, record.size, record.timestamp, record.groupHash.toLong()))
    }
}

/** Colors of a gradient and where each one sits along it. */
private class ColorStops(@JvmField val colors: IntArray, @JvmField val offsets: FloatArray) {
    /**
     * Builds the arrays from two parallel lists; the XML items always add a color and an offset
     * together, so both arrays have the same length.
     */
    constructor(colorList: List<Int>, offsetList: List<Float>) : this(colorList.toIntArray(), offsetList.toFloatArray())
}
