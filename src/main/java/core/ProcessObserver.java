/*
 * Observes a LiveData of hashing results for a SimilarModel. A result that has a hash is cached
 * under its path. The path is removed from pendingTasks whether or not a hash came back, so an
 * image with no hash is no longer pending.
 */
package core;

import androidx.lifecycle.Observer;

import com.android.libsimilar.SimilarModel;

import processing.LiveEventProcessor;

/**
 * Stores each hashed image in the model's cache and drops it from the pending tasks.
 */
public final class ProcessObserver implements Observer<Object> {
    public final SimilarModel model;
    public final int kind;

    public ProcessObserver(SimilarModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Any other value posted to the same LiveData is ignored.
        if (!(value instanceof LiveEventProcessor.Result)) {
            return;
        }
        LiveEventProcessor.Result result = (LiveEventProcessor.Result) value;
        if (result.hash != null) {
            this.model.cache.put(result.path, result.hash);
        }
        this.model.pendingTasks.remove(result.path);
    }
}
