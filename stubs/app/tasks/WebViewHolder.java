// Stands in for an ad SDK internal (renamed in this tree): called members only.
package app.tasks;

import android.util.Log;
import android.webkit.WebView;

/** Holds the web view of an ad until it is destroyed. */
public class WebViewHolder {
    public WebView webView;

    public static void handleError(Throwable th) {
        Log.e("WebViewHolder", "destroy failed", th);
    }
}
