/*
 * Shows the image passed in by the launching screen and offers two actions: tapping the image
 * opens a full-screen view of it, and the start button opens StartMakeActivity with the pictorial
 * id and an "is_modify" value of "N". Both extras are read in onCreate before any view is built,
 * so the launching intent has to carry them. The screen closes itself when the string "finish"
 * arrives through the @Subscribe handler.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.R;

import org.greenrobot.eventbus.Subscribe;

public class MakeStartBookActivity extends BravivioBaseSlidingActivity {
    private ImageView img_premises_book;
    private String imgPaht;
    private int pictorialId;
    public static final String EXTRA_PICTORIAL_ID="pictorialId";
    public static final String EXTRA_IMG="img";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_start_book);
        // getExtras() returns null when the intent has no extras, so launching without them throws
        // here; a missing id key gives 0.
        pictorialId = getIntent().getExtras().getInt(EXTRA_PICTORIAL_ID);
        imgPaht = getIntent().getExtras().getString(EXTRA_IMG);
        isEvent =true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
        img_premises_book = getView(R.id.img_premises_book);
    }

    private void initData() {
        ImageUtils.displayImage(img_premises_book,imgPaht,R.mipmap.logo);
    }

    private void initClick() {
        findViewById(R.id.tv_start_make_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keys are written as literal strings here rather than taken from the EXTRA_
                // constants, and "N" is always sent as is_modify.
                getActivity(StartMakeActivity.class).putExtra("is_modify","N").putExtra("pictorialId",pictorialId).startActivity();

            }
        });
        img_premises_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AIntent.startShowImage(context,imgPaht);
            }
        });
    }

    @Subscribe
    public void onFinishEvent(String evnet) {
        // Only the exact string "finish" closes the screen; any other posted string is ignored.
        if (evnet.equals("finish")) {
            this.finish();
        }
    }
}
