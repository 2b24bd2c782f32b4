/*
 * Same shape as Type1: a selected string plus int type.
 */
package com.bravivio.dcxj.jjr.interfaces.releaseInterface;

public interface OnSelectedType2CallbackListener {

    void onSelected(String value, int type);
}
