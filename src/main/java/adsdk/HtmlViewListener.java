package adsdk;

import android.webkit.WebView;

/** Told when an HTML promo has loaded its page. */
public interface HtmlViewListener {
    void onPageLoaded(WebView webView);
}
