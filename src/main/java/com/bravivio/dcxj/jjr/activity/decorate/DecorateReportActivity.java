/*
 * Shows decoration-report clients in six tabs, one DecorateReportFragment per "state" value 0 to
 * 5, and opens the tab the caller chose through EXTRA_SELECT_INDEX. onCreate reads that index,
 * initView creates the tab fragment, initData fills and commits it, and onResume moves the pager
 * to the index once. The add button starts AddDecarateClientActivity.
 */
package com.bravivio.dcxj.jjr.activity.decorate;

import android.os.Bundle;
import android.view.View;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.fragment.BravivioHeadTabFragment;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.customPage.AddDecarateClientActivity;
import com.bravivio.dcxj.jjr.fragment.DecorateReportFragment;

public class DecorateReportActivity extends BravivioBaseSlidingActivity {

    private BravivioHeadTabFragment tabFragment;
    /**
     * Intent key for the starting tab; a missing extra defaults to 0, the first tab.
     */
    public static final String EXTRA_SELECT_INDEX = "index";
    private int index;
    /**
     * Lets onResume select the requested tab only on the first resume, so later resumes keep
     * whatever tab the user moved to.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decorate_report);
        index = getIntent().getIntExtra(EXTRA_SELECT_INDEX, 0);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        tabFragment = new BravivioHeadTabFragment();
    }

    private void initData() {
        DecorateReportFragment fragment = new DecorateReportFragment();
        fragment.getExtras().putInt("state", 0);
        tabFragment.addItem("新客户", fragment);
        DecorateReportFragment fragment1 = new DecorateReportFragment();
        fragment1.getExtras().putInt("state", 1);
        tabFragment.addItem("已发送", fragment1);
        DecorateReportFragment fragment2 = new DecorateReportFragment();
        fragment2.getExtras().putInt("state", 2);
        tabFragment.addItem("已审核", fragment2);
        DecorateReportFragment fragment3 = new DecorateReportFragment();
        fragment3.getExtras().putInt("state", 3);
        tabFragment.addItem("已申请", fragment3);
        DecorateReportFragment fragment4 = new DecorateReportFragment();
        fragment4.getExtras().putInt("state", 4);
        tabFragment.addItem("已返佣", fragment4);
        DecorateReportFragment fragment5 = new DecorateReportFragment();
        fragment5.getExtras().putInt("state", 5);
        tabFragment.addItem("无效客户", fragment5);
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_container, tabFragment).commit();
    }

    private void initClick() {
        findViewById(R.id.img_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes add_or_modify 0 to the add-client screen for this button.
                getActivity(AddDecarateClientActivity.class).putExtra("add_or_modify", 0).startActivity();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pager is set here rather than in onCreate because the committed transaction has not
        // yet attached the tab fragment's views while onCreate is running.
        if (isFirst) {
            tabFragment.getBravivioViewPager().setCurrentItem(index);
            isFirst = false;
        }

    }
}
