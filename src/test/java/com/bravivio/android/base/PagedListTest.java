/*
 * Tests paging in BravivioRecyclerView and its swipe-refresh wrapper. A recording listener never
 * answers by itself: it keeps each requested page number and its callback, so each test chooses
 * when and with what rows a page answers. The tests then scroll the list or call loadData and
 * reload, and run the main looper briefly so that layout and callbacks run before each check. The
 * pages and answers lists are fields, and each test builds a fresh one.
 */
package com.bravivio.android.base;

import android.app.Activity;
import android.os.Looper;

import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Paging rules: page 1 replaces, the end of the list asks for the next page, loadDone stops, refresh reloads page 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PagedListTest {

    /**
     * Page numbers in request order; entry i pairs with entry i of answers, the callback for that
     * same request.
     */
    private final List<Integer> pages = new ArrayList<>();
    private final List<PageDataCallBack<String>> answers = new ArrayList<>();
    private Activity activity;

    /**
     * Records each request without answering it, so a test can answer any page later or not at
     * all.
     */
    private final OnBravivioRecyclerDataListener<String> listener = new OnBravivioRecyclerDataListener<String>() {
        @Override
        public void getData(int page, PageDataCallBack<String> callBack) {
            pages.add(page);
            answers.add(callBack);
        }

        @Override
        public int getItemViewLayout(String item, int position, int viewType) {
            // Every row uses the same built-in layout, and onRenderView puts the item into its
            // text1 view.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onRenderView(String item, int position, int viewType, BravivioViewHolder holder) {
            holder.setTextView(android.R.id.text1, item);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static List<String> rows(String prefix, int n) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(prefix + i);
        }
        return list;
    }

    /**
     * Moves the main looper's clock 100 ms ahead and runs the tasks due by then, such as posted
     * layout and scroll work.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Jumps to row 0 first, so the jump to the last row (index size - 1) is a real change of
     * position on every call.
     */
    private void scrollToEnd(BravivioRecyclerView<String> list) {
        list.getSuperRecyclerView().scrollToPosition(0);
        idle();
        list.getSuperRecyclerView().scrollToPosition(list.getData().size() - 1);
        idle();
    }

    @Test
    public void pageOneReplacesNextPageAppendsLoadDoneStops() {
        BravivioRecyclerView<String> list = new BravivioRecyclerView<>(activity);
        activity.setContentView(list);
        list.setOnBravivioRecyclerDataListener(listener);
        // With auto load on by default, setting the listener alone asks for page 1.
        assertEquals(Arrays.asList(1), pages);

        // The answer for page 1 replaces the data: 30 rows, a0 to a29, in both the list data and
        // the adapter.
        answers.get(0).loadData(1, rows("a", 30));
        idle();
        assertEquals(30, list.getData().size());
        assertEquals(30, list.getSuperRecyclerView().getAdapter().getItemCount());
        assertEquals(1, pages.size());

        scrollToEnd(list);
        assertEquals(Arrays.asList(1, 2), pages);
        // The form without a page number appends: 30 + 5 = 35 rows, so a29 stays at index 29 and
        // b0 lands at 30.
        answers.get(1).loadData(rows("b", 5));
        idle();
        assertEquals(35, list.getData().size());
        assertEquals("a29", list.getData().get(29));
        assertEquals("b0", list.getData().get(30));

        scrollToEnd(list);
        assertEquals(Arrays.asList(1, 2, 3), pages);
        // After loadDone, reaching the end asks for no page, so the count stays 3 and the rows
        // stay 35.
        answers.get(2).loadDone();
        scrollToEnd(list);
        assertEquals(3, pages.size());
        assertEquals(35, list.getData().size());

        // An explicit load of page 1 is the fourth request; its answer replaces all 35 rows with
        // c0 and c1, and the next scroll adds no request.
        list.loadData(1);
        answers.get(3).loadData(1, rows("c", 2), true);
        idle();
        assertEquals(Arrays.asList("c0", "c1"), list.getData());
        scrollToEnd(list);
        assertEquals(4, pages.size());
    }

    @Test
    public void autoLoadOffWaitsAndNullPageMeansNoRows() {
        BravivioRecyclerView<String> list = new BravivioRecyclerView<>(activity);
        // With auto load off, setting the listener asks for nothing until loadData is called.
        list.setAutoLoad(false);
        list.setOnBravivioRecyclerDataListener(listener);
        assertEquals(0, pages.size());
        list.loadData(1);
        // A null row list for page 1 leaves the list empty.
        answers.get(0).loadData(1, null);
        assertEquals(0, list.getData().size());
    }

    @Test
    public void refreshReloadsPageOneAndStopsTheSpinner() {
        BravivioSwipeRefreshRecyclerView<String> swipe = new BravivioSwipeRefreshRecyclerView<>(activity);
        activity.setContentView(swipe);
        swipe.setTopFinalCount(1);
        swipe.setOnBravivioRecyclerDataListener(listener);
        answers.get(0).loadData(1, rows("a", 3));
        // reload asks for page 1 again, giving [1, 1]; once that answer is delivered and the
        // looper runs, the spinner is off.
        swipe.setRefreshing(true);
        swipe.reload();
        assertEquals(Arrays.asList(1, 1), pages);
        answers.get(1).loadData(1, rows("r", 2));
        idle();
        assertFalse(swipe.isRefreshing());
        // Scans the wrapper's direct children for the inner list; if several match, the last one
        // wins.
        BravivioRecyclerView<?> inner = null;
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof BravivioRecyclerView) {
                inner = (BravivioRecyclerView<?>) swipe.getChildAt(i);
            }
        }
        assertEquals(Arrays.asList("r0", "r1"), inner.getData());
        // The adapter counts 3 items for the 2 data rows, one more than the data, with
        // setTopFinalCount(1) in effect.
        assertEquals(3, inner.getSuperRecyclerView().getAdapter().getItemCount());
    }
}
