package web;

import android.webkit.WebView;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import java.util.Set;

/** Puts measurement scripts into web views. */
public final class WebViewScripts {
    private WebViewScripts() {
    }

    public static void injectScript(WebView webView, String scriptContent) {
        webView.evaluateJavascript(scriptContent, null);
    }

    // Runs the script at the start of every page from an allowed origin when the web view can; else once, now.
    public static void injectScriptWithOptions(WebView webView, String scriptContent, Set<String> allowList, ScriptOptions options) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
            WebViewCompat.addDocumentStartJavaScript(webView, scriptContent, allowList);
        } else {
            injectScript(webView, scriptContent);
        }
    }
}
