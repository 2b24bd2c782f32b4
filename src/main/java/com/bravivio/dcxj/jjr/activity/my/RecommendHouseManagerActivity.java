/*
 * Switches among three house lists, each held in one fragment, using three tab rows that each have
 * an icon and a label. A tap sets `currentIndex`, recolours the tabs through `change`, and calls
 * `initFragments`, which hides the fragment shown last, adds the new one on first use and shows
 * it. The release button opens a different publish screen depending on the selected tab.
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

public class RecommendHouseManagerActivity extends BravivioBaseSlidingActivity {

    private ImageView img_good,img_second,img_rent;
    private TextView tv_good,tv_second,tv_rent;
    /**
     * The order in this list defines the tab indices: 0 is the recommend tab, 1 the second-hand
     * tab and 2 the rent tab. `onClick` and `change` depend on that order.
     */
    private List<Fragment> fragments=new ArrayList<>();
    /**
     * `currentIndex` is the selected tab that the release button reads, and `lastIndex` is the
     * fragment `initFragments` will hide next. Both start at 0.
     */
    private int currentIndex,lastIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_house_manager);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        img_good=(ImageView) getView(R.id.img_good);
        img_second=(ImageView) getView(R.id.img_second);
        img_rent=(ImageView) getView(R.id.img_rent);
        tv_good=(TextView) getView(R.id.tv_good);
        tv_second=(TextView) getView(R.id.tv_second);
        tv_rent=(TextView) getView(R.id.tv_rent);
    }

    private void initData() {
        RecommendSecondHouseFragment recommendSecondHouseFragment=new RecommendSecondHouseFragment();
        // Each fragment is given a `target_type` of 0 in its extras before it is added.
        recommendSecondHouseFragment.getExtras().putInt("target_type", 0);
        SecondHouseFragment secondHouseFragment=new SecondHouseFragment();
        secondHouseFragment.getExtras().putInt("target_type", 0);
        RentHouseFragment rentHouseFragment=new RentHouseFragment();
        rentHouseFragment.getExtras().putInt("target_type", 0);
        fragments.add(recommendSecondHouseFragment);
        fragments.add(secondHouseFragment);
        fragments.add(rentHouseFragment);

        // On the first call both `index` and `lastIndex` are 0, so the same fragment is hidden and
        // then shown in one transaction, which leaves it visible.
        initFragments(0);
    }

    /**
     * 隐藏上一个fragment，显示index对应的fragment
     */
    private void initFragments(int index){
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        Fragment tFromFragment=fragments.get(index);
        Fragment tolastFragment=fragments.get(lastIndex);
        // `lastIndex` is updated before the commit so that the next call hides the fragment shown
        // now. Tapping the tab already selected hides and then shows the same fragment, so nothing
        // changes on screen.
        lastIndex=index;
        transaction.hide(tolastFragment);
        if(!tFromFragment.isAdded()){
            //判断有没有添加 没添加add到activity中 怕重复添加
            getSupportFragmentManager().beginTransaction().remove(tFromFragment).commit();
            transaction.add(R.id.ll_container,tFromFragment);
        }
        transaction.show(tFromFragment);
        // `commitAllowingStateLoss` lets a tab switch commit even after the activity state has
        // been saved, instead of throwing, but the change may be lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    private void initClick(){
        findViewById(R.id.tv_release).setOnClickListener(this);
        findViewById(R.id.ll_good).setOnClickListener(this);
        findViewById(R.id.ll_second).setOnClickListener(this);
        findViewById(R.id.ll_rent).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.ll_good:
                currentIndex=0;
                change(currentIndex);
                initFragments(currentIndex);
                break;
            case R.id.ll_second:
                currentIndex=1;
                change(currentIndex);
                initFragments(currentIndex);
                break;
            case R.id.ll_rent:
                currentIndex=2;
                change(currentIndex);
                initFragments(currentIndex);
                break;
            case R.id.tv_release:
                // The rent tab always opens `RentTypeActivity` with `type` 1. Otherwise the tab
                // index is passed as the type: the recommend tab sends 0 and the second-hand tab
                // sends 1.
                if(currentIndex==2){
                    getActivity(RentTypeActivity.class)
                            .putExtra("type",1)
                            .startActivity();
                }else{
                    getActivity(ReleaseSecondPremisesActivity.class)
                            .putExtra("type",currentIndex)
                            .startActivity();
                }
                break;
        }
    }

    private void change(int index){
        // Only the icon and label at the matching index get the selected image and the
        // `recommendHouse` colour; the other two are reset. Because of that, calling this with any
        // index leaves exactly one tab highlighted.
        img_good.setImageResource(index==0?R.mipmap.icon_select_recommend:R.mipmap.icon_unselect_recommend);
        img_second.setImageResource(index==1?R.mipmap.icon_select_second:R.mipmap.icon_unselect_second);
        img_rent.setImageResource(index==2?R.mipmap.icon_select_rent:R.mipmap.icon_unselect_rent);
        tv_good.setTextColor(index==0?getResourceColor(R.color.recommendHouse):getResourceColor(R.color.colorTitle));
        tv_second.setTextColor(index==1?getResourceColor(R.color.recommendHouse):getResourceColor(R.color.colorTitle));
        tv_rent.setTextColor(index==2?getResourceColor(R.color.recommendHouse):getResourceColor(R.color.colorTitle));
    }
}
