/*
 * Parses one VobSub sample per call into at most one subtitle cue. The bytes are read in place
 * from the caller's array, inflated first when the first byte matches the zlib header, and then
 * handed to the shared cue builder. The buffers, the builder and the lazily created inflater are
 * reused across calls, so one instance handles one sample at a time.
 */
package bitmapsub

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import vobsub.VobSubCueBuilder
import java.util.zip.Inflater

/** Parses VobSub (DVD) subpictures; each sample is one picture, zlib-compressed or not. */
class VobSubDecoder(@JvmField val kind: Int) : SubtitleParser {
    @JvmField var buffer = ParsableByteArray()
    @JvmField var inflatedBuffer = ParsableByteArray()
    @JvmField var cueBuilder = VobSubCueBuilder()
    private var inflater: Inflater? = null

    override fun parse(
        data: ByteArray,
        offset: Int,
        length: Int,
        outputOptions: SubtitleParser.OutputOptions,
        output: Consumer<CuesWithTiming>,
    ) {
        // The limit is offset + length and the position is offset, so only this sample's slice of
        // data is read.
        buffer.reset(data, offset + length)
        buffer.setPosition(offset)
        if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 0x78) {
            // The inflater is created on first use and reused for later compressed samples.
            val zip = inflater ?: Inflater().also { inflater = it }
            // If inflating fails, buffer still holds the original bytes, which are parsed as they
            // are.
            if (Util.inflate(buffer, inflatedBuffer, zip)) {
                buffer.reset(inflatedBuffer.data, inflatedBuffer.limit())
            }
        }
        // Resetting before each build keeps state from the previous sample out of this cue.
        cueBuilder.reset()
        val cue = cueBuilder.build(buffer)
        // A null cue yields an empty list; start is unset and duration is 5,000,000 microseconds,
        // which is 5 s.
        output.accept(CuesWithTiming(if (cue == null) emptyList() else listOf(cue), C.TIME_UNSET, 5_000_000L))
    }

    override fun getCueReplacementBehavior(): Int = Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE
}
