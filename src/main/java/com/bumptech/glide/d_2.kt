/*
 * Static helpers for a file-recovery UI, grouped in the companion object and exposed to Java
 * through @JvmStatic. They reset cleanup counters and notify selection listeners, register
 * back-press callbacks, build confirmation dialogs from one shared layout, hex-hash files, fetch
 * text over HTTP, check connectivity and log events. They also canonicalize host strings, with s
 * handing IPv6 literals to f, decode a binary stream of mesh frames into PointData lists, and read
 * colors from JSON. Only k touches state, and that state is global registry singletons; the other
 * helpers depend solely on their arguments.
 */
package com.bumptech.glide

import melbenex.photosrecovery.allrecovery.R
import androidx.appcompat.app.AlertDialog
import app.analytics.EventLogger
import androidx.activity.OnBackPressedCallback
import okio.Buffer
import androidx.appcompat.app.AlertDialog.Builder
import app.cleanup.AdRegistry
import app.cleanup.BackupHolder
import app.cleanup.FileRegistry
import app.cleanup.ScanController
import app.cleanup.SummaryHolder
import androidx.media3.common.util.ParsableBitArray
import app.util4.AppUtils
import app.dialog.DialogActions
import app.dialog.DialogClickListener
import ads2.AppHelper
import ads2.Logger2
import androidx.activity.OnBackPressedDispatcher
import androidx.media3.common.util.Util
import androidx.media3.common.util.ParsableByteArray
import mesh.ShapeData
import app.httputil.TimeoutUtil
import projection.PointData
import text.StringDecoder
import ads.model.BaseStorageActivity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.IDN
import java.net.InetAddress
import java.net.URL
import java.security.MessageDigest
import java.util.Locale
import java.util.zip.Inflater

import kotlin.math.ceil
import kotlin.math.ln

import org.json.JSONObject

/**
 * Has no fields or constructor logic of its own; subclasses supply the two abstract members, while
 * every concrete helper lives in the companion object.
 */
abstract class d_2 {
    abstract fun l(id: Int): View?
    abstract fun m(): Boolean

