/*
 * A LiveData observer that groups similar images once hashing is finished. It acts only when the
 * delivered value is the model's current liveEventProcessor. It then reads the cache of
 * path-to-hash entries, clusters them by bit difference, replaces the model's items with the
 * clusters, and clears liveEventProcessor.
 */
package handlers;

import androidx.lifecycle.Observer;

import com.android.libsimilar.SimilarModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * When hashing is done, groups the cached images whose hashes differ in at most
 * {@code maxDistance} bits; each group of two or more goes to the model's items.
 */
public final class CompleteObserver implements Observer<Object> {
    public final SimilarModel model;
    public final int maxDistance;

    public CompleteObserver(SimilarModel model, int maxDistance) {
        this.model = model;
        this.maxDistance = maxDistance;
    }

    @Override
    public void onChanged(Object value) {
        if (value != this.model.liveEventProcessor) {
            return;
        }
        List<String> paths = new ArrayList<>();
        List<Long> hashes = new ArrayList<>();
        // The map is copied into two parallel lists, so index i refers to the same entry in both.
        for (Object o : this.model.cache.entrySet()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            paths.add((String) entry.getKey());
            hashes.add((Long) entry.getValue());
        }
        boolean[] used = new boolean[paths.size()];
        List<List<String>> groups = new ArrayList<>();
        // Each path that is not already used seeds a group. It pulls in every later unused path
        // within maxDistance of the seed alone, so two members can differ by more than maxDistance
        // from each other.
        for (int i = 0; i < paths.size(); i++) {
            if (used[i]) {
                continue;
            }
            List<String> group = new ArrayList<>();
            group.add(paths.get(i));
            for (int j = i + 1; j < paths.size(); j++) {
                // Counts the differing bits. For example, 0b1011 and 0b0010 XOR to 0b1001, which
                // is 2 bits, so they join when maxDistance is at least 2.
                if (!used[j] && Long.bitCount(hashes.get(i) ^ hashes.get(j)) <= this.maxDistance) {
                    used[j] = true;
                    group.add(paths.get(j));
                }
            }
            // A path with no close match forms no group.
            if (group.size() > 1) {
                groups.add(group);
            }
        }
        this.model.items.clear();
        this.model.items.addAll(groups);
        // Clearing the field means a later delivery of the same object no longer passes the check
        // at the top.
        this.model.liveEventProcessor = null;
    }
}
