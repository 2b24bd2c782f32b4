/*
 * Shows text toasts through one shared Toast, so a new message replaces the current one instead of
 * queueing behind it. The short variants reuse the existing toast and change its text and
 * duration. The long variants cancel it and build a new Toast around the old view. The timed
 * variant also posts a delayed message to the static handler, which cancels whichever toast is
 * current when that message arrives.
 */
package com.bravivio.dcxj.jjr.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * 吐丝工具类
 */
public class ToastUtils {

    /**
     * Built from the application context, so the static field does not keep an Activity alive.
     */
    private static Toast toast;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that first
     * initialises this class.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one handled, and only the timed showToastLong posts it.
            if (msg.what == 1) {
                toast.cancel();
            }
        }
    };

    public static void showToastShort(Context context, String str) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showToastShort(Context context, int stringID) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), context.getResources().getString(stringID), Toast.LENGTH_SHORT);
        } else {
            toast.setText(context.getResources().getString(stringID));
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showToastLong(Context context, String str) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_LONG);
        } else {
            View view = toast.getView();
            toast.cancel();
            // The old view is carried over so the new Toast keeps the same layout that setText
            // writes into.
            toast = new Toast(context.getApplicationContext());
            toast.setView(view);
            toast.setText(str);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    public static void showToastLong(Context context, String str, int time) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_LONG);
        } else {
            View view = toast.getView();
            toast.cancel();
            toast = new Toast(context.getApplicationContext());
            toast.setView(view);
            toast.setText(str);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        // time is in milliseconds. The cancel applies to whichever toast is current at that
        // moment, which may be a later one if another toast was shown in the meantime.
        handler.sendEmptyMessageDelayed(1, time);
        toast.show();
    }

    public static void showToastLong(Context context, int stringID) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), context.getResources().getString(stringID), Toast.LENGTH_LONG);
        } else {
            View view = toast.getView();
            toast.cancel();
            toast = new Toast(context.getApplicationContext());
            toast.setView(view);
            toast.setText(context.getResources().getString(stringID));
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

}
