package com.bravivio.android.base.listener;

import com.bravivio.android.base.views.control.BravivioViewHolder;

/** Feeds a paged list: position is the 0-based data index, viewType a BravivioViewTypeEnum ordinal. */
public interface OnBravivioRecyclerDataListener<T> {

    void getData(int page, PageDataCallBack<T> callBack);

    int getItemViewLayout(T item, int position, int viewType);

    void onRenderView(T item, int position, int viewType, BravivioViewHolder holder);
}
