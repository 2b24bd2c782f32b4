/*
 * Checks the helper only through the listener's event log. Binding first reports every child as
 * unchecked, in order, then checks the given indexes. In single mode a click moves the check, and
 * a click on the checked child reports nothing. In multi mode a click toggles just that child.
 */
package com.bravivio.android.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.listener.OnBravivioCheckListener;
import com.bravivio.android.base.views.BravivioCheckGroupHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Single and multi check over a group's children, by child index. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CheckGroupTest {

    private final List<String> events = new ArrayList<>();
    private LinearLayout group;

    private final OnBravivioCheckListener listener = new OnBravivioCheckListener() {
        @Override
        public void onCheckedView(ViewGroup parent, View child) {
            // A "?" suffix would mark a callback whose parent is not the group built last; no
            // expected log contains one.
            events.add("+" + parent.indexOfChild(child) + (parent == group ? "" : "?"));
        }

        @Override
        public void onUnCheckView(ViewGroup parent, View child) {
            events.add("-" + parent.indexOfChild(child));
        }
    };

    private LinearLayout group(int n) {
        group = new LinearLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < n; i++) {
            TextView tv = new TextView(RuntimeEnvironment.getApplication());
            // Tags 0, 10, 20 and so on let the test see that the helper leaves them untouched.
            tv.setTag(i * 10);
            group.addView(tv);
        }
        return group;
    }

    @Test
    public void singleCheck() {
        BravivioCheckGroupHelper.newInstance().bind(group(3), listener, 1);
        assertEquals("[-0, -1, -2, +1]", events.toString());
        events.clear();
        group.getChildAt(2).performClick();
        group.getChildAt(2).performClick();
        assertEquals("[-1, +2]", events.toString());
        assertEquals(20, group.getChildAt(2).getTag());

        events.clear();
        BravivioCheckGroupHelper.newInstance().bind(group(2), listener, -1);
        // Index -1 and the overload without an index both check nothing, so each bind logs only
        // the two unchecks.
        BravivioCheckGroupHelper.newInstance().bind(group, listener);
        assertEquals("[-0, -1, -0, -1]", events.toString());
    }

    @Test
    public void multiCheck() {
        // The null and the index 7, past the four children, are skipped without error.
        BravivioCheckGroupHelper.newInstance().setMultiCheck(true).bind(group(4), listener, new Integer[]{0, null, 3, 7});
        assertEquals("[-0, -1, -2, -3, +0, +3]", events.toString());
        events.clear();
        group.getChildAt(0).performClick();
        group.getChildAt(1).performClick();
        // Clicking checked child 0 unchecks only it, and clicking child 1 checks it while 3 stays
        // checked.
        assertEquals("[-0, +1]", events.toString());
    }
}
