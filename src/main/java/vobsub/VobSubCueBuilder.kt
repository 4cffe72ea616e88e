/*
 * Callers set palette, planeWidth, planeHeight and hasPlane, then call reset and build for each
 * subpicture. The colors, area and field offsets carry over from one control sequence to the next,
 * and build never clears them. Without reset, a subpicture can keep an earlier one's colors or
 * area. decodeField paints both interlaced fields into one ARGB pixel array.
 */
package vobsub

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.media3.common.text.Cue
import androidx.media3.common.util.ParsableBitArray
import androidx.media3.common.util.ParsableByteArray

/**
 * Builds the cue of one VobSub (DVD) subpicture: reads its control sequences (colors, alpha,
 * area, image data offsets), then decodes its two interlaced run-length fields into a bitmap.
 * The palette and the plane size come from the IDX header.
 */
class VobSubCueBuilder {
    /**
     * A color command forces the top byte of its palette entry to opaque; an empty palette makes
     * build return null.
     */
    @JvmField var palette: IntArray = IntArray(0)
    @JvmField var planeWidth = 0
    @JvmField var planeHeight = 0
    @JvmField var hasPlane = false

    private val colors = IntArray(4)
    private var hasColors = false
    private var area: Rect? = null
    /**
     * Stays -1 until command 0x06 sets it; the offset counts from the start of the subpicture.
     */
    private var topFieldOffset = -1
    private var bottomFieldOffset = -1

    fun reset() {
        hasColors = false
        area = null
        topFieldOffset = -1
        bottomFieldOffset = -1
    }

    /** The cue of the subpicture held in buffer (from its position to its limit), or null. */
    fun build(buffer: ParsableByteArray): Cue? {
        if (palette.isEmpty() || !hasPlane || buffer.bytesLeft() < 4) return null
        val start = buffer.position
        val data = buffer.data
        val end = buffer.limit()
        buffer.skipBytes(2)
        // Offsets count from the first byte of the subpicture, so start is added: at position 100,
        // the value 0x0200 points at 612.
        var sequence = start + buffer.readUnsignedShort()
        // Each control sequence names the next; the last one names itself.
        while (sequence + 4 <= end) {
            buffer.setPosition(sequence)
            buffer.skipBytes(2)
            val next = start + buffer.readUnsignedShort()
            readCommands(buffer)
            // A pointer that does not move forward ends the walk, so sequences that point back
            // cannot loop.
            if (next <= sequence) break
            sequence = next
        }
        val rect = area ?: return null
        // A missing color or field offset, or an area under 2 pixels either way, gives no cue.
        if (!hasColors || topFieldOffset < 0 || bottomFieldOffset < 0 || rect.width() < 2 || rect.height() < 2) return null
        val pixels = IntArray(rect.width() * rect.height())
        val bits = ParsableBitArray(data, end)
        // The top field fills rows 0, 2, 4 and the bottom field rows 1, 3, 5, because decodeField
        // steps y by 2.
        decodeField(bits, start + topFieldOffset, 0, rect, pixels)
        decodeField(bits, start + bottomFieldOffset, 1, rect, pixels)
        val bitmap = Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
        // All sizes are fractions of the plane: an area at left 180 with width 360 on a 720-wide
        // plane gives position 0.25 and size 0.5.
        return Cue.Builder()
            .setBitmap(bitmap)
            .setPosition(rect.left.toFloat() / planeWidth)
            .setPositionAnchor(Cue.ANCHOR_TYPE_START)
            .setLine(rect.top.toFloat() / planeHeight, Cue.LINE_TYPE_FRACTION)
            .setLineAnchor(Cue.ANCHOR_TYPE_START)
            .setSize(rect.width().toFloat() / planeWidth)
            .setBitmapHeight(rect.height().toFloat() / planeHeight)
            .build()
    }

