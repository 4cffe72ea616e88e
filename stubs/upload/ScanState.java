// Stands in for a library or SDK internal (renamed in this tree): called members only, no work.
package upload;

public class ScanState {
    public final Object controller;

    public ScanState(Object controller) {
        this.controller = controller;
    }
}
