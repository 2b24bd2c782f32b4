/*
 * Tabbed screen of viewed listings and entrust requests. onCreate builds one head-tab fragment
 * holding seven pages, each an InvestigationFragment or EntrustHouseFragment configured through
 * type plus state or target_type extras, and places it in llContainer. The weituo_fabu extra
 * chooses a starting tab, but onResume applies it only when it equals 3.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.os.Bundle;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.fragment.BravivioHeadTabFragment;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.fragment.EntrustHouseFragment;
import com.bravivio.dcxj.jjr.fragment.InvestigationFragment;

/**
 * 已看房源分类
 */
public class SurveyedSecondPremisesActivity extends BravivioBaseSlidingActivity {
    private BravivioHeadTabFragment fragment;
    /**
     * Tab index read from the weituo_fabu extra, defaulting to 0.
     */
    private int index;

    public static final String EXTRA_WEITUO_FABU = "weituo_fabu";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surveyed_second_premises);
        index = getIntent().getIntExtra(EXTRA_WEITUO_FABU, 0);
        fragment = new BravivioHeadTabFragment();

        /**
         * 1、信看
         * 取value=【0，2】
         * 2、抢看
         * 取value=【1】
         * 3、截看
         * 取value=【3】
         *
         */
        InvestigationFragment fragment1 = new InvestigationFragment();
        fragment1.getExtras().putInt("type", 0);
        fragment1.getExtras().putString("state", "0,2");
        fragment.addItem(getString(R.string.xinkanPremises), fragment1);

        InvestigationFragment fragment2 = new InvestigationFragment();
        fragment2.getExtras().putInt("type", 1);
        fragment2.getExtras().putString("state", "1");
        fragment.addItem(getString(R.string.qiangkanPremises), fragment2);

        InvestigationFragment fragment3 = new InvestigationFragment();
        fragment3.getExtras().putInt("type", 1);
        fragment3.getExtras().putString("state", "3");
        fragment.addItem(getString(R.string.jiekanPremises), fragment3);

        // Entrust tabs take target_type instead of a state string, and the buy tab below sets no
        // target_type at all.
        EntrustHouseFragment fragment4 = new EntrustHouseFragment();
        fragment4.getExtras().putInt("type", 1);
        fragment4.getExtras().putInt("target_type", 0);
        fragment.addItem("委托发布卖房", fragment4);

        // fragment6 is added before fragment5, so the tab order is entrust sell (index 3),
        // platform-agent sell (4), then buy (5).
        EntrustHouseFragment fragment6 = new EntrustHouseFragment();
        fragment6.getExtras().putInt("type", 3);
        fragment6.getExtras().putInt("target_type", 1);
        fragment.addItem("委托平台代理卖房", fragment6);

        EntrustHouseFragment fragment5 = new EntrustHouseFragment();
        fragment5.getExtras().putInt("type", 2);
        fragment.addItem("委托买房", fragment5);

        InvestigationFragment fragment7 = new InvestigationFragment();
        fragment7.getExtras().putInt("type", 2);
        fragment7.getExtras().putString("state", "8,9,10");
        fragment.addItem(getString(R.string.shenhebuguo), fragment7);
        getSupportFragmentManager().beginTransaction().replace(R.id.llContainer, fragment).commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only index 3, the entrust-sell tab, is applied; any other value leaves the pager on its
        // default tab. Because this runs in onResume, the jump repeats each time the screen comes
        // back to the front.
        if (index == 3) {
            fragment.getBravivioViewPager().setCurrentItem(index, true);
        }
    }

}
