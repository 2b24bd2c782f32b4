/*
 * Handles HMS push callbacks. Each new push token is forwarded to the chat SDK through EMClient,
 * and push state changes are logged. Pass-through messages return false without being processed.
 * When a notification is opened or one of its buttons is clicked, the notification whose id
 * arrives in the extras is cancelled.
 */
package com.bravivio.dcxj.jjr.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.hyphenate.chat.EMClient;

public class HMSPushReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        Log.e("TAG", "onToken received");
        EMClient.getInstance().sendHMSPushTokenToServer("YOUR_HMS_APP_ID", token);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        Log.e("TAG", "onPushState: " + pushState);
        super.onPushState(context, pushState);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A missing id reads as 0, which the check below treats as having nothing to cancel.
            int notifyId = extras.getInt("pushNotifyId", 0);
            Log.i("TAG", "收到通知栏消息点击事件,notifyId:" + notifyId);
            if (notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
    }

}
