/*
 * Collects stateless helpers for code-to-label lookups, string assembly with StringBuilder, colour
 * and value registration into maps, cursor column reads and error logging. The object has no
 * fields, so calls need no particular order. Some helpers mutate the StringBuilder or HashMap
 * passed in, and others return fresh strings.
 */
package app.callback

import android.database.Cursor
import android.graphics.Color
import android.widget.TextView
import app.common.AppConstants
import app.common.ErrorLogger
import ads2.AppHelper
import logging.Logger
import app.text.ParseOptions
import app.text.ParsedPayload
import app.text.PayloadParser
import com.google.common.collect.ImmutableList
import java.util.HashMap
import java.util.LinkedHashMap

object ViewUtils {

    /**
     * Codes 1 to 9 map to names, so 4 gives "RIGHT". Any other code, 0 included, throws
     * NullPointerException.
     */
    fun positionLabel(code: Int) = when (code) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }

    /**
     * Returns the index unchanged for 1 to 4. Index 5 throws here, although sampleAspectSelected
     * accepts it.
     */
    fun sampleAspectInput(index: Int) = when (index) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }

    /**
     * Returns true only for 4 and 5 and throws for any index outside 1 to 5.
     */
    fun sampleAspectSelected(index: Int) = when (index) {
        1 -> false
        2 -> false
        3 -> false
        4 -> true
        5 -> true
        else -> throw NullPointerException()
    }

    // Parses the whole byte range and gathers every emitted item into one immutable list.
    fun mutateProto(message: PayloadParser, byteArray: ByteArray, bytesCount: Int): ParsedPayload {
        // The builder is handed to ProgressAnimator, so the list holds only what that callback
        // adds while parse runs over offsets 0 to bytesCount. It is built only after parse
        // returns.
        val builder = ImmutableList.builder<Any>()
        message.parse(byteArray, 0, bytesCount, ParseOptions.DEFAULT, ProgressAnimator(builder, 19))
        return ParsedPayload(builder.build())
    }

    /**
     * For value 5, origin 1, scale 2 and offset 3, this gives (5 - 1) * 2 + 3 = 11.
     */
    fun scaleAndShift(value: Float, origin: Float, scale: Float, offset: Float) =
        (value - origin) * scale + offset

    /**
     * The column name comes from AppHelper.decodeText(key, uri). getColumnIndexOrThrow throws
     * IllegalArgumentException when the cursor lacks that column.
     */
    @JvmStatic
    fun getIntColumn(key: String, uri: String, cursor: Cursor) =
        cursor.getInt(cursor.getColumnIndexOrThrow(AppHelper.decodeText(key, uri)))

    /**
     * Takes the final value in the map's iteration order. An empty map throws
     * NoSuchElementException, and junk is ignored.
     */
    fun lastEntry(map: LinkedHashMap<*, *>, @Suppress("UNUSED_PARAMETER") junk: String): Any? =
        map.values.last()

    /**
     * The prefix comes first, so "id=" and 42 give "id=42".
     */
    fun appendLong(value: Long, prefix: String) = StringBuilder(prefix).append(value).toString()

    fun concatMixed(p: String, f: Int, e: String, s: Int, t: String) =
        StringBuilder(p).append(f).append(e).append(s).append(t).toString()

    fun concat2(a: String, b: String) = StringBuilder(a).append(b).toString()

    fun concat5(a: String, b: String, c: String, d: String, e: String) =
        StringBuilder(a).append(b).append(c).append(d).append(e).toString()

    /**
     * The prefix goes before the seed's text, and seed itself is left unchanged.
     */
    fun preAssemble(seed: StringBuilder, prefix: String) =
        StringBuilder(prefix).append(seed).toString()

    /**
     * Appends into the caller's builder, so acc keeps q and c after the call.
     */
    fun thunk3(acc: StringBuilder, q: String, c: Char): String {
        acc.append(q)
        acc.append(c)
        return acc.toString()
    }

    /**
     * Like thunk3, this mutates acc, and the caller sees tail and last appended.
     */
    fun finalizeAssembly(acc: StringBuilder, tail: String, last: String): String {
        acc.append(tail)
        acc.append(last)
        return acc.toString()
    }

    fun buildMixed(p: String, f: Int, e: String, s: Int, t: String): StringBuilder =
        StringBuilder(p).append(f).append(e).append(s).append(t)

    /**
     * The long is appended before maskPart despite the parameter order, so ("a", "b", 7) gives
     * "a7b".
     */
    fun buildLongChain(first: String, maskPart: String, last: Long): StringBuilder =
        StringBuilder(first).append(last).append(maskPart)

    fun buildChain5(a: String, b: String, c: String, d: String, e: String): StringBuilder =
        StringBuilder(a).append(b).append(c).append(d).append(e)

    /**
     * Each value goes through AppConstants.validate in order, first to fifth.
     */
    fun assertGate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        AppConstants.validate(first)
        AppConstants.validate(second)
        AppConstants.validate(third)
        AppConstants.validate(fourth)
        AppConstants.validate(fifth)
    }

    /**
     * Color.rgb packs the channels with alpha 255. An existing entry under zpl is overwritten.
     */
    fun zplRegister(r: Int, g: Int, b: Int, map: HashMap<String, Int>, zpl: String) {
        map[zpl] = Color.rgb(r, g, b)
    }

    /**
     * When keyA equals keyB, v2 replaces v1.
     */
    fun zplMapPair(
        v1: Int, v2: Int, keyA: String, keyB: String, dst: HashMap<String, Int>
    ) {
        dst[keyA] = v1
        dst[keyB] = v2
    }

    /**
     * No separator is added, so ("err", 3) logs "err3".
     */
    fun zplLogName(code: Int, label: String) {
        ErrorLogger.log(label + code)
    }

    fun zplLogBig(zpl: String, title: String) {
        ErrorLogger.log(zpl + title)
    }

    @JvmStatic
    fun applyBackgroundColor(first: String, second: String, view: TextView) {
        // Color.parseColor throws IllegalArgumentException when the decoded text is not a
        // recognised colour.
        view.setBackgroundColor(Color.parseColor(AppHelper.decodeText(first, second)))
    }

    fun appendMixed(builder: StringBuilder, f: Int, e: String, s: Int, t: String) {
        builder.append(f)
        builder.append(e)
        builder.append(s)
        builder.append(t)
    }

    fun appendThree(builder: StringBuilder, a: String, b: String, c: String) {
        builder.append(a)
        builder.append(b)
        builder.append(c)
    }

    fun appendFour(builder: StringBuilder, a: String, b: String, c: String, d: String) {
        builder.append(a)
        builder.append(b)
        builder.append(c)
        builder.append(d)
    }

    fun logFailure(error: Throwable, builder: StringBuilder, tag: String?) {
        // A null message is appended as the text "null".
        builder.append(error.message)
        Logger.error(tag, builder.toString())
    }

    // Logs an error with the message built so far and the throwable's own message.
    @JvmStatic
    fun logError(th: Throwable, message: CharSequence, tag: Any?) {
        // A null tag falls back to "ViewUtils", and a null throwable message appends "null".
        android.util.Log.e(tag?.toString() ?: "ViewUtils", message.toString() + th.message, th)
    }

    @JvmStatic
    fun concat(a: String, b: String) = StringBuilder(a).append(b).toString()

    /** (value - origin) * scale + offset, for Java callers. */
    @JvmStatic
    fun scaleOffset(value: Float, origin: Float, scale: Float, offset: Float) = scaleAndShift(value, origin, scale, offset)

    /** The builder's text followed by a and b. */
    @JvmStatic
    fun appendBoth(builder: StringBuilder, a: String, b: String) = builder.append(a).append(b).toString()
}
