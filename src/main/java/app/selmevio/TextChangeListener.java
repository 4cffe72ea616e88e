package app.selmevio;

import melbenex.photosrecovery.allrecovery.ui.act.SelmeVioResultActivity;

/** Shows the junk result page's categories again once the chosen items are gone (kind 2). */
public final class TextChangeListener implements Runnable {
    public final SelmeVioResultActivity activity;
    public final int kind;

    public TextChangeListener(SelmeVioResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.loadCategories(true);
        }
    }
}
