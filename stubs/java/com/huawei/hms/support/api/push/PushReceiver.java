// Stand-in for the Huawei push SDK: a receiver that hands push broadcasts to the subclass's callbacks.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {
    public enum Event { NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String action = String.valueOf(intent.getAction());
        if (action.equals("com.huawei.android.push.intent.REGISTRATION")) {
            onToken(context, extras.getString("device_token"), extras);
        } else if (action.equals("com.huawei.android.push.intent.RECEIVE")) {
            onPushMsg(context, extras.getByteArray("msg_data"), extras);
        } else if (action.equals("com.huawei.android.push.intent.CLICK")) {
            // Only NOTIFICATION_OPENED is ever delivered in this stub; no action yields
            // NOTIFICATION_CLICK_BTN, which the SDK sends for notification button clicks.
            onEvent(context, Event.NOTIFICATION_OPENED, extras);
        } else if (action.equals("com.huawei.intent.action.PUSH_STATE")) {
            onPushState(context, extras.getBoolean("push_state"));
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onPushState(Context context, boolean pushState) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
