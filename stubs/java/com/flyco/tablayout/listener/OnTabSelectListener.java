// Stand-in for FlycoTabLayout's OnTabSelectListener: a click on a tab, or on the tab already selected.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
