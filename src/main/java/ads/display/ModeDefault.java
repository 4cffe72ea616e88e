/*
 * Holds the shared ModeController for mode 0, created at class load.
 */
package ads.display;

public abstract class ModeDefault {

    public static final ModeController instance = new ModeController(0);
}
