/*
 * Shows a video by loading the address passed under EXTRA_VIDEO_PATH straight into a WebView,
 * after the base activity's fullScreen call.
 */
package com.bravivio.dcxj.jjr.activity.video;

import android.os.Bundle;
import android.webkit.WebView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.dcxj.jjr.R;

public class PlayVideoWebviewActivity extends BravivioBaseSlidingActivity {
    /**
     * Callers put the address under this key, and it is read once in onCreate.
     */
    public static final String EXTRA_VIDEO_PATH="video_path";

    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video_webview);
        fullScreen();
        String videoPath= getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        webView=findViewById(R.id.webView);
        webView.loadUrl(videoPath);
    }
}
