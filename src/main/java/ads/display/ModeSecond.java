/*
 * Holds the shared ModeController for mode 1, created at class load.
 */
package ads.display;

public abstract class ModeSecond {

    public static final ModeController instance = new ModeController(1);
}
