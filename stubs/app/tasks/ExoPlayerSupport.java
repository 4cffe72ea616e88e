// Stands in for an ad SDK internal (renamed in this tree): ExoPlayer is not in this build.
package app.tasks;

public final class ExoPlayerSupport {
    public static final boolean isAvailable = false;

    private ExoPlayerSupport() {
    }
}
