/*
 * An Observer of the clean's state LiveData that passes each state value to the progress dialog it
 * was built with.
 */
package state;

import androidx.lifecycle.Observer;

import melbenex.photosrecovery.allrecovery.ui.dialog.BaseJunkCleanProgressDialog;
import selmevio.SelmeVioViewModel;

/** Kind 29: when the deep clean is done, its dialog may finish. */
public final class StateObserver implements Observer<Integer> {
    public final BaseJunkCleanProgressDialog dialog;
    public final int kind;

    public StateObserver(BaseJunkCleanProgressDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer state) {
        // A null state or a kind other than 29 does nothing; each STATE_DONE delivery calls
        // onTimeout again.
        if (kind == 29 && state != null && state == SelmeVioViewModel.STATE_DONE) {
            dialog.onTimeout();
        }
    }
}
