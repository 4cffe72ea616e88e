/*
 * Bottom-sheet dialog with two variants picked by mode. Mode 0 inflates the rate layout and wires
 * its buttons to DismissClickListener. Any other mode inflates dialog_action2 and wires the same
 * button IDs to DialogActionListener. Both variants log the same event when their content is set
 * up.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.analytics.AppConfig;
import app.analytics.EventLogger;
import ads2.AppHelper;
import app.ui.BottomSheetDialogBase;

import melbenex.photosrecovery.allrecovery.R;

public final class OptionDialog extends BottomSheetDialogBase {
    /**
     * 0 selects the rate variant; any other value selects the action variant.
     */
    public final int mode;
    /**
     * Kept apart from getContext so DismissClickListener can log with the context the dialog was
     * built from.
     */
    public final Context context;

    public OptionDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final int getLayoutResId() {
        switch (mode) {
            case 0:
                return R.layout.dialog_rate;
            default:
        }
        return R.layout.dialog_action2;
    }

    @Override
    public final void initViews() {
        // Neither variant sets up views here; all wiring happens in setUpContent.
        switch (this.mode) {
            case 0: {
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void setUpContent() {
        switch (mode) {
            case 0: {
                Context ctx = this.getContext();
                int flags = AppConfig.flags;
                String eventName = AppHelper.decodeText("", "");
                EventLogger.logIfValid(ctx, EventLogger.rateEvent, eventName, eventName);

                // Both layouts must contain btn_rate and btn_dismiss, since findViewById returns
                // null otherwise and setOnClickListener would throw.
                View button = this.findViewById(R.id.btn_rate);
                // Mode 0 goes through the click guard and logging, while mode 1 only dismisses.
                button.setOnClickListener(new DismissClickListener(this, 0));
                button = this.findViewById(R.id.btn_dismiss);
                button.setOnClickListener(new DismissClickListener(this, 1));
                return;
            }
        }

        Context ctx = this.getContext();
        int flags = AppConfig.flags;
        String eventName = AppHelper.decodeText("", "");
        EventLogger.logIfValid(ctx, EventLogger.rateEvent, eventName, eventName);

        View button = this.findViewById(R.id.btn_rate);
        button.setOnClickListener(new DialogActionListener(this, 0));
        button = this.findViewById(R.id.btn_dismiss);
        button.setOnClickListener(new DialogActionListener(this, 1));
    }
}
