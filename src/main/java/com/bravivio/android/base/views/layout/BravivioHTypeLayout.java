/*
 * Keeps three ScrollView columns, each holding a vertical LinearLayout of item views, all hidden
 * at first. Setting the listener requests level 1. Each request clears its own level and every
 * deeper one, hides them and bumps their generation before asking the listener. The callback fills
 * a column only while that level's generation still matches, so a slow answer for an item no
 * longer selected is dropped. The listener inflates and renders the item views, and their clicks
 * drive the next request.
 */
package com.bravivio.android.base.views.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bravivio.android.base.listener.OnBravivioTypeListener;
import com.bravivio.android.base.views.control.BravivioViewHolder;

import java.util.List;

/**
 * A cascading picker: up to three side-by-side columns. Clicking an item checks it in its column
 * and, when its column has a next level, asks for that level's items.
 */
public class BravivioHTypeLayout extends LinearLayout {

    private static final int LEVELS = 3;
    /**
     * Passed to every listener call as the type index; here it is always 1.
     */
    private static final int TYPE_INDEX = 1;
    private final ScrollView[] columns = new ScrollView[LEVELS];
    /**
     * checked and checkedItems hold the selected view and item for each level; request nulls
     * checked for the levels it resets but leaves checkedItems as they are.
     */
    private final View[] checked = new View[LEVELS];
    private final Object[] checkedItems = new Object[LEVELS];
    /**
     * Bumped for each reset level on every request; callbacks that captured an older value are
     * ignored.
     */
    private final int[] generations = new int[LEVELS];
    private OnBravivioTypeListener listener;

    public BravivioHTypeLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LEVELS; i++) {
            columns[i] = new ScrollView(context);
            columns[i].addView(new LinearLayout(context));
            ((LinearLayout) columns[i].getChildAt(0)).setOrientation(VERTICAL);
            columns[i].setVisibility(GONE);
            // Width 0 with weight 1 splits the row equally among the visible columns; -1 is
            // MATCH_PARENT height.
            addView(columns[i], new LayoutParams(0, -1, 1));
        }
    }

    public void setFullWidth(boolean fullWidth) {
        for (ScrollView c : columns) {
            // -2 is WRAP_CONTENT, so when not full width each column is as wide as its items.
            c.setLayoutParams(fullWidth ? new LayoutParams(0, -1, 1) : new LayoutParams(-2, -1));
        }
    }

    public void setOnBravivioTypeListener(OnBravivioTypeListener listener) {
        this.listener = listener;
        // The level-1 request goes out at once with a null parent, so the listener must be ready
        // to answer as soon as it is set.
        request(null, 1);
    }

    private void request(Object parent, final int level) {
        // level is 1-based while the arrays are 0-based, so a level-2 request resets indexes 1 and
        // 2.
        for (int i = level - 1; i < LEVELS; i++) {
            ((LinearLayout) columns[i].getChildAt(0)).removeAllViews();
            columns[i].setVisibility(GONE);
            checked[i] = null;
            generations[i]++;
        }
        final int generation = generations[level - 1];
        listener.getTypeData(parent, TYPE_INDEX, level, new OnBravivioTypeListener.TypeCallBack() {
            @Override
            public void loadData(List<?> data) {
                // The one-argument callback assumes that a next level exists.
                loadData(data, true);
            }

            @Override
            public void loadData(List<?> data, boolean hasNextLevel) {
                // For example, clicking A and then B in level 1 bumps level 2's generation twice,
                // so A's late answer carries the older value and is dropped.
                if (generations[level - 1] != generation) {
                    return;
                }
                fill(level, data, hasNextLevel);
            }
        });
    }

    private void fill(final int level, List<?> data, final boolean hasNextLevel) {
        final LinearLayout column = (LinearLayout) columns[level - 1].getChildAt(0);
        column.removeAllViews();
        columns[level - 1].setVisibility(VISIBLE);
        for (int i = 0; data != null && i < data.size(); i++) {
            final Object item = data.get(i);
            final View view = LayoutInflater.from(getContext()).inflate(listener.getTypeItemViewLayout(item, TYPE_INDEX, level, i), column, false);
            listener.onTypeRenderView(item, TYPE_INDEX, level, i, new BravivioViewHolder(view, null));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the view that is already checked skips the uncheck call, but still
                    // reports it checked and requests the next level again.
                    if (checked[level - 1] != null && checked[level - 1] != view) {
                        listener.onTypeUnCheckView(checkedItems[level - 1], level, checked[level - 1]);
                    }
                    checked[level - 1] = view;
                    checkedItems[level - 1] = item;
                    listener.onTypeCheckedView(item, level, view);
                    // Level 3 never requests further, even when hasNextLevel is true.
                    if (hasNextLevel && level < LEVELS) {
                        request(item, level + 1);
                    }
                }
            });
            column.addView(view);
        }
    }
}
