/*
 * Paints a TextView's text with a linear gradient built from the given colours, then invalidates
 * the view so the new shader is drawn. Actions 0 and 1 run the gradient vertically over one line
 * height, tiled with REPEAT and CLAMP respectively. Every other action runs it horizontally across
 * the measured text width with CLAMP. Width and line height are read when run() executes, so they
 * reflect the text and size at that moment.
 */
package app.billing2;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import refresh.ItemState;
import app.recovery.ui.RecoveryPromoFragment;

public final class GradientTextRunnable implements Runnable {
    public final int action;
    public final int[] colors;
    public final TextView textView;

    /**
     * colors goes straight to LinearGradient with null positions, which requires at least two
     * entries. BillingGradientSupplier produces three.
     */
    public GradientTextRunnable(TextView textView2, int[] iArr, int i) {
        this.action = i;
        this.textView = textView2;
        this.colors = iArr;
    }

    @Override
    public final void run() {
        TextView textView2 = this.textView;
        switch (this.action) {
            case 0:
                textView2.getPaint().measureText(textView2.getText().toString());
                float lineHeight = (float) textView2.getLineHeight();
                // REPEAT restarts the ramp every line height, so each line of multi-line text gets
                // the same vertical gradient. With a 40 px line height, y = 50 takes the colour of
                // y = 10.
                textView2.getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f, lineHeight, this.colors, (float[]) null, Shader.TileMode.REPEAT));
                textView2.invalidate();
                return;
            case 1:
                textView2.getPaint().measureText(textView2.getText().toString());
                float lineHeight2 = (float) textView2.getLineHeight();
                // CLAMP keeps the last colour below the first line instead of repeating the ramp.
                textView2.getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f, lineHeight2, this.colors, (float[]) null, Shader.TileMode.CLAMP));
                textView2.invalidate();
                return;
            case 2:
                float measureText = textView2.getPaint().measureText(textView2.getText().toString());
                textView2.getPaint().getTextSize();
                // The gradient spans x from 0 to the measured width, for example 0 to 200 px for
                // text that measures 200 px. Anything past that keeps the end colour.
                textView2.getPaint().setShader(new LinearGradient(0.0f, 0.0f, measureText, 0.0f, this.colors, (float[]) null, Shader.TileMode.CLAMP));
                textView2.invalidate();
                return;
            case 3:
                ItemState itemState = RecoveryPromoFragment.sAnalyticsTracker;
                float measureText2 = textView2.getPaint().measureText(textView2.getText().toString());
                textView2.getPaint().getTextSize();
                textView2.getPaint().setShader(new LinearGradient(0.0f, 0.0f, measureText2, 0.0f, this.colors, (float[]) null, Shader.TileMode.CLAMP));
                textView2.invalidate();
                return;
            default:
                float measureText3 = textView2.getPaint().measureText(textView2.getText().toString());
                textView2.getPaint().getTextSize();
                textView2.getPaint().setShader(new LinearGradient(0.0f, 0.0f, measureText3, 0.0f, this.colors, (float[]) null, Shader.TileMode.CLAMP));
                textView2.invalidate();
                return;
        }
    }
}
