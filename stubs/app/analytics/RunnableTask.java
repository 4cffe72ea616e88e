// Stands in for a media player's analytics listener event (an SDK internal, renamed in this tree).
package app.analytics;

public class RunnableTask {
    public final int kind;

    public RunnableTask(int kind) {
        this.kind = kind;
    }
}
