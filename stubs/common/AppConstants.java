// Stands in for a media player internal (renamed in this tree): called members only, no work.
package common;

public final class AppConstants {
    public static int level;

    private AppConstants() {
    }
}
