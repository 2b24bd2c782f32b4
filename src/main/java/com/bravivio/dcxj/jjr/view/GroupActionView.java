/*
 * Builds a popup form for joining a premises group by phone. It inflates the dialog layout, shows
 * a share message followed by houseInfo, and wires two buttons. The code button checks the phone
 * field, asks RequestServer to send a code, then runs a 60-second countdown that blocks repeat
 * taps. The send button checks both fields, calls enrollPremisesGroup with the premises id and
 * name, and closes the owning popup menu on success.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

public class GroupActionView extends FrameLayout {


    /**
     * Kept as a field rather than a local because the countdown timer's callbacks relabel and
     * disable this button after the constructor has returned.
     */
    private TextView text_get_dialog_code;


    public GroupActionView(Context context, BravivioPopupMenu bravivioPopupMenu, int premisesInId, String premisesInName, String houseInfo) {
        super(context);
        View group = LayoutInflater.from(context).inflate(R.layout.view_dialogutils, null);
        // The inflated layout is the only child, so this view is just a wrapper around it.
        addView(group);
        TextView text_dialog_elsemsg = group.findViewById(R.id.text_dialog_elsemsg);//弹出信息
        text_get_dialog_code = group.findViewById(R.id.text_get_dialog_code);//获取验证码
        TextView text_send_msg = group.findViewById(R.id.text_send_msg);//发送信息
        EditText edit_dialog_phone = group.findViewById(R.id.edit_dialog_phone);//手机号输入框
        EditText edit_dialog_code = group.findViewById(R.id.edit_dialog_code);// 验证码输入框


        //设置信息
        String sharegroup = context.getResources().getString(R.string.canSharegroupFood);
        // houseInfo is appended directly after the resource text, with no separator.
        text_dialog_elsemsg.setText(sharegroup + houseInfo);

        //获取验证码点击事件
        text_get_dialog_code.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                //获取验证码
                String trim = edit_dialog_phone.getText().toString();
                // An empty phone field stops here with a hint toast and no request is sent;
                // StringUtils.isEmpty does not trim, so whitespace-only input passes.
                if (StringUtils.isEmpty(trim)) {
                    ToastUtils.showToastLong(context, context.getResources().getString(R.string.pleaseInputphoneNumberHint));
                    return;
                }
                RequestServer.sendCode(trim, 5, new SimpleHttpCallBack() {
                    @Override
                    public void onCallBack(boolean success, String msg, Object data) {
                        super.onCallBack(success, msg, data);
                        ToastUtils.showToastLong(context, msg);
                        // The server message is toasted first, and the countdown starts on every
                        // callback, success or not.
                        timer.start();

                    }
                });


            }
        });

        //发送信息
        text_send_msg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                String trim = edit_dialog_phone.getText().toString();
                String code = edit_dialog_code.getText().toString();
                // Phone is checked before code, so when both are empty only the phone hint is
                // shown.
                if (StringUtils.isEmpty(trim)) {
                    ToastUtils.showToastLong(context, context.getResources().getString(R.string.pleaseInputphoneNumberHint));
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.showToastLong(context, "请获取验证码");
                    return;
                }

                RequestServer.enrollPremisesGroup(code, premisesInId, premisesInName, trim, new SimpleHttpCallBack() {
                    @Override
                    public void onCallBack(boolean success, String msg, Object data) {
                        super.onCallBack(success, msg, data);
                        ToastUtils.showToastLong(context, msg);
                        // On failure the popup stays open with the entered values, so the user can
                        // retry after reading the toast.
                        if (success) {
                            bravivioPopupMenu.close();
                        }
                    }
                });
            }
        });


    }

    /**
     * Field initializers run before the constructor body, so the timer already exists before any
     * click can reach timer.start(). It counts 60000 ms in 1000 ms steps.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // Integer division floors the remaining milliseconds, e.g. 42600 ms remaining shows
            // "42秒".
            text_get_dialog_code.setText((l / 1000 + "秒"));
            // Clicks are disabled again on every tick, which keeps the button unusable for the
            // whole countdown.
            text_get_dialog_code.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Restores the original label and re-enables the button so a new code can be
            // requested.
            text_get_dialog_code.setText("获取验证码");
            text_get_dialog_code.setClickable(true);
        }
    };


}
