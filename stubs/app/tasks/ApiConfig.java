// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class ApiConfig {
    public Object context;
    public Object viewConfig;
    public Object viewOptions;

    public void abort() {
    }
}
