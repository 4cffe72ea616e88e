/*
 * Passes WebView load progress to a progress bar of the target activity, chosen by kind; other
 * kinds get only the default handling.
 */
package tasks;

import android.ab.cf.ac.AppGuideActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.f.TermsOfUseActivity;

/** Loading progress of the guide (kind 2) and terms (kind 4) web pages. */
public final class ChromeClientAdapter extends WebChromeClient {
    public final Object target;
    public final int kind;

    public ChromeClientAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Kind 2 only moves the guide page's bar; its visibility is left as it is.
        if (kind == 2) {
            AppGuideActivity activity = (AppGuideActivity) target;
            // A null bar is skipped.
            if (activity.progressBar != null) {
                activity.progressBar.setProgress(newProgress);
            }
        } else if (kind == 4) {
            TermsOfUseActivity activity = (TermsOfUseActivity) target;
            if (activity.progressBar != null) {
                activity.progressBar.setProgress(newProgress);
                // At 100 or more the terms bar hides; any lower value shows it again, e.g. a
                // reload that reports 10.
                activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
