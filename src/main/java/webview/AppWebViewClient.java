package webview;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.a.AppGuideActivity;

/** Ends the guide page's loading state; a failed remote guide falls back to the local start page. */
public final class AppWebViewClient extends WebViewClient {
    private final AppGuideActivity activity;

    public AppWebViewClient(AppGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.timeoutHandler.removeMessages(111);
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request != null && request.isForMainFrame() && !activity.startUrl.equals(String.valueOf(request.getUrl()))) {
            view.loadUrl(activity.startUrl);
        }
    }
}
