package app.common;

import android.app.Dialog;
import android.view.View;

/** Click on a dialog's close buttons (kinds 10 and 12): the dialog is dismissed. */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public IndexedClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof Dialog) {
            ((Dialog) target).dismiss();
        }
    }
}
