// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public final class ContentEncoder {
    public static String encode(String source) {
        return source;
    }
}
