/*
 * Handles three buttons on the contact recovery main screen, picked by kind. Kind 0 closes the
 * screen. Kind 1 logs an event and opens the deleted-contacts screen for a result. Any other kind
 * logs an event, sets pendingResume and starts a restore. Every kind except 0 ignores the click
 * when ClickGuard reports it as a fast repeat.
 */
package app.selmevio;

import android.content.Intent;
import android.view.View;

import app.analytics.AppEventLogger;
import app.text.TextDecoder;
import ads2.ClickGuard;

import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity;
import melbenex.photosrecovery.allrecovery.ui.act.ContactRecoverMainActivity;

public final class RecoverClickListener implements View.OnClickListener {
    public final int kind;
    public final ContactRecoverMainActivity activity;

    public RecoverClickListener(ContactRecoverMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContactRecoverMainActivity current = this.activity;
        switch (this.kind) {
            case 0: {
                int code = ContactRecoverMainActivity.LAUNCH_FLAG_DEFAULT;
                current.finish();
                break;
            }
            case 1: {
                int code = ContactRecoverMainActivity.LAUNCH_FLAG_DEFAULT;
                ContactRecoverMainActivity ctx = current;
                // The guard is keyed by the clicked view's id, so a rapid second tap on the same
                // button is dropped.
                if (!ClickGuard.isFastClick(v.getId())) {
                    String label = TextDecoder.decodeText("", "");
                    AppEventLogger.log(ctx, label, label);
                    // Request code 9010 lets the activity tell this launch apart when its result
                    // arrives in onActivityResult.
                    ctx.startActivityForResult(
                            new Intent(ctx, ContactDeletedActivity.class), 9010);
                }
                break;
            }
            default: {
                int code = ContactRecoverMainActivity.LAUNCH_FLAG_DEFAULT;
                ContactRecoverMainActivity ctx = current;
                if (!ClickGuard.isFastClick(v.getId())) {
                    String label = TextDecoder.decodeText("", "");
                    AppEventLogger.log(ctx, label, label);
                    // pendingResume is set before startRestore runs, so the flag is already in
                    // place while the restore is under way.
                    ctx.pendingResume = true;
                    ctx.startRestore();
                }
                break;
            }
        }
    }
}
