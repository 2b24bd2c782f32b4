/*
 * Receives push broadcasts identified by cn.jpush.android.intent actions and acts on only one of
 * them beyond logging. When a notification is opened, a new Intent carrying the original extras is
 * posted on the default EventBus. Registration, custom message, notification, rich-push and
 * connection broadcasts are only logged, and so are unknown actions. printBundle turns the extras
 * into the multi-line string used in the first log line, expanding the JSON extra key by key.
 */
package com.bravivio.dcxj.jjr.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception in the branches below is printed and not rethrown, including the
        // NullPointerException raised when the intent has no extras bundle.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs on every broadcast before the action is dispatched, and its result
            // is used only for logging.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // A fresh Intent is posted rather than the received one; subscribers find the
                // original extras under "data" and the marker "info" under EXTRA_DO_ACTION.
                Intent intent1 = new Intent();
                intent1.putExtra("EXTRA_DO_ACTION", "info");
                intent1.putExtra("data", bundle);
                EventBus.getDefault().post(intent1);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and the connection flag are read with typed getters, so the log
            // shows them as an int and a boolean.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty extra only logs this notice and adds no line to the result.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    // For example, an extra of {"a":"1"} adds the line
                    // "key:cn.jpush.android.EXTRA, value: [a - 1]", one line for each top-level
                    // JSON key.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On malformed JSON only this error is logged, and the remaining keys are
                    // still printed.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                // Every other key is printed through Bundle.get and string concatenation.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        // Each entry begins with a newline, so a non-empty result starts with one; an empty bundle
        // yields an empty string.
        return sb.toString();
    }


}
