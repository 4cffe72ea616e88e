/*
 * Turns each update of the cleaned entries list into a progress message on its dialog.
 */
package observer;

import androidx.lifecycle.Observer;

import java.util.List;

import melbenex.photosrecovery.allrecovery.ui.dialog.BaseJunkCleanProgressDialog;

/** Moves a clean dialog's progress on as entries are cleaned. */
public final class ItemsObserver implements Observer<List<Object>> {
    public final BaseJunkCleanProgressDialog dialog;

    public ItemsObserver(BaseJunkCleanProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(List<Object> items) {
        if (items != null && !items.isEmpty()) {
            // The total never drops below the count done: with itemCount 10 and 12 items, progress
            // reads 12 of 12.
            dialog.sendProgressMessage(items.size(), Math.max(dialog.itemCount, items.size()));
        }
    }
}
