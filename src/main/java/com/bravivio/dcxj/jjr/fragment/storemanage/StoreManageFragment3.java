/*
 * Hosts the store's follow-up lists: a child head-tab fragment holds two FollowTypeFragment
 * instances. They differ only in the type extra they get, 2 for the new-house tab and 1 for the
 * second-hand tab.
 */
package com.bravivio.dcxj.jjr.fragment.storemanage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.fragment.BravivioHeadTabFragment;
import com.bravivio.dcxj.jjr.R;

/*
 *  门店管理 跟进的实现
 * */
public class StoreManageFragment3 extends BravivioBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_manage3, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initClikc();
    }


    private void initView() {
        BravivioHeadTabFragment bravivioHeadTabFragment = new BravivioHeadTabFragment();
        bravivioHeadTabFragment.setTabSpaceEqual(true);
        FollowTypeFragment newHouseFragment = new FollowTypeFragment();
        // The type is put into the extras before the fragment is added, so it is already there
        // when the tab is shown.
        newHouseFragment.getExtras().putInt("type", 2);
        bravivioHeadTabFragment.addItem("新房客户", newHouseFragment);
        FollowTypeFragment secondHandFragment = new FollowTypeFragment();
        secondHandFragment.getExtras().putInt("type", 1);
        bravivioHeadTabFragment.addItem("二手房客户", secondHandFragment);

        // The tab host replaces whatever is in ll_container, through the child fragment manager.
        getChildFragmentManager().beginTransaction().replace(R.id.ll_container, bravivioHeadTabFragment).commit();

    }


    private void initClikc() {

    }

    private void initData() {
    }

}
