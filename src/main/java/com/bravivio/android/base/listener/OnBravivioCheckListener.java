/*
 * Callbacks for a child of a view group becoming checked or unchecked, each given with its parent.
 */
package com.bravivio.android.base.listener;

import android.view.View;
import android.view.ViewGroup;

public interface OnBravivioCheckListener {

    void onCheckedView(ViewGroup parent, View checkedChild);

    void onUnCheckView(ViewGroup parent, View uncheckedChild);
}
