/*
 * Wraps every content view in a layout with a title bar and back button, and watches raw touches
 * for an edge swipe that finishes the screen. dispatchTouchEvent sees events before any child
 * view, so the swipe also works over lists and web pages. downX == -1 means the current gesture
 * did not start at the edge.
 */
package com.bravivio.android.base.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.dcxj.jjr.R;

/**
 * A base screen under the library's title bar (back button and title). A swipe to the right that
 * starts at the left edge closes it, unless setSlideEnable(false).
 */
public class BravivioBaseSlidingActivity extends BravivioBaseActivity {
    private boolean slideEnable = true;
    private float downX = -1, downY;

    @Override
    public void setContentView(int layoutResID) {
        // Inflated against a throwaway FrameLayout so the root's layout params are read, then
        // handed to the View overload.
        setContentView(getLayoutInflater().inflate(layoutResID, new FrameLayout(this), false));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(R.layout.android_base_activity_sliding);
        ViewGroup content = findViewById(R.id.android_base_flContent);
        content.addView(view);
        findViewById(R.id.android_base_ivBack).setOnClickListener(this);
        setTitle(getTitle());
    }

    public void setSlideEnable(boolean enable) {
        slideEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (slideEnable) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Only a touch within 24 dp of the left edge arms the swipe.
                downX = ev.getX() < DensityUtils.dip2px(24) ? ev.getX() : -1;
                downY = ev.getY();
            } else if (ev.getAction() == MotionEvent.ACTION_UP && downX >= 0) {
                float dx = ev.getX() - downX;
                downX = -1;
                // Example: on a 1080 px wide window, a move 400 px right and 100 px down finishes,
                // since 400 > 360 and 400 > 100.
                if (dx > getWindow().getDecorView().getWidth() / 3f && dx > Math.abs(ev.getY() - downY)) {
                    finish();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
