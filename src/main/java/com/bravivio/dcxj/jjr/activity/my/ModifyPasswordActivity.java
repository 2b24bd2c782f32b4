/*
 * Lets the signed-in broker change their password: onCreate binds three text fields and wires the
 * confirm button to modifyPassword. That method checks the fields, sends all three values to the
 * server and toasts the server's reply. On success it writes the new password into the cached
 * BrokerInfo, saves it through the application object and closes the screen.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BravivioBaseSlidingActivity {

    /**
     * Read once, when the activity object is constructed, from the application's current user
     * info; the success callback edits and saves this same instance.
     */
    private BrokerInfo brokerInfo = JJRApplication.getInstance().getUserInfo();

    private EditText et_old_password;
    private EditText et_new_password;
    private EditText et_again_new_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        et_old_password = getView(R.id.et_old_password);
        et_new_password = getView(R.id.et_new_password);
        et_again_new_password = getView(R.id.et_again_new_password);
    }

    private void initData() {

    }

    private void initClick() {
        findViewById(R.id.btn_confirm_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyPassword();
            }
        });
    }

    /**
     * 修改密码
     */
    private void modifyPassword() {
        final String old_password = et_old_password.getText().toString();
        final String new_password = et_new_password.getText().toString();
        final String again_new_password = et_again_new_password.getText().toString();

        // Checks run old, then new, then repeat. The first empty field found gets its own toast
        // and the method returns before any request, so all three must be non-empty to reach the
        // server.
        if (StringUtils.isEmpty(old_password)) {
            ToastUtils.showToastLong(context, getString(R.string.pleaseInputOldpwd));
            return;
        }
        if (StringUtils.isEmpty(new_password)) {
            ToastUtils.showToastLong(context, getString(R.string.pleaseInputNewpwd));
            return;
        }
        if (StringUtils.isEmpty(again_new_password)) {
            ToastUtils.showToastLong(context, getString(R.string.pleaseInputAgainNewpwd));
            return;
        }
        RequestServer.modifyPassword(old_password, new_password, again_new_password, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object jsonData) {
                super.onCallBack(isSuccess, message, jsonData);
                // The server's message is shown whether or not the call succeeded; on failure the
                // screen stays open so the user can try again.
                ToastUtils.showToastLong(context, message);
                if (isSuccess) {
                    //需要修改本地的密码
                    brokerInfo.setBrokerPassword(new_password);
                    // Saving right after updating the field keeps the stored login data matching
                    // the password the server now accepts; finish runs only on success.
                    JJRApplication.getInstance().saveUserInfo(brokerInfo);
                    finish();
                }
            }
        });
    }
}
