/*
 * Changes the phone number bound to the broker account. The current phone is shown, and a
 * verification code is sent to it. The code button then counts down 60 seconds through delayed
 * Handler messages, and taps are ignored until the countdown ends. Confirming checks the inputs in
 * order and calls bindPhone. On success the screen finishes and posts an EventBus Intent with
 * PersonalMsgActivity.ACTION_MODIFY_PHONE. onDestroy drops any pending ticks.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

//  修改绑定手机号
public class ModifyBindPhoneActivity extends BravivioBaseSlidingActivity {

    private TextView tv_old_phone;
    private TextView tv_bingphone_code;
    private EditText et_verification_code;
    private EditText et_new_phone;
    private EditText et_confirm_newphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_bind_phone);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        tv_old_phone = getView(R.id.tv_old_phone);
        tv_bingphone_code = getView(R.id.tv_bingphone_code);
        et_verification_code = getView(R.id.et_verification_code);
        et_new_phone = getView(R.id.et_new_phone);
        et_confirm_newphone = getView(R.id.et_confirm_newphone);
    }

    private void initData() {
        // Reads the user info without a null check, so a logged-in user is required here.
        tv_old_phone.setText(JJRApplication.getInstance().getUserInfo().getBrokerPhone());
    }

    private void initClick() {
        tv_bingphone_code.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_bingphone_code:
                // count is 60 only while no countdown is running, so taps during the countdown
                // send nothing.
                if (count == 60) {
                    sendCode();
                }
                break;
            case R.id.btn_confirm:
                modifyPhone();
                break;
        }
    }

    /**
     * Seconds left on the resend countdown. The value 60 means idle.
     */
    int count = 60;
    /**
     * Each message lowers count, updates the label and schedules the next tick 1s later. When
     * count reaches 0 the next message resets it to 60 and restores the label. Counting from 60
     * takes 60 ticks to reach 0 plus one more to reset, about 61 seconds. msg.what is not
     * inspected.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (count != 0) {
                count--;
                tv_bingphone_code.setText(String.valueOf("重新发送(" + count + ")"));
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                count = 60;
                tv_bingphone_code.setText("获取验证码");
            }
        }
    };

    public void sendCode() {
        // The code goes to the currently bound phone, not the new one, with request type 2.
        RequestServer.sendCode(JJRApplication.getInstance().getUserInfo().getBrokerPhone(), 2, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object data) {
                super.onCallBack(isSuccess, message, data);
                ToastUtils.showToastLong(context, message);
                // The countdown starts whether or not the request succeeded, and the server
                // message is shown either way.
                tv_bingphone_code.setText(String.valueOf("重新发送(" + count + ")"));
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        });
    }

    public void modifyPhone() {
        String new_phone = et_new_phone.getText().toString();
        String confirm_phone = et_confirm_newphone.getText().toString();
        String verification_code = et_verification_code.getText().toString();
        // The checks run in order (code, new phone, confirmation, match), and the first failure
        // shows its message and stops.
        if (StringUtils.isEmpty(verification_code)) {
            ToastUtils.showToastLong(context, getString(R.string.registerVerificationCodeHint));
            return;
        }
        if (StringUtils.isEmpty(new_phone)) {
            ToastUtils.showToastLong(context, getString(R.string.bindPhoneitem6));
            return;
        }
        if (StringUtils.isEmpty(confirm_phone)) {
            ToastUtils.showToastLong(context, getString(R.string.bindPhoneitem7));
            return;
        }
        if (!new_phone.equals(confirm_phone)) {
            ToastUtils.showToastLong(context, getString(R.string.bindPhoneitem8));
            return;
        }
        RequestServer.bindPhone(new_phone, verification_code, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object data) {
                super.onCallBack(isSuccess, message, data);
                ToastUtils.showToastLong(context, message);
                if (isSuccess) {
                    finish();
                    // The event is posted after finish() so that listeners can refresh the shown
                    // phone.
                    EventBus.getDefault().post(new Intent().putExtra("EXTRA_DO_ACTION", PersonalMsgActivity.ACTION_MODIFY_PHONE));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks stops the handler from updating the label after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
