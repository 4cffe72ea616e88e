// Stands in for a crash reporter internal (renamed in this tree): called members only, no work.
package app.callback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class CrashReportController {
    public ReportingCoordinator reportingCoordinator = new ReportingCoordinator();
    public Worker worker = new Worker();

    public static Task<Void> logPendingEvents(CrashReportController controller) {
        return Tasks.forResult(null);
    }

    public static class ReportingCoordinator {
        public Task<Void> sendReports(Executor executor, String sessionId) {
            return Tasks.forResult(null);
        }
    }

    public static class Worker {
        public Executor executor = Runnable::run;
    }
}
