/*
 * Holds one shared CurrentUserIdPlacement, built with argument 1 when the class is first
 * initialised.
 */
package ads;

public abstract class HelperHolder {
    public static final CurrentUserIdPlacement helper = new CurrentUserIdPlacement(1);
}
