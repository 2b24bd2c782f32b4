package com.bravivio.android.base.listener;

import java.util.List;

/** Answer to one getData call. Page 1 replaces the rows, later pages append; isAll ends paging. */
public interface PageDataCallBack<T> {

    void loadData(int page, List<T> list);

    void loadData(int page, List<T> list, boolean isAll);

    void loadData(List<T> list);

    void loadData(List<T> list, boolean isAll);

    /** Ends the pending load without adding rows, and stops paging. */
    void loadDone();
}
