/*
 * Full-width dialog that shows one of four messages about saving to an external card, chosen in
 * the constructor from kind and isSaveToExternalCard, and logs an event when it is built.
 * onDialogCreated fills the message view and routes both the close and retry clicks to one
 * ClickDispatcher in mode 13. configureLayoutParams narrows the window to about 85 percent of the
 * screen width.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import ads.model.FullWidthDialog;
import app.analytics.EventLogger;
import app.color.ClickDispatcher;
import ads2.AppHelper;

import melbenex.photosrecovery.allrecovery.R;

public final class MessageDialog extends FullWidthDialog {
    public TextView messageView;
    public final ActionCallback2 callback;
    public final int kind;
    public final String message;

    public MessageDialog(Context context, int kind, boolean isSaveToExternalCard, ActionCallback2 callback2) {
        super(context);
        callback = callback2;
        this.kind = kind;
        // Kind 91 selects the error strings and any other kind the recoverable ones; the flag then
        // chooses variant 2 when true and variant 1 when false.
        if (kind == 91) {
            if (isSaveToExternalCard) {
                message = getContext().getString(R.string.message_error_save_to_external_card_message2);
            } else {
                message = getContext().getString(R.string.message_error_save_to_external_card_message1);
            }
        } else {
            if (isSaveToExternalCard) {
                message = getContext().getString(R.string.message_recoverable_save_to_external_card_message2);
            } else {
                message = getContext().getString(R.string.message_recoverable_save_to_external_card_message1);
            }
        }
        Context ctx = getContext();
        String source = EventLogger.sourceEvent;
        String sourceId = AppHelper.decodeText("", "");
        String eventName = EventLogger.resolveEventName(kind, sourceId);
        // The event is sent only when EventLogger resolves a non-empty name for this kind.
        if (!TextUtils.isEmpty(eventName)) {
            String eventType = EventLogger.eventNameFor(kind);
            com.bumptech.glide.d_2.p(ctx, eventType, eventName, eventName);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_message;
    }

    @Override
    public final void onDialogCreated() {
        messageView = findViewById(R.id.tvMessage);
        // When the chosen string is empty, the text view keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        // One dispatcher serves both buttons; it tells them apart by mode 13 and the view it
        // receives.
        ClickDispatcher clickListener = new ClickDispatcher(this, 13);
        findViewById(R.id.ivClose).setOnClickListener(clickListener);
        findViewById(R.id.btnRetry).setOnClickListener(clickListener);
    }

    @Override
    public final void configureLayoutParams(WindowManager.LayoutParams params) {
        int screenWidth = ads2.AppHelper.getScreenWidth(getContext());
        // For example, a screen 1080 pixels wide gives (int) (1080 * 0.853) = 921 pixels.
        params.width = (int) ((float) screenWidth * 0.853F);
    }
}
