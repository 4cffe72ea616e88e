/*
 * A Continuation for a combined task: then ignores the combined list itself, checks the first and
 * second tasks in that order, and returns an already completed task.
 */
package app.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/** Joins the two tasks of a fetch: fails with the first failure, else gives the first task's result. */
public final class TaskCombiner implements Continuation<List<Task<?>>, Task<Object>> {
    public final Object client;
    public final Task<?> first;
    public final Task<?> second;
    public final int kind;

    public TaskCombiner(Object client, Task<?> first, Task<?> second, int kind) {
        this.client = client;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<List<Task<?>>> task) {
        // Checked in order, so when both failed the first one's exception wins; for example, first
        // succeeded and second failed gives the second's exception.
        for (Task<?> part : new Task<?>[]{first, second}) {
            if (!part.isSuccessful()) {
                Exception e = part.getException();
                // A cancelled task reports no exception, hence the fallback.
                return Tasks.forException(e != null ? e : new IllegalStateException("task failed"));
            }
        }
        return Tasks.forResult(first.getResult());
    }
}
