/*
 * Reacts to page finish and load errors for the target activity, cast by kind; kind 1 works with
 * the guide page's handler message 111 and its start URL, and kind 4 hides the terms page's bar.
 */
package tasks;

import android.ab.cf.ac.AppGuideActivity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.f.TermsOfUseActivity;

/** Page events of the guide (kind 1) and terms (kind 4) web pages. */
public final class WebClientAdapter extends WebViewClient {
    public final Object target;
    public final int kind;

    public WebClientAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (kind == 1) {
            // the remote guide came in time: drop the fallback to the bundled page
            ((AppGuideActivity) target).handler.removeMessages(111);
        } else if (kind == 4) {
            // Kind 4 hides the progress bar when any page finishes, if the bar exists.
            TermsOfUseActivity activity = (TermsOfUseActivity) target;
            if (activity.progressBar != null) {
                activity.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame errors count; failed subresources leave the page and the pending message
        // alone.
        if (kind == 1 && request.isForMainFrame()) {
            AppGuideActivity activity = (AppGuideActivity) target;
            activity.handler.removeMessages(111);
            String current = view.getUrl();
            // Loads the start URL unless the view already shows a URL beginning with it, so an
            // error on the start page itself doesn't reload it over and over.
            if (current == null || !current.startsWith(activity.startUrl)) {
                view.loadUrl(activity.startUrl);
            }
        }
    }
}
