package app.ads.callbacks;

import android.view.View;

/** Kind 2: a touch on the vault's mini player stays on it and does not reach the list below. */
public final class UnreadCountRunnable implements View.OnClickListener {
    public final int kind;

    public UnreadCountRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
