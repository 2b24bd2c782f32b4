/*
 * Shows the signed-in broker's profile from the application's cached user info and sends each row
 * to an edit screen, a dialog or a browser page. Nickname, sex and avatar edits go into the shared
 * params map, and modifyInfo sends that map. On success, showBrokerInfo fetches the fresh profile,
 * caches it in the application and in preferences, and redraws the rows. The avatar takes two
 * events: the album pick starts a crop, and only the crop result triggers the upload. Logout and
 * account cancellation both clear the cached user, open login, log out of the chat client and call
 * exitApp.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.activity.image.BravivioAlbumActivity;
import com.bravivio.android.base.activity.image.BravivioCropImageActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.ExitApplication;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.customPage.BindBankcardActivity;
import com.bravivio.dcxj.jjr.activity.login.LoginActivity;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.bravivio.dcxj.jjr.utils.SPUtils;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PersonalMsgActivity extends BravivioBaseSlidingActivity {

    private ImageView img_head;
    private TextView tv_real_name, tv_sex, tv_manifaso, tv_bindphone, tv_right;
    /**
     * Collects changed fields across edits and is not cleared anywhere here. Each modifyInfo call
     * therefore resends every field set earlier on this screen, including an image file chosen
     * before.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Event type on which onDefaultEvent refetches the profile without sending any modification
     * first.
     */
    public static final String ACTION_MODIFY_PHONE = "modify_phone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_msg);
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
        img_head = (ImageView) getView(R.id.img_head);
        tv_real_name = (TextView) getView(R.id.tv_real_name);
        tv_sex = (TextView) getView(R.id.tv_sex);
        tv_manifaso = (TextView) getView(R.id.tv_manifaso);
        tv_bindphone = (TextView) getView(R.id.tv_bindphone);
        tv_right=(TextView) getView(R.id.tv_right);
        // setScreen pads and resizes tv_right, so it must run after tv_right is bound.
        setScreen();
    }
    /**
     * On Lollipop and later, the layout draws under a transparent status bar and tv_right's
     * content is pushed below the bar. Older versions get a translucent bar and no extra padding.
     */
    private void setScreen(){
        int actionH = 0;
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            // Asks for content laid out behind the status bar with light-bar icons; below Jelly
            // Bean only the visible flag is set.
            activity.getWindow().getDecorView().setSystemUiVisibility(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                tv_right.setPadding(0, DensityUtils.getStatusBarHeight(getContext()), 0, 0);
                // actionH carries the status bar height only on this branch; on the others it
                // stays 0, so tv_right is not enlarged.
                actionH = DensityUtils.getStatusBarHeight(getContext());
            } else {
                StatusBarUtil.setTranslucent(activity);
            }
        }
        ViewGroup.LayoutParams tv2Params = tv_right.getLayoutParams();
        // Height is 55 dp plus 0.5 dp, converted to pixels, plus actionH. With a 72 px status bar,
        // tv_right ends up 72 px taller than on a device without this branch.
        tv2Params.height = DensityUtils.dip2px(55)+DensityUtils.dip2px(0.5f) + actionH;
        tv_right.setLayoutParams(tv2Params);
    }

    private void initData() {
        // Shows the cached user at once with no network call; a null cached user leaves the rows
        // as laid out.
        setUserInfo(JJRApplication.getInstance().getUserInfo());
    }

    private void initClick() {
        findViewById(R.id.ll_personal_head).setOnClickListener(this);
        findViewById(R.id.ll_personal_realname).setOnClickListener(this);
        findViewById(R.id.ll_personal_sex).setOnClickListener(this);
        findViewById(R.id.ll_personal_authentication).setOnClickListener(this);
        findViewById(R.id.ll_personal_bindmobile).setOnClickListener(this);
        findViewById(R.id.ll_personal_introduce).setOnClickListener(this);
        findViewById(R.id.ll_modify_password).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
        findViewById(R.id.ll_my_integral).setOnClickListener(this);
        findViewById(R.id.ll_band_bank).setOnClickListener(this);
        findViewById(R.id.ll_xieyi).setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_logout://退出登录
                DialogUtils.confirm(context, getString(R.string.wenxinDialog), getString(R.string.confirmLogout), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the cached user and opens login before the chat logout, whose
                        // callback arrives later. If that logout reports an error, it is retried
                        // once through the overload without a callback.
                        JJRApplication.getInstance().cleanUserInfo();
                        getActivity(LoginActivity.class).startActivity();
                        EMClient.getInstance().logout(true, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(int i, String s) {
                                EMClient.getInstance().logout(true);
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                        // exitApp and finish run right after the chat logout starts and do not
                        // wait for its callback.
                        ExitApplication.exitApp();
                        finish();
                    }
                });
                break;
            case R.id.ll_band_bank://我的银行卡
                getActivity(BindBankcardActivity.class).startActivity();
                break;
            case R.id.ll_personal_head://设置头像
                Intent intent = new Intent();
                // The album allows only one image. The pick comes back to onDefaultEvent as the
                // BravivioAlbumActivity event.
                int maxImg = 1;//最大可选数量
                intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_MAX_SELECT.name(), maxImg);
                // Only the extras of this temporary intent are used, as the album's start bundle.
                AIntent.startAlbum(context, intent.getExtras());
                break;
            case R.id.ll_personal_realname://昵称
                DialogUtils.prompt(context, "修改昵称", "请输入昵称", new DialogUtils.OnPromptCallBack() {
                    @Override
                    public void promptResult(boolean result, String inputValue) {
                        if (result) {
                            if (StringUtils.isEmpty(inputValue)) {
                                ToastUtils.showToastLong(context, "请输入昵称");
                            } else {
                                // An empty nickname gets a toast and nothing is sent; a valid one
                                // is stored as brokerName and sent at once together with any
                                // earlier pending fields.
                                params.put("brokerName", inputValue);
                                modifyInfo();
                            }
                        }
                    }
                });
                break;
            case R.id.ll_personal_sex://性别
                // Index 0 is preselected, and the chosen position 0 or 1 is stored as userSex
                // unchanged. After the refresh, setUserInfo shows the second label only when the
                // server returns the string "1".
                DialogUtils.checkItems(context, "选择性别", new String[]{"男", "女"}, 0, new DialogUtils.OnCheckCallBack() {
                    @Override
                    public void onCheck(String title, int position) {
                        params.put("userSex", position);
                        modifyInfo();
                    }
                });
                break;
            case R.id.ll_personal_authentication://我的认证
                getActivity(AuthenticationActivity.class).startActivity();
                break;
            case R.id.ll_personal_bindmobile://绑定手机号码
                getActivity(ModifyBindPhoneActivity.class).startActivity();
                break;
            case R.id.ll_personal_introduce://个人简介
                getActivity(PersonalIntroduceActivity.class).startActivity();
                break;
            case R.id.ll_modify_password://修改密码
                getActivity(ModifyPasswordActivity.class).startActivity();
                break;
            case R.id.ll_my_integral://我的积分
                getActivity(MyIntegralActivity.class).startActivity();
                break;

            case R.id.tv_right:
                // Cancellation starts only after the user confirms this dialog.
                DialogUtils.confirm(context, "温馨提示", "是否确定注销账户", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       cancellationAccount();
                    }
                });
                break;

            case R.id.ll_xieyi:
                AIntent.startBrowser(context, "https://www.portal.example/portal/mobile/sysset/jumpXieYi?set=2");
                break;

            case R.id.ll_privacy:
                AIntent.startBrowser(context, "https://www.portal.example/portal/mobile/sysset/jumpXieYi?set=11");
                break;
            default:

                break;
        }
    }

    @Override
    public void onDefaultEvent(String eventType, Intent eventData) {
        super.onDefaultEvent(eventType, eventData);
        // The album event carries the single picked path, which goes to the cropper and is not
        // uploaded yet.
        if (BravivioAlbumActivity.class.getSimpleName().equals(eventType)) {
            String path = eventData.getExtras().getString(AConstant.BravivioAlbumActivity.RESULT_SINGLE_IMAGES_PATH.name());
            AIntent.startCropImage(context, path);
        } else if (eventType.equals(BravivioCropImageActivity.class.getSimpleName())) {
            // The cropped file becomes brokerImage and is uploaded together with any other pending
            // params.
            String path = eventData.getStringExtra(BravivioCropImageActivity.RESULT_IMAGE_PATH);
            params.put("brokerImage", new File(path));
            modifyInfo();
        }else if(ACTION_MODIFY_PHONE.equals(eventType)){
            // Refetches without showing progress first; showBrokerInfo still calls hideProgress in
            // its callback.
            showBrokerInfo();
        }
    }

    //修改用户信息
    public void modifyInfo() {
        showProgress("修改用户信息……");
        RequestServer.modifyInfo(params, new SimpleHttpCallBack<BrokerInfo>() {
            @Override
            public void onCallBackEntity(boolean result, String prompt, BrokerInfo data) {
                super.onCallBackEntity(result, prompt, data);
                // On success the progress stays visible until showBrokerInfo's callback hides it,
                // so only the failure branch hides it here.
                if (result) {
                    showBrokerInfo();
                } else {
                    hideProgress();
                }
            }
        });
    }

    //获取经纪人信息
    public void showBrokerInfo() {
        RequestServer.brokerInfo(new SimpleHttpCallBack<BrokerInfo>() {
            @Override
            public void onCallBackEntity(boolean result, String prompt, BrokerInfo data) {
                super.onCallBackEntity(result, prompt, data);
                hideProgress();
                if (result) {
                    // On success the application cache, the headurl and nickname preferences, and
                    // then the visible rows are updated in that order.
                    JJRApplication.getInstance().saveUserInfo(data);
                    SPUtils.saveStringPreferences(context,"headurl",data.getBrokerImageUrl());
                    SPUtils.saveStringPreferences(context,"nickname",data.getUserName());
                    setUserInfo(data);
                    ToastUtils.showToastLong(context, "成功");
                } else {
                    ToastUtils.showToastLong(context, "失败！");
                }
            }
        });

    }

    private void setUserInfo(BrokerInfo userInfo) {
        if (userInfo != null) {
            // The sex string "1" shows the second label; any other value shows the first.
            tv_sex.setText(userInfo.getUserSex().equals("1") ? "女" : "男");
            tv_real_name.setText(userInfo.getBrokerName());
            tv_bindphone.setText(userInfo.getBrokerPhone());
            // Passes the default head icon resource along with the image URL.
            ImageUtils.displayImage(img_head, userInfo.getBrokerImageUrl(), R.mipmap.icon_headdefault_me);
        }
    }


    //注销账户
    private void cancellationAccount(){
        showProgress("注销账户……");
        // A local map, separate from the params field, so pending profile edits are not sent with
        // the cancellation. It holds only the cached phone.
        Map<String,Object> params = new HashMap<>();
        // Reads the phone straight from the cached user, so a cached user must exist when
        // cancellation starts.
        params.put("phone",JJRApplication.getInstance().getUserInfo().getBrokerPhone());
        RequestServer.cancellationAccount(params, new SimpleHttpCallBack() {
            @Override
            public void onResult(boolean result, String prompt) {
                super.onResult(result, prompt);
                hideProgress();
                // This override shows nothing on failure beyond hiding the progress. On success it
                // runs the same teardown as logout: clear cache, open login, chat logout with one
                // retry, exitApp, finish.
                if(result){
                    toast("注销账户成功");
                    JJRApplication.getInstance().cleanUserInfo();
                    getActivity(LoginActivity.class).startActivity();
                    EMClient.getInstance().logout(true, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(int i, String s) {
                            EMClient.getInstance().logout(true);
                        }

                        @Override
                        public void onProgress(int i, String s) {
                        }
                    });
                    ExitApplication.exitApp();
                    finish();
                }
            }
        });
    }


}
