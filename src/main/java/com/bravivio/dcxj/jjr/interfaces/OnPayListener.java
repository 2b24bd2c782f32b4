/*
 * Callback reporting a payment outcome as a success flag, channel and result.
 */
package com.bravivio.dcxj.jjr.interfaces;

public interface OnPayListener {

    void onPay(boolean success, String payChannel, String payResult);
}
