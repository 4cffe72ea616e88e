// Stands in for a library or SDK internal (renamed in this tree): called members only, no work.
package drawables;

import android.graphics.drawable.Drawable;

public abstract class DrawableWrapper extends Drawable {
    public boolean animating;

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }
}
