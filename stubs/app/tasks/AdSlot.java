// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

import app.adrequest.AdRequest2;

/**
 * Field holder whose getters return the stored container and media view; clearIcons does nothing.
 */
public class AdSlot extends Placement {
    public String slotId;
    public String type;
    public boolean hasMediation;
    public ViewGroup container;
    public List views;
    public AdRequest2 clickables;
    public boolean forceClickable;
    public WeakReference adChoicesRef;
    public WeakReference bit1ViewRef;
    public WeakReference bit2ViewRef;
    public WeakReference bit4ViewRef;
    public WeakReference bit8ViewRef;
    public WeakReference bit16ViewRef;
    public WeakReference bit32ViewRef;
    public WeakReference bit256ViewRef;
    public WeakReference bit512ViewRef;
    public WeakReference bit1024ViewRef;
    public AdRequest2 mediaView;

    public ViewGroup getView() {
        return container;
    }

    public AdRequest2 getMediaView() {
        return mediaView;
    }

    public void clearIcons() {
    }
}
