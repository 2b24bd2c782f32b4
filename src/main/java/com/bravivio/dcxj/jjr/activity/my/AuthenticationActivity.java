/*
 * Lets the user edit their real name, ID number and ID photo, with the fields prefilled from the
 * user info cached in the application. Tapping the photo opens the album picker for one image,
 * tagged with this class's simple name. The chosen path comes back through onDefaultEvent, which
 * matches that tag, keeps the file and previews it. Confirm validates the three inputs, sends them
 * through RequestServer.modifyInfo, and on success caches the returned BrokerInfo and closes. The
 * file field is the only state shared between the picker result and the submit step.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 校验图片Activity
 */
public class AuthenticationActivity extends BravivioBaseSlidingActivity {

    private ImageView img_realID;
    private EditText et_realcode;
    private EditText et_realname;
    /**
     * Stays null until an album result arrives. Because of this, confirmModify refuses to submit
     * even when initData is already showing the stored photo, so a photo has to be picked in every
     * session.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authentication);
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
        img_realID = getView(R.id.img_realID);
        et_realname = getView(R.id.et_realname);
        et_realcode = getView(R.id.et_realcode);
        
    }

    private void initData() {
        BrokerInfo info = JJRApplication.getInstance().getUserInfo();
        if(info != null){
            et_realname.setText(info.getUserName());
            et_realcode.setText(info.getUserIDCard());
            // The stored ID-photo value is appended to a fixed base address to form the image URL;
            // shenfenz is the placeholder shown while loading or on failure.
            displayImage(img_realID, "https://oss.example/" + info.getUserIDCardA(), R.mipmap.shenfenz);

        }
    }

    private void initClick() {
        img_realID.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_realID:
                Intent realIDIntent = new Intent();
                // The tag must equal the string onDefaultEvent compares against, or the picked
                // image is never received; a maximum of one selection yields a single path result.
                realIDIntent.putExtra("EXTRA_DO_ACTION", AuthenticationActivity.class.getSimpleName());
                realIDIntent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_MAX_SELECT.name(), 1);
                AIntent.startAlbum(context, realIDIntent.getExtras());
                break;
            case R.id.btn_confirm:
                confirmModify();
                break;
        }


    }

    /**
     * 确认修改
     */
    private void confirmModify() {
        String identCode = et_realcode.getText().toString();
        String realName = et_realname.getText().toString();
        // The checks run in order (ID number, name, photo), and the first failure toasts and
        // returns, so only one message shows at a time. isEmpty rejects null and "", but
        // whitespace such as "  " passes.
        if(StringUtils.isEmpty(identCode)){
            ToastUtils.showToastLong(context,getString(R.string.pleaseshenfenzhengCode));
            return;
        }
        if(StringUtils.isEmpty(realName)){
            ToastUtils.showToastLong(context,getString(R.string.pleaseInputshenfenzName));
            return;
        }
        if(file == null){
            ToastUtils.showToastLong(context,getString(R.string.pleaseCheckPhoto));
            return;
        }
        Map<String,Object> params = new HashMap<>();
        // The File object itself goes into the map under userIDCardA, alongside the two text
        // values.
        params.put("userIDCardA",file);
        params.put("userName",realName);
        params.put("userIDCard",identCode);
        showProgress("修改……");
        RequestServer.modifyInfo(params, new SimpleHttpCallBack<BrokerInfo>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, BrokerInfo entity) {
                super.onCallBackEntity(isSuccess, message, entity);
                // The progress is hidden and the server message shown on both outcomes; only
                // success caches the entity and finishes, so on failure the inputs stay for
                // another try.
                hideProgress();
                ToastUtils.showToastLong(context,message);
                if(isSuccess) {
                    JJRApplication.getInstance().saveUserInfo(entity);
                    finish();
                }
            }
        });
    }

    @Override
    public void onDefaultEvent(String EventKey, Intent intent) {
        super.onDefaultEvent(EventKey, intent);
        if (AuthenticationActivity.class.getSimpleName().equals(EventKey)) {
            // Expects the album result intent to carry extras holding the single-image path.
            String photoPath = intent.getExtras().getString(AConstant.BravivioAlbumActivity.RESULT_SINGLE_IMAGES_PATH.name());
            file = new File(photoPath);
            displayImage(img_realID,photoPath,R.mipmap.shenfenz);

        }
    }
}
