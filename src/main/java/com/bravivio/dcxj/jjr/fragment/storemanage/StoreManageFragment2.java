/*
 * Hosts the store's customer lists: a child head-tab fragment with equal-width tabs holds three
 * fragments, for new-house customers, second-hand customers and the shared pool.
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
 *  门店管理 客户的实现
 * */
public class StoreManageFragment2 extends BravivioBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_manage2, container, false);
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
        bravivioHeadTabFragment.addItem("新房客户", new NewCustomersFragment());
        bravivioHeadTabFragment.addItem("二手房客户", new SecondCustomersFragment());
        bravivioHeadTabFragment.addItem("公海池", new PublickseasPoolFragment());
        // The tab host goes into ll_staff_container through the child fragment manager, so it is
        // bound to this fragment's lifecycle.
        getChildFragmentManager().beginTransaction().replace(R.id.ll_staff_container, bravivioHeadTabFragment).commit();

    }


    private void initClikc() {

    }

    private void initData() {
    }

}
