/*
 * Signs the broker in with phone and password, prefilling both from preferences, and only proceeds
 * when the agreement checkbox is ticked. On success the broker info is stored in the application,
 * the credentials are saved, the main screen opens, the chat client logs in and the push alias is
 * set, then the screen finishes. On failure the returned entity chooses the follow-up: "register"
 * offers registration, any other non-null value offers joining a store with an id cut from the
 * entity, and null only toasts the message.
 */
package com.bravivio.dcxj.jjr.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.MainActivity;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.SPUtils;
import com.bravivio.android.base.utils.ViewUtils;
import com.bravivio.dcxj.jjr.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.apache.commons.lang3.StringUtils;

/**
 * 登录页面
 *
 */

public class LoginActivity extends BravivioBaseActivity {
	/**
	 * 是否显示弹窗
	 */
	public static final String EXTRA_IS_SHOW_DIALOG = "isShowDialgo";
	private EditText edit_user_phone;
	private EditText edit_user_password;
	private CheckBox cb_xieyi;
	/**
	 * Read from the launch intent; when true, initData shows a notice dialog.
	 */
	private boolean isShowDialog =false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		if(getIntent() != null){
			isShowDialog = getIntent().getBooleanExtra(EXTRA_IS_SHOW_DIALOG, false);
		}

		initView();
		initData();
		initClick();
	}

	private void initView() {
		edit_user_phone=getView(R.id.edit_user_phone);
		edit_user_password=getView(R.id.edit_user_password);
		cb_xieyi=getView(R.id.cb_xieyi);
	}

	private void initData() {
		// Both may be null when nothing was saved; they are written after each successful login.
		String userName = SPUtils.getStringPreferences(this, "username", null);
		String psw = SPUtils.getStringPreferences(this, "Password", null);
		edit_user_phone.setText(userName);
		edit_user_password.setText(psw);
		if (isShowDialog) {
			DialogUtils.alert(this, getString(R.string.wenxinDialog), getString(R.string.dialog)
					, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}
	}

	private void initClick() {
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.ll_login_left).setOnClickListener(this);
		findViewById(R.id.ll_login_right).setOnClickListener(this);
		findViewById(R.id.tv_xieyi).setOnClickListener(this);
		findViewById(R.id.tv_privacy).setOnClickListener(this);
		cb_xieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Ticking the box runs the application's init, the same call LaunchActivity makes
				// before entering the main screen; unticking does nothing.
				if(isChecked) {
					JJRApplication.getInstance().init();
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_login:
			// Login proceeds only with the agreement box ticked, and the keyboard is closed first.
			if(cb_xieyi.isChecked()){
				ViewUtils.closeKeyboard(getWindow().getDecorView());
				Login();
			}else {
				toast("请选择是否同意示例平台《用户协议》与《隐私政策》");
			}
		break;
		case R.id.ll_login_left:
			getActivity(FindPasswordActivity.class).startActivity();
		break;
		case R.id.ll_login_right:
			getActivity(RegisterActivity.class).startActivity();
		break;
		case R.id.tv_xieyi:
			AIntent.startBrowser(context,"https://www.broker.example/app/mobile/sysset/jumpXieYi?set=2");
			break;
		case R.id.tv_privacy:
			AIntent.startBrowser(context,"https://www.broker.example/app/mobile/sysset/jumpXieYi?set=11");
			break;
		}
	}

	/**
	 * Checks for a non-empty phone and then a non-empty password, toasting and stopping on the
	 * first one missing. Otherwise it posts the credentials with a progress dialog shown until the
	 * reply arrives.
	 */
	private void Login() {
		String phoneNumber = edit_user_phone.getText().toString();
		String password = edit_user_password.getText().toString();
		if (StringUtils.isEmpty(phoneNumber)) {
			ToastUtils.showToastLong(context, "请填写手机号码");
		} else if (StringUtils.isEmpty(password)) {
			ToastUtils.showToastLong(context, "密码不可为空");
		} else {
			showProgress("登录中...");
			RequestServer.login(phoneNumber, password, new SimpleHttpCallBack() {

				@Override
				public void onCallBack(boolean success, String message, Object entity) {
					super.onCallBack(success, message, entity);
					hideProgress();
					if (success) {
						// On success the entity holds the broker info as JSON text; it is parsed
						// and stored in the application before the main screen opens.
						BrokerInfo brokerInfo = JSON.parseObject(entity.toString(), BrokerInfo.class);
						JJRApplication.getInstance().saveUserInfo(brokerInfo);
						// The saved values are read from the fields at reply time, and initData
						// reads them back on the next visit.
						SPUtils.saveStringPreferences(LoginActivity.this, "username", edit_user_phone.getText().toString());
						SPUtils.saveStringPreferences(LoginActivity.this, "Password", edit_user_password.getText().toString());
						JJRApplication.getInstance().initFinalParam();
						getActivity(MainActivity.class).startActivity();
						// Chat login runs asynchronously after the main screen has been started.
						// Only on its success are conversations loaded and the nickname and head
						// image URL saved; errors are ignored.
						EMClient.getInstance().login(brokerInfo.getEasemobUserId(), "<EASEMOB_PASSWORD>", new EMCallBack() {

							@Override
							public void onSuccess() {
								EMClient.getInstance().chatManager().loadAllConversations();
								SPUtils.saveStringPreferences(context,"nickname",brokerInfo.getBrokerName());
								SPUtils.saveStringPreferences(context,"headurl",brokerInfo.getBrokerImageUrl());
							}

							@Override
							public void onError(int i, String s) {

							}

							@Override
							public void onProgress(int i, String s) {

							}
						});
						JPushInterface.setAlias(getApplicationContext(), 234, brokerInfo.getAlias());
						// Finishes right away without waiting for the chat login callback.
						finish();
					} else {
						if(entity!=null) {
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							builder.setTitle("温馨提示");
							builder.setMessage(message);
							// An entity equal to "register" gets a dialog whose positive button
							// opens registration.
							if (entity.equals("register")){
								builder.setPositiveButton("立即注册", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										getActivity(RegisterActivity.class).startActivity();
									}
								});
								builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
								builder.show();
							}else {
								// The id is the text after the first underscore, so "abc_42" gives
								// "42". With no underscore, indexOf returns -1, the start becomes
								// 0, and the whole string is kept.
								String id = entity.toString().substring(entity.toString().indexOf("_")+1,entity.toString().length());
								Log.e("TAG", "onCallBack: " + id );
								builder.setPositiveButton("申请加入", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										// Passed on as the broker id, which ApplyJoinActivity
										// sends with its join request.
										getActivity(ApplyJoinActivity.class).putExtra(ApplyJoinActivity.EXTRA_BROKER_ID,id).startActivity();
									}
								});
								builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
								builder.show();
							}
						} else {
							// A failure with no entity only shows the message.
							toast(message);
						}
					}
				}
			});

		}
	}

}
