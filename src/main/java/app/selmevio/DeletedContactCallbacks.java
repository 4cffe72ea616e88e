/*
 * Bundles three listeners for the deleted-contacts screen into one object that forwards each event
 * to its activity. A finished edit hides the keyboard. A confirmation logs an event, switches on
 * search mode and reloads the contacts, and a pull-to-refresh reloads them directly.
 */
package app.selmevio;

import app.analytics.AppEventLogger;
import app.prompt.ConfirmListener;
import app.widget.Callback;
import app.text.TextDecoder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity;

import java.util.ArrayList;

public final class DeletedContactCallbacks implements ConfirmListener, Callback, OnRefreshListener {
    public final ContactDeletedActivity activity;

    public DeletedContactCallbacks(ContactDeletedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        ArrayList saved = ContactDeletedActivity.savedContacts;
        activity.hideKeyboard();
    }

    @Override
    public void onConfirm() {
        ArrayList saved = ContactDeletedActivity.savedContacts;
        ContactDeletedActivity current = this.activity;
        String name = TextDecoder.decodeText("", "");
        AppEventLogger.log(current, name, name);
        // isSearchMode is set before loadContacts, so the reload already runs in search mode.
        current.isSearchMode = true;
        current.loadContacts();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        activity.loadContacts();
    }
}
