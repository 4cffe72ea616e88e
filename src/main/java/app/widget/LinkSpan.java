/*
 * Clickable span that opens its text view's labelText as a URI through an intent. When a link
 * color is set, it paints the span in that color with an underline.
 */
package app.widget;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.CookieManager;

import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.ui.widget.AutoSpanTextView;

public final class LinkSpan extends ClickableSpan {
    public final AutoSpanTextView textView;

    public LinkSpan(AutoSpanTextView view) {
        super();
        this.textView = view;
    }

    @Override
    public final void onClick(View v) {
        AutoSpanTextView textView = this.textView;

        // Do nothing when the WebView component is not available.
        try {
            CookieManager.getInstance();
        } catch (Exception e) {
            return;
        }

        try {
            // Any failure to build or start the intent, such as no activity matching it, is
            // printed and swallowed.
            Intent intent = new Intent(AppHelper.decodeText("", ""));
            intent.setData(Uri.parse(textView.labelText));
            textView.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        int color = this.textView.linkColor;
        // A color of 0 leaves the paint untouched, so the span keeps the surrounding text color
        // and gets no underline.
        if (color != 0) {
            ds.setColor(color);
            ds.setUnderlineText(true);
        }

    }
}
