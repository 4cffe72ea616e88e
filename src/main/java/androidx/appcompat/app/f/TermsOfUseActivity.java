/*
 * Shows a terms page in a WebView, with the title and address taken from the launching intent's
 * "terms_title" and "terms_url" extras. initListeners turns both into non-null strings and passes
 * the url through N_2.j with a night-mode value. initViews then styles the system bars, wires the
 * title bar's press effect and click handler, and loads that url into the WebView. Pause and
 * resume are passed on to the WebView, and onDestroy clears and destroys it.
 */
package androidx.appcompat.app.f;

import melbenex.photosrecovery.allrecovery.R;
import tasks.WebClientAdapter;
import tasks.ChromeClientAdapter;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.applovin.impl.N_2;
import com.gyf.immersionbar.ImmersionBar;

import app.recovery.ui.ClickDispatcher;

import feedback.BaseActivity;

import settings.AppSettings;

import app.touch.PressEffectListener;

public final class TermsOfUseActivity extends BaseActivity {

    public static final int NO_FLAGS;
    public ProgressBar progressBar;
    public String title = "";
    public String url = "";
    public WebView webView;

    static {
        NO_FLAGS = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_terms_of_use;
    }

    @Override
    public final void initListeners() {
        this.title = this.getIntent().getStringExtra("terms_title");
        String str = this.title;
        String emptyUrl = "";
        // A missing extra becomes an empty string, so title and url are never null after this
        // method.
        if (str == null) {
            str = emptyUrl;
        }
        this.title = str;
        String urlRaw = this.getIntent().getStringExtra("terms_url");
        if (urlRaw != null) {
            emptyUrl = urlRaw;
        }
        this.url = emptyUrl;
        // N_2.j receives the url, the text "&color=" and "1" in night mode or "0" otherwise, and
        // its result replaces url.
        this.url = N_2.j(
                this.url,
                "&color=",
                AppSettings.INSTANCE.isNightMode(this) ? "1" : "0"
        );
    }

    @Override
    public final void initViews() {
        // The url loaded at the end of this method is the one set in initListeners, so that method
        // must have run first.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        if (ImmersionBar.hasNavigationBar(this)) {
            immersionBar.transparentNavigationBar();
        }
        immersionBar.titleBar(R.id.title_bar_view);
        immersionBar.fullScreen(true);
        immersionBar.statusBarColor(R.color.option_text_selected);
        // Dark status bar icons are used only outside night mode.
        immersionBar.statusBarDarkFont(!AppSettings.INSTANCE.isNightMode(this));
        immersionBar.init();
        View titleBar = this.findViewById(R.id.terms_title_bar);
        if (titleBar != null) {
            // The title bar gets both a press effect with 0.85 and a click handler from
            // ClickDispatcher with code 3.
            titleBar.setOnTouchListener(new PressEffectListener(titleBar, 0.85f));
        }
        View titleBar2 = this.findViewById(R.id.terms_title_bar);
        if (titleBar2 != null) {
            titleBar2.setOnClickListener(new ClickDispatcher(this, 3));
        }
        TextView titleView = this.findViewById(R.id.terms_title);
        if (titleView != null) {
            titleView.setText(this.title);
        }
        String localUrl = this.url;
        this.progressBar = this.findViewById(R.id.terms_progress);
        this.webView = this.findViewById(R.id.terms_webview);
        WebView wv = this.webView;
        WebSettings webSettings = null;
        // Each view lookup may return null, so every WebView call is guarded on its own.
        if (wv != null) {
            webSettings = wv.getSettings();
        }
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
        }
        WebView wv2 = this.webView;
        if (wv2 != null) {
            wv2.setWebViewClient(new WebClientAdapter(this, 4));
        }
        WebView wv3 = this.webView;
        if (wv3 != null) {
            wv3.setWebChromeClient(new ChromeClientAdapter(this, 4));
        }
        WebView wv4 = this.webView;
        if (wv4 != null) {
            wv4.loadUrl(localUrl);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            WebView wv = this.webView;
            if (wv != null) {
                wv.removeAllViews();
            }
            WebView wv2 = this.webView;
            if (wv2 != null) {
                wv2.setTag(null);
            }
            WebView wv3 = this.webView;
            if (wv3 != null) {
                // clearCache(true) removes the disk cache files as well as the in-memory cache
                // before the WebView is destroyed.
                wv3.clearCache(true);
            }
            WebView wv4 = this.webView;
            if (wv4 != null) {
                wv4.clearHistory();
            }
            WebView wv5 = this.webView;
            if (wv5 != null) {
                wv5.destroy();
            }
            // Dropping the reference means no later code here touches the destroyed WebView.
            this.webView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        WebView wv = this.webView;
        if (wv != null) {
            wv.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        WebView wv = this.webView;
        if (wv != null) {
            wv.onResume();
        }
    }
}
