/*
 * Keeps the loaded items in data and a flat rows list that gives each adapter position a view-type
 * ordinal and an index; notifyDataChanged rebuilds rows from the top count, data and bottom count.
 * The inner Adapter only reads rows, and the listener supplies both the layout id, used as the
 * view type, and the rendering. Loading goes through loadData, whose callback hands answers to
 * answer together with the generation current at request time; scrolling to the end posts a
 * request for page + 1. In letter mode, which BravivioLetterRecyclerView turns on, data is sorted
 * by letter and a letter row is inserted wherever the letter changes.
 */
package com.bravivio.android.base.views.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bravivio.android.base.listener.OnBravivioLetterListener;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A paged list around a RecyclerView. Setting the listener loads page 1 (unless auto-load is off);
 * page 1 replaces the rows, and reaching the end asks for the next page until an answer is empty,
 * final, or loadDone(). Fixed top and bottom rows get a null item.
 */
public class BravivioRecyclerView<T> extends FrameLayout {

    private final RecyclerView recyclerView;
    private final List<T> data = new ArrayList<>();
    /** {BravivioViewTypeEnum ordinal, position} per adapter row. */
    private final List<int[]> rows = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private OnBravivioRecyclerDataListener<T> listener;
    private boolean autoLoad = true;
    /**
     * loading blocks scroll-triggered page requests while an answer is pending; hasMore says
     * whether another page may still exist.
     */
    private boolean loading;
    private boolean hasMore;
    /**
     * The last answered page number, at least 1 once any answer has arrived.
     */
    private int page;
    /**
     * topCount fixed rows go before the data rows and bottomCount fixed rows after them.
     */
    private int topCount;
    private int bottomCount;
    /** Each page-1 load starts a generation; older answers can't overwrite newer rows. */
    private int generation;
    /**
     * The generation whose page 1 is on screen; later pages are accepted only from this
     * generation.
     */
    private int shownGeneration;
    /**
     * letter turns on letter sorting and grouping; onLoaded, when set, runs after every accepted
     * answer and after every loadDone.
     */
    boolean letter;
    Runnable onLoaded;

    public BravivioRecyclerView(Context context) {
        this(context, null);
    }

