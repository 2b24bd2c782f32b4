package com.bravivio.android.base.listener;

public interface OnBravivioLetterListener<T> extends OnBravivioRecyclerDataListener<T> {

    /** The group letter of an item: one upper-case letter, or "#". */
    String getLetter(T item);
}
