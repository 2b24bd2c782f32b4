/*
 * Drives the sign-up screen. It collects name, phone, SMS code, password, an optional invitation
 * phone and a store picked in SelectStoreActivity, then submits them through
 * RequestServer.register. Tapping the code label requests an SMS code. Once the server accepts it,
 * the handler runs a one-second countdown, and new requests are blocked until it ends. The store
 * choice comes back later through onDefaultEvent, which fills storeCode, and register refuses to
 * submit until that has happened. Success closes the screen, while failure leaves the form open
 * for another try.
 */
package com.bravivio.dcxj.jjr.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.SPUtils;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

/***
 * 注册界面
 */
public class RegisterActivity extends BravivioBaseSlidingActivity {
    private EditText edit_rsg_name, edit_rsg_phone, edit_rsg_code, edit_rsg_password, edit_rsg_invitation_phone;
    private TextView text_get_code, tv_rsg_numbers;
    /**
     * storeCode stays null until a "selectShopAction" event arrives; invitationphone is read again
     * on each register call.
     */
    private String storeCode, invitationphone;
    private ImageView imgPwdInvisible;
    private boolean isShowPwd;
    private LinearLayout llPwdVisible;
    /**
     * Mirrors the agreement checkbox and starts true; the register button tests the checkbox
     * itself, and register then tests this copy.
     */
    private boolean isSelect = true;
    private CheckBox cb_xieyi;
    /**
     * Gate for the register button: only 0 lets a tap call register, and the request callback sets
     * 1 on success and 0 on failure.
     */
    private int btnCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        isEvent = true;
        initView();
        initClick();
    }

    /**
     * Seconds left in the SMS countdown; 60 also means that no countdown is running, which the
     * code-request branch tests before sending.
     */
    private int count = 60;
    /**
     * Each tick above zero shows the count, queues the next tick one second later and decrements,
     * so a run started at 60 shows 60 down to 1. The tick after 1 restores the label and resets
     * count to 60, about a minute in all.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (count == 0) {
                count = 60;
                text_get_code.setText("获取验证码");
            } else {
                text_get_code.setText("重新发送(" + count + ")");
                handler.sendEmptyMessageDelayed(0, 1000);
                count--;
            }
        }
    };


    public void initView() {
        text_get_code = (TextView) getView(R.id.text_get_code);
        edit_rsg_name = (EditText) getView(R.id.edit_rsg_name);
        edit_rsg_phone = (EditText) getView(R.id.edit_rsg_phone);
        edit_rsg_code = (EditText) getView(R.id.edit_rsg_code);
        edit_rsg_password = (EditText) getView(R.id.edit_rsg_password);
        tv_rsg_numbers = (TextView) getView(R.id.tv_rsg_numbers);
        edit_rsg_invitation_phone = (EditText) getView(R.id.edit_rsg_invitation_phone);
        llPwdVisible = (LinearLayout) getView(R.id.llPwdVisible);
        imgPwdInvisible = (ImageView) getView(R.id.imgPwdInvisible);
        cb_xieyi = (CheckBox) getView(R.id.cb_xieyi);
    }

    public void initClick() {
        text_get_code.setOnClickListener(this);
        llPwdVisible.setOnClickListener(this);
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.ll_store_code).setOnClickListener(this);
        cb_xieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSelect = isChecked;
                if (isChecked) {
                    // Only a check writes the "xieyi" preference, so unchecking leaves a stored
                    // true in place; WelcomeActivity reads the same key to decide whether to show
                    // the agreement screen.
                    SPUtils.saveBoolPreferences(context, "xieyi", true);
                }
            }
        });

    }

    @Override
    public void hasPermission() {
        super.hasPermission();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_register: //注册
                //判断是否同意
                if (!cb_xieyi.isChecked()) {
                    ToastUtils.showToastLong(context, "请同意示例应用《用户协议》与《隐私政策》");
                    return;
                }
                if (btnCount == 0) {
                    // Application init runs just before each registration attempt that passes the
                    // btnCount gate.
                    JJRApplication.getInstance().init();
                    register();
                }
                break;
            case R.id.llPwdVisible:
                if (!isShowPwd) {
                    imgPwdInvisible.setImageResource(R.mipmap.icon_pwd_visible);
                    edit_rsg_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Swapping the transformation method moves the cursor, so both branches put it
                    // back at the end of the text.
                    edit_rsg_password.setSelection(edit_rsg_password.getText().length());
                    isShowPwd = true;
                } else {
                    imgPwdInvisible.setImageResource(R.mipmap.icon_pwd_invisible);
                    edit_rsg_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edit_rsg_password.setSelection(edit_rsg_password.getText().length());
                    isShowPwd = false;
                }
                break;
            case R.id.ll_store_code: //门店
                // The picked store returns later through onDefaultEvent, not as an activity
                // result.
                getActivity(SelectStoreActivity.class).startActivity();
                break;
            case R.id.tv_xieyi:  //用户协议
                AIntent.startBrowser(context, "https://www.agent-portal.example/portal/mobile/sysset/jumpXieYi?set=2");
                break;
            case R.id.tv_privacy:  //隐私协议
                AIntent.startBrowser(context, "https://www.agent-portal.example/portal/mobile/sysset/jumpXieYi?set=11");
                break;
            case R.id.text_get_code: //获取验证码
                String phone = edit_rsg_phone.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showToastLong(context, "请输入手机号码");
                    return;
                }
                // A request is sent only when no countdown is running; taps during the countdown
                // do nothing.
                if (count == 60) {
                    showProgress("发送验证码...");
                    //接口
                    RequestServer.sendCode(phone, 0, new SimpleHttpCallBack() {
                        @Override
                        public void onCallBack(boolean isSuccess, String message, Object data) {
                            super.onCallBack(isSuccess, message, data);
                            hideProgress();
                            ToastUtils.showToastLong(context, message);
                            if (isSuccess) {
                                // A delay of 0 makes the first tick show 60 at once.
                                handler.sendEmptyMessageDelayed(0, 0);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Validation stops at the first failing check with a toast, in this order: phone, code,
     * password present, password format, store, agreement. Name and invitation phone are sent as
     * entered, even if they are empty.
     */
    public void register() {
        String name = edit_rsg_name.getText().toString();
        String phone = edit_rsg_phone.getText().toString();
        String code = edit_rsg_code.getText().toString();
        String pwd = edit_rsg_password.getText().toString();
        invitationphone = edit_rsg_invitation_phone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showToastLong(context, "请输入手机号码");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showToastLong(context, "请填写验证码");
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showToastLong(context, "请输入密码");
            return;
        }
        //密码格式
        if (!pwd.matches("[a-zA-Z0-9]{6,12}")) {
            ToastUtils.showToastLong(context, "密码格式不正确");
            return;
        }
        //门店
        if (StringUtils.isEmpty(storeCode)) {
            ToastUtils.showToastLong(context, "请选择您所在的门店");
            return;
        }
        if (!isSelect) {
            ToastUtils.showToastLong(context, "请同意《门店管理系统用户协议》");
            return;
        }
        showProgress("注册中....");
        //接口
        RequestServer.register(name, phone, code, pwd, invitationphone, storeCode, 0, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object data) {
                super.onCallBack(isSuccess, message, data);
                hideProgress();
                ToastUtils.showToastLong(context, message);
                if (isSuccess) {
                    // On success the screen closes, and btnCount 1 keeps any further tap from
                    // registering again.
                    finish();
                    btnCount = 1;
                } else {
                    btnCount = 0;
                }
            }
        });


    }

    @Override
    public void onDefaultEvent(String type, Intent intent) {
        super.onDefaultEvent(type, intent);
        // SelectStoreActivity posts this type with storeCode and storeName extras when a store row
        // is tapped.
        if ("selectShopAction".equals(type)) {  //选择门店
            storeCode = intent.getStringExtra("storeCode");
            String storeName = intent.getStringExtra("storeName");
            tv_rsg_numbers.setText(storeName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the handler stops updating text_get_code once the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
