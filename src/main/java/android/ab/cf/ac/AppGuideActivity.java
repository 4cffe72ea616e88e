/*
 * Shows a guide page in a WebView for an ActivityLaunchRequest passed in the launching intent, and
 * exposes a PermissionJsInterface to the page under the name "Permission". onCreate chooses
 * between the request's guideUrl and the bundled asset page. When the remote page is chosen under
 * the type and language checks, it also posts a delayed message to a handler that holds this
 * activity only weakly. The back key walks the WebView history until it reaches the bundled page
 * or runs out, then closes the screen. Pause, resume and destroy are passed on to the WebView, and
 * destroy also drops pending handler messages.
 */
package android.ab.cf.ac;

import melbenex.photosrecovery.allrecovery.R;
import tasks.WebClientAdapter;
import tasks.ChromeClientAdapter;

import androidx.core.view.WindowInsetsControllerCompat;

import logging.Logger2;

import android.ab.cf.view.AnimatedProgressBar;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import guide.WeakActivityHandler;
import guide.PermissionJsInterface;

import launch.ActivityLaunchRequest;

import androidx.core.view.ViewCompat;

import app.delegate.PermissionManager;

import util.IntentUtils;

import ads2.AppHelper;

import insets.InsetsCallback;

import java.lang.ref.WeakReference;

import androidx.appcompat.app.AppCompatActivity;

public class AppGuideActivity extends AppCompatActivity {

    public static final int NO_FLAGS;
    public AnimatedProgressBar progressBar;
    public ActivityLaunchRequest permissionInfo;
    /**
     * Set in onCreate from IntentUtils.isNetworkAvailable; true means a network was reported
     * available.
     */
    public boolean offlineAllowed;
    /**
     * The bundled asset page; onKeyDown also uses it as a prefix to decide when back should close
     * the activity instead of navigating.
     */
    public final String startUrl;
    public String url;
    public final WeakActivityHandler handler;
    public WindowInsetsControllerCompat systemBarHelper;
    public WebView webView;

    static {
        NO_FLAGS = 0;
    }

    public AppGuideActivity() {
        this.startUrl = "file:///android_asset/index.html";
        // The handler keeps only a weak reference to this activity, so a delayed message still
        // queued does not keep a finished activity reachable through it.
        WeakActivityHandler weakHandler = new WeakActivityHandler(0);
        weakHandler.activityRef = new WeakReference<>(this);
        this.handler = weakHandler;
        this.systemBarHelper = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean shouldLoadUrl = true;
        boolean startTimeout = false;
        super.onCreate(savedInstanceState);

        ActivityLaunchRequest info = (ActivityLaunchRequest) getIntent().getParcelableExtra("permissionIntent");
        permissionInfo = info;
        // With no request or no target the activity closes before any layout or WebView exists;
        // the rest of onCreate relies on permissionInfo being non-null.
        if (info == null || info.target == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_app_guide);
        getWindow().setStatusBarColor(0);
        getWindow().setNavigationBarColor(0);
        AppHelper.setSystemBarsHidden(getWindow(), false);
        Window window = getWindow();
        // The insets controller is created only once, and the decor view listener is attached only
        // at that same time.
        if (systemBarHelper == null) {
            Window window1 = window;
            View decorView = window1.getDecorView();
            systemBarHelper = new WindowInsetsControllerCompat(window1, decorView);
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), new Logger2(this));
        }
        systemBarHelper.setAppearanceLightStatusBars(false);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.app_guide_root), new InsetsCallback(23));
        AnimatedProgressBar progressBar = (AnimatedProgressBar) findViewById(R.id.app_guide_progress);
        this.progressBar = progressBar;
        WebView webViewNew = (WebView) findViewById(R.id.app_guide_webview);
        this.webView = webViewNew;
        webViewNew.setBackgroundColor(0);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        WebView webView = this.webView;
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to reach the object registered as "Permission".
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        webView.addJavascriptInterface(new PermissionJsInterface(this), "Permission");
        webView.setWebViewClient(new WebClientAdapter(this, 1));
        webView.setWebChromeClient(new ChromeClientAdapter(this, 2));
        url = permissionInfo.guideUrl;
        offlineAllowed = IntentUtils.isNetworkAvailable(this);
        // The bundled page is only used when the checks pass but the remote page can't be loaded
        if (permissionInfo.intentType != -2 && PermissionManager.getInstance().isEnglish()) {
            if (offlineAllowed && !TextUtils.isEmpty(url)) {
                startTimeout = true;
            } else {
                shouldLoadUrl = false;
            }
        }
        if (shouldLoadUrl) {
            this.webView.loadUrl(url);
            if (startTimeout) {
                // Message 111 reaches the handler 5000 ms later, and onDestroy removes it if the
                // activity is destroyed first.
                this.handler.sendEmptyMessageDelayed(111, 5000);
            }
            return;
        }
        WebView webView2 = this.webView;
        if (webView2 != null && !TextUtils.isEmpty(this.startUrl)) {
            webView2.loadUrl(this.startUrl);
        }
        PermissionManager.getInstance().getClass();
    }

    @Override
    public final void onDestroy() {
        try {
            WebView webView = this.webView;
            if (webView != null) {
                webView.removeAllViews();
                this.webView.destroy();
                this.webView = null;
            }
            Handler handler = this.handler;
            if (handler != null) {
                // Clearing every queued message, including any pending 111, keeps the handler from
                // acting after the activity is gone.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK; this branch always returns true, so the default back handling never
        // runs.
        if (keyCode == 4) {
            WebView webView = this.webView;
            if (webView == null || !webView.canGoBack()) {
                finish();
            } else {
                String url = this.webView.getUrl();
                // Once the WebView shows the bundled page, back closes the activity instead of
                // returning to any history behind it.
                if (!TextUtils.isEmpty(url) && url.startsWith(this.startUrl)) {
                    finish();
                } else {
                    this.webView.stopLoading();
                    this.webView.goBack();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        try {
            WebView webView = this.webView;
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            WebView webView = this.webView;
            if (webView != null) {
                webView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
    }
}
