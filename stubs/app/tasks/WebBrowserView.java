// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class WebBrowserView {
    public Context context;
    public View closeButton;
    public View openButton;
    public WebView webView;
    public AdSession binding;
}
