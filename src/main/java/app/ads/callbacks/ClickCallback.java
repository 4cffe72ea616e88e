package app.ads.callbacks;

import android.view.View;

/** Click listener of a dialog's label; kind 1 takes the tap so that it does not reach the sheet. */
public final class ClickCallback implements View.OnClickListener {
    public final int kind;

    public ClickCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
