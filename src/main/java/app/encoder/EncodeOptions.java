package app.encoder;

/** Options of one encode: none are read yet. */
public class EncodeOptions {
}
