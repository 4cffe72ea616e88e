// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package imageload;

public final class NativeAdPopulator {
    private NativeAdPopulator() {
    }

    public static void notifyFailed(Object holder) {
    }

    public static void post(Runnable task) {
    }
}
