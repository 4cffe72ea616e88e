package app.text;

/** How much of a payload a PayloadParser emits; DEFAULT emits every item. */
public final class ParseOptions {
    public static final ParseOptions DEFAULT = new ParseOptions();

    private ParseOptions() {
    }
}
