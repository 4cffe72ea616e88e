package app.tasks;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import animation.AnimationRequest;
import app.adrequest.AdRequest2;
import app.media.ImageRequest;

/** The bound state of a native ad: its slot, media, AdChoices and click handling. */
public final class NativeViewController {
    public final AppSettings settings;
    public final Object session;
    public final AdContextHelper contextHelper;
    public AdSlot currentAd;
    public Object slotSettings;
    public Object slotExtras;
    public boolean closed;
    public boolean clickable;
    public AdClickListener adClickListener;
    public final ViewUpdater viewUpdater = new ViewUpdater();
    public Object pending;
    public final ChoicesController choicesController = new ChoicesController();
    public boolean useCards;
    public boolean playable;
    /** 0 static image, 1 video, 2 no cards, 3 cards. */
    public int state;
    public Parcelable savedState;
    public VideoSession videoSession;
    public Object loader;
    public final AnimationRequest animationRequest = new AnimationRequest();
    public final TaggedHolder tagged;

    public NativeViewController(AppSettings settings, Object session, AdContextHelper contextHelper) {
        this.settings = settings;
        this.session = session;
        this.contextHelper = contextHelper;
        this.tagged = new TaggedHolder(settings.adId, 0);
        this.useCards = !settings.getCards().isEmpty();
        this.playable = settings.media != null;
    }

    /** Gives the slot the settings it is laid out with. */
    public static void prepareSlot(AdSlot slot, Object settings, Object extras) {
        if (slot != null && slot.getView() != null && slot.mediaView == null) {
            slot.mediaView = findMediaView(slot.getView());
        }
    }

    private static AdRequest2 findMediaView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AdRequest2) {
                return (AdRequest2) child;
            }
            if (child instanceof ViewGroup) {
                AdRequest2 found = findMediaView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Shows the image in the media view; without a loaded bitmap the view is cleared. */
    public void bindMedia(AdRequest2 mediaView, ImageRequest image) {
        mediaView.getImageView().setImageBitmap(image != null ? image.getBitmap() : null);
    }

    /** The card container already in the media view, if any. */
    public ViewContainer findContainer(AdRequest2 mediaView) {
        for (int i = 0; i < mediaView.getChildCount(); i++) {
            Object tag = mediaView.getChildAt(i).getTag();
            if (tag instanceof ViewContainer) {
                return (ViewContainer) tag;
            }
        }
        return null;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    /** Lets go of the bound slot and its pending work. */
    public void unregister() {
        viewUpdater.clear();
        animationRequest.stop();
        if (videoSession != null) {
            videoSession.pause();
        }
        currentAd = null;
    }
}
