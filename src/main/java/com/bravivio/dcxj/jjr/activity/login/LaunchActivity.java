/*
 * Splash screen that waits three seconds and then opens the main screen only when saved user info
 * with a broker action exists and the stored "xieyi" flag is true; otherwise it opens the login
 * screen. It finishes itself in every case. On the main path it first initializes the application
 * and loads all chat conversations. onDestroy removes the pending runnable, so leaving early
 * starts neither screen.
 */
package com.bravivio.dcxj.jjr.activity.login;

import android.os.Bundle;
import android.os.Handler;

import com.bravivio.android.base.activity.BravivioBaseActivity;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.MainActivity;
import com.bravivio.dcxj.jjr.utils.SPUtils;
import com.hyphenate.chat.EMClient;

/**
 * 启动页面   当用户已经登录过的情况下   检查当前手机是否有保存过用户信息  若有则跳过登录界面  直接进入
 *
 */

public class LaunchActivity extends BravivioBaseActivity{
	
	private Handler handler=new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		fullScreen();
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (JJRApplication.getInstance().getUserInfo() != null && JJRApplication.getInstance().getUserInfo().getBrokerAction()!=null){
					// Defaults to false, so a missing flag sends the user to login even when user
					// info is saved.
					boolean xieyi = SPUtils.getBoolPreferences(context, "xieyi", false);
					if(xieyi){
						JJRApplication.getInstance().init();
						EMClient.getInstance().chatManager().loadAllConversations();
						getActivity(MainActivity.class).startActivity();
				        finish();
					}else {
						getActivity(LoginActivity.class).startActivity();
						finish();
					}
				}else {
					getActivity(LoginActivity.class).startActivity();
					finish();
				}
			}
		}, 3000);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

}
