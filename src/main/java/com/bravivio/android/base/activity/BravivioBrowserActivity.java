/*
 * Hosts a WebView with JavaScript and DOM storage on, a progress bar that hides at 100, and a
 * screen title that follows the page's title. http and https links load in place, while other
 * schemes are handed to the system.
 */
package com.bravivio.android.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.bravivio.android.base.AConstant;
import com.bravivio.dcxj.jjr.R;

/** Shows the page at AConstant.BravivioBrowserActivity.EXTRA_URL; back goes back in its history first. */
public class BravivioBrowserActivity extends BravivioBaseSlidingActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.android_base_activity_browser);
        final ProgressBar bar = getView(R.id.android_base_pbBrowser);
        webView = getView(R.id.android_base_wvBrowser);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    // Other schemes go to whatever app handles them, and a failure shows a toast.
                    // Returning true stops the WebView from loading the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    toast("无法打开该链接");
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                bar.setProgress(progress);
                bar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        // The key is the enum name() that AIntent.startBrowser writes.
        webView.loadUrl(getIntent().getStringExtra(AConstant.BravivioBrowserActivity.EXTRA_URL.name()));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only at its start.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView's resources are released with the
        // screen.
        webView.destroy();
        super.onDestroy();
    }
}
