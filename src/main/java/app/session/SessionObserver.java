package app.session;

import androidx.lifecycle.Observer;

import app.selmevio.BaseFileListActivity;

/** A page's watch on the session (kind 17: a file list page loads its list again when the session changes). */
public final class SessionObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public SessionObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 17 && target instanceof BaseFileListActivity) {
            BaseFileListActivity page = (BaseFileListActivity) target;
            if (!page.isFinishing()) {
                page.startScan();
            }
        }
    }
}
