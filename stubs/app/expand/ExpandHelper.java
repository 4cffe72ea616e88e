// Stands in for a Material internal (renamed in this tree): called members only, no work.
package app.expand;

import android.animation.Animator;
import android.animation.ValueAnimator;

public class ExpandHelper {
    public final Animator followUpAnimator = ValueAnimator.ofFloat(0f, 1f);

    public void resetState() {
    }
}
