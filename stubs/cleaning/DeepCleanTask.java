// Stands in for a library or SDK internal (renamed in this tree): called members only, no work.
package cleaning;

public class DeepCleanTask {
    public boolean active;

    public void refresh() {
    }
}
