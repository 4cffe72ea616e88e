package app.recovery.ui;

import android.content.Context;

import app.analytics.AnalyticsConstants;
import ads2.AppHelper;
import app.prompt.ConfirmListener;
import app.widget.Callback;

/**
 * Callback handler for the contacts screen.
 */
public final class ResultsCallbackHandler implements Callback, ConfirmListener {

    public final ContactsFragment owner;

    public ResultsCallbackHandler(ContactsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.hideKeyboard();
    }

    @Override
    public void onConfirm() {
        ContactsFragment instance = owner;
        instance.userConfirmed = true;
        Context context = instance.p();
        String key = AppHelper.decode("", "");
        AnalyticsConstants.logEvent(context, key, key);
        instance.loadContacts();
    }
}
