/*
 * Offers two buttons that both open BrokerZhuSecondHouseActivity for the second-hand premises
 * passed in through EXTRA_SECOND_PREMISES_ID. The id is read in onCreate before initClick wires
 * the buttons to onClick, which forwards it as second_id with type 0 for btn_guwen or 1 for
 * btn_anchang.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.view.View;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.dcxj.jjr.R;

public class BrokerAgentSecondActivity extends BravivioBaseSlidingActivity {

    private int secondPremisesId;

    public static final String EXTRA_SECOND_PREMISES_ID = "second_premises_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_agent_second);
        // getInt yields 0 when the key is absent from the extras.
        secondPremisesId = getIntent().getExtras().getInt(EXTRA_SECOND_PREMISES_ID);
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
                // The id goes out under the literal key "second_id" rather than the incoming key,
                // so renaming EXTRA_SECOND_PREMISES_ID does not change what the target screen
                // receives.
                getActivity(BrokerZhuSecondHouseActivity.class)
                        .putExtra("second_id", secondPremisesId)
                        .putExtra("type", 0)
                        .startActivity();
                break;
            case R.id.btn_anchang:
                getActivity(BrokerZhuSecondHouseActivity.class)
                        .putExtra("second_id", secondPremisesId)
                        .putExtra("type", 1)
                        .startActivity();
                break;
        }
    }

}
