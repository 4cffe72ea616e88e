/*
 * A WebView that is itself the HTML promo view. setBanner loads the banner's markup as inline
 * HTML. The WebViewClient set in the constructor tells the listener each time a page finishes
 * loading.
 */
package adsdk;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows an HTML banner in a web view and tells its listener once the page has loaded. */
public class WebPromoView extends WebView implements HtmlPromoView {
    private HtmlViewListener listener;

    public WebPromoView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The listener is read when the page finishes, so one set after setBanner is still
                // told. A load that ends before any listener is set goes unreported.
                if (listener != null) {
                    listener.onPageLoaded(view);
                }
            }
        });
    }

    @Override
    public void setListener(HtmlViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setBanner(HtmlBanner banner) {
        if (banner.source != null) {
            // The markup is loaded with a null base URL. A banner without source leaves the view
            // showing whatever it already had.
            loadDataWithBaseURL(null, banner.source, "text/html", "UTF-8", null);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    public View getCloseButton() {
        return null;
    }
}
