/*
 * Backs the bar with a drawable whose alpha can be changed; mutate gives this view its own
 * drawable state, so alpha changes don't reach other users of the same resource.
 */
package com.bravivio.android.base.views.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A bar whose background fades in (white when the layout gives none). */
public class BravivioTabBarLayout extends FrameLayout {

    public BravivioTabBarLayout(Context context) {
        this(context, null);
    }

    public BravivioTabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        getBackground().mutate();
    }

    public void setBackgroundColorAlpha(int alpha) {
        // Alpha is clamped to 0..255, so 300 becomes 255.
        getBackground().setAlpha(Math.max(0, Math.min(alpha, 255)));
    }
}