    public BravivioRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // This fires only when the list can scroll no further down or right; the request
                // runs in a posted Runnable, outside this scroll callback.
                if (!rv.canScrollVertically(1) && !rv.canScrollHorizontally(1)) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null && hasMore && !loading) {
                                loadData(page + 1);
                            }
                        }
                    });
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnBravivioRecyclerDataListener(OnBravivioRecyclerDataListener<T> listener) {
        this.listener = listener;
        // Rows are rebuilt for the new listener right away, before any answer arrives, so fixed
        // top and bottom rows show at once.
        notifyDataChanged();
        if (autoLoad) {
            loadData(1);
        }
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void loadData(int requested) {
        if (listener == null) {
            return;
        }
        // Any page at or below 1 counts as a refresh: it becomes 1 and starts a new generation,
        // which makes answers to earlier requests stale.
        if (requested <= 1) {
            requested = 1;
            generation++;
        }
        loading = true;
        final int gen = generation;
        final int asked = requested;
        listener.getData(requested, new PageDataCallBack<T>() {
            @Override
            public void loadData(int page, List<T> list) {
                answer(gen, page, list, false);
            }

            @Override
            public void loadData(int page, List<T> list, boolean isAll) {
                answer(gen, page, list, isAll);
            }

            // The list-only callbacks use the page that was asked for, so asking for page 3 and
            // answering loadData(list) appends it as page 3.
            @Override
            public void loadData(List<T> list) {
                answer(gen, asked, list, false);
            }

            @Override
            public void loadData(List<T> list, boolean isAll) {
                answer(gen, asked, list, isAll);
            }

            @Override
            public void loadDone() {
                // loadDone clears loading only for the current generation, so a stale loadDone
                // can't end a newer page-1 load.
                if (gen == generation) {
                    loading = false;
                    hasMore = false;
                }
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }
        });
    }

    private void answer(int gen, int p, List<T> list, boolean all) {
        // A page-1 answer passes unless it comes from a generation older than the one shown; later
        // pages must match the shown generation exactly. For example, once generation 3 is shown,
        // a page-2 answer from generation 2 is dropped.
        if (p <= 1 ? gen < shownGeneration : gen != shownGeneration) {
            return;
        }
        // A page-1 answer replaces the rows and makes its generation the shown one.
        if (p <= 1) {
            shownGeneration = gen;
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        // A page number of 0 or below from the callback is stored as 1.
        page = Math.max(p, 1);
        // An empty or null page, or isAll, stops further automatic requests.
        hasMore = !all && list != null && !list.isEmpty();
        // Only an answer from the newest generation clears loading; a page-2 answer that arrives
        // after a refresh has started leaves loading set until the refresh is answered.
        if (gen == generation) {
            loading = false;
        }
        notifyDataChanged();
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    public void setTopFinalCount(int count) {
        topCount = count;
        notifyDataChanged();
    }

    public void setBottomFinalCount(int count) {
        bottomCount = count;
        notifyDataChanged();
    }

    /** The live list the rows show. */
    public List<T> getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public void notifyDataChanged() {
        rows.clear();
        // With no listener, rows stay empty, since the adapter needs the listener to choose
        // layouts.
        if (listener != null) {
            for (int i = 0; i < topCount; i++) {
                rows.add(new int[]{BravivioViewTypeEnum.FinalTopView.ordinal(), i});
            }
            final OnBravivioLetterListener<T> l = letter && listener instanceof OnBravivioLetterListener ? (OnBravivioLetterListener<T>) listener : null;
            if (l != null) {
                // The sort reorders data in place, so the indexes stored in rows refer to the
                // sorted order.
                Collections.sort(data, new Comparator<T>() {
                    @Override
                    public int compare(T a, T b) {
                        return key(l.getLetter(a)).compareTo(key(l.getLetter(b)));
                    }
                });
            }
            String last = null;
            for (int i = 0; i < data.size(); i++) {
                if (l != null) {
                    String s = l.getLetter(data.get(i));
                    // A letter row is added wherever the letter differs from the previous item's,
                    // carrying that item's index; letters A, A, B give Letter0, Data0, Data1,
                    // Letter2, Data2. getLetter must not return null here.
                    if (!s.equals(last)) {
                        rows.add(new int[]{BravivioViewTypeEnum.LetterView.ordinal(), i});
                    }
                    last = s;
                }
                rows.add(new int[]{BravivioViewTypeEnum.DataView.ordinal(), i});
            }
            for (int i = 0; i < bottomCount; i++) {
                rows.add(new int[]{BravivioViewTypeEnum.FinalBottomView.ordinal(), i});
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static String key(String letter) {
        return "#".equals(letter) ? "\uffff" : letter;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public RecyclerView getSuperRecyclerView() {
        return recyclerView;
    }

    private class Adapter extends RecyclerView.Adapter<BravivioViewHolder> {

        private T item(int[] row) {
            // Fixed rows get a null item, and their row[1] is their own index; data rows and
            // letter rows index into data.
            return row[0] == BravivioViewTypeEnum.FinalTopView.ordinal() || row[0] == BravivioViewTypeEnum.FinalBottomView.ordinal() ? null : data.get(row[1]);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        /** The row's layout id serves as the RecyclerView view type. */
        @Override
        public int getItemViewType(int position) {
            // RecyclerView pools holders by view type, so any rows with the same layout id share
            // holders whatever their kind.
            int[] row = rows.get(position);
            return listener.getItemViewLayout(item(row), row[1], row[0]);
        }

        @Override
        public BravivioViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
            // The view type received here is the layout id returned by getItemViewType, so it is
            // inflated directly.
            return new BravivioViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), this);
        }

        @Override
        public void onBindViewHolder(BravivioViewHolder holder, int position) {
            int[] row = rows.get(position);
            listener.onRenderView(item(row), row[1], row[0], holder);
        }
    }
}
