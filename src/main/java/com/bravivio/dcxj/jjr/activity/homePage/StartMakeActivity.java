/*
 * Builds or updates a premises book by fetching the book's font slots. It shows image pickers for
 * image slots and a text input for every other slot, then uploads the collected values. Text
 * inputs and picked images all write into the shared params map: text under its font id, images
 * under fileImg1 and fileImg2. The submit tap adds target fields and sends the map. isModify from
 * the intent chooses between new ("N") and update ("Y") mode, which changes how inputs are
 * prefilled and whether isUpdate is sent. A successful submit closes this screen and posts
 * "finish" on EventBus.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.ModelPremisesBookEntity;
import com.bravivio.dcxj.jjr.entity.PremisesBookDetailsEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class StartMakeActivity extends BravivioBaseSlidingActivity {

    private ImageView img_logo, img_logo2;
    private LinearLayout ll_img_item, ll_img1, ll_img2, ll_container;

    /**
     * containerCount numbers text inputs from 1; count tracks how many image slots have been seen;
     * brokerId stays 0 when no user info is available.
     */
    private int containerCount = 1, count = 1, brokerId;
    public static final String EXTRA_PICTORIAL_ID = "pictorialId";
    public static final String EXTRA_IS_MODIFY = "is_modify";
    /**
     * Replaced in onCreate by the value from the intent extras.
     */
    private String isModify = "N";
    private int pictorialId;

    /**
     * Upload fields collected from inputs, image picks and the submit tap.
     */
    private Map<String, Object> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_make);
        pictorialId = getIntent().getExtras().getInt(EXTRA_PICTORIAL_ID);
        isModify = getIntent().getExtras().getString(EXTRA_IS_MODIFY);
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
        img_logo = (ImageView) getView(R.id.img_logo);
        img_logo2 = (ImageView) getView(R.id.img_logo2);
        ll_img_item = (LinearLayout) getView(R.id.ll_img_item);
        ll_img1 = (LinearLayout) getView(R.id.ll_img1);
        ll_img2 = (LinearLayout) getView(R.id.ll_img2);
        ll_container = (LinearLayout) getView(R.id.ll_container);
    }

    private void initData() {
        if (JJRApplication.getInstance().getUserInfo() != null)
            brokerId = JJRApplication.getInstance().getUserInfo().getBrokerId();
        showProgress("加载中...");
        RequestServer.pictorialFontList(pictorialId, new SimpleHttpCallBack<List<PremisesBookDetailsEntity>>() {
            @Override
            public void onCallBackEntity(boolean isRequestSuccess, String message, List<PremisesBookDetailsEntity> entity) {
                super.onCallBackEntity(isRequestSuccess, message, entity);
                hideProgress();
                // A failed or empty response leaves the screen with no text inputs and no image
                // slots.
                if (isRequestSuccess && entity != null && entity.size() > 0) {
                    for (PremisesBookDetailsEntity bookDetailsEntity : entity) {
                        // Type 1 entries reveal image slots: count starts at 1, so the first shows
                        // the block and first picker, then count becomes 2; the second sees 2 and
                        // also shows ll_img2; a third adds nothing.
                        if (bookDetailsEntity.getType() == 1) {
                            ll_img_item.setVisibility(View.VISIBLE);
                            ll_img1.setVisibility(View.VISIBLE);
                            if (count == 2) {
                                ll_img2.setVisibility(View.VISIBLE);
                            }
                            count++;
                        } else {
                            createLayoutView(bookDetailsEntity);
                        }
                    }
                }
            }
        });
    }

    private void initClick() {
        img_logo.setOnClickListener(this);
        img_logo2.setOnClickListener(this);
        findViewById(R.id.tv_start_make_book).setOnClickListener(this);
    }

    private void createLayoutView(final PremisesBookDetailsEntity detailsEntity) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_container_view, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        EditText et_input = (EditText) view.findViewById(R.id.et_input);
        // Titles follow the order of non-image entries, e.g. "内容1", "内容2".
        tv_title.setText("内容" + containerCount);
        // New books show the server content as a hint only; update mode puts it into the field as
        // real text.
        if (isModify.equals("N")) {
            et_input.setHint(detailsEntity.getContent());
        } else {
            et_input.setText(detailsEntity.getContent());
        }
        // The watcher is attached after setText, so prefilled text reaches params only once the
        // field is edited.
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing a field removes its key, so the upload omits it instead of sending an
                // empty value.
                if (StringUtils.isNotEmpty(s.toString())) {
                    params.put(String.valueOf(detailsEntity.getFontId()), s.toString());
                } else {
                    params.remove(String.valueOf(detailsEntity.getFontId()));
                }
            }
        });
        containerCount++;
        ll_container.addView(view);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_logo:
                Bundle bundle = new Bundle();
                // This tag is the event name onDefaultEvent matches to tell which picker a result
                // belongs to; max select 1 limits the album to one image.
                bundle.putString("EXTRA_DO_ACTION", "img1");
                bundle.putInt(AConstant.BravivioAlbumActivity.EXTRA_MAX_SELECT.name(), 1);
                AIntent.startAlbum(context, bundle);
                break;
            case R.id.img_logo2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("EXTRA_DO_ACTION", "img2");
                bundle2.putInt(AConstant.BravivioAlbumActivity.EXTRA_MAX_SELECT.name(), 1);
                AIntent.startAlbum(context, bundle2);
                break;
            case R.id.tv_start_make_book:
                // isUpdate is added only in modify mode and, once put, stays in params for later
                // taps.
                if (isModify.equals("Y")) {
                    params.put("isUpdate", "y");
                }
                params.put("targetType", 4);
                // brokerId is 0 if no user info was present when initData ran.
                params.put("targetId", brokerId);
                params.put("pictorialId", pictorialId);
                submit();
                break;
        }
    }

    private void submit() {
        showProgress("制作中,请耐心等待...");
        RequestServer.createPremisesPictorial(params, new SimpleHttpCallBack<ModelPremisesBookEntity>() {
            @Override
            public void onCallBackEntity(boolean isRequestSuccess, String message, ModelPremisesBookEntity entity) {
                super.onCallBackEntity(isRequestSuccess, message, entity);
                hideProgress();
                // Progress is hidden and the server message toasted on both outcomes.
                toast(message);
                if (isRequestSuccess) {
                    finish();
                    // "finish" is posted after this screen finishes; ShowMyPremisesBookActivity
                    // listens for it and closes too.
                    EventBus.getDefault().post("finish");
                }
            }
        });
    }

    @Override
    public void onDefaultEvent(String event, Intent data) {
        super.onDefaultEvent(event, data);
        if ("img1".equals(event)) {
            String imgpath = data.getExtras().getString(AConstant.BravivioAlbumActivity.RESULT_SINGLE_IMAGES_PATH.name());
            // A later pick for the same slot replaces the earlier file and preview.
            params.put("fileImg1", new File(imgpath));
            displayImage(img_logo, imgpath);
        } else if ("img2".equals(event)) {
            String imgpath = data.getExtras().getString(AConstant.BravivioAlbumActivity.RESULT_SINGLE_IMAGES_PATH.name());
            params.put("fileImg2", new File(imgpath));
            displayImage(img_logo2, imgpath);
        }
    }
}