    companion object {
        /**
         * Zeroes AdRegistry's count when isAd is true and FileRegistry's count otherwise, then
         * broadcasts selected to the summary's listeners and observers. Only the ad path with
         * selected true also refreshes the scan controller and writes a log line.
         */
        @JvmStatic
        fun k(isAd: Boolean, selected: Boolean) {
            if (isAd) {
                if (selected) {
                    // Reads the shared cache; the value itself is not used.
                    BackupHolder.cache
                    // Runs before AdRegistry's count is zeroed below.
                    ScanController.instance.refresh()
                    Logger2.logInfo(StringDecoder.decodeText("", ""), StringDecoder.decodeText("", ""))
                }
                AdRegistry.instance.count = 0
            } else {
                FileRegistry.instance.count = 0
            }
            // Listeners are all notified before any observer; safe casts silently skip entries
            // that are not SelectionListener or ProgressListener.
            for (listener in SummaryHolder.summary.listeners) {
                (listener as? app.cleanup.SelectionListener)?.onSelectionChanged(selected)
            }
            for (observer in SummaryHolder.summary.observers) {
                (observer as? listeners.ProgressListener)?.onScanProgress(selected)
            }
        }

        /**
         * Adds [callback] to this dispatcher, bound to [owner] when one is given.
         */
        @JvmStatic
        fun OnBackPressedDispatcher.c(owner: BaseStorageActivity? = null, callback: (Any?) -> Unit) {
            // The lambda receives the OnBackPressedCallback itself, so it can disable or remove
            // that callback. The callback starts enabled, so it intercepts back presses right
            // away.
            val fragmentDispatcher = object : OnBackPressedCallback(true) { override fun handleOnBackPressed() = callback(this) }
            // With an owner, the dispatcher ties the callback to the owner's lifecycle, so it is
            // active only while started and dropped on destroy. Without one, it stays registered
            // until removed by hand.
            if (owner != null) {
                addCallback(owner, fragmentDispatcher)
            } else {
                addCallback(fragmentDispatcher)
            }
        }

        /**
         * True only if every bit of source is set in the event's source flags. For example, source
         * 0x1002 matches an event source of 0x5002 but not 0x0002, and a source of 0 always
         * matches.
         */
        @JvmStatic
        fun j(event: MotionEvent, source: Int): Boolean {
            return (event.source and source) == source
        }

        /**
         * Appends value by precedence: a supplied transform wins, then null or a CharSequence is
         * appended directly (null appends the text "null"), then a Char as one character, and
         * anything else via toString.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun d(
            builder: StringBuilder,
            value: Any?,
            transform: ((Any?) -> CharSequence)?,
        ) {
            if (transform != null) {
                builder.append(transform(value))
            } else if (value == null || value is CharSequence) {
                builder.append(value as CharSequence?)
            } else if (value is Char) {
                builder.append(value)
            } else {
                builder.append(value.toString())
            }
        }

        /**
         * Acts as a precondition check: it throws NullPointerException carrying message when value
         * is null and does nothing otherwise.
         */
        @JvmStatic
        fun e(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        // Hash code of a long value.
        @JvmStatic
        fun h(value: Long): Int {
            // Folds the high 32 bits into the low ones. For example, 0x0000000100000002 gives 1
            // xor 2 = 3, and -1L gives 0 because both halves are all ones.
            return (value xor (value ushr 32)).toInt()
        }

        /**
         * Builds and shows a cancelable prompt with the delete texts and returns it. Mode 11
         * switches the title string, and mode also goes to the click listener. The caller gets the
         * dialog back already showing.
         */
        @JvmStatic
        fun g(activity: Activity, mode: Int, actions: DialogActions): AlertDialog {
            val dialogBuilder = AlertDialog.Builder(activity)
            // The dialog is created before its view exists, so the click listener can be handed
            // the dialog instance.
            val progressDialog = dialogBuilder.create()
            progressDialog.setCancelable(true)

            val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog, null)
            // One listener serves both buttons, so it must tell them apart itself; it receives the
            // dialog, the actions and the mode.
            val singleValueTypedByDuration = DialogClickListener(progressDialog, actions, mode)
            // Each !! throws if the inflated layout lacks that id.
            val titleView = inflate.findViewById<TextView>(R.id.title)!!
            val contentView = inflate.findViewById<TextView>(R.id.content)!!
            val okBtn = inflate.findViewById<TextView>(R.id.ok)!!
            val cancelBtn = inflate.findViewById<TextView>(R.id.cancel)!!

            var title = activity.getString(R.string.delete_dialog_prompt)
            if (mode == 11) {
                title = activity.getString(R.string.delete_button_prompt)
            }

            contentView.text = activity.getString(R.string.delete_prompt)
            cancelBtn.text = activity.getString(R.string.cancel)
            // The ok button's text is never set here, so it keeps the layout's own text.
            titleView.text = title
            okBtn.setOnClickListener(singleValueTypedByDuration)
            cancelBtn.setOnClickListener(singleValueTypedByDuration)

            progressDialog.setView(inflate)

            // Sizing comes after the dialog is shown and is applied to its live window.
            AppHelper.showDialogSafely(activity, progressDialog)

            if (progressDialog.window != null) {
                val attributes = progressDialog.window!!.attributes
                attributes.gravity = Gravity.CENTER
                // The width is 85.3% of the screen width, truncated; for example, a 1080-pixel
                // screen gives 921.
                attributes.width = (AppHelper.getScreenWidth(activity) * 0.853f).toInt()
                // ColorDrawable(0) is fully transparent, so only the layout's own background
                // shows.
                progressDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                progressDialog.window!!.setAttributes(attributes)
            }

            return progressDialog
        }

        @JvmStatic
        fun r(activity: Activity, mode: Int, variant: Int, actions: DialogActions): AlertDialog {
            val dialogBuilder = AlertDialog.Builder(activity)
            val progressDialog = dialogBuilder.create()
            progressDialog.setCancelable(true)

            val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog, null)
            // This uses a different DialogClickListener constructor than g, with the arguments in
            // another order.
            val singleValueTypedByDuration = DialogClickListener(actions, mode, progressDialog)

            val titleView = inflate.findViewById<TextView>(R.id.title)!!
            val contentView = inflate.findViewById<TextView>(R.id.content)!!
            val okBtn = inflate.findViewById<TextView>(R.id.ok)!!
            val cancelBtn = inflate.findViewById<TextView>(R.id.cancel)!!

            if (mode == -1) {
                contentView.text = activity.getString(R.string.main_cancel_prompt)
                cancelBtn.text = activity.getString(R.string.cancel_continue)
                titleView.text = activity.getString(R.string.Scan_cancel_prompt)
            } else {
                var title = activity.getString(R.string.delete_dialog_prompt)
                if (variant == 4) {
                    title = activity.getString(R.string.delete_button_prompt)
                }
                contentView.text = activity.getString(R.string.delete_prompt)
                // This branch uses the action_cancel string, while g uses cancel for the same
                // button.
                cancelBtn.text = activity.getString(R.string.action_cancel)
                titleView.text = title
            }
            okBtn.setOnClickListener(singleValueTypedByDuration)
            cancelBtn.setOnClickListener(singleValueTypedByDuration)

            progressDialog.setView(inflate)

            AppHelper.showDialogSafely(activity, progressDialog)

            if (progressDialog.window != null) {
                val attributes = progressDialog.window!!.attributes
                attributes.gravity = Gravity.CENTER
                attributes.width = (AppHelper.getScreenWidth(activity) * 0.853f).toInt()
                progressDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                progressDialog.window!!.setAttributes(attributes)
            }

            return progressDialog
        }

