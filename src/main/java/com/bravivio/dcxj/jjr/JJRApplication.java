package com.bravivio.dcxj.jjr;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.utils.SPUtils;
import com.umeng.socialize.UMShareAPI;

import cn.jpush.android.api.JPushInterface;

/**
 * The process: holds the logged-in broker (kept across restarts) and starts the chat, push and share
 * services once the user has accepted the agreement.
 */
public class JJRApplication extends Application {
    public static final String WX_APPID = "YOUR_WX_APP_ID";
    private static final String KEY_USER = "userInfo";
    private static JJRApplication instance;
    public UMShareAPI mUMShareAPI;
    private BrokerInfo userInfo;

    public static JJRApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (SPUtils.getBoolPreferences(this, "xieyi", false)) {
            init();
        }
        initFinalParam();
    }

    /**
     * Safe to call again: the services are started only once.
     */
    public void init() {
        if (mUMShareAPI == null) {
            JPushInterface.init(this);
            mUMShareAPI = UMShareAPI.get(this);
        }
    }

    /**
     * The stored broker, or null when nobody is logged in.
     */
    public BrokerInfo getUserInfo() {
        if (userInfo == null) {
            String json = SPUtils.getStringPreferences(this, KEY_USER, null);
            if (json != null) {
                userInfo = JSON.parseObject(json, BrokerInfo.class);
            }
        }
        return userInfo;
    }

    public void saveUserInfo(BrokerInfo info) {
        userInfo = info;
        SPUtils.saveStringPreferences(this, KEY_USER, info == null ? null : JSON.toJSONString(info));
    }

    public void cleanUserInfo() {
        saveUserInfo(null);
    }

    /**
     * Adds the broker's id to the parameters sent with every request.
     */
    public void initFinalParam() {
        BrokerInfo info = getUserInfo();
        if (info != null) {
            OKHttpUtils.addFinalParams("brokerId", info.getBrokerId());
        }
    }

    public PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
