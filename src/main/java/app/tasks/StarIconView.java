package app.tasks;

import static java.lang.Math.cos;
import static java.lang.Math.sin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.view.View;

/**
 * Draws a filled white five-pointed star sized from the view's height.
 */
public final class StarIconView extends View {

    /**
     * The paint and path are static and shared, so every instance draws with the same color and
     * reuses one path.
     */
    public static final Paint starPaint;
    public static final Path starPath;

    static {
        starPaint = new Paint();
        starPaint.setAntiAlias(true);
        starPaint.setStyle(Style.FILL);
        starPaint.setColor(Color.WHITE);
        starPath = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float measuredHeight = (float) getMeasuredHeight();
        float radius = measuredHeight / 2.0f;
        // With zero height nothing is drawn.
        if (radius == 0.0f) {
            return;
        }

        // The inner points sit at 45% of the outer radius. For example, height 40 gives radius 20
        // and inner radius 9.
        float innerRadius = radius * 0.45f;

        Path path = starPath;
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        // Angles run clockwise from the top: x uses sin and y uses outerRadius minus cos, so
        // angle 0 is the top-centre point (outerRadius, 0). The step 1.2566370614359172 is 2π/5
        // (72°), and half of it (36°) places the inner points.
        double outerRadius = radius;
        double angle = 0;
        double x = sin(angle) * outerRadius + outerRadius;
        double y = outerRadius - (outerRadius * cos(angle));

        path.moveTo((float) x, (float) y);
        x = (sin(angle + 1.2566370614359172 * 0.5) * innerRadius) + outerRadius;
        y = outerRadius - (innerRadius * cos(angle + 1.2566370614359172 * 0.5));
        path.lineTo((float) x, (float) y);

        // Together with the first two points this gives ten vertices, alternating outer and inner.
        for (int i = 1; i < 5; i++) {
            // Vertices at multiples of 72 degrees
            x = sin(angle = i * 1.2566370614359172) * outerRadius + outerRadius;
            y = outerRadius - outerRadius * cos(angle);
            path.lineTo((float) x, (float) y);

            // Inner peak between star points
            x = (sin(angle + 1.2566370614359172 * 0.5) * innerRadius) + outerRadius;
            y = outerRadius - (innerRadius * cos(angle + 1.2566370614359172 * 0.5));
            path.lineTo((float) x, (float) y);
        }

        path.close();

        canvas.drawPath(path, starPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is always square, with side equal to the smaller of the spec width and the
        // spec height; an unspecified height does not limit it.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        heightMeasureSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? size : MeasureSpec.getSize(heightMeasureSpec);
        widthMeasureSpec = Math.min(size, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * Since the paint is static, this recolors every StarIconView, not only this one.
     */
    public void setColor(int color) {
        starPaint.setColor(color);
        invalidate();
    }

    public StarIconView(Context context) {
        super(context);
    }

}
