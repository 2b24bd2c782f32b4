/*
 * Builds its whole view in code: a white 44dp row of text tabs above a ViewPager that shows the
 * added fragments as child fragments. The titles, fragments, tab mode and text size are read only
 * in onCreateView, so setting them after the view exists has no effect until the view is built
 * again. Tab clicks move the pager. Every page change, swiped or clicked, goes through select,
 * which paints the chosen tab in the theme accent and the rest grey. addItem fills titles and
 * fragments together, so tab i always opens fragment i.
 */
package com.bravivio.android.base.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.utils.BaseAppUtils;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.dcxj.jjr.R;

import java.util.ArrayList;
import java.util.List;

/** A row of tabs over a pager of the added fragments; configure it before it is committed. */
public class BravivioHeadTabFragment extends Fragment {
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean tabSpaceEqual;
    /**
     * Passed to TextView.setTextSize, whose default unit is sp.
     */
    private int textSize = 14;
    private LinearLayout tabs;
    private ViewPager pager;

    public void addItem(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    /** true shares the width equally between the tabs; otherwise they scroll. */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    /** The pager, once the view exists. */
    public ViewPager getBravivioViewPager() {
        return pager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        // 44dp in pixels, e.g. 88 at density 2.0 (44 × 2 + 0.5 = 88.5, truncated).
        int height = DensityUtils.dip2px(44);
        tabs = new LinearLayout(c);
        tabs.setBackgroundColor(Color.WHITE);
        if (tabSpaceEqual) {
            // Equal mode: the row fills the width, and each tab gets zero width with weight 1
            // below, so three tabs take a third each.
            root.addView(tabs, ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            HorizontalScrollView scroll = new HorizontalScrollView(c);
            scroll.setHorizontalScrollBarEnabled(false);
            scroll.setBackgroundColor(Color.WHITE);
            // Scroll mode: the row is as wide as its tabs, so many tabs can run past the screen
            // and scroll.
            scroll.addView(tabs, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
            root.addView(scroll, ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(c);
            tab.setText(titles.get(i));
            tab.setTextSize(textSize);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(DensityUtils.dip2px(12), 0, DensityUtils.dip2px(12), 0);
            // Final copy so each listener keeps its own tab's index, not the loop variable.
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pager is assigned further down before the view is returned, so it is set by
                    // the time any click arrives.
                    pager.setCurrentItem(index);
                }
            });
            tabs.addView(tab, tabSpaceEqual ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        pager = new ViewPager(c);
        // A fixed id keeps the pager's fragment tags stable when this view is created again.
        pager.setId(R.id.android_base_vpHeadTab);
        // The child manager makes the pages nested fragments whose lifecycle follows this one.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Every page is kept: the pages register on the bus once, when their view is first made.
        pager.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab colors in step with swipes as well as tab clicks.
                select(position);
            }
        });
        // Height 0 with weight 1 gives the pager all the height left under the tab row.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Marks the first tab as chosen, matching the pager's initial item 0; with no tabs the
        // loop does nothing.
        select(0);
        return root;
    }

    private void select(int position) {
        // Resolved on each call from the tab row's theme.
        int accent = BaseAppUtils.getColorAccent(tabs.getContext());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? accent : 0xFF666666);
        }
    }
}
