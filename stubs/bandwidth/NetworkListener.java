// Stands in for a media player's bandwidth meter internals (renamed in this tree): called members only, no work.
package bandwidth;

import android.content.Context;

import java.util.ArrayList;

/**
 * initialBitrate ignores networkType, always returning 1,000,000, and notifySample does nothing;
 * the real meter varies and reports these.
 */
public class NetworkListener {
    public final Estimator estimator = new Estimator();

    public static class Estimator {
        public Context context;
        public int networkType;
        public boolean resetOnNetworkChange;
        public String countryCode;
        public long bitrateEstimate;
        public int streamCount;
        public long sampleStartMs;
        public long sampleBytes;
        public long totalBytes;
        public long totalElapsedMs;
        public final Percentile percentile = new Percentile();

        public long initialBitrate(int networkType) {
            return 1_000_000L;
        }

        public void notifySample(int elapsedMs, long bytes, long bitrate) {
        }
    }

    public static class Percentile {
        public final ArrayList<Object> samples = new ArrayList<>();
        public int sortOrder = -1;
        public int nextIndex;
        public int totalWeight;
    }
}
