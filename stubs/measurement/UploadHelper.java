// Stands in for a Firebase measurement internal (renamed in this tree): called members only, no work.
package measurement;

public class UploadHelper {
    public final Object controller;

    public UploadHelper(Object controller) {
        this.controller = controller;
    }

    public void Y() {
    }
}
