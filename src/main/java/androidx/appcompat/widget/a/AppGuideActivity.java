/*
 * Shows a guide page in a WebView, driven by an ActivityLaunchRequest read from the
 * "permissionIntent" extra. Without that request or its intent, the activity finishes at once.
 * onCreate colours the system bars and connects the WebView to a JavaScript bridge named
 * "Permission" and to custom web and chrome clients. It then loads either the request's guideUrl
 * or the bundled start page. Only when the guide is loaded with loading shown does it post message
 * 111 to timeoutHandler after 5000 ms. Back presses walk the WebView history until the start page,
 * and the pause, resume and destroy callbacks pass through to the WebView.
 */
package androidx.appcompat.widget.a;

import launch.ActivityLaunchRequest;

import android.ab.cf.view.AnimatedProgressBar;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.delegate.PermissionManager;

import melbenex.photosrecovery.allrecovery.R;

import compat.TimeoutHandler;
import androidx.appcompat.app.AppCompatActivity;

import browser.AppWebChromeClient;

import androidx.core.content.ContextCompat;

import checks.PermissionUtils;

import webview.AppWebViewClient;
import webview.PermissionBridge;

public class AppGuideActivity extends AppCompatActivity {
    /**
     * Zero, used below both as the WebView background colour (a fully transparent ARGB value) and
     * as the progress bar visibility, where 0 is View.VISIBLE.
     */
    public static final int DEFAULT_RESULT = 0;
    public AnimatedProgressBar progressBar;
    public ActivityLaunchRequest permissionIntent;
    public WebView webView;
    public String url;
    /**
     * Local asset page with two roles: it is the page loaded when the guide URL is not chosen, and
     * in onKeyDown any current URL starting with it ends the activity instead of going back.
     */
    public final String startUrl = "file:///android_asset/index.html";
    /**
     * Read once in onCreate from PermissionUtils.isGranted and not refreshed later in this class.
     */
    public boolean hasPermission;
    /**
     * Receives the delayed message 111 from onCreate; onDestroy removes all its pending messages
     * so none arrive after the activity is gone.
     */
    public final TimeoutHandler timeoutHandler = new TimeoutHandler(this);

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(67108864);
        getWindow().addFlags(Integer.MIN_VALUE);
        int sdk = Build.VERSION.SDK_INT;
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.permission_guide_bg));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.permission_guide_bg));
        if (sdk >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & 8192);
        }
        setContentView(R.layout.activity_permission_guide);
        // The request is required: a missing extra or a request without an intent finishes the
        // activity before any view is looked up, so the rest of onCreate can rely on both being
        // non-null.
        permissionIntent = (ActivityLaunchRequest) getIntent().getParcelableExtra("permissionIntent");
        if (permissionIntent == null || permissionIntent.intent == null) {
            finish();
            return;
        }
        progressBar = (AnimatedProgressBar) findViewById(R.id.progress_view);
        webView = (WebView) findViewById(R.id.webview);
        boolean loadWebView = false;
        boolean showLoading = true;
        webView.setBackgroundColor(DEFAULT_RESULT);
        AnimatedProgressBar animatedProgressBar = progressBar;
        if (animatedProgressBar != null) {
            animatedProgressBar.setVisibility(DEFAULT_RESULT);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        webView.addJavascriptInterface(new PermissionBridge(this), "Permission");
        webView.setWebViewClient(new AppWebViewClient(this));
        webView.setWebChromeClient(new AppWebChromeClient(this, 1));
        url = permissionIntent.guideUrl;
        hasPermission = PermissionUtils.isGranted(this);
        // Three cases: intentType -2 or a disabled PermissionManager loads guideUrl with no
        // timeout; otherwise a granted permission plus a non-empty url loads guideUrl and arms the
        // timeout; anything else loads the start page. Example: intentType 0, manager enabled,
        // granted, url set gives loadWebView true and showLoading true.
        if (permissionIntent.intentType == -2 || !PermissionManager.getInstance().isEnabled()) {
            loadWebView = true;
            showLoading = false;
        } else if (hasPermission && !TextUtils.isEmpty(url)) {
            loadWebView = true;
        }
        if (loadWebView) {
            webView.loadUrl(url);
            if (showLoading) {
                timeoutHandler.sendEmptyMessageDelayed(111, 5000);
            }
        } else {
            // Local copy of the field, null-checked before use.
            WebView webView = this.webView;
            if (!(webView == null || TextUtils.isEmpty(startUrl))) {
                webView.loadUrl(startUrl);
            }
            PermissionManager.getInstance().getClass();
        }
    }

    /**
     * The WebView is emptied, destroyed and nulled so the null checks in onKeyDown, onPause and
     * onResume skip it. Exceptions and Errors are caught, so super.onDestroy is always reached.
     */
    public final void onDestroy() {
        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * For key code 4, the event is always consumed. Example: start page, then a page B: back on B
     * goes to the start page, and the next back finishes because the URL matches startUrl.
     */
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            WebView wv = webView;
            if (wv == null || !wv.canGoBack()) {
                finish();
            } else {
                String url = webView.getUrl();
                boolean isStartHtmlFile = !TextUtils.isEmpty(url) && url.startsWith(startUrl);
                if (isStartHtmlFile) {
                    finish();
                } else {
                    webView.stopLoading();
                    webView.goBack();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The WebView is paused before super.onPause, and failures are caught so the super call still
     * runs.
     */
    public final void onPause() {
        try {
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error err) {
            err.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Unlike onPause, super runs first, then the WebView is resumed.
     */
    public final void onResume() {
        super.onResume();
        try {
            if (webView != null) {
                webView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error err) {
            err.printStackTrace();
        }
    }
}
