/*
 * Offers two buttons that both open BrokerAgentTypeActivity for the premises passed in through
 * EXTRA_PREMISES_ID. onCreate reads the id from the intent extras before initClick registers this
 * activity as the click listener. onClick then forwards the id together with an agent_type of 0
 * for btn_guwen or 1 for btn_anchang.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.view.View;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.dcxj.jjr.R;

public class BrokerAgentActivity extends BravivioBaseSlidingActivity {

    private int premisesId;

    public static final String EXTRA_PREMISES_ID = "premises_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_agent);
        // getInt returns 0 when the bundle has no such key.
        premisesId = getIntent().getExtras().getInt(EXTRA_PREMISES_ID);
        initView();
        initData();
        initClick();
    }

    private void initView() {
    }

    private void initData() {
    }

    private void initClick() {
        findViewById(R.id.btn_guwen).setOnClickListener(this);
        findViewById(R.id.btn_anchang).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_guwen:
                // The id is forwarded under the same EXTRA_PREMISES_ID key it arrived with.
                getActivity(BrokerAgentTypeActivity.class)
                        .putExtra("agent_type", 0)
                        .putExtra(BrokerAgentActivity.EXTRA_PREMISES_ID, premisesId)
                        .startActivity();
                break;
            case R.id.btn_anchang:
                getActivity(BrokerAgentTypeActivity.class)
                        .putExtra("agent_type", 1)
                        .putExtra(BrokerAgentActivity.EXTRA_PREMISES_ID, premisesId)
                        .startActivity();
                break;
        }
    }

}
