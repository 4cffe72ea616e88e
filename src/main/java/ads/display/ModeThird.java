/*
 * Holds the shared ModeController for mode 2 and its own custom-enabled rule.
 */
package ads.display;

public abstract class ModeThird {

    public static final ModeController instance = new ModeController(2);
}
