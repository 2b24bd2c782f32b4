/*
 * Shows the result of a recharge. It reads the order code from the intent and reports it to the
 * server through paySuccess, without using the reply. tv_recharge closes only this screen, which
 * leads back to the recharge page. tv_return also posts "finish", which makes
 * IntegralRechargeActivity close as well.
 */
package com.bravivio.dcxj.jjr.activity.pay;

import android.os.Bundle;
import android.view.View;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.server.RequestServer;

import org.greenrobot.eventbus.EventBus;

public class IntegralResultActivity extends BravivioBaseSlidingActivity {
    /**
     * The key under which IntegralRechargeActivity passes the order code when it starts this
     * screen.
     */
    public static final String EXTRA_ORDER_CODE = "order_code";
    private String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_result);
        orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
        initRequset();
        findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Posted after finish(); the recharge screen's onEvent compares against this exact
                // string.
                EventBus.getDefault().post("finish");
            }
        });
    }

    private void initRequset() {
        RequestServer.paySuccess(orderCode, new SimpleHttpCallBack<Object>() {
            @Override
            public void onCallBack(boolean success, String msg, Object obj) {
                super.onCallBack(success, msg, obj);
            }
        });
    }
}
