// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class ParseConfig {
    public static final ParseConfig DEFAULT = new ParseConfig();
}
