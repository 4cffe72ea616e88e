// Stands in for a media player internal (renamed in this tree): called members only, no work.
package app.media.util;

public final class PlatformInfo {
    public static final int apiLevel = android.os.Build.VERSION.SDK_INT;

    private PlatformInfo() {
    }
}
