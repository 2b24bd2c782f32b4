/*
 * Resets a forgotten password in two steps. sendCode requests a verification code for the entered
 * phone and starts a one-second countdown on the resend label; forgetPassword validates the phone,
 * code and new password before sending them. The countdown runs by the handler re-posting itself
 * while count, a field shared with sendCode, runs down from 59. onDestroy clears pending messages
 * so no tick touches the views afterwards.
 */
package com.bravivio.dcxj.jjr.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

public class FindPasswordActivity extends BravivioBaseSlidingActivity {
    private EditText edit_fgt_phone;
    private EditText edit_fgt_code;
    private EditText edit_fgt_newword;

    private Button btn_fgt_confirm_password;
    private TextView tv_get_code;

    /**
     * Seconds left on the resend label. It is reset to 59 on each successful send and again when
     * the countdown ends.
     */
    int count = 59;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);

        initView();
        initClick();
    }


    public void initView() {
        tv_get_code = getView(R.id.tv_get_code);
        edit_fgt_phone = getView(R.id.edit_fgt_phone);
        edit_fgt_code = getView(R.id.edit_fgt_code);
        edit_fgt_newword = getView(R.id.edit_fgt_newword);
        btn_fgt_confirm_password = getView(R.id.btn_fgt_confirm_password);
    }

    public void initClick() {
        tv_get_code.setOnClickListener(this);
        btn_fgt_confirm_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_fgt_confirm_password:
               forgetPassword();
                break;
            case R.id.tv_get_code:
                sendCode();
                break;
        }
    }

    public void forgetPassword(){
        String Phone = edit_fgt_phone.getText().toString();
        String Code = edit_fgt_code.getText().toString();
        String NewWord = edit_fgt_newword.getText().toString();

        if (StringUtils.isEmpty(Phone)) {
            ToastUtils.showToastLong(context, "请输入手机号");
            return;
        }else if (StringUtils.isEmpty(Code)){
            ToastUtils.showToastLong(context,"请输入验证码");
            return;
        }else if (StringUtils.isEmpty(NewWord)){
            ToastUtils.showToastLong(context,"请输入新密码");
            return;
        }else if (!NewWord.matches("[a-zA-Z0-9]{6,12}")){
            ToastUtils.showToastLong(context,"密码格式不正确");
            return;
        } else {
            // The server message is toasted whether or not the reset succeeded, and the screen
            // stays open either way.
            RequestServer.forgetPassword(Phone, Code, NewWord, new SimpleHttpCallBack() {
                @Override
                public void onCallBack(boolean success, String message, Object entity) {
                    super.onCallBack(success, message, entity);
                    toast(message);
                }
            });
        }
    }

    public void sendCode() {
        String Phone=edit_fgt_phone.getText().toString();

        if (StringUtils.isEmpty(Phone)) {
            ToastUtils.showToastLong(context, "请输入手机号");
            return;
        } else {
            RequestServer.findCode(Phone, new SimpleHttpCallBack() {
                @Override
                public void onCallBack(boolean success, String message, Object entity) {
                    super.onCallBack(success, message, entity);
                    ToastUtils.showToastLong(context,message);
                    // The countdown starts only when the request succeeds and the message is not
                    // the not-registered text; a success carrying that text does not start it.
                    if(success && !message.equals("您还没有注册请先注册")) {
                        tv_get_code.setText("重新发送(60)");
                        // Clearing pending ticks first stops a second send from running two
                        // countdowns at once.
                        handler.removeCallbacksAndMessages(null);
                        count = 59;
                        // handleMessage ignores the what value, so 1 here and 0 in the handler
                        // behave the same.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            });
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace: the label shows 60 at send, then 59, 58 ... 1 on the following ticks. The
            // tick after showing 1 finds count at 0, resets it to 59 and restores the get-code
            // text, about 60 seconds in all.
            if (count != 0) {
                handler.sendEmptyMessageDelayed(0, 1000);
                tv_get_code.setText("重新发送("+count+")");
                count--;
            } else {
                count = 59;
                tv_get_code.setText("获取验证码");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops queued ticks so the handler does not update the label of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