        @JvmStatic
        fun o(file: File): String {
            var builder = ""
            if (file.isFile) {
                val buffer = ByteArray(1024)
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("")
                    val bufferedInputStream = BufferedInputStream(FileInputStream(file))
                    while (true) {
                        // Reads at most 1024 bytes per pass and feeds only the count actually
                        // read, so a short final block does not hash stale buffer bytes.
                        val read = bufferedInputStream.read(buffer, 0, 1024)
                        if (read != -1) {
                            digest.update(buffer, 0, read)
                        } else {
                            if (!TextUtils.isEmpty(null)) {
                                throw NullPointerException()
                            }
                            bufferedInputStream.close()
                            break
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Any failure in lookup, open or read yields the empty string instead of
                    // propagating.
                    return builder
                }

                // Hex-encode the digest.
                val short = digest.digest()
                if (short != null && short.size > 0) {
                    val arrayOfChar = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
                    val newArray = CharArray(short.size * 2)
                    var c = 0
                    val arrayOfByte = short
                    var p2 = 0
                    val p3 = arrayOfByte.size
                    while (p2 < p3) {
                        val b = arrayOfByte[p2]
                        // Each byte becomes two chars, high nibble first; for example, byte 0xA7
                        // (-89) gives 'a' then '7'. The "and 15" after "ushr 4" drops the
                        // sign-extended bits of negative bytes.
                        newArray[c] = arrayOfChar[b.toInt() ushr 4 and 15]
                        newArray[c + 1] = arrayOfChar[b.toInt() and 15]
                        c += 2
                        p2 += 1
                    }
                    builder = String(newArray)
                }
            }
            return builder
        }

        @JvmStatic
        @Throws(Exception::class)
        fun q(url: String?): String {
            var httpURLConnection: HttpURLConnection? = null
            var bufferedReader: BufferedReader? = null
            try {
                val url2 = URL(url)
                httpURLConnection = url2.openConnection() as HttpURLConnection
                httpURLConnection.requestMethod = StringDecoder.decodeText("", "")
                httpURLConnection.connectTimeout = 10000
                httpURLConnection.readTimeout = 10000
                // Reading responseCode is what sends the request and waits for the status line.
                val responseCode = httpURLConnection.responseCode
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val inputStream = httpURLConnection.inputStream
                    bufferedReader = BufferedReader(InputStreamReader(inputStream))
                    val stringBuilder = StringBuilder()
                    while (true) {
                        // readLine strips line terminators, so the lines are joined with no
                        // separator and line breaks are lost.
                        val string = bufferedReader.readLine() ?: break
                        stringBuilder.append(string)
                    }
                    return stringBuilder.toString()
                } else {
                    throw Exception(StringDecoder.decodeText("", "") + responseCode)
                }
            } finally {
                // Runs on success and on every throw. A failing close is only printed, so it
                // cannot replace the returned body or the original exception.
                try {
                    bufferedReader?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                httpURLConnection?.disconnect()
            }
        }

        @JvmStatic
        fun i(context: Context): Boolean {
            val applicationContext = context.applicationContext
            val connectivityService = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
            val connectivityManager = (if (connectivityService is ConnectivityManager) connectivityService else null)
            val networkInfo = connectivityManager?.activeNetworkInfo
            return networkInfo?.isAvailable ?: false
        }

        @JvmStatic
        fun p(context: Context, eventName: String?, value1_Name: String?, value1_Value: String?) {
            val bundle = Bundle()
            bundle.putString(StringDecoder.decodeText("", ""), value1_Name)
            bundle.putString(StringDecoder.decodeText("", ""), value1_Value)
            EventLogger.logEvent(context, eventName, bundle, true)
            Logger2.logInfo(
                StringDecoder.decodeText("", ""),
                StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + value1_Name + StringDecoder.decodeText("", "") + value1_Value + StringDecoder.decodeText("", "")
            )
        }

        @JvmStatic
        fun String.s(): String? {
            if (this.contains(":")) {
                // A host containing ':' is parsed as an IPv6 address, with or without square brackets.
                val inetAddressByName = if (this.startsWith("[") && this.endsWith("]")) {
                    f(1, this.length - 1, this)
                        ?: return null
                } else {
                    f(0, this.length, this)
                        ?: return null
                }
                val address = inetAddressByName.address

                if (address.size == 16) {
                    // Finds the longest run of zero 16-bit groups that spans at least two groups.
                    // Because the comparison is strict, the first of two equal runs wins.
                    var longestRunOffset = -1
                    var longestRunLength = 0

                    var i = 0
                    while (i < address.size) {
                        val currentRunOffset = i
                        while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                            i += 2
                        }

                        val currentRunLength = i - currentRunOffset
                        // For example, 2001:db8:0:0:1:0:0:1 has two 4-byte zero runs, at offsets 4
                        // and 10. The first run is kept, giving 2001:db8::1:0:0:1.
                        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                            longestRunOffset = currentRunOffset
                            longestRunLength = currentRunLength
                        }
                        i += 2
                    }

                    val out = Buffer()
                    var j = 0
                    while (j < address.size) {
                        // The run start writes one ':' and the next group adds its own leading
                        // ':', producing "::". A run reaching byte 16 adds the second ':' itself,
                        // so all zeros print as "::" and 1:0:0:0:0:0:0:0 prints as "1::".
                        if (j == longestRunOffset) {
                            out.writeByte(':'.code)
                            j += longestRunLength
                            if (j == 16) {
                                out.writeByte(':'.code)
                            }
                        } else {
                            if (j > 0) {
                                out.writeByte(':'.code)
                            }
                            // Each group is written without leading zeros, so 0x0db8 prints as
                            // db8.
                            out.writeHexadecimalUnsignedLong(
                                (((address[j].toInt() and 0xff) shl 8) or
                                    (address[j + 1].toInt() and 0xff)).toLong()
                            )
                            j += 2
                        }
                    }
                    return out.readUtf8()
                } else if (address.size == 4) {
                    return inetAddressByName.hostAddress // An IPv4 address.
                } else {
                    // getByAddress only yields 4- or 16-byte addresses, so reaching this branch
                    // means an invariant broke.
                    throw AssertionError("Invalid IPv6 address: '$this'")
                }
            } else {
                // A domain name: convert it to ASCII and reject control, non-ASCII and listed characters.
                try {
                    // IDN.toASCII throws IllegalArgumentException for labels it cannot convert;
                    // the catch below turns that into null.
                    val domainName = IDN.toASCII(this)
                    val lowercase = domainName.lowercase(Locale.US)
                    if (lowercase.isEmpty()) return null
                    for (c in lowercase) {
                        if (c <= '\u001f' || c >= '\u007f' || "".indexOf(c) != -1) return null
                    }
                    return lowercase
                } catch (e: IllegalArgumentException) {
                    return null
                }
            }
        }

        @JvmStatic
        fun f(startInclusive: Int, endExclusive: Int, input: String): InetAddress? {
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1

            var i = startInclusive
            while (i < endExclusive) {
                // Sixteen bytes allow at most eight groups.
                if (b == address.size) return null // Too many groups.

                // Read a delimiter.
                if (i + 2 <= endExclusive && input.startsWith("::", i)) {
                    // Compression "::" delimiter, which may appear anywhere in the input, including its prefix.
                    if (compress != -1) return null // Multiple "::" delimiters.
                    i += 2
                    b += 2
                    compress = b
                    // A trailing "::" ends the input, so the loop stops without demanding another
                    // group.
                    if (i == endExclusive) break
                } else if (b != 0) {
                    if (input.startsWith(":", i)) {
                        i += 1
                    } else if (input.startsWith(".", i)) {
                        // An IPv4 suffix: re-read the previous group as its first octet.
                        val addressOffset = b - 2
                        var b4 = addressOffset
                        var pos = groupOffset
                        while (pos < endExclusive) {
                            if (b4 == address.size) return null
                            if (b4 != addressOffset) {
                                if (input[pos] != '.') return null
                                pos++
                            }
                            var value = 0
                            val octetStart = pos
                            while (pos < endExclusive) {
                                val c = input[pos]
                                if (c < '0' || c > '9') break
                                // A leading zero is rejected, so "01" fails while a lone "0"
                                // passes.
                                if (value == 0 && octetStart != pos) return null // Leading zero.
                                value = value * 10 + c.code - '0'.code
                                if (value > 255) return null
                                pos++
                            }
                            // An empty octet, as in "1..2", fails.
                            if (pos - octetStart == 0) return null
                            address[b4++] = value.toByte()
                        }
                        if (b4 != addressOffset + 4) return null
                        // The four octets fill two more bytes than the group they replaced, hence
                        // b grows by 2.
                        b += 2
                        break
                    } else {
                        return null // Wrong delimiter.
                    }
                }

                // Read a group, one to four hex digits.
                groupOffset = i
                var group = 0
                while (i < endExclusive) {
                    val hexDigit = TimeoutUtil.parseHexDigit(input[i])
                    if (hexDigit == -1) break
                    group = group.shl(4) + hexDigit
                    i++
                }
                val groupLength = i - groupOffset
                // Five or more hex digits, as in "12345", fail here even though group already
                // holds them.
                if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

                // We've successfully read a group. Assign its value to our byte array.
                address[b++] = group.ushr(8).and(0xff).toByte()
                address[b++] = group.and(0xff).toByte()
            }

            if (b != address.size) {
                // Fewer than 16 bytes is valid only with "::". For "::1", the 2 bytes after
                // compress move to bytes 14 and 15, and bytes 2 through 13 are zero-filled.
                if (compress == -1) return null // Address didn't have compression or enough groups.
                System.arraycopy(address, compress, address, address.size - (b - compress), b - compress)
                address.fill(0, fromIndex = compress, toIndex = compress + address.size - b)
            }

            // Given raw bytes, getByAddress performs no name lookup.
            return InetAddress.getByAddress(address)
        }

        @JvmStatic
        fun n(reader: ParsableByteArray): ArrayList<PointData>? {
            val dec = reader.readUnsignedByte()
            if (dec != 0) return null

            // Skip the next seven header bytes.
            reader.skipBytes(7)

            val magic = reader.readInt()
            val finalReader: ParsableByteArray
            when (magic) {
                // Both tags are read as big-endian ints from the four bytes following the skipped
                // header.
                0x64666C38 -> { // deflate-compressed payload
                    finalReader = ParsableByteArray()
                    // Inflater(true) expects raw deflate data without a zlib header. end() in the
                    // finally frees its native memory even when inflation fails.
                    val infl = Inflater(true)
                    try {
                        if (!Util.inflate(reader, finalReader, infl)) return null
                    } finally {
                        infl.end()
                    }
                }
                0x72617720 -> { // uncompressed payload
                    finalReader = reader
                }
                else -> return null
            }

            val frames = ArrayList<PointData>()
            var position = finalReader.position
            val limit = finalReader.limit()
            while (position < limit) {
                // The chunk length counts from the start of its own length field. For example, at
                // position 12 a length of 40 ends the frame at 52. A length of zero or less, or
                // one running past limit, returns null; this also keeps the loop from stalling.
                val endOfFrame = finalReader.readInt() + position
                if (endOfFrame <= position || endOfFrame > limit) return null

                // Skip chunks that are not meshes.
                if (finalReader.readInt() != 0x6D657368) {
                    finalReader.setPosition(endOfFrame)
                    position = endOfFrame
                    continue
                }

                // Each vertex holds five floats: the first three feed points and the last two feed
                // thicknessArr below.
                val numComponents = 5

                val numStrokeWidths = finalReader.readInt()
                if (numStrokeWidths < 0 || numStrokeWidths > 10000) return null
                val uniqueStrokeWidths = FloatArray(numStrokeWidths)
                for (i in 0 until numStrokeWidths) {
                    uniqueStrokeWidths[i] = java.lang.Float.intBitsToFloat(finalReader.readInt())
                }

                val numVertices = finalReader.readInt()
                if (numVertices < 0 || numVertices > 32000) return null

                // Decode Deltas
                val log2 = ln(2.0)
                // Bits per delta = ceil(log2(2 × numStrokeWidths)); for example, 6 widths gives
                // ceil(log2 12) = 4 bits.
                val numBitsDelta = ceil(ln(numStrokeWidths * 2.0) / log2).toInt()
                val data = finalReader.data
                val bitReader = ParsableBitArray(data, data.size)
                // The bit reader shares the byte array but not the position, so bit reads never
                // advance finalReader.
                bitReader.setPosition(finalReader.position * 8)
                val decodedData = FloatArray(numVertices * numComponents)

                val compDeltaDecoder = IntArray(numComponents)
                var uniqueIdx = 0

                for (j in 0 until numVertices) {
                    for (i in 0 until numComponents) {
                        val deltaVal = bitReader.readBits(numBitsDelta)
                        // Zig-zag decoding maps codes 0, 1, 2 and 3 to 0, -1, 1 and -2. Each delta
                        // adds to that component's previous index, which starts at 0 and carries
                        // across vertices.
                        val decodedIdx = ((deltaVal shr 1) xor -(deltaVal and 1)) + compDeltaDecoder[i]
                        if (decodedIdx >= numStrokeWidths || decodedIdx < 0) return null
                        decodedData[uniqueIdx] = uniqueStrokeWidths[decodedIdx]
                        compDeltaDecoder[i] = decodedIdx
                        uniqueIdx++
                    }
                }

                // Align to the next byte boundary.
                bitReader.setPosition((bitReader.getPosition() + 7) and 7.inv())

                val numStrokes = bitReader.readBits(32)
                // Each stroke header takes at least 48 bits, so the count cannot exceed what the data holds.
                val remainingBits = data.size.toLong() * 8 - bitReader.getPosition()
                if (numStrokes < 0 || numStrokes.toLong() * 48 > remainingBits) return null
                val strokes = arrayOfNulls<ShapeData>(numStrokes)
                for (s in 0 until numStrokes) {
                    val strokeIdx = bitReader.readBits(8)
                    val color = bitReader.readBits(8)

                    val numPoints = bitReader.readBits(32)
                    if (numPoints < 0 || numPoints > 128000) return null
                    // Point deltas use ceil(log2(2 × numVertices)) bits; for example, 100 vertices
                    // gives 8 bits.
                    val numBitsPoint = ceil(ln(numVertices * 2.0) / log2).toInt()
                    val points = FloatArray(numPoints * 3)
                    val thicknessArr = FloatArray(numPoints * 2)
                    var decodedPoint = 0
                    for (j in 0 until numPoints) {
                        val pointeDelta = bitReader.readBits(numBitsPoint)
                        // The running point index restarts at 0 for each stroke, unlike the
                        // per-component vertex indexes.
                        decodedPoint += (pointeDelta shr 1) xor -(pointeDelta and 1)
                        if (decodedPoint < 0 || decodedPoint >= numVertices) return null
                        // Multiplying by 5 selects that vertex's record in decodedData.
                        points[j * 3] = decodedData[decodedPoint * 5]
                        points[j * 3 + 1] = decodedData[decodedPoint * 5 + 1]
                        points[j * 3 + 2] = decodedData[decodedPoint * 5 + 2]
                        thicknessArr[j * 2] = decodedData[decodedPoint * 5 + 3]
                        thicknessArr[j * 2 + 1] = decodedData[decodedPoint * 5 + 4]
                    }
                    strokes[s] = ShapeData(strokeIdx, points, thicknessArr, color)
                }

                // Add the frame since we parsed it fully
                frames.add(PointData(strokes))

                // Jumps to the frame end no matter how many bits were consumed, so any bytes left
                // inside the frame are ignored.
                finalReader.setPosition(endOfFrame)
                position = endOfFrame
            }

            return frames
        }

        @JvmStatic
        fun b(json: JSONObject, key: String?, defaultColor: Int): Int {
            val colorString = json.optString(key)
            if (!TextUtils.isEmpty(colorString)) {
                try {
                    return Color.parseColor(colorString)
                } catch (t: Throwable) {
                    AppUtils.logVerbose(null, "JsonParser: Error parsing color $colorString")
                }
            }
            return defaultColor
        }
    }

}
