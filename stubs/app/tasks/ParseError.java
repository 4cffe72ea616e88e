// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public final class ParseError {
    public static final String NO_IMAGES = "no images";
    public static final String NO_SOURCE = "no source";
    public static final String UNKNOWN_TYPE = "unknown type";

    private ParseError() {
    }
}
