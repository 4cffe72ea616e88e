/*
 * Static holder for the shared default mode and alignment instances.
 */
package app.widget;

public abstract class Defaults {
    public static final AppOpenAdWrapper defaultMode = AppOpenAdWrapper.INSTANCE;
    public static final Alignment defaultAlign = Alignment.INSTANCE;
}
