/*
 * Holds the shared ModeController for mode 3, which takes the default branches.
 */
package ads.display;

public abstract class ModeFourth {
    public static final ModeController instance = new ModeController(3);
}