    private fun readCommands(buffer: ParsableByteArray) {
        while (buffer.bytesLeft() > 0) {
            when (buffer.readUnsignedByte()) {
                0x00, 0x01, 0x02 -> {}
                0x03 -> {
                    if (buffer.bytesLeft() < 2) return
                    val high = buffer.readUnsignedByte()
                    val low = buffer.readUnsignedByte()
                    // The highest nibble sets color 3 and the lowest color 0, so bytes 0x32 0x10
                    // map codes 3, 2, 1, 0 to palette entries 3, 2, 1, 0.
                    colors[3] = paletteColor(high shr 4)
                    colors[2] = paletteColor(high and 0xF)
                    colors[1] = paletteColor(low shr 4)
                    colors[0] = paletteColor(low and 0xF)
                    hasColors = true
                }
                0x04 -> {
                    if (buffer.bytesLeft() < 2 || !hasColors) return
                    val high = buffer.readUnsignedByte()
                    val low = buffer.readUnsignedByte()
                    colors[3] = withAlpha(colors[3], high shr 4)
                    colors[2] = withAlpha(colors[2], high and 0xF)
                    colors[1] = withAlpha(colors[1], low shr 4)
                    colors[0] = withAlpha(colors[0], low and 0xF)
                }
                0x05 -> {
                    if (buffer.bytesLeft() < 6) return
                    val b0 = buffer.readUnsignedByte()
                    val b1 = buffer.readUnsignedByte()
                    val b2 = buffer.readUnsignedByte()
                    val b3 = buffer.readUnsignedByte()
                    val b4 = buffer.readUnsignedByte()
                    val b5 = buffer.readUnsignedByte()
                    // Each coordinate is 12 bits packed across three bytes, so 0x00 0xA1 0x3F
                    // gives left 10 and right 319.
                    val left = (b0 shl 4) or (b1 shr 4)
                    val right = ((b1 and 0xF) shl 8) or b2
                    val top = (b3 shl 4) or (b4 shr 4)
                    val bottom = ((b4 and 0xF) shl 8) or b5
                    // Right and bottom are stored inclusive, hence the +1: left 10 and right 319
                    // give width 310.
                    area = Rect(left, top, right + 1, bottom + 1)
                }
                0x06 -> {
                    if (buffer.bytesLeft() < 4) return
                    topFieldOffset = buffer.readUnsignedShort()
                    bottomFieldOffset = buffer.readUnsignedShort()
                }
                else -> return
            }
        }
    }

    private fun paletteColor(index: Int): Int = if (index < palette.size) palette[index] or 0xFF000000.toInt() else 0

    /**
     * A 4-bit alpha times 17 spans 0 to 255: 0xF gives 255, and 0x8 gives 136.
     */
    private fun withAlpha(color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or ((alpha * 17) shl 24)

    // Runs of 1 to 4 nibbles: the run length above the two low bits, the color in them; 0 fills the line.
    private fun decodeField(bits: ParsableBitArray, offset: Int, firstLine: Int, rect: Rect, pixels: IntArray) {
        val width = rect.width()
        val height = rect.height()
        if (offset < 0 || offset >= bits.data.size) return
        bits.setPosition(offset * 8)
        var y = firstLine
        var x = 0
        while (y < height && bits.bitsLeft() >= 16) {
            var code = bits.readBits(4)
            // Codes below 4 take another nibble, below 0x10 a third and below 0x40 a fourth;
            // nibbles 1 then 3 give 0x13, a run of 4 in color 3.
            if (code < 0x4) {
                code = (code shl 4) or bits.readBits(4)
                if (code < 0x10) {
                    code = (code shl 4) or bits.readBits(4)
                    if (code < 0x40) {
                        code = (code shl 4) or bits.readBits(4)
                    }
                }
            }
            var run = code shr 2
            // Run 0 fills to the end of the line, and an overflowing run is cut: at width 100 and
            // x 90, a run of 20 paints 10.
            if (run == 0 || x + run > width) run = width - x
            val color = colors[code and 3]
            val rowStart = y * width
            for (i in x until x + run) pixels[rowStart + i] = color
            x += run
            if (x >= width) {
                x = 0
                y += 2
                // Each line's data starts on a byte boundary, so any bits left after the line ends
                // are skipped.
                bits.byteAlign()
            }
        }
    }
}
