package browser;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.a.AppGuideActivity;

/** Moves the guide page's progress bar with the page load; hides it when done. */
public final class AppWebChromeClient extends WebChromeClient {
    private final AppGuideActivity activity;
    private final int kind;

    public AppWebChromeClient(AppGuideActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (activity.progressBar == null) {
            return;
        }
        activity.progressBar.setProgress(newProgress);
        if (newProgress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
