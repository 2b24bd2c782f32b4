/*
 * Callback that delivers one selection as a left string and right int.
 */
package com.bravivio.dcxj.jjr.interfaces.releaseInterface;

public interface OnBuildOnlyhouseCallbackListener {

    void onSelected(String leftStr, int rightInt);
}
