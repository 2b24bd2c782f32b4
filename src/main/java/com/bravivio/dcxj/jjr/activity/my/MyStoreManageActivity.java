/*
 * Hosts four store-management tabs, each backed by its own fragment. initView binds the tab icons
 * and labels and builds the four fragments, and initData shows the first. Tapping a tab recolors
 * the tab bar through change and swaps the visible fragment through selectFragment.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.fragment.storemanage.StoreManageFragment;
import com.bravivio.dcxj.jjr.fragment.storemanage.StoreManageFragment2;
import com.bravivio.dcxj.jjr.fragment.storemanage.StoreManageFragment3;
import com.bravivio.dcxj.jjr.fragment.storemanage.StoreManageFragment4;

import java.util.ArrayList;
import java.util.List;

public class MyStoreManageActivity extends BravivioBaseSlidingActivity {
    private ImageView img_store1;
    private ImageView img_store2;
    private ImageView img_store3;
    private ImageView img_store4;

    private TextView tv_store1;
    private TextView tv_store2;
    private TextView tv_store3;
    private TextView tv_store4;

    /**
     * Tab order: indexes 0 to 3 match ll_store1 to ll_store4, and selectFragment looks fragments
     * up by that index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the fragment currently visible, which the next switch hides; it starts at 0, so the
     * first selectFragment(0) hides and then shows the same fragment.
     */
    private int lastIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_manage);
        initView();
        initData();
        initClick();
    }


    private void initView() {
        img_store1 = getView(R.id.img_store1);
        img_store2 = getView(R.id.img_store2);
        img_store3 = getView(R.id.img_store3);
        img_store4 = getView(R.id.img_store4);
        tv_store1 = getView(R.id.tv_store1);
        tv_store2 = getView(R.id.tv_store2);
        tv_store3 = getView(R.id.tv_store3);
        tv_store4 = getView(R.id.tv_store4);

        // The fragments are built here, not in initData, so initView must run before initData;
        // otherwise selectFragment(0) would call get on an empty list and throw.
        fragments.add(new StoreManageFragment());
        fragments.add(new StoreManageFragment2());
        fragments.add(new StoreManageFragment3());
        fragments.add(new StoreManageFragment4());
    }

    private void initData() {
        selectFragment(0);
    }

    private void selectFragment(int position) {
        // A fragment is added to ll_container only on its first selection and afterwards just
        // hidden or shown, so a tab keeps its views and state when the user switches away and
        // back. Example: selecting 0, then 2, then 0 adds fragments 0 and 2 once each, and the
        // last switch hides 2 and shows 0.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(position);
        Fragment lastFragment = fragments.get(lastIndex);
        lastIndex = position;
        fragmentTransaction.hide(lastFragment);
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            fragmentTransaction.add(R.id.ll_container, fragment);
        }
        fragmentTransaction.show(fragment);
        // Allows the commit even after the activity state has been saved, accepting that this
        // switch may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initClick() {
        findViewById(R.id.ll_store1).setOnClickListener(this);
        findViewById(R.id.ll_store2).setOnClickListener(this);
        findViewById(R.id.ll_store3).setOnClickListener(this);
        findViewById(R.id.ll_store4).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_store1:
                // For each tab, change updates the tab bar and selectFragment updates the content,
                // in that order and with the same index.
                change(0);
                selectFragment(0);
                break;
            case R.id.ll_store2:
                change(1);
                selectFragment(1);
                break;
            case R.id.ll_store3:
                change(2);
                selectFragment(2);
                break;

            case R.id.ll_store4:
                change(3);
                selectFragment(3);
                break;
        }

    }

    private void change(final int index) {
        img_store1.setImageResource(index == 0 ? R.mipmap.icon_select_staff : R.mipmap.icon_unselect_staff);
        tv_store1.setTextColor(index == 0 ? getResourceColor(R.color.recommendHouse) : getResourceColor(R.color.colorTitle));
        img_store2.setImageResource(index == 1 ? R.mipmap.icon_select_customer : R.mipmap.icon_unselect_customer);
        tv_store2.setTextColor(index == 1 ? getResourceColor(R.color.recommendHouse) : getResourceColor(R.color.colorTitle));
        img_store3.setImageResource(index == 2 ? R.mipmap.icon_select_follow : R.mipmap.icon_unselect_follow);
        tv_store3.setTextColor(index == 2 ? getResourceColor(R.color.recommendHouse) : getResourceColor(R.color.colorTitle));
        img_store4.setImageResource(index == 3 ? R.mipmap.icon_select_xuke : R.mipmap.icon_unselect_xuke);
        tv_store4.setTextColor(index == 3 ? getResourceColor(R.color.recommendHouse) : getResourceColor(R.color.colorTitle));
    }


}
