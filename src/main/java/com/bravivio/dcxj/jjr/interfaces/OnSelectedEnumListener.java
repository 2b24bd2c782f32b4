/*
 * Callback delivering a chosen entry as an int value and its name.
 */
package com.bravivio.dcxj.jjr.interfaces;

public interface OnSelectedEnumListener {
    void onSelected(int value, String name);
}
