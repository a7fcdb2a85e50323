/*
 * WebView subclass whose typed setters accept only its nested client classes, and whose onDestroy
 * stops any load before destroying the view.
 */
package com.raltenia.y001.phone.location.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for the help pages; file access is allowed so file:///android_asset pages load.
 */
public class BrowserView extends WebView {

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor so it applies before any page is loaded.
        getSettings().setAllowFileAccess(true);
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    public void onDestroy() {
        // After destroy the view must not be used again, so this must be the last call on it.
        stopLoading();
        destroy();
    }

    public static class BrowserViewClient extends WebViewClient {
    }

    public static class BrowserChromeClient extends WebChromeClient {

        private final BrowserView mBrowserView;

        public BrowserChromeClient(BrowserView view) {
            mBrowserView = view;
        }
    }
}
