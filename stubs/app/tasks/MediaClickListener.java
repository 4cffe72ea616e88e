// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.view.View;

public class MediaClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MediaClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
