/*
 * Card data that adds a single enabled flag to its base.
 */
package app.tasks;

public final class ExtendedConfig extends BaseCardData {
    public boolean enabled;
}
