/*
 * Draws a LinearLayout as a rounded rectangle with a solid fill and a stroked border whose look
 * follows the selected state. updateBorderState takes the stroke width and fill color from
 * resources and rebuilds the border shader, which spans the view's current size. onSizeChanged
 * rebuilds that shader once the size is known, and onDraw paints the fill first and the border
 * over it.
 */
package melbenex.photosrecovery.allrecovery.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ads2.AppHelper;

import melbenex.photosrecovery.allrecovery.R;

public class GradientBorderLinearLayout extends LinearLayout {

    public Paint strokePaint;
    public Paint fillPaint;
    /**
     * The constructor replaces both defaults: the radius with a resource dimension and the width
     * through updateBorderState.
     */
    public int borderWidth = 10;
    public int cornerRadius = 20;
    public int backgroundColor = Color.WHITE;
    /**
     * Both rectangles are reused on every draw, so onDraw allocates none.
     */
    public final RectF outerRect = new RectF();
    public final RectF innerRect = new RectF();
    public int idleColor;
    public int gradientStartColor;
    public int gradientEndColor;

    public GradientBorderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw unless this flag is cleared, so without it neither the fill nor
        // the border would appear.
        setWillNotDraw(false); // 允许绘制

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);

        cornerRadius = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_20);
        idleColor = getContext().getResources().getColor(R.color.color_10_78879D);
        gradientStartColor = getContext().getResources().getColor(R.color.color_100_0283FF_02B3FF);
        gradientEndColor = getContext().getResources().getColor(R.color.color_100_1D36FF_1D6AFF);
        // This runs before layout, while width and height are still zero, so the shader built here
        // is degenerate until onSizeChanged replaces it.
        updateBorderState();
    }

    public final void updateBorderState() {
        if (isSelected()) {
            borderWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dp_3);
            backgroundColor = getContext().getResources().getColor(R.color.color_80_EAF4FF_20_104C8E);
        } else {
            borderWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dp_1);
            backgroundColor = getContext().getResources().getColor(R.color.color_50_EAF4FF_7_white);
        }
        strokePaint.setStrokeWidth(borderWidth);
        fillPaint.setColor(backgroundColor);
        updateShader();
    }

    // 更新渐变效果
    public final void updateShader() {
        LinearGradient gradient;
        // When selected, the gradient runs diagonally from the bottom-left to the top-right
        // corner; RTL layouts swap the colors so the start color sits on the right.
        if (isSelected()) {
            if (AppHelper.isRtlLayout(getContext())) {
                gradient = new LinearGradient(
                        0, getHeight(),
                        getWidth(), 0,
                        gradientEndColor,
                        gradientStartColor,
                        Shader.TileMode.CLAMP);
            } else {
                gradient = new LinearGradient(
                        0, getHeight(),
                        getWidth(), 0,
                        gradientStartColor,
                        gradientEndColor,
                        Shader.TileMode.CLAMP);
            }
        } else {
            // When unselected, both ends use idleColor, so the border is effectively one solid
            // color.
            gradient = new LinearGradient(
                    0, getHeight(),
                    getWidth(), getHeight(),
                    idleColor,
                    idleColor,
                    Shader.TileMode.CLAMP);
        }
        strokePaint.setShader(gradient);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The inset of half a stroke keeps the centered stroke inside the view: with borderWidth 3
        // and width 100 the rect spans 1.5 to 98.5, so the stroke covers 0 to 3 and 97 to 100.
        outerRect.set(
                borderWidth / 2f,
                borderWidth / 2f,
                getWidth() - borderWidth / 2f,
                getHeight() - borderWidth / 2f
        );
        canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, fillPaint);

        innerRect.set(
                borderWidth / 2f,
                borderWidth / 2f,
                getWidth() - borderWidth / 2f,
                getHeight() - borderWidth / 2f
        );
        canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, strokePaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Super is not called, so only the fill paint changes; the next updateBorderState, run by
        // setSelected, replaces this color, as it also replaces a width set by setBorderWidth.
        backgroundColor = color;
        fillPaint.setColor(backgroundColor);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        strokePaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selection drives the width, the fill color and the shader, so all three are refreshed
        // before the redraw.
        updateBorderState();
        invalidate();
    }
}
