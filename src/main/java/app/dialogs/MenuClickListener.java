/*
 * Handles PanelDialog's buttons by idx. Each path sends a FailureReporter event with two labels
 * from TextCodec and then runs one of the dialog's Function0 fields if it is set. Index 0 and any
 * index above 2 run extra, index 1 runs onConfirm and index 2 runs onSkip. Only indices 1 and 2 go
 * through ClickGuard on the view id, and index 1 chooses its event labels by whether the billing
 * repository reports premium.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import ads2.ClickGuard;
import app.analytics.FailureReporter;
import app.billing.BillingRepositoryHolder;
import app.core.TextCodec;
import kotlin.jvm.functions.Function0;

public final class MenuClickListener implements View.OnClickListener {

    public final PanelDialog owner;
    public final int idx;

    public MenuClickListener(PanelDialog owner, int idx) {
        this.owner = owner;
        this.idx = idx;
    }

    @Override
    public final void onClick(View view) {
        switch (this.idx) {
            case 0: {
                PanelDialog panel = this.owner;
                FailureReporter reporter = FailureReporter.INSTANCE;
                Context context = panel.getContext();
                reporter.getClass();
                FailureReporter.send(context, TextCodec.decodeText("", ""), TextCodec.decodeText("", ""));
                // extra is cast to Function0 before the null check; null is skipped, but a value
                // of another type throws ClassCastException.
                Function0 callback = (Function0) panel.extra;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }
            case 1:
                // A rapid click on the same view id skips both the report and the callback.
                if (!ClickGuard.isRapidClick(view.getId())) {
                    PanelDialog panel = this.owner;
                    // The two branches differ only in the labels they decode; onConfirm runs after
                    // either one.
                    if (BillingRepositoryHolder.repository.isPremium()) {
                       FailureReporter reporter = FailureReporter.INSTANCE;
                       Context context = panel.getContext();
                       reporter.getClass();
                       FailureReporter.send(context, TextCodec.decodeText("", ""), TextCodec.decodeText("", ""));
                    } else {
                       FailureReporter reporter = FailureReporter.INSTANCE;
                       Context context = panel.getContext();
                       reporter.getClass();
                       FailureReporter.send(context, TextCodec.decodeText("", ""), TextCodec.decodeText("", ""));
                    }
                    Function0 callback = (Function0) panel.onConfirm;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
                break;
            case 2:
                // Same guard as index 1: a rapid click sends nothing and leaves onSkip uncalled.
                if (!ClickGuard.isRapidClick(view.getId())) {
                    PanelDialog panel = this.owner;
                    FailureReporter reporter = FailureReporter.INSTANCE;
                    Context context = panel.getContext();
                    reporter.getClass();
                    FailureReporter.send(context, TextCodec.decodeText("", ""), TextCodec.decodeText("", ""));
                    Function0 callback = (Function0) panel.onSkip;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
                break;
            // Indices other than 0, 1 and 2 follow the same path as index 0, with no rapid-click
            // check.
            default: {
                PanelDialog panel = this.owner;
                FailureReporter reporter = FailureReporter.INSTANCE;
                Context context = panel.getContext();
                reporter.getClass();
                FailureReporter.send(context, TextCodec.decodeText("", ""), TextCodec.decodeText("", ""));
                Function0 callback = (Function0) panel.extra;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }
        }
    }
}
