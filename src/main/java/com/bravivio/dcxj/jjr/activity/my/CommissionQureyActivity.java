/*
 * Shows commissions under four equal-width tabs in a head-tab fragment, each tab a
 * CommissionFragment given a commission_state extra: 未提佣 (not withdrawn) 1, 审核中 (under review) 4,
 * 已提佣 (withdrawn) 2, 全部结完 (all settled) 3. The tab fragment is then placed into llContainer.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.fragment.BravivioHeadTabFragment;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.fragment.CommissionFragment;

/**
 * 佣金查询
 */
public class CommissionQureyActivity extends BravivioBaseSlidingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_qurey);
        BravivioHeadTabFragment headTabFragment = new BravivioHeadTabFragment();
        headTabFragment.setTabSpaceEqual(true);
        CommissionFragment fragment1 = new CommissionFragment();
        // The state is written into the fragment's extras before it is added, so it is there when
        // the fragment reads it.
        fragment1.getExtras().putInt("commission_state", 1);
        headTabFragment.addItem("未提佣", fragment1);
        // Tab order does not follow the state numbers: state 4 is the second tab, so the variable
        // suffixes do not match tab positions.
        CommissionFragment fragment3 = new CommissionFragment();
        fragment3.getExtras().putInt("commission_state", 4);
        headTabFragment.addItem("审核中", fragment3);
        CommissionFragment fragment2 = new CommissionFragment();
        fragment2.getExtras().putInt("commission_state", 2);
        headTabFragment.addItem("已提佣", fragment2);
        CommissionFragment allFragment = new CommissionFragment();
        allFragment.getExtras().putInt("commission_state", 3);
        headTabFragment.addItem("全部结完", allFragment);


        // replace removes anything already in llContainer before adding the tab fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 将一个 fragment 添加到一个 ViewGroup 中去,给fragments一个id
        transaction.replace(R.id.llContainer, headTabFragment);
        transaction.commit();

    }

}
