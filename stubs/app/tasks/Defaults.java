// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public final class Defaults {
    public static final String OVERLAY = "overlay";
    public static final String DEFAULT_STYLE = "default";

    private Defaults() {
    }
}
