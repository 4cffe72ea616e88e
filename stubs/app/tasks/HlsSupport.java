// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public final class HlsSupport {
    public static final boolean available = false;

    private HlsSupport() {
    }
}
