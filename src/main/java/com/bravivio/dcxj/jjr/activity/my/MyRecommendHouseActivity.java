/*
 * Hosts three tabs of recommended listings and a release button. initData creates three fragments,
 * each given target_type 1 in its extras, and shows the first. Tapping a tab updates currentIndex,
 * recolors the tab icons and texts through change, and swaps the visible fragment through
 * initFragments. The release button opens a different publishing screen depending on which tab is
 * current.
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
import com.bravivio.dcxj.jjr.activity.middleJia.ReleaseSecondPremisesActivity;
import com.bravivio.dcxj.jjr.activity.rent.RentTypeActivity;
import com.bravivio.dcxj.jjr.fragment.recommend.RecommendSecondHouseFragment;
import com.bravivio.dcxj.jjr.fragment.recommend.RentHouseFragment;
import com.bravivio.dcxj.jjr.fragment.recommend.SecondHouseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendHouseActivity extends BravivioBaseSlidingActivity {
    /**
     * Index of the selected tab, 0 to 2, read by the release button; starts at 0, matching the
     * fragment shown at startup.
     */
    private int currentIndex;

    private ImageView img_good;
    private ImageView img_second;
    private ImageView img_rent;

    private TextView tv_good;
    private TextView tv_second;
    private TextView tv_rent;

    /**
     * Kept in tab order, so the list index, currentIndex and the index passed to change all refer
     * to the same tab.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the fragment shown last, which initFragments hides before showing the new one;
     * starts at 0.
     */
    private int lastIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recommend_house);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        img_good = getView(R.id.img_good);
        img_second = getView(R.id.img_second);
        img_rent = getView(R.id.img_rent);

        tv_good = getView(R.id.tv_good);
        tv_second = getView(R.id.tv_second);
        tv_rent = getView(R.id.tv_rent);
    }

    private void initData() {
        RecommendSecondHouseFragment fragment0 = new RecommendSecondHouseFragment();
        fragment0.getExtras().putInt("target_type", 1);
        SecondHouseFragment fragment1 = new SecondHouseFragment();
        fragment1.getExtras().putInt("target_type", 1);
        RentHouseFragment fragment2 = new RentHouseFragment();
        fragment2.getExtras().putInt("target_type", 1);
        fragments.add(fragment0);
        fragments.add(fragment1);
        fragments.add(fragment2);
        initFragments(0);
    }

    /**
     * 切换中间的Fragment页面
     *
     * @param position
     */
    private void initFragments(int position) {
        // Each fragment is added once and afterwards only hidden or shown, so returning to a tab
        // keeps its state. On the first call position and lastIndex are both 0: fragment 0 is
        // hidden, added and shown in one transaction, and the final show leaves it visible.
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
        // Lets the switch go through even after the activity's state was saved, at the cost that
        // this switch may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initClick() {
        findViewById(R.id.tv_release).setOnClickListener(this);
        findViewById(R.id.ll_good).setOnClickListener(this);
        findViewById(R.id.ll_second).setOnClickListener(this);
        findViewById(R.id.ll_rent).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_release:
                // Example: on the rent tab (index 2) RentTypeActivity opens with type 1; on tab 0
                // or 1 ReleaseSecondPremisesActivity opens with type equal to that index.
                if (currentIndex == 2){
                    getActivity(RentTypeActivity.class).putExtra("type",1).startActivity();
                }else {
                    getActivity(ReleaseSecondPremisesActivity.class).putExtra("type",currentIndex).startActivity();
                }
                break;
            case R.id.ll_good:
                currentIndex = 0;
                change(0);
                initFragments(0);
                break;
            case R.id.ll_second:
                currentIndex = 1;
                change(1);
                initFragments(1);
                break;
            case R.id.ll_rent:
                currentIndex = 2;
                change(2);
                initFragments(2);
                break;
        }
    }

    /**
     * 切换选项的图标和文字颜色
     *
     * @param index
     */
    private void change(final int index) {
        // A tab gets its selected icon and highlight color only when its index matches. For index
        // 1, only the second tab is highlighted and the other two get their unselected icons and
        // the title color.
        img_good.setImageResource(index == 0 ? R.mipmap.icon_select_recommend : R.mipmap.icon_unselect_recommend);
        img_second.setImageResource(index == 1 ? R.mipmap.icon_select_second : R.mipmap.icon_unselect_second);
        img_rent.setImageResource(index == 2 ? R.mipmap.icon_select_rent : R.mipmap.icon_unselect_rent);

        tv_good.setTextColor(index == 0 ? getResourceColor(R.color.recommendHouse) : getResourceColor(R.color.colorTitle));
        tv_second.setTextColor(index == 1 ? getResourceColor(R.color.recommendHouse) : getResourceColor(R.color.colorTitle));
        tv_rent.setTextColor(index == 2 ? getResourceColor(R.color.recommendHouse) : getResourceColor(R.color.colorTitle));
    }
}
