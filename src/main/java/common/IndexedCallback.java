package common;

import app.widget.Callback;
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity;

/** Kind 16: a touch on the blank area of the backup contacts page closes the keyboard. */
public final class IndexedCallback implements Callback {
    public final Object target;
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDone() {
        if (kind == 16) {
            ((BackupListDetailActivity) target).hideKeyboard();
        }
    }
}
