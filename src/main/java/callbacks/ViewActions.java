package callbacks;

import android.app.Activity;
import android.view.View;

/** Click actions of a page's views; kind 19: the back arrow goes back. */
public final class ViewActions implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ViewActions(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 19) {
            activity.onBackPressed();
        }
    }
}
