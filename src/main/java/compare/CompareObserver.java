package compare;

import androidx.lifecycle.Observer;

import com.android.libsimilar.SimilarModel;

import java.util.Collection;

import processing.LiveEventProcessor;

/**
 * Takes the image paths to compare and hashes those not in the model's cache yet.
 */
public final class CompareObserver implements Observer<Object> {
    public final SimilarModel model;
    public final int kind;

    public CompareObserver(SimilarModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof Collection)) {
            return;
        }
        for (Object path : (Collection<?>) value) {
            if (path instanceof String && !this.model.cache.containsKey(path)) {
                this.model.pendingTasks.put(path, path);
            }
        }
        if (this.model.liveEventProcessor != null) {
            this.model.liveEventProcessor.cancel();
        }
        this.model.liveEventProcessor = new LiveEventProcessor(this.model.pendingTasks.keySet());
        this.model.liveEventProcessor.start();
    }
}
