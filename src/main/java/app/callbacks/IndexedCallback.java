package app.callbacks;

import android.text.TextUtils;

import app.selmevio.SelmeVioResultClickListener;
import app.selmevio.SelmeVioResultTask;
import app.ui.ResultCallback;
import melbenex.photosrecovery.allrecovery.ui.act.SelmeVioResultActivity;

/** Kind 18: the junk clean's storage check; a path without access asks for it, else the clean goes on. */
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
        SelmeVioResultActivity host = ((SelmeVioResultClickListener) target).activity;
        String path = (String) result;
        if (!TextUtils.isEmpty(path)) {
            host.restored2 = false;
            host.requestStoragePermission(path);
            return;
        }
        host.cleaningStarted = true;
        host.updateCleanButton();
        host.handler.post(new SelmeVioResultTask(host, 0));
    }
}
