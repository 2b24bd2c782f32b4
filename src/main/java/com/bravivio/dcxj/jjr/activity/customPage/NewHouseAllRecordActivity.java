/*
 * Hosts a tabbed pager of new-house customer lists and opens it on a chosen tab. initView builds
 * one customer tab followed by nine record tabs, each a FullRecordFragment told which state to
 * list through EXTRA_INFO_TYPE, and places the tab container in the layout. onResume then moves
 * the pager to the tab index from the intent, once.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.fragment.BravivioHeadTabFragment;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.fragment.FullRecordFragment;
import com.bravivio.dcxj.jjr.fragment.NewHouseCustomerFragment;
import com.bravivio.dcxj.jjr.utils.CommEnums;

/**
 * <p>
 * 新房报备类型选择
 * </p>
 *
 */
public class NewHouseAllRecordActivity extends BravivioBaseSlidingActivity {

    private BravivioHeadTabFragment bravivioHeadTabFragment;

    /**
     * Zero-based position of the tab to open, following the order of the addItem calls in
     * initView.
     */
    public static final String EXTRA_INDEX = "index";
    private int index;
    /**
     * Makes the initial tab jump happen only on the first onResume.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_all_record);
        index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        bravivioHeadTabFragment = new BravivioHeadTabFragment();

        NewHouseCustomerFragment newHouseCustomerFragment = new NewHouseCustomerFragment();
        bravivioHeadTabFragment.addItem("新房客户", newHouseCustomerFragment);

        FullRecordFragment waitingforInformation = new FullRecordFragment();
        // This tab passes -1 instead of an enum ordinal.
        waitingforInformation.getExtras().putInt(FullRecordFragment.EXTRA_INFO_TYPE, -1);
        bravivioHeadTabFragment.addItem("待报备", waitingforInformation);


        FullRecordFragment reportAudit = new FullRecordFragment();
        // From here each tab passes the ordinal of a newClientEnum constant; the tab label need
        // not match the constant name, for example the "未带看" tab uses 报备 and "待成交" uses 带看.
        reportAudit.getExtras().putInt(FullRecordFragment.EXTRA_INFO_TYPE, CommEnums.newClientEnum.报备审核.ordinal());
        bravivioHeadTabFragment.addItem("报备审核", reportAudit);

        FullRecordFragment alreadyFootballReport = new FullRecordFragment();
        alreadyFootballReport.getExtras().putInt(FullRecordFragment.EXTRA_INFO_TYPE, CommEnums.newClientEnum.报备.ordinal());
        bravivioHeadTabFragment.addItem("未带看", alreadyFootballReport);


        FullRecordFragment newHouseLookHouseAudit = new FullRecordFragment();
        newHouseLookHouseAudit.getExtras().putInt(FullRecordFragment.EXTRA_INFO_TYPE, CommEnums.newClientEnum.带看审核.ordinal());
        bravivioHeadTabFragment.addItem("带看审核", newHouseLookHouseAudit);

        FullRecordFragment alreadyBrowsed = new FullRecordFragment();
        alreadyBrowsed.getExtras().putInt(FullRecordFragment.EXTRA_INFO_TYPE, CommEnums.newClientEnum.带看.ordinal());
        bravivioHeadTabFragment.addItem("待成交", alreadyBrowsed);

        FullRecordFragment hasBeenCompleted = new FullRecordFragment();
        hasBeenCompleted.getExtras().putInt(FullRecordFragment.EXTRA_INFO_TYPE, CommEnums.newClientEnum.成交.ordinal());
        bravivioHeadTabFragment.addItem("已成交", hasBeenCompleted);

        FullRecordFragment dapeing = new FullRecordFragment();
        dapeing.getExtras().putInt(FullRecordFragment.EXTRA_INFO_TYPE, CommEnums.newClientEnum.结佣.ordinal());
        bravivioHeadTabFragment.addItem("结佣中", dapeing);

        FullRecordFragment newEntrust = new FullRecordFragment();
        newEntrust.getExtras().putInt(FullRecordFragment.EXTRA_INFO_TYPE, CommEnums.newClientEnum.全部结佣.ordinal());
        bravivioHeadTabFragment.addItem("全部结佣", newEntrust);

        FullRecordFragment onlyRent = new FullRecordFragment();
        onlyRent.getExtras().putInt(FullRecordFragment.EXTRA_INFO_TYPE, CommEnums.newClientEnum.无效.ordinal());
        bravivioHeadTabFragment.addItem("无效报备", onlyRent);


        // replace puts the container into R.id.ll_full_record and drops any fragment already
        // there.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ll_full_record, bravivioHeadTabFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as returning from another screen, keep whatever tab the user is on.
        // For example, index 3 opens "未带看" once, and the default index 0 opens "新房客户".
        if (isFirst) {
            bravivioHeadTabFragment.getBravivioViewPager().setCurrentItem(index);
            isFirst = false;
        }
    }

    private void initData() {

    }

    private void initClick() {

    }
}
