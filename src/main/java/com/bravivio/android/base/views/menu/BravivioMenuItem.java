package com.bravivio.android.base.views.menu;

/** A text row of a BravivioPopupMenu, handed to its click callbacks. */
public class BravivioMenuItem {

    final String title;

    BravivioMenuItem(String title) {
        this.title = title;
    }
}
