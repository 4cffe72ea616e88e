/*
 * Base state of a promo engine: the banner shown, its listeners, context, measurement session,
 * viewability tracker and pending progress stats. Subclasses fill these fields. dismiss tears them
 * down in a fixed order: it destroys the promo view, finishes the session, stops the tracker, and
 * last tells the listener.
 */
package adsdk;

import android.content.Context;
import android.view.ViewGroup;

import com.my.target.ads.Reward;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.tasks.Banner;

/** Shows one promo banner: its current view, measurement session, listeners and pending video stats. */
public abstract class PromoEngineBase {
    public Banner banner;
    public Listener listener;
    public RewardListener rewardListener;
    public boolean rewarded;
    public boolean isShown;
    public Context context;
    public OmSession omSession;
    /**
     * Held weakly so the engine does not keep the view alive; currentView gives null once the view
     * has been collected.
     */
    public WeakReference<?> promoViewRef;
    public ViewabilityTracker viewabilityTracker;
    public final ProgressStatTracker progressStatTracker = new ProgressStatTracker();

    public interface Listener {
        void onVideoCompleted();

        void onClick();

        void onDismiss();
    }

    public interface RewardListener {
        void onReward(Reward reward);
    }

    public static class ProgressStatTracker {
        public final ArrayList<Object> pendingStats = new ArrayList<>();
        public Object statContext;
    }

    public PromoView currentView() {
        Object view = promoViewRef != null ? promoViewRef.get() : null;
        // A referent that is not a PromoView is treated as absent.
        return view instanceof PromoView ? (PromoView) view : null;
    }

    /**
     * Can run more than once. Later calls find omSession null, but they again destroy any view
     * still reachable, stop the tracker and notify the listener.
     */
    public void dismiss() {
        isShown = false;
        PromoView view = currentView();
        if (view != null) {
            view.destroy();
        }
        if (omSession != null) {
            omSession.finish();
            // Clearing the session keeps a second dismiss from finishing it again.
            omSession = null;
        }
        if (viewabilityTracker != null) {
            viewabilityTracker.stop();
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }

    // a banner with its own layout is shown by the engine that knows it
    public void showBanner(PromoBanner banner, ViewGroup container) {
    }
}
