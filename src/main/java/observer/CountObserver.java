/*
 * Watches the running total of freed bytes and forwards each value to its clean dialog.
 */
package observer;

import androidx.lifecycle.Observer;

import melbenex.photosrecovery.allrecovery.ui.dialog.BaseJunkCleanProgressDialog;

/** Kind 3: shows the bytes a clean freed so far on its dialog. */
public final class CountObserver implements Observer<Long> {
    public final BaseJunkCleanProgressDialog dialog;
    public final int kind;

    public CountObserver(BaseJunkCleanProgressDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onChanged(Long freed) {
        // Other kinds and null values are ignored.
        if (kind == 3 && freed != null) {
            dialog.cleanedSize = freed;
            // Message code 112 carries the byte count to the dialog's handler, after cleanedSize
            // is already set.
            dialog.progressHandler.sendMessage(dialog.progressHandler.obtainMessage(112, freed));
        }
    }
}
