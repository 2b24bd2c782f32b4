/*
 * Shows the broker's name, score and avatar. onCreate binds the views, then initData asks the
 * server for the broker's info and fills the views only when the request succeeds with a non-null
 * entity.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.server.RequestServer;

/**
 * 我的积分
 */
public class MyIntegralActivity extends BravivioBaseSlidingActivity {

    private ImageView cir_head;
    private TextView tv_user_name;
    private TextView tv_user_integral;
    private Button btn_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        cir_head = getView(R.id.cir_head);
        tv_user_name = getView(R.id.tv_user_name);
        tv_user_integral = getView(R.id.tv_user_integral);
        btn_confirm = getView(R.id.btn_confirm);

    }

    private void initData() {
        // Runs once per onCreate, so the score shown is whatever the server returned when the
        // screen opened; it is not refreshed while the screen stays open.
        RequestServer.brokerInfo(new SimpleHttpCallBack<BrokerInfo>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, BrokerInfo entity) {
                super.onCallBackEntity(isSuccess, message, entity);
                // On failure or a null entity the views keep their layout defaults. The third
                // argument to displayImage is the default head icon resource used for the avatar.
                if (isSuccess && entity != null) {
                    tv_user_name.setText(entity.getBrokerName());
                    tv_user_integral.setText("我的积分：" + entity.getScore());
                    ImageUtils.displayImage(cir_head, entity.getBrokerImageUrl(), R.mipmap.icon_headdefault_me);
                }
            }
        });
    }


    private void initListener() {
    }
}
