/*
 * Full-width confirmation dialog that holds an item id and a CloseCallback. It hands its layout id
 * to the FullWidthDialog base, and onDialogCreated sets a capitalized title and binds the yes and
 * no buttons to DialogCloseListener, which reads both fields.
 */
package app.dialogs;

import android.widget.TextView;

import ads.model.BaseStorageActivity;
import ads.model.FullWidthDialog;
import app.callback.CloseCallback;
import app.device.SystemUtils;
import melbenex.photosrecovery.allrecovery.R;

/**
 * Dialog that confirms an item closure.
 */
public final class OptionDialog extends FullWidthDialog {

    /**
     * Passed to EventLogger when the yes button is used.
     */
    public final int itemId;
    /**
     * May be null; DialogCloseListener then skips it.
     */
    public final CloseCallback callback;

    public OptionDialog(BaseStorageActivity activity, int itemId, CloseCallback callback) {
        super(activity, R.style.BaseStorageActivityDialog);
        this.itemId = itemId;
        this.callback = callback;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_close_item;
    }

    @Override
    public final void onDialogCreated() {
        TextView titleText = this.findViewById(R.id.title_dialog);
        TextView tvYes = this.findViewById(R.id.tv_yes);
        TextView tvNo = this.findViewById(R.id.tv_no);

        titleText.setText(SystemUtils.capitalize(getContext().getString(R.string.do_you_want_to_close)));

        // Index 0 is the closing path (dismiss, log, callback), and index 1 only dismisses.
        tvYes.setOnClickListener(new DialogCloseListener(this, 0));
        tvNo.setOnClickListener(new DialogCloseListener(this, 1));
    }
}
