/*
 * Shows the answer to one question, fetched by the id passed in the intent. The server's answer is
 * Base64 text that is decoded as UTF-8 into `content`. When `answerType` is 0, `content` is parsed
 * as HTML on a worker thread, with images fetched from the network, and the result goes back to
 * `handler` as a `what == 1` message. For any other type, `content` is used as a video URL for the
 * `JzvdStd` player and its thumbnail. `onPause` stops all players, and `onDestroy` drops any
 * messages still queued.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.AnswerEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ImgCoverResourUtils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class QuesstionDetailsActivity extends BravivioBaseSlidingActivity {

    public static final String EXTRA_ID = "id";
    /**
     * Falls back to 0 when the intent carries no `EXTRA_ID`, and 0 is then sent to the server as
     * the question id.
     */
    private int id;
    private TextView tv_content;
    /**
     * Decoded answer text, written by the request callback and then read by the worker thread, the
     * video setup and the handler's fallback branch.
     */
    private String content;
    /**
     * Holds the most recent image fetched by the image getter; it is overwritten once for each
     * image in the HTML.
     */
    private Drawable drawable;
    private JzvdStd video;

    /**
     * Because this Handler is created while the activity is being constructed, it is bound to that
     * thread's looper, so `handleMessage` runs on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // msg.obj holds the parsed text with whatever images loaded. If it is non-null, it
                // is shown. Otherwise the HTML is parsed again here
                // without an image getter.
                if(msg.obj!=null){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_content.setText((CharSequence) msg.obj);
                        }
                    });
                }else{
                    tv_content.setText(Html.fromHtml(content));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quesstion_details);
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tv_content = (TextView) getView(R.id.tv_content);
        video = (JzvdStd) getView(R.id.video);
    }

    private void initData() {
        showDetails();
    }

    private void showDetails() {
        // The progress dialog is hidden at the start of the callback whether or not the request
        // succeeded.
        showProgress("加载中……");
        RequestServer.questionInfo(id, new SimpleHttpCallBack<AnswerEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, AnswerEntity answerEntity) {
                super.onCallBackEntity(isSuccess, msg, answerEntity);
                hideProgress();
                if (isSuccess && answerEntity!=null) {
                    // The answer field is Base64, and the decoded bytes are read as UTF-8, so both
                    // the HTML branch and the video branch work on the plain string.
                    content = new String(Base64.getDecoder().decode(answerEntity.getAnswer()), StandardCharsets.UTF_8);
                    // Type 0 means an HTML answer, and every other value is treated as a video.
                    if(answerEntity.getAnswerType()==0){
                        parseHtml();
                    }else{
                        tv_content.setVisibility(View.GONE);
                        video.setVisibility(View.VISIBLE);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The decoded text is used directly as the stream URL with an
                                // empty title.
                                video.setUp(content, "",  1);
                                // The same URL is given to Glide for the thumbnail image, so a
                                // preview appears before playback starts.
                                Glide.with(QuesstionDetailsActivity.this).load(content).into(video.thumbImageView);
                                video.fullscreenButton.setVisibility(View.GONE);
                                video.backButton.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        });
    }

    private void parseHtml(){
        new Thread(new Runnable() {
            // One Message is obtained per parse thread and sent once at the end with `what` = 1,
            // which is the only value the handler acts on.
            Message msg = Message.obtain();
            @Override
            public void run() {
                // `Html.fromHtml` calls this getter synchronously for each image source it meets,
                // so every network fetch runs on this worker thread rather than on the UI thread.
                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        drawable = ImgCoverResourUtils.getImageFromNetwork(source);
                        if (drawable != null) {
                            // The bounds are set to the image's own size, because a drawable with
                            // empty bounds is drawn at no size inside the text.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                        return null;
                    }
                };
                // The parse only starts after the whole HTML is available, and it blocks until
                // every image has been fetched, so the text appears once, with its images already
                // in place.
                Spanned sp = Html.fromHtml(content, imageGetter, null);
                msg.what = 1;
                msg.obj = sp;
                if(handler!=null){
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the players here stops video playback as soon as the screen leaves the
        // foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the parse result if it is still queued, so it is not applied after the activity
        // has been destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private void initListener() {
    }
}
