/*
 * Click callback for a popup menu item, given with the view that was clicked.
 */
package com.bravivio.android.base.listener;

import android.view.View;

import com.bravivio.android.base.views.menu.BravivioMenuItem;

public interface OnBravivioMenuClick {

    void onClick(BravivioMenuItem item, View view);
}
