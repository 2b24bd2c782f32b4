/*
 * Hosts a header-tab fragment holding nine BrokerManagerFragment pages, each given a
 * "current_step" argument, and places it in ll_manager_container. The tab to open comes from
 * EXTRA_INDEX. It is applied once, in the first onResume, because a fragment commit runs
 * asynchronously, not at once. Later resumes leave the tab alone, so returning to the screen keeps
 * whatever tab the user was on.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.fragment.BravivioHeadTabFragment;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.fragment.BrokerManagerFragment;

/**
 * @描述 经纪人管理
 */
public class BrokerManagerActivity extends BravivioBaseSlidingActivity {
    public static final String EXTRA_INDEX = "index";
    /**
     * Tab position, defaulting to 0, the first tab.
     */
    private int index;
    private BravivioHeadTabFragment bravivioHeadTabFragment;
    /**
     * Ensures the intent's index is applied only on the first resume.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_manager);

        index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        initView();
    }

    private void initView() {
        bravivioHeadTabFragment = new BravivioHeadTabFragment();

        // Tab positions follow the order of addItem, not the step values (-1, 6, 0, 7, 1, 2, 3, 8,
        // 4). Example: index 4 opens "待成交", whose fragment gets step 1.
        BrokerManagerFragment zero = new BrokerManagerFragment();
        zero.getExtras().putInt("current_step", -1);
        bravivioHeadTabFragment.addItem("待报备", zero);

        BrokerManagerFragment one = new BrokerManagerFragment();
        one.getExtras().putInt("current_step", 6);
        bravivioHeadTabFragment.addItem("报备审核", one);

        BrokerManagerFragment two = new BrokerManagerFragment();
        two.getExtras().putInt("current_step", 0);
        bravivioHeadTabFragment.addItem("未带看", two);

        BrokerManagerFragment three = new BrokerManagerFragment();
        three.getExtras().putInt("current_step", 7);
        bravivioHeadTabFragment.addItem("带看审核", three);

        BrokerManagerFragment four = new BrokerManagerFragment();
        four.getExtras().putInt("current_step", 1);
        bravivioHeadTabFragment.addItem("待成交", four);

        BrokerManagerFragment five = new BrokerManagerFragment();
        five.getExtras().putInt("current_step", 2);
        bravivioHeadTabFragment.addItem("已成交", five);

        BrokerManagerFragment six = new BrokerManagerFragment();
        six.getExtras().putInt("current_step", 3);
        bravivioHeadTabFragment.addItem("已结佣", six);

        BrokerManagerFragment seven = new BrokerManagerFragment();
        seven.getExtras().putInt("current_step", 8);
        bravivioHeadTabFragment.addItem("全部结佣", seven);

        BrokerManagerFragment eight = new BrokerManagerFragment();
        eight.getExtras().putInt("current_step", 4);
        bravivioHeadTabFragment.addItem("无效报备", eight);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Replaces whatever is in the container with the tab host. The commit is scheduled, not
        // executed immediately.
        transaction.replace(R.id.ll_manager_container, bravivioHeadTabFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            // Runs after the commit has had time to take effect, so the tab host's pager can be
            // reached here.
            bravivioHeadTabFragment.getBravivioViewPager().setCurrentItem(index);
            isFirst = false;
        }
    }

}
