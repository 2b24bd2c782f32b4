/*
 * Tracks which children of a ViewGroup are checked and reports every change through
 * OnBravivioCheckListener. In single mode, a click on an unchecked child first unchecks the
 * current one. Clicking an already checked child does nothing in single mode and toggles it off in
 * multi mode. The multi flag is read at click time, so a later setMultiCheck changes how clicks
 * behave on children already bound.
 */
package com.bravivio.android.base.views;

import android.view.View;
import android.view.ViewGroup;

import com.bravivio.android.base.listener.OnBravivioCheckListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Single or multi check over a ViewGroup's children, by child index. bind restyles every child
 * through onUnCheckView, then checks the given indexes (-1, null and out-of-range ones ignored).
 */
public class BravivioCheckGroupHelper {

    private boolean multiCheck;
    /**
     * Holds the checked child views themselves, not their indexes; bind clears it before
     * rebuilding.
     */
    private final Set<View> checked = new HashSet<>();

    public static BravivioCheckGroupHelper newInstance() {
        return new BravivioCheckGroupHelper();
    }

    public BravivioCheckGroupHelper setMultiCheck(boolean multiCheck) {
        this.multiCheck = multiCheck;
        return this;
    }

    public BravivioCheckGroupHelper bind(final ViewGroup group, final OnBravivioCheckListener l, Integer... checkedIndexes) {
        checked.clear();
        for (int i = 0; i < group.getChildCount(); i++) {
            final View child = group.getChildAt(i);
            child.setClickable(true);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checked.contains(child)) {
                        if (multiCheck) {
                            checked.remove(child);
                            l.onUnCheckView(group, child);
                        }
                        return;
                    }
                    if (!multiCheck) {
                        for (View old : checked) {
                            l.onUnCheckView(group, old);
                        }
                        checked.clear();
                    }
                    checked.add(child);
                    l.onCheckedView(group, child);
                }
            });
            l.onUnCheckView(group, child);
        }
        if (checkedIndexes != null) {
            for (Integer index : checkedIndexes) {
                // In single mode only the first valid index is checked, so indexes 2 and 4 check
                // child 2 alone; a repeated index is skipped because Set.add returns false.
                if (index != null && index >= 0 && index < group.getChildCount() && (multiCheck || checked.isEmpty())) {
                    View child = group.getChildAt(index);
                    if (checked.add(child)) {
                        l.onCheckedView(group, child);
                    }
                }
            }
        }
        return this;
    }
}
