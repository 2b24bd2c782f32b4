/*
 * While locked, both touch interception and touch handling return false, so swipes neither page
 * the pager nor get consumed by it and fall through to children or parents. Unlocked, ViewPager's
 * own behavior applies.
 */
package com.bravivio.android.base.views.control;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose swipe paging can be locked; setCurrentItem still works. */
public class BravivioViewPager extends ViewPager {

    private boolean locked;

    public BravivioViewPager(Context context) {
        super(context);
    }

    public BravivioViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !locked && super.onTouchEvent(ev);
    }
}
