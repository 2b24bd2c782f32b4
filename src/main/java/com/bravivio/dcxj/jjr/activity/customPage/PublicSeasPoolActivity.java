/*
 * Builds a three-tab customer list screen: initData creates a BravivioHeadTabFragment with
 * equal-width tabs, gives each tab its own CustomerFragment whose extras carry a distinct "type"
 * value (2, 11, 10), and places the tab fragment into ll_container. onCreate calls setContentView
 * before the init steps, so the container exists when the fragment transaction is committed.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.os.Bundle;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.fragment.BravivioHeadTabFragment;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.fragment.CustomerFragment;

public class PublicSeasPoolActivity extends BravivioBaseSlidingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_seas_pool);
        initView();
        initData();
        initListener();
    }

    private void initView() {

    }

    private void initData() {
        final BravivioHeadTabFragment tabFragment = new BravivioHeadTabFragment();
        tabFragment.setTabSpaceEqual(true);
        CustomerFragment customerFragment = new CustomerFragment();
        // Tabs appear in the order addItem is called, so this fragment is tab 0 and the next two
        // are tabs 1 and 2.
        customerFragment.getExtras().putInt("type", 2);
        tabFragment.addItem("新房客户", customerFragment);
        CustomerFragment customerFragment2 = new CustomerFragment();
        customerFragment2.getExtras().putInt("type", 11);
        tabFragment.addItem("二手房客户", customerFragment2);
        CustomerFragment customerFragment3 = new CustomerFragment();
        customerFragment3.getExtras().putInt("type", 10);
        tabFragment.addItem("普通客户", customerFragment3);
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_container, tabFragment).commit();
    }

    private void initListener() {

    }
}
