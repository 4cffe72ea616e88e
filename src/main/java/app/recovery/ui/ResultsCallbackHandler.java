/*
 * Connects the contacts screen's keyboard, pull-to-refresh and name-dialog events to its
 * ContactsFragment. A refresh sets the toast flag, logs an event and reloads the contacts. A
 * confirmed name runs a MediaScanTask over the fragment's contacts, passing the typed text as its
 * only argument.
 */
package app.recovery.ui;

import android.content.Context;

import app.analytics.AnalyticsConstants;
import app.contacts.MediaScanTask;
import ads2.AppHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.widget.Callback;

/**
 * Callback handler for the contacts screen.
 */
public final class ResultsCallbackHandler implements Callback, OnRefreshListener {

    public final ContactsFragment owner;

    public ResultsCallbackHandler(ContactsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.hideKeyboard();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ContactsFragment instance = owner;
        // The toast flag is set before loadContacts so that it applies to the load this refresh
        // starts.
        instance.setToastOnLoad(true);
        Context context = instance.getContext();
        String key = AppHelper.decode("", "");
        AnalyticsConstants.logEvent(context, key, key);
        instance.loadContacts();
    }

    /** Confirmed in the name dialog: the loaded contacts are backed up under the typed name. */
    public void onConfirm() {
        // The dialog's current text is read when confirm is pressed and passed as the task's
        // single string argument.
        new MediaScanTask(owner.contacts, 0).execute(new String[]{owner.getLoadingDialog().getText()});
    }
}
