/*
 * Wraps a paging list in a pull-to-refresh layout and passes most setup calls straight through to
 * it. The constructor builds the list, adds it as the only full-size child and makes two links. A
 * pull calls reload, which asks the list for page 1. The Runnable stored as the list's onLoaded
 * turns the spinner off whenever the list runs it.
 */
package com.bravivio.android.base.views.list;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;

/** A BravivioRecyclerView under pull-to-refresh; a pull reloads page 1. */
public class BravivioSwipeRefreshRecyclerView<T> extends SwipeRefreshLayout {

    /**
     * Built in the constructor and never replaced; every public method apart from canChildScrollUp
     * only delegates to it.
     */
    private final BravivioRecyclerView<T> list;

    public BravivioSwipeRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public BravivioSwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new BravivioRecyclerView<>(context);
        list.onLoaded = new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        };
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    @Override
    public boolean canChildScrollUp() {
        // The spinner may start only when the inner RecyclerView cannot scroll further up
        // (direction -1), so a downward drag in the middle of the list scrolls it instead of
        // refreshing.
        return list.getSuperRecyclerView().canScrollVertically(-1);
    }

    public void setOnBravivioRecyclerDataListener(OnBravivioRecyclerDataListener<T> listener) {
        list.setOnBravivioRecyclerDataListener(listener);
    }

    public void setAutoLoad(boolean autoLoad) {
        list.setAutoLoad(autoLoad);
    }

    public void loadData(int page) {
        list.loadData(page);
    }

    public void reload() {
        list.loadData(1);
    }

    public void setTopFinalCount(int count) {
        list.setTopFinalCount(count);
    }

    public void setBottomFinalCount(int count) {
        list.setBottomFinalCount(count);
    }

    public void notifyDataChanged() {
        list.notifyDataChanged();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        list.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        list.addItemDecoration(decoration);
    }
}
