/*
 * Asks the user to confirm before handing a number to the system dialer or SMS app. The two call
 * methods differ only in the dialog message: one uses a string resource, the other the caller's
 * text. Both show a toast and stop when the number is empty. The SMS method has no such check and
 * instead validates the number after confirmation.
 */
package com.bravivio.dcxj.jjr.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.dcxj.jjr.R;

import org.apache.commons.lang3.StringUtils;

/**
 * 拨打电话
 */
public class CallphoneUtils {

    /**
     * 拨打电话
     *
     * @param context
     * @param phone
     */
    public static void callPhone(final Context context, final String phone) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showToastLong(context, context.getResources().getString(R.string.noContacttime));
            return;
        }
        DialogUtils.confirm(context, context.getResources().getString(R.string.wenxinDialog), context.getResources().getString(R.string.isCallPhone) + phone, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL opens the dialer with the number filled in but leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                // The new-task flag lets startActivity work when context is not an Activity, such
                // as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /***
     * 拨打电话
     *
     * @param context 要开启页面
     * @param phone   电话号
     */
    public static void callPhoneDialogMsg(final Context context, final String phone, String dialogMsg) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showToastLong(context, context.getResources().getString(R.string.noContacttime));
            return;
        }
        DialogUtils.confirm(context, context.getResources().getString(R.string.wenxinDialog), dialogMsg + phone, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    public static void doSendSMSTo(final Context context, final String phoneNumber) {
        // Unlike the call methods, the title and message here are literal text, not resources.
        DialogUtils.confirm(context, "温馨提示", "是否发送短信至:" + phoneNumber, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 判断号码是否合法
                if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                    context.startActivity(intent);
                }
            }
        });

    }
}
