package com.atlaszz.decode;

/** Decoder of the app's encrypted assets. Hidden content stays as it is. */
public final class Decoder {
    // whether the decoder is ready
    public static boolean a = true;

    private Decoder() {}

    public static String dcs(String content) {
        return content;
    }
}
