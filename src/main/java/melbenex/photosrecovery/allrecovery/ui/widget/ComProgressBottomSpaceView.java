package melbenex.photosrecovery.allrecovery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.widget.DimensionSupplier;

/**
 * Empty space under a progress page: as tall as the bottom space, or the taller one while a
 * banner shows there.
 */
public class ComProgressBottomSpaceView extends View {
    private final DimensionSupplier spaceHeight = new DimensionSupplier(this, 0);
    private final DimensionSupplier bannerSpaceHeight = new DimensionSupplier(this, 1);
    private boolean bannerShown;

    public ComProgressBottomSpaceView(Context context) {
        this(context, null);
    }

    public ComProgressBottomSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerShown(boolean shown) {
        bannerShown = shown;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (Integer) (bannerShown ? bannerSpaceHeight : spaceHeight).invoke();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
