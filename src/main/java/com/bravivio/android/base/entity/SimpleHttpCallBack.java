package com.bravivio.android.base.entity;

/**
 * Answer of an OKHttpUtils request. The three methods are called independently, once each, on the
 * main thread; T is read from the subclass's generic superclass.
 */
public abstract class SimpleHttpCallBack<T> {

    public void onCallBack(boolean isSuccess, String message, Object data) {
    }

    public void onCallBackEntity(boolean isSuccess, String message, T entity) {
    }

    public void onResult(boolean isSuccess, String message) {
    }
}
