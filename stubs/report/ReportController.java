// Stands in for a Firebase Crashlytics internal (renamed in this tree): called members only, no work.
package report;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ReportController {
    public final Storage storage = new Storage();
    public final Session session = new Session();
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();

    public static void prepare(ReportController controller) {
    }

    public static class Storage {
        public void write(String sessionId, Object data) {
        }
    }

    public static class Session {
        public String id;
    }
}
