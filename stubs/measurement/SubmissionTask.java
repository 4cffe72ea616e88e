// Stands in for a Firebase measurement internal (renamed in this tree): called members only, no work.
package measurement;

public class SubmissionTask {
    public final Object controller;

    public SubmissionTask(Object controller) {
        this.controller = controller;
    }

    public void Y() {
    }
}
