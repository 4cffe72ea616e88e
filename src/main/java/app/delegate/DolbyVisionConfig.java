package app.delegate;

import app.util.CodecStringBuilder;

import media.BitReader;

public final class DolbyVisionConfig {

    public static DolbyVisionConfig instance;

    public String codec;

    public static synchronized DolbyVisionConfig getInstance() {
        if (instance == null) {
            instance = new DolbyVisionConfig();
        }
        return instance;
    }

    public static DolbyVisionConfig parse(BitReader reader) {
        String mimeType;
        reader.skipBits(2);
        int firstByte = reader.readByte();
        int profile = firstByte >> 1;
        int level = (((int) reader.readByte()) >> 3) & 31 | (1 & firstByte) << 5;
        if (profile == 4 || profile == 5 || profile == 7 || profile == 8) {
            mimeType = "dvhe";
        } else if (profile == 9) {
            mimeType = "dvav";
        } else if (profile == 10) {
            mimeType = "dav1";
        } else {
            return null;
        }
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
