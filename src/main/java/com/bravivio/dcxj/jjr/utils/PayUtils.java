/*
 * Starts an in-app recharge. pay() shows a progress dialog and asks the server for an order
 * through RequestServer.recharge. On success it passes the result to the Alipay SDK or to the
 * WeChat open SDK, each on a background thread. One lazily created instance is shared through
 * getInstance(), so every call shares the dialog field. Alipay outcomes reach the caller through
 * OnPayListener; the WeChat branch only sends the request and reports nothing back here.
 */
package com.bravivio.dcxj.jjr.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.PhoneUtils;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.entity.AlipayEntity;
import com.bravivio.dcxj.jjr.entity.WXpayEntity;
import com.bravivio.dcxj.jjr.interfaces.OnPayListener;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付工具
 */
public class PayUtils {

    /**
     * Lazily created single instance; it is set once by getInstance() and never cleared.
     */
    private static PayUtils payUtils;

    /**
     * Only the most recently shown dialog is held. A second pay() before the first callback
     * replaces it, and hideProgress() then dismisses only the newer dialog.
     */
    private ProgressDialog dialog;

    private PayUtils() {

    }

    /**
     * Checks for null, then checks again inside a lock on the class, so threads racing on first
     * use end up with one instance.
     */
    public static PayUtils getInstance() {
        if (payUtils == null) {
            synchronized (PayUtils.class) {
                if (payUtils == null) {
                    payUtils = new PayUtils();
                }
            }
        }
        return payUtils;
    }



    /**
     * 支付操作
     * @param context 当前Context
     * @param money 充值金额
     * @param payType 充值类型
     * @param onPayListener 支付回调
     */
    public void pay(Context context, int money, int payType,OnPayListener onPayListener) {
        // The dialog is built from the caller's context, so that context must be able to show a
        // window, such as an Activity.
        showProgress(context, "加载……");
        // The device code is sent along with the amount and pay type. The callback picks the
        // payment route from payType, not from the server reply.
        RequestServer.recharge(money, payType, new PhoneUtils(context).getDeviceCode(context), new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String message, Object object) {
                super.onCallBack(success, message, object);
                hideProgress();
                // On failure the dialog is dismissed and nothing else happens; the listener is not
                // called.
                if (success){
                    // When payType is 1, the server message string is used as the Alipay order
                    // info. For any other value, the returned object is parsed as WeChat payment
                    // parameters.
                    if (payType==1){
                        alipay(context,onPayListener,message);//支付宝支付
                    }else {
                        WXpayEntity wXpayEntity = JSON.parseObject(object.toString(), WXpayEntity.class);
                        // The order number is stored under "orderCode" in preferences before
                        // WeChat is launched, because this branch passes no listener.
                        SPUtils.saveStringPreferences(context, "orderCode", wXpayEntity.getNo());
                        wxPay(context,null,wXpayEntity);
                    }
                }
            }
        });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and onPayListener is
     * called on that thread rather than the UI thread. The context is cast to Activity for
     * PayTask, so it must be one.
     */
    private void alipay( Context context, OnPayListener onPayListener,String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                AlipayEntity alipayEntity;
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                String resultStatus = result.get("resultStatus");
                String resultInfo = result.get("result");
                String memo = result.get("memo");
                boolean success = false;
                // Only "9000" counts as success. "6001" and "4000" replace memo with fixed
                // messages, and any other status keeps the SDK's memo with success false.
                if (resultStatus.equals("9000")) {
                    memo = "支付成功！";
                    success = true;
                } else if (resultStatus.equals("6001")) {
                    memo = "取消支付！";
                    success = false;
                } else if (resultStatus.equals("4000")) {
                    memo = "支付失败！";
                    success = false;
                }
                if (onPayListener != null) {
                    if (success) {
                        // On success the result JSON is parsed and the out_trade_no from
                        // alipay_trade_app_pay_response is passed on. On failure the raw result
                        // string is passed instead.
                        alipayEntity = JSON.parseObject(resultInfo, AlipayEntity.class);
                        onPayListener.onPay(success, memo,alipayEntity.getAlipay_trade_app_pay_response().getOut_trade_no());
                    } else {
                        onPayListener.onPay(success, memo,resultInfo);
                    }
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wxPay(Context context,OnPayListener listener,WXpayEntity entity){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The API object is created without an app id and then registered with
                // JJRApplication.WX_APPID before the request is sent.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(context,null);
                wxapi.registerApp(JJRApplication.WX_APPID);

                // Each field is copied from the server-built entity as given; the sign is not
                // computed here.
                PayReq payReq = new PayReq();
                payReq.appId = entity.getAppid();
                payReq.partnerId = entity.getPartnerid();
                payReq.prepayId = entity.getPrepayid();
                payReq.packageValue = entity.getPackageStr();
                payReq.nonceStr = entity.getNoncestr();
                payReq.timeStamp = entity.getTimestamp();
                payReq.sign = entity.getSign();
                wxapi.sendReq(payReq);

            }
        }).start();
    }



    /**
     * Replaces the dialog field on every call, so only the latest dialog can be dismissed.
     */
    private void showProgress(Context context, String text) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.show();
    }

    private void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
