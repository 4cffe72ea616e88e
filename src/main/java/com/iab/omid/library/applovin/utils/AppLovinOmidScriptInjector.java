/*
 * Instance-method wrapper that forwards both injection calls, arguments unchanged, to the static
 * WebViewScripts helpers, so an injector object can be held and passed around instead.
 */
package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import java.util.Set;

import web.ScriptOptions;
import web.WebViewScripts;

public class AppLovinOmidScriptInjector {
    public void injectScriptWithOptions(WebView webView, String scriptContent, Set<String> allowList, ScriptOptions optionsMap) {
        WebViewScripts.injectScriptWithOptions(webView, scriptContent, allowList, optionsMap);
    }

    public void injectScript(WebView webView, String scriptContent) {
        WebViewScripts.injectScript(webView, scriptContent);
    }
}
