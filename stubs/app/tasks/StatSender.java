// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class StatSender {
    public static final StatSender instance = new StatSender();

    public void send(List<?> stats, Map<String, String> params, StatConfig config, int taskId, Context context) {
    }
}
