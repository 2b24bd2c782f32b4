package com.bravivio.android.base.listener;

import android.view.View;

import com.bravivio.android.base.views.control.BravivioViewHolder;

import java.util.List;

/** Feeds a BravivioHTypeLayout: columns of levels 1, 2, 3, the first type tree numbered 1. */
public interface OnBravivioTypeListener {

    void getTypeData(Object parentObject, int typeIndex, int level, TypeCallBack typeCallBack);

    void onTypeRenderView(Object object, int typeIndex, int level, int position, BravivioViewHolder holder);

    /** column: the level of the column the item is in. */
    void onTypeCheckedView(Object object, int column, View itemView);

    void onTypeUnCheckView(Object object, int column, View itemView);

    int getTypeItemViewLayout(Object object, int typeIndex, int level, int position);

    interface TypeCallBack {

        /** Items that open a next level. */
        void loadData(List<?> data);

        void loadData(List<?> data, boolean hasNextLevel);
    }
}
