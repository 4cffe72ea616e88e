/*
 * Callback for the junk result screen's storage check. It reaches the SelmeVioResultActivity
 * through the click listener held as its target.
 */
package app.callbacks;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import ads2.AppHelper;
import app.selmevio.SelmeVioResultClickListener;
import app.ui.ResultCallback;
import melbenex.photosrecovery.allrecovery.ui.act.SelmeVioResultActivity;
import melbenex.photosrecovery.allrecovery.ui.dialog.JunkSelmeVioProgressDialog;
import selmevio.SelmeVioViewModel;

/** Kind 18: the junk clean's storage check; a path without access asks for it, else the clean dialog opens. */
public final class IndexedCallback implements ResultCallback {
    public final Object target;
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        if (kind != 18) {
            return;
        }
        // The target must be a SelmeVioResultClickListener and the result a String, or these casts
        // throw.
        SelmeVioResultActivity host = ((SelmeVioResultClickListener) target).activity;
        String path = (String) result;
        // TextUtils.isEmpty is also true for null, so a null result starts the clean just as an
        // empty one does.
        if (!TextUtils.isEmpty(path)) {
            host.restored2 = false;
            host.requestStoragePermission(path);
            return;
        }
        // Sets cleaningStarted and refreshes the button. It then builds the progress dialog with
        // the activity-scoped SelmeVioViewModel and the total size, and keeps the dialog in
        // cleanTask.
        host.cleaningStarted = true;
        host.updateCleanButton();
        host.cleanTask = new JunkSelmeVioProgressDialog(host, new ViewModelProvider(host).get(SelmeVioViewModel.class), host.totalSize, host);
        AppHelper.showDialogSafely(host, host.cleanTask);
    }
}
