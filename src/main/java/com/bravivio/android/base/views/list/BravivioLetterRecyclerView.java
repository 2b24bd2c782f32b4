package com.bravivio.android.base.views.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bravivio.android.base.listener.OnBravivioLetterListener;

/**
 * A paged list sorted by getLetter ("#" last), with a LetterView row before each group; the letter
 * row carries the group's first item.
 */
public class BravivioLetterRecyclerView<T> extends FrameLayout {

    private final BravivioRecyclerView<T> list;

    public BravivioLetterRecyclerView(Context context) {
        this(context, null);
    }

    public BravivioLetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new BravivioRecyclerView<>(context);
        list.letter = true;
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnBravivioLetterListener(OnBravivioLetterListener<T> listener) {
        list.setOnBravivioRecyclerDataListener(listener);
    }

    public BravivioRecyclerView<T> getRecyclerView() {
        return list;
    }
}
