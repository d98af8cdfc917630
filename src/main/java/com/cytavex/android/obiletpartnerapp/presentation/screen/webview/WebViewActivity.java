/*
 * Shows the page whose address Session holds; it must be set before this screen starts.
 */
package com.cytavex.android.obiletpartnerapp.presentation.screen.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.*;

import com.cytavex.android.obiletpartnerapp.data.model.Session;

public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With its own WebViewClient, links open inside this view instead of another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(Session.INSTANCE.webViewUrl);
        setContentView(webView);
    }
}
