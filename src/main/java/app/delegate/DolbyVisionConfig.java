/*
 * Reads a profile and a level from a codec configuration record and builds a codec string such as
 * "dvhe.05.06" from them, or returns null for profiles it does not map. getInstance separately
 * hands out one lazily created shared object whose codec is never set.
 */
package app.delegate;

import app.util.CodecStringBuilder;

import androidx.media3.common.util.ParsableByteArray;

public final class DolbyVisionConfig {

    public static DolbyVisionConfig instance;

    public String codec;

    public static synchronized DolbyVisionConfig getInstance() {
        if (instance == null) {
            instance = new DolbyVisionConfig();
        }
        return instance;
    }

    public static DolbyVisionConfig parse(ParsableByteArray reader) {
        String mimeType;
        reader.skipBytes(2);
        int firstByte = reader.readUnsignedByte();
        int profile = firstByte >> 1;
        // The level has 6 bits: the top five bits of the second byte fill bits 0 to 4, and the low
        // bit of the first byte becomes bit 5. For example, bytes 0x0A, 0x30 give profile 5 and
        // level 6.
        int level = (((int) reader.readUnsignedByte()) >> 3) & 31 | (1 & firstByte) << 5;
        if (profile == 4 || profile == 5 || profile == 7 || profile == 8) {
            mimeType = "dvhe";
        } else if (profile == 9) {
            mimeType = "dvav";
        } else if (profile == 10) {
            mimeType = "dav1";
        } else {
            return null;
        }
        // Values under 10 are zero-padded to two digits, so profile 5 and level 6 give
        // "dvhe.05.06", and profile 10 with level 12 gives "dav1.10.12".
        String codecs = CodecStringBuilder.of(mimeType)
                .append(profile < 10 ? ".0" : ".")
                .append(profile)
                .append(level < 10 ? ".0" : ".")
                .append(level)
                .toString();
        DolbyVisionConfig config = new DolbyVisionConfig();
        config.codec = codecs;
        return config;
    }

}
