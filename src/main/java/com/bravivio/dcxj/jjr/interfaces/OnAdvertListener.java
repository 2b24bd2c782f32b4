/*
 * Single-method callback that receives the int position of a clicked advert.
 */
package com.bravivio.dcxj.jjr.interfaces;

public interface OnAdvertListener {
    void onAdvertClick(int position);
}
