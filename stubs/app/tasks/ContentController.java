// Stands in for an ad SDK internal (renamed in this tree): called members only.
package app.tasks;

import android.content.Context;
import android.util.Log;

import kotlinx.coroutines.Job;

/** A shown ad content: records its impression and clicks and opens its link. */
public class ContentController {
    public Job pendingJob;
    public final Tracker tracker = new Tracker();
    public Content content;
    public Object host;
    public Opener opener;

    /** The ad's content and the link a click opens. */
    public static class Content {
        public Link link;
    }

    public static class Link {
        public Object payload;
    }

    /** Opens the link in its own screen; busy while one is open. */
    public interface Opener {
        boolean isBusy();

        void open(Context context);
    }

    /** Counts each content's impression once and each click. */
    public static class Tracker {
        public final java.util.Set<Content> shown = new java.util.HashSet<>();
        public int clicks;

        public void trackImpression(Content content, Context context) {
            if (content != null && shown.add(content)) {
                Log.d("ContentTracker", "impression");
            }
        }

        public void trackClick(Content content, String source, int index, Context context) {
            clicks++;
            Log.d("ContentTracker", "click " + index);
        }
    }
}
