/*
 * Builds and shows an AlertDialog when run, using a builder from zzs.j with the stored context.
 * The message is shown as given, and the title is "Error" or "Info" depending on isError.
 * showNeutralOnly chooses between a single Dismiss button and a pair of buttons: Learn More, wired
 * to DialogActionListener, and Dismiss.
 */
package ads.services;

import android.app.AlertDialog;
import android.content.Context;

import app.ads.callbacks.DialogActionListener;

import com.google.android.gms.ads.internal.util.zzay;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzv;

import java.util.Objects;

public final class ErrorDialogRunnable implements Runnable {
    public final Context context;
    public final String message;
    public final boolean isError;
    public final boolean showNeutralOnly;

    public ErrorDialogRunnable(zzay utilService, Context context, String message, boolean isError, boolean showNeutralOnly) {
        this.context = context;
        this.message = message;
        this.isError = isError;
        this.showNeutralOnly = showNeutralOnly;
        // The zzay argument is only null-checked, not stored, and the check runs after the fields
        // are already assigned.
        Objects.requireNonNull(utilService);
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzs utilities = zzv.D.c;
        Context context = this.context;
        AlertDialog.Builder builder = zzs.j(context);
        builder.setMessage(this.message);
        if (this.isError) {
            builder.setTitle("Error");
        } else {
            builder.setTitle("Info");
        }
        if (this.showNeutralOnly) {
            builder.setNeutralButton("Dismiss", null);
        } else {
            // DialogActionListener gets this runnable and the context. The Dismiss buttons pass a
            // null listener, so pressing them just closes the dialog.
            builder.setPositiveButton("Learn More", new DialogActionListener(this, context));
            builder.setNegativeButton("Dismiss", null);
        }
        builder.create().show();
    }
}
