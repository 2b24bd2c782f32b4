/*
 * Lifecycle callbacks of a BravivioPopupMenu: item clicks, plus notices before and after showing
 * and before closing, each passed the menu.
 */
package com.bravivio.android.base.listener;

import com.bravivio.android.base.views.menu.BravivioMenuItem;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;

public interface OnBravivioMenuListener {

    /** The menu was closed, whatever closed it. */
    void close(BravivioPopupMenu menu);

    void onItemClick(BravivioMenuItem item);

    void onBeforeShow(BravivioPopupMenu menu);

    void onAfterShow(BravivioPopupMenu menu);

    void onBeforeClose(BravivioPopupMenu menu);
}
