// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class GravitySmoothScroller extends LinearSmoothScroller {
    public final int kind;
    public final Object helper;

    public GravitySmoothScroller(int kind, Context context, Object helper) {
        super(context);
        this.kind = kind;
        this.helper = helper;
    }
}
