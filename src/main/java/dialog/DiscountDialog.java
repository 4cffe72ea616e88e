package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import melbenex.photosrecovery.allrecovery.R;

/** The discount offer of the subscription page, showing the monthly price. */
public class DiscountDialog extends DialogFragment {
    public String price = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.str_per_month_price, price))
                .create();
    }

    /** Shows the price again after it changed. */
    public void refresh() {
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).setMessage(getString(R.string.str_per_month_price, price));
        }
    }
}
