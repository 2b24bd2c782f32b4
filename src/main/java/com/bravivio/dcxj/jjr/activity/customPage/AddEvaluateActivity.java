/*
 * Lets the user write a communication note for one customer, attach album photos and submit them
 * together. The customer code comes from the launching intent. pathList holds the chosen image
 * paths and feeds both the thumbnail grid and the request. The grid is rebuilt from pathList
 * whenever the list changes, and it ends with an upload tile that opens the album; the album's
 * result returns through onDefaultEvent.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @desc.添加沟通评价
 */
public class AddEvaluateActivity extends BravivioBaseSlidingActivity {

    /**
     * Intent extra carrying the customer code sent with the comment; when it is absent the code is
     * null.
     */
    public static final String EXTRA_CUSTOMER_CODE = "customer_code";

    private EditText et_remarks;
    private String customerCode;
    /**
     * Local paths of the attached photos, in the order they were picked; duplicates are kept if
     * the same image is picked twice.
     */
    private List<String> pathList = new ArrayList<>();
    private FlexboxLayout flexbox_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_evaluate);
        customerCode = getIntent().getStringExtra(EXTRA_CUSTOMER_CODE);
        isEvent = true;
        initView();
        initData();
        initListener();
    }

    private void initView() {
        et_remarks = getView(R.id.et_remarks);
        flexbox_img = getView(R.id.flexbox_img);
    }

    private void initData() {
        // The grid starts with only the upload tile, since no photos are chosen yet.
        openAlbumShowImg();
    }

    // 从相册获取图片
    private void openAlbumShowImg() {
        // Appends one upload tile; callers add it after any thumbnails, so it sits last in the
        // flex row.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_default_img, null);
        inflate.findViewById(R.id.img_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // No maximum-selection extra is passed here, and the result is read as a path
                // array.
                intent.putExtra("EXTRA_DO_ACTION", AConstant.BravivioAlbumActivity.class.getSimpleName());
                AIntent.startAlbum(context, intent.getExtras());
            }
        });
        FlexboxLayout.LayoutParams imgParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // Margins of 10dp on the left, top and bottom, converted to pixels, space the tiles apart;
        // the right margin is 0.
        imgParams.setMargins(DensityUtils.dip2px(10), DensityUtils.dip2px(10), 0, DensityUtils.dip2px(10));
        inflate.setLayoutParams(imgParams);
        flexbox_img.addView(inflate);
    }

    private void initListener() {
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        String remarks = et_remarks.getText().toString();

        // Only the text is required; photos are optional, and an empty list is sent as it is.
        if (StringUtils.isEmpty(remarks)) {
            toast("请输入建议");
            return;
        }

        showProgress("提交中……");
        RequestServer.addCustomerComment(customerCode, remarks, pathList, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String errorMessage, Object o) {
                super.onCallBack(success, errorMessage, o);
                hideProgress();
                toast(errorMessage);
                // The server message is shown either way. On success the screen closes and
                // evaluateAction is posted on the EventBus.
                if (success) {
                    finish();
                    EventBus.getDefault().post("evaluateAction");
                }
            }
        });
    }

    @Override
    public void onDefaultEvent(String action, Intent intent) {
        super.onDefaultEvent(action, intent);
        if (AConstant.BravivioAlbumActivity.class.getSimpleName().equals(action)) {
            String[] arrImg = intent.getStringArrayExtra(AConstant.BravivioAlbumActivity.RESULT_IMAGES_PATH.name());
            // New selections are appended to earlier ones rather than replacing them, and then the
            // grid is redrawn.
            pathList.addAll(Arrays.asList(arrImg));
            showSelectedImg();
        }
    }

    // 显示选择的照片
    private void showSelectedImg() {
        // Rebuilding from scratch keeps the grid in step with pathList. For example, with paths
        // [a, b], deleting a leaves [b], and the grid becomes b followed by the upload tile.
        flexbox_img.removeAllViews();
        if (pathList != null && pathList.size() > 0) {
            for (final String path : pathList) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_default_img, null);
                ImageView imgUpload = inflate.findViewById(R.id.img_upload);
                ImageUtils.displayImage(imgUpload, path, R.mipmap.logo);
                // 删除
                imgUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.confirm(context, "温馨提示", "确定删除此照片", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // After the user confirms, removes the first entry equal to this
                                // path, then rebuilds the grid from the shorter list.
                                pathList.remove(path);
                                showSelectedImg();
                            }
                        });
                    }
                });
                FlexboxLayout.LayoutParams imgParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                imgParams.setMargins(DensityUtils.dip2px(10), DensityUtils.dip2px(10), 0, DensityUtils.dip2px(10));
                inflate.setLayoutParams(imgParams);
                flexbox_img.addView(inflate);
            }
        }
        // Re-adding the upload tile after the thumbnails keeps it at the end of the row even when
        // the list is empty.
        openAlbumShowImg();
    }
}
