/*
 * Callback passing a selected string value together with its int key.
 */
package com.bravivio.dcxj.jjr.interfaces.releaseInterface;

public interface OnSelectedListener {
    void onSelect(String value, int key);
}
