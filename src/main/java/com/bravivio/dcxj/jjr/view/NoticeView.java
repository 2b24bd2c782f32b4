/*
 * A form panel that subscribes a phone number to notices about one premises: price-change when
 * type is 0, opening otherwise. The constructor stores its arguments, inflates the layout, then
 * runs initView, initData and initClick in that order. That order matters because initData writes
 * into views that initView looks up, and initClick registers this view as the listener. Clicks go
 * through onClick either to getVerificationCode, which requests a code for the phone using
 * veriType, or to submit, which sends that code back with the premises details. The shared timer
 * locks the code link for a minute after each send.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

public class NoticeView extends FrameLayout implements View.OnClickListener {

    private TextView tvChangeNotice,tvNotice,tvGetVerificationCode;
    private EditText etContactMode,etInputVerification;
    private Button btnReceive;
    private Context context;
    private int premisesId;      //楼盘id
    private String premisesCode;  //楼盘代码
    private int type;            //type:0变价通知 1开盘通知
    private int veriType;        //veriType发送验证码的类型 6开盘通知 7变价通知
    /**
     * Counts down 60 seconds in 1-second ticks; each tick keeps the link unclickable and shows
     * whole seconds left, so 45300 ms remaining shows "45s" through integer division.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long mss) {
            tvGetVerificationCode.setClickable(false);
            tvGetVerificationCode.setText(String.valueOf(mss / 1000 + "s"));
        }

        @Override
        public void onFinish() {
            tvGetVerificationCode.setClickable(true);
            tvGetVerificationCode.setText("获取验证码");
        }
    };
    public NoticeView(Context context, int type, int premisesId, String premisesCode){
        super(context);
        this.context = context;
        this.type = type;
        this.premisesId = premisesId;
        this.premisesCode = premisesCode;
        View view = LayoutInflater.from(context).inflate(R.layout.notice_view,null);
        this.addView(view);
        initView(view);
        initData();
        initClick();
    }

    private void initView(View view) {
        tvChangeNotice = (TextView)view. findViewById(R.id.tvChangeNotice);
        tvNotice = (TextView)view.findViewById(R.id.tvNotice);
        tvGetVerificationCode = (TextView)view. findViewById(R.id.tvGetVerificationCode);
        etContactMode = (EditText)view. findViewById(R.id.etContactMode);
        etInputVerification = (EditText)view. findViewById(R.id.etInputVerification);
        btnReceive = (Button)view. findViewById(R.id.btnReceive);
    }

    private void initData() {
        // Only type 0 reads as price change; every other value, not just 1, is treated as opening,
        // here and in veriType.
        tvChangeNotice.setText(type==0?"变价通知":"开盘通知");
        tvNotice.setText(type==0?"变价":"开盘");
        veriType = type==0?7:6;//变价通知7，开盘通知6
    }

    private void initClick() {
        tvGetVerificationCode.setOnClickListener(this);
        btnReceive.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvGetVerificationCode:  //验证码
                getVerificationCode();
                break;
            case R.id.btnReceive:  //领取
                submit();
                break;
        }
    }

    private void getVerificationCode(){
        String etPhone = etContactMode.getText().toString();

        if(StringUtils.isEmpty(etPhone)){
            ToastUtils.showToastLong(context,context.getResources().getString(R.string.pleaseInputphoneNumberHint));
            return;
        }
        // The countdown starts before the request returns and is not stopped on a failed reply, so
        // a failed send still locks the link for the full minute.
        timer.start();
        RequestServer.sendCode(etPhone, veriType, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String msg, Object data) {
                super.onCallBack(isSuccess, msg, data);
                ToastUtils.showToastLong(context,msg);
            }
        });
    }

    private void submit(){
        final String phone = etContactMode.getText().toString();
        final String veriCode = etInputVerification.getText().toString();

        // Both fields must be non-empty before any request is sent; the phone is checked first, so
        // its message wins when both are blank.
        if(StringUtils.isEmpty(phone)){
            ToastUtils.showToastLong(context,context.getResources().getString(R.string.pleaseInputphoneNumberHint));
            return;
        }
        if(StringUtils.isEmpty(veriCode)){
            ToastUtils.showToastLong(context,context.getResources().getString(R.string.registerVerificationCodeHint));
            return;
        }
        // The server numbers notices 2 price drop, 3 opening.
        RequestServer.addPremieseNotice(veriCode, premisesId, premisesCode, phone, type == 0 ? 2 : 3, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String msg, Object data) {
                super.onCallBack(isSuccess, msg, data);
                ToastUtils.showToastLong(context, msg);
            }
        });
    }
}
