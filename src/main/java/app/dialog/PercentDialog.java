/*
 * Bottom sheet that cannot be cancelled and shows a total and a percentage, each formatted into a
 * string resource. It logs an event through EventLogger when it is built and again when it is
 * dismissed. setUpContent binds the two text views, fills them through updateLabels, and attaches
 * click handlers to the total label and the autoroleHint view. The percentage uses a DecimalFormat
 * whose pattern also comes from a string resource.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.analytics.EventLogger;
import app.color.ClickDispatcher;
import app.ads.callbacks.ClickCallback;
import app.ui.AppContextHolder;
import app.ui.BottomSheetDialogBase;
import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class PercentDialog extends BottomSheetDialogBase {
    public final Context context;
    /**
     * Rendered through percentFormat as stored, with no scaling.
     */
    public float progress;
    public int total;
    public TextView percentView;
    public TextView countView;
    /**
     * Built lazily on the first updateLabels call and reused afterwards.
     */
    public DecimalFormat percentFormat = null;

    public PercentDialog(Context context, int total, float progress) {
        super(context);
        this.context = context;
        this.progress = progress;
        this.total = total;
        String source = EventLogger.sourceEvent;
        String event = AppHelper.decodeText("", "");
        EventLogger.logIfValid(context, EventLogger.rateEvent, event, event);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        Context appContext = AppContextHolder.getAppContext();
        String source = EventLogger.sourceEvent;
        String event = AppHelper.decodeText("", "");
        EventLogger.logIfValid(appContext, EventLogger.rateEvent, event, event);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.percent_dialog;
    }

    @Override
    public final void initViews() {
    }

    public final void updateLabels() {
        DecimalFormatSymbols decimalFormatSymbols;
        if (this.percentFormat == null) {
            String format = AppContextHolder.getAppString(R.string.priz);
            // English symbols keep the decimal separator a dot, whatever the device locale is.
            decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
            this.percentFormat = new DecimalFormat(format, decimalFormatSymbols);
        }

        TextView tvTotal = this.countView;
        // The views stay null until setUpContent binds them, so a call before then skips each
        // label.
        if (tvTotal != null) {
            String prefix = AppHelper.decodeText("", "");
            String totalText = this.total + AppHelper.decodeText("", "");
            String combined = String.format(getContext().getString(R.string.percent_withdraw), totalText);
            tvTotal.setText(prefix.concat(combined));
        }

        // HALF_UP rounds ties away from zero, so with a pattern that keeps one decimal, 12.25
        // would show as 12.3. The mode is set here on every call, after the lazy creation above
        // has made sure the format exists.
        percentFormat.setRoundingMode(RoundingMode.HALF_UP);
        TextView tvProgress = this.percentView;
        if (tvProgress != null) {
            String prefix = AppHelper.decodeText("", "");
            String progressText = percentFormat.format(this.progress)
                    + AppHelper.decodeText("", "");

            String combined = String.format(getContext().getString(R.string.hintSearchCategory), progressText);

            tvProgress.setText(prefix.concat(combined));
        }
    }

    @Override
    public final void setUpContent() {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        View viewById1 = findViewById(R.id.withdraHintText);
        TextView textPercent = (TextView) viewById1;
        this.percentView = textPercent;
        View viewById2 = findViewById(R.id.totalAllHintText);
        TextView textTotal = (TextView) viewById2;
        this.countView = textTotal;
        this.updateLabels();
        // The same view bound as countView above also receives this click handler.
        View viewById3 = findViewById(R.id.totalAllHintText);
        ClickCallback listener = new ClickCallback(1);
        viewById3.setOnClickListener(listener);
        View viewById4 = findViewById(R.id.autoroleHint);
        ClickDispatcher listener2 = new ClickDispatcher(this, 11);
        viewById4.setOnClickListener(listener2);
    }
}
