/*
 * Shows second-hand-house customer records in four tabs under a header row of four count
 * TextViews. initData builds a BravivioHeadTabFragment whose pages are one SecondCustomerFragment
 * and three SecondCustomerYikanFragment instances told apart by a "type" extra. onClick maps each
 * count TextView to the pager page at the same position, and onResume fetches the counts again
 * through RequestServer.secondhandClientCount and writes them into those same TextViews. initView
 * must look the views up before initClick registers listeners on them.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioHeadTabFragment;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.StateCountEntity;
import com.bravivio.dcxj.jjr.fragment.SecondCustomerFragment;
import com.bravivio.dcxj.jjr.fragment.SecondCustomerYikanFragment;
import com.bravivio.dcxj.jjr.server.RequestServer;

public class SecondHouseCustomerActivity extends BravivioBaseSlidingActivity {

    /**
     * Each count TextView is both a display and a shortcut: its text is set to a count, and
     * clicking it jumps to the tab at the same position.
     */
    private TextView tv_second_customer;
    private TextView tv_yuekan;
    private TextView tv_yikan;
    private TextView tv_chengjiao;
    /**
     * Kept as a field so onClick can reach its view pager after creation.
     */
    private BravivioHeadTabFragment headTabFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_house_customer);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        tv_second_customer = getView(R.id.tv_second_customer);
        tv_yuekan = getView(R.id.tv_yuekan);
        tv_yikan = getView(R.id.tv_yikan);
        tv_chengjiao = getView(R.id.tv_chengjiao);
    }

    private void initData() {
        headTabFragment = new BravivioHeadTabFragment();
        headTabFragment.setTabSpaceEqual(true);
        headTabFragment.setTextSize(15);
        SecondCustomerFragment fragment = new SecondCustomerFragment();
        // The list tab uses type 11, while the three record tabs below share one fragment class
        // and differ only by type 0, 1 and 2.
        fragment.getExtras().putInt("type",11);
        headTabFragment.addItem("二手房客户",fragment);
        SecondCustomerYikanFragment fragment1 = new SecondCustomerYikanFragment();
        fragment1.getExtras().putInt("type",0);
        headTabFragment.addItem("约看记录",fragment1);
        SecondCustomerYikanFragment fragment2 = new SecondCustomerYikanFragment();
        fragment2.getExtras().putInt("type",1);
        headTabFragment.addItem("看房记录",fragment2);
        SecondCustomerYikanFragment fragment3 = new SecondCustomerYikanFragment();
        fragment3.getExtras().putInt("type",2);
        headTabFragment.addItem("成交客户",fragment3);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.llContainer,headTabFragment);
        transaction.commit();
    }

    private void initClick() {
        tv_second_customer.setOnClickListener(this);
        tv_yuekan.setOnClickListener(this);
        tv_yikan.setOnClickListener(this);
        tv_chengjiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base activity's handler runs first; ids not matched below change no page.
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_second_customer:
                // Page indices follow the addItem order in initData, so reordering the tabs there
                // means changing these numbers too.
                headTabFragment.getBravivioViewPager().setCurrentItem(0);
                break;
            case R.id.tv_yuekan:
                headTabFragment.getBravivioViewPager().setCurrentItem(1);
                break;
            case R.id.tv_yikan:
                headTabFragment.getBravivioViewPager().setCurrentItem(2);
                break;
            case R.id.tv_chengjiao:
                headTabFragment.getBravivioViewPager().setCurrentItem(3);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the counts are requested again each time
        // the screen returns to the foreground.
        showCustomerManagerSecondListSatateCount();
    }

    public void showCustomerManagerSecondListSatateCount(){
        // On failure the TextViews keep what they showed before; on success each count goes
        // through String.valueOf because setText with an int is treated as a resource id.
        RequestServer.secondhandClientCount("", new SimpleHttpCallBack<StateCountEntity>(){
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, StateCountEntity entity) {
                super.onCallBackEntity(isSuccess, msg, entity);
                if (isSuccess){
                    tv_second_customer.setText(String.valueOf(entity.getClientCount()));
                    tv_yuekan.setText(String.valueOf(entity.getYkCount()));
                    tv_yikan.setText(String.valueOf(entity.getYkgCount()));
                    tv_chengjiao.setText(String.valueOf(entity.getCjCount()));
                }
            }
        });
    }
}
