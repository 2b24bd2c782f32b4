/*
 * Callback handing a single chosen int, the client level, to the caller.
 */
package com.bravivio.dcxj.jjr.interfaces;

public interface SelectClientLevelBack {
    void callBack(int i);
}
