/*
 * Span that applies a given typeface both when measuring and when drawing, so text width and
 * rendering agree.
 */
package app.widget;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    public final void applyTypeface(TextPaint paint) {
        int style = 0;
        Typeface typeface = paint.getTypeface();
        if (typeface != null) {
            style = typeface.getStyle();
        }

        typeface = this.typeface;
        int newStyle = typeface.getStyle();
        // Fake the styles the new typeface cannot provide itself.
        style &= ~newStyle;
        // For example, a bold-italic paint (3) with a bold typeface (1) leaves 2, so only the skew
        // is faked.
        if ((style & 1) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((style & 2) != 0) {
            // Style bit 1 is bold and bit 2 is italic; a negative skew slants glyphs to the right.
            paint.setTextSkewX(-0.25F);
        }

        paint.setTypeface(typeface);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        this.applyTypeface(ds);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        this.applyTypeface(textPaint);
    }
}
