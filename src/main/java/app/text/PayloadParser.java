package app.text;

import java.util.function.Consumer;

/** Parses a byte range and hands each item it finds to output. */
public interface PayloadParser {
    void parse(byte[] data, int offset, int length, ParseOptions options, Consumer<Object> output);
}
