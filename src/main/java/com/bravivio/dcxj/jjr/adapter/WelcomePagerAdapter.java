/*
 * Pages through a fixed list of ready-made views, adding a page's view to the container when it is
 * shown and removing it when it leaves.
 */
package com.bravivio.dcxj.jjr.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 欢迎页面适配器
 */

public class WelcomePagerAdapter extends PagerAdapter {
    private List<View>list;

    public WelcomePagerAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(list.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position));
        // The view itself is the page key, which is why isViewFromObject can compare by identity.
        return list.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

}
