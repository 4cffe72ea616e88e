// Stands in for a media player internal (renamed in this tree): called members only, no work.
package app.media.analytics;

public class RunnableTask {
    public final int kind;

    public RunnableTask(int kind) {
        this.kind = kind;
    }
}
