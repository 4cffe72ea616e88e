/*
 * A wait dialog whose content is built in code: a centered progress spinner inside a padded frame.
 * The kind is stored for callers, and this class does not read it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A small wait dialog: kind 0 while a rewarded ad loads, kind 1 while storage is scanned. */
public final class ScanListener extends Dialog {
    public final int kind;

    public ScanListener(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot close it, so the code that shows it must also
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        FrameLayout frame = new FrameLayout(getContext());
        // The 24 dp padding becomes pixels through the screen density; at a density of 2.0 it is
        // 48 px on each side.
        int pad = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad, pad, pad);
        frame.addView(new ProgressBar(getContext()),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);
    }
}
