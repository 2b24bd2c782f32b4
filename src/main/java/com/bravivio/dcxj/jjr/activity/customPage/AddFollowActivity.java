/*
 * Records one follow-up for a customer. The broker's name and phone come from the application's
 * user info, the follow-up type is picked from a bottom popup, and the user adds free text and any
 * number of album images. Picks come back through onDefaultEvent, which sets followType and the
 * type label, or appends paths to pathList and rebuilds the image strip. writeFollow sends
 * everything with the customer code from the launching intent. On success it finishes and posts
 * "refreshFollow" on the default EventBus. The strip always ends with one add-image tile, which
 * openAlbumShowImg appends after every rebuild.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.view.DecorateView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @描述 跟进
 */
public class AddFollowActivity extends BravivioBaseSlidingActivity {
    /**
     * Intent key read once in onCreate. Its value is passed unchanged as the customer code of the
     * follow-up request, and may be null if the caller omits it.
     */
    public static final String EXTRA_CUSTOMER_CODE = "customer_code";
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_follow_type;
    private EditText et_follow_content;
    private FlexboxLayout flexbox_img;
    private String customerCode;
    /**
     * Collects paths over repeated album trips. Nothing filters duplicates, so picking the same
     * image twice stores it twice, and a delete removes only the first equal entry. The list is
     * sent as-is in writeFollow.
     */
    private List<String> pathList = new ArrayList<String>();
    /**
     * Stays 0 until a type is chosen, and also becomes 0 if the type event has no "id" extra.
     * writeFollow checks the label rather than this field.
     */
    private int followType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_follow);
        isEvent = true;

        customerCode = getIntent().getStringExtra(EXTRA_CUSTOMER_CODE);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tv_name = (TextView) getView(R.id.tv_name);
        tv_phone = (TextView) getView(R.id.tv_phone);
        tv_follow_type = (TextView) getView(R.id.tv_follow_type);
        et_follow_content = (EditText) getView(R.id.et_follow_content);
        flexbox_img = (FlexboxLayout) getView(R.id.flexbox_img);
    }

    private void initData() {
        BrokerInfo info = JJRApplication.getInstance().getUserInfo();
        if (info != null) {
            tv_name.setText(info.getBrokerName());
            tv_phone.setText(info.getBrokerPhone());
        }
        // Adds the initial add-image tile so the strip is not empty before any image is chosen.
        openAlbumShowImg();
    }

    private void openAlbumShowImg() {
        // Inflated with a null parent, so layout params are not inherited and are set explicitly
        // below.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_default_img, null);
        view.findViewById(R.id.img_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Tags the album request with the album action name, the same string
                // onDefaultEvent matches when the chosen paths come back.
                intent.putExtra("EXTRA_DO_ACTION", AConstant.BravivioAlbumActivity.class.getSimpleName());
                AIntent.startAlbum(context, intent.getExtras());
            }
        });
        FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins of 10dp on the left, top and bottom and none on the right, converted to pixels.
        flp.setMargins(DensityUtils.dip2px(10), DensityUtils.dip2px(10), 0, DensityUtils.dip2px(10));
        view.setLayoutParams(flp);
        flexbox_img.addView(view);
    }

    private void initListener() {
        findViewById(R.id.ll_follow_type).setOnClickListener(this);
        findViewById(R.id.btn_write_follow).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_follow_type:
                BravivioPopupMenu popupMenu = BravivioPopupMenu.newInstance(context);
                DecorateView decorateView = new DecorateView(context, popupMenu, 3, "FollowUpTypeEnum");
                popupMenu.addItem(decorateView).showFromBottomMask();
                break;
            case R.id.btn_write_follow:
                writeFollow();
                break;
        }
    }

    private void writeFollow() {
        String name = tv_name.getText().toString();
        String phone = tv_phone.getText().toString();
        String followContent = et_follow_content.getText().toString();
        // Only the displayed type label is checked, and it is set only in onDefaultEvent, so an
        // empty label means no type was picked. An empty name, phone or content is sent as an
        // empty string.
        if (StringUtils.isEmpty(tv_follow_type.getText().toString())) {
            toast("请选择跟进方式");
            return;
        }
        // Shown before the asynchronous request; the callback hides it on both success and
        // failure.
        showProgress("上传……");
        RequestServer.addCustomerFollowUp(customerCode, name, this.followType, phone, followContent, pathList, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String msg, Object data) {
                super.onCallBack(success, msg, data);
                hideProgress();
                // The server message is toasted whatever the outcome. The screen closes only on
                // success.
                toast(msg);
                if (success) {
                    finish();
                    EventBus.getDefault().post("refreshFollow");
                }
            }
        });
    }

    @Override
    public void onDefaultEvent(String action, Intent intent) {
        super.onDefaultEvent(action, intent);
        if ("selectTypeAction".equals(action)) {
            String type = intent.getStringExtra("name");
            // Defaults to 0 when the event has no "id".
            followType = intent.getIntExtra("id", 0);
            tv_follow_type.setText(type);
        } else if (AConstant.BravivioAlbumActivity.class.getSimpleName().equals(action)) {
            String[] path = intent.getStringArrayExtra(AConstant.BravivioAlbumActivity.RESULT_IMAGES_PATH.name());
            // New paths are appended, not substituted, so each album trip adds to the earlier
            // picks.
            pathList.addAll(Arrays.asList(path));
            showSelectedImg();
        }
    }

    private void showSelectedImg() {
        // Rebuilds the whole strip from pathList each time, so the views always match the list
        // after an add or a delete.
        flexbox_img.removeAllViews();
        if (pathList != null && pathList.size() > 0) {
            for (final String path : pathList) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_default_img, null);
                ImageView img_upload = (ImageView) view.findViewById(R.id.img_upload);
                // Loads the image from its path, with the logo mipmap as the fallback image.
                ImageUtils.displayImage(img_upload, path, R.mipmap.logo);
                img_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.confirm(context, "温馨提示", "确定删除此照片", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the first string equal to this path, then redraws so the
                                // tile disappears and the add tile is re-appended.
                                pathList.remove(path);
                                showSelectedImg();
                            }
                        });
                    }
                });

                FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                flp.setMargins(DensityUtils.dip2px(10), DensityUtils.dip2px(10), 0, DensityUtils.dip2px(10));
                view.setLayoutParams(flp);
                flexbox_img.addView(view);
            }
        }
        // Appended after the image tiles so the add tile is always last.
        openAlbumShowImg();
    }


}
