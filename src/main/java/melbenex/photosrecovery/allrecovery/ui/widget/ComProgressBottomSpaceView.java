/*
 * A view whose height comes from a DimensionSupplier on every measure pass, whatever the parent's
 * height spec; the width follows the spec with default sizing.
 */
package melbenex.photosrecovery.allrecovery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.widget.DimensionSupplier;

/** Empty space at the bottom of a progress page. */
public class ComProgressBottomSpaceView extends View {
    private final DimensionSupplier spaceHeight = new DimensionSupplier(this, 0);

    public ComProgressBottomSpaceView(Context context) {
        this(context, null);
    }

    public ComProgressBottomSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Read on each measure, so a changed value takes effect on the next measure pass.
        int height = (Integer) spaceHeight.invoke();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
