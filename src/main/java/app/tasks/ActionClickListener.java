/*
 * Handles a click on a playable ad, choosing its action from the type fixed at construction. Type
 * 0 opens the AdChoices link of the presenter's dialog. Any other type passes the dialog to the
 * presenter's action handler. Both paths read the presenter's current fields at click time.
 */
package app.tasks;

import android.content.Context;
import android.view.View;

import choices.AdChoicesData;
import links.LinkOpener;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final PlayableAdPresenter owner;

    public ActionClickListener(PlayableAdPresenter presenter, int type) {
        this.actionType = type;
        this.owner = presenter;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is a distinct case; every other type value falls to the default branch.
        switch (this.actionType) {
            case 0:
                PlayableAdPresenter presenter = this.owner;
                DialogHelper ad = presenter.dialog;
                if (ad != null) {
                    AdChoicesData cta = ad.adChoices;
                    if (cta != null) {
                        PresenterHelper helper = presenter.helper;
                        // A blocked helper makes the click a no-op. Without a helper, the raw
                        // clickLink goes to LinkOpener. Otherwise the helper opens the link
                        // itself.
                        if (helper == null || !helper.isBlocked()) {
                            Context context = presenter.view.getContext();
                            if (helper == null) {
                                LinkOpener.open((String) cta.clickLink, null, null, null, context);
                                return;
                            }
                            helper.open(context);
                            return;
                        }
                        return;
                    }
                }
                return;
            // This does nothing unless both the handler and the dialog are set.
            default:
                PlayableAdPresenter presenter2 = this.owner;
                ActionHandler actionHandler = presenter2.handler;
                FeaturedItem ad2 = presenter2.dialog;
                if (actionHandler != null && ad2 != null) {
                    actionHandler.handle(ad2, presenter2.view.getContext());
                    return;
                }
                return;
        }
    }
}
