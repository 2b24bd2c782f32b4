/*
 * Shows the customers of one premises, split into four tabs by client step. Each tab holds its own
 * FullClientFragment, which receives the premises id and the ordinal of a ClientStepEnum step. The
 * tabs sit in a BravivioHeadTabFragment that is put into llContainer in one transaction. initClick
 * and initData do nothing.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.fragment.BravivioHeadTabFragment;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.fragment.FullClientFragment;
import com.bravivio.dcxj.jjr.utils.CommEnums;

/**
 * 楼盘客户
 */
public class PremisesCustomerActivity extends BravivioBaseSlidingActivity {

    public static final String EXTRA_PREMISES_ID = "premises_id";
    private int premisesId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_look_premises);

        // getInt returns 0 when the key is missing, and that 0 is passed to every tab.
        premisesId = getIntent().getExtras().getInt(EXTRA_PREMISES_ID);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        BravivioHeadTabFragment bravivioHeadTabFragment = new BravivioHeadTabFragment();
        FullClientFragment fullClientFragment = new FullClientFragment();
        // info_type carries the enum's ordinal, so reordering ClientStepEnum would change which
        // step each tab asks for.
        fullClientFragment.getExtras().putInt("info_type", CommEnums.ClientStepEnum.报备.ordinal());
        fullClientFragment.getExtras().putInt("premises_id", premisesId);
        bravivioHeadTabFragment.addItem("未带看", fullClientFragment);

        // Each tab gets a fresh fragment with its own extras; the variable is only reused as a
        // name.
        fullClientFragment = new FullClientFragment();
        fullClientFragment.getExtras().putInt("info_type", CommEnums.ClientStepEnum.带看.ordinal());
        fullClientFragment.getExtras().putInt("premises_id", premisesId);
        bravivioHeadTabFragment.addItem("待成交", fullClientFragment);

        fullClientFragment = new FullClientFragment();
        fullClientFragment.getExtras().putInt("info_type", CommEnums.ClientStepEnum.成交.ordinal());
        fullClientFragment.getExtras().putInt("premises_id", premisesId);
        bravivioHeadTabFragment.addItem("已成交", fullClientFragment);

        fullClientFragment = new FullClientFragment();
        fullClientFragment.getExtras().putInt("info_type", CommEnums.ClientStepEnum.无效.ordinal());
        fullClientFragment.getExtras().putInt("premises_id", premisesId);
        bravivioHeadTabFragment.addItem("无效客户", fullClientFragment);

        // The tab fragment replaces whatever is in llContainer; the tabs appear in the order they
        // were added with addItem.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.llContainer, bravivioHeadTabFragment);
        transaction.commit();
    }

    private void initClick() {
    }

    private void initData() {
    }
}
