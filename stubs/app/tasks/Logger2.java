// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class Logger2 {
    public final Handler handler = new Handler();

    public static class Handler {
        public void log(int kind, int level, int code, String message) {
        }
    }
}
