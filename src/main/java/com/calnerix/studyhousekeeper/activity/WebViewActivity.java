/*
 * Opens the given page in a WebView under the title "健康角", with a back button. JavaScript is on,
 * and the page loads as soon as the activity is created.
 */
package com.calnerix.studyhousekeeper.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;

/**
 * Shows the page of the "url" extra; links open inside the WebView.
 */
public class WebViewActivity extends BaseActivity {
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initTitle("健康角");
        setNormalBackImage();
        webView = findViewById(R.id.activity_webview_wv);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, a tapped link would be handed to another app instead of loading
        // here.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
