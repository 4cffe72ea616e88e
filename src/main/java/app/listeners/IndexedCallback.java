package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Writes a finished task's result into slot 0 of the holder (kind 20: the app instance id). */
public final class IndexedCallback implements OnCompleteListener<String> {

    public final String[] holder;
    public final int kind;

    public IndexedCallback(String[] holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            holder[0] = task.getResult();
        }
    }
}
