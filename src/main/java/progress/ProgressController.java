package progress;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Future;

/** Follows a set of background tasks; IDLE is the controller with none. */
public final class ProgressController {
    public static final ProgressController IDLE = new ProgressController();

    public final TaskHolder taskHolder = new TaskHolder();

    /** The tasks still followed; refresh() drops the finished ones. */
    public static final class TaskHolder {
        public final ArrayList<Future<?>> tasks = new ArrayList<>();
        public int pendingCount;

        public void refresh() {
            Iterator<Future<?>> it = tasks.iterator();
            while (it.hasNext()) {
                if (it.next().isDone()) {
                    it.remove();
                }
            }
            pendingCount = tasks.size();
        }
    }
}
