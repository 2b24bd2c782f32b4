package com.bravivio.dcxj.jjr.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravivio.android.base.activity.BravivioBaseActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.extend.adapter.BravivioPageFragmentAdapter;
import com.bravivio.android.base.utils.BaseAppUtils;
import com.bravivio.android.base.utils.ExitApplication;
import com.bravivio.android.base.views.control.BravivioViewPager;
import com.bravivio.base.map.listener.OnBravivioLocationListener;
import com.bravivio.base.map.utils.BravivioMapUtils;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.chat.ChatActivity;
import com.bravivio.dcxj.jjr.activity.chat.HuodongDialogActivity;
import com.bravivio.dcxj.jjr.activity.chat.PremisesDyncActivity;
import com.bravivio.dcxj.jjr.activity.chat.SystemMsgActivity;
import com.bravivio.dcxj.jjr.activity.homePage.HotEventActivity;
import com.bravivio.dcxj.jjr.activity.homePage.NewPremiseDetailActivity;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.activity.login.LoginActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.MapfindRoomActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.ReleaseSecondPremisesActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.ShikanReleaseActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.SurveyedSecondPremisesActivity;
import com.bravivio.dcxj.jjr.activity.rent.RentTypeActivity;
import com.bravivio.dcxj.jjr.entity.AppVersionEntity;
import com.bravivio.dcxj.jjr.fragment.Tab1Fragment;
import com.bravivio.dcxj.jjr.fragment.Tab2Fragment;
import com.bravivio.dcxj.jjr.fragment.Tab3Fragment;
import com.bravivio.dcxj.jjr.fragment.Tab4Fragment;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CommEnums;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BravivioBaseActivity {
    private ImageView iv_01;
    private ImageView iv_02;
    private ImageView iv_03;
    private ImageView iv_04;
    private LinearLayout ll_ca;
    private RelativeLayout rl_more;
    private TextView tv_01;
    private TextView tv_02;
    private TextView tv_03;
    private TextView tv_04;
    private ImageView iv_add;
    protected BravivioViewPager viewPager;
    private TextView text_unread; //聊天未读数
    private TextView tv_msg_unread; //消息未读数
    private List<ImageView> imageViews = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();
    private LinearLayout ll_store_navigation;

    private int systemCount; //系统未读数
    private int premisesCount; //楼盘订阅未读数
    private int activityCount; //活动提醒未读数
    private int allUnreadCount; //总未读数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isEvent = true;

        initView();
        initClick();
        checkAppEditVersion();
    }

    private void initView() {
        rl_more = findViewById(R.id.rl_more);
        ll_ca = findViewById(R.id.ll_ca);
        ll_store_navigation = findViewById(R.id.ll_store_navigation);
        // Alpha is on a 0 to 255 scale, so 235 makes the background about 92% opaque.
        rl_more.getBackground().setAlpha(235);//0~255透明度值

        iv_01 = (ImageView) findViewById(R.id.iv_01);
        iv_02 = (ImageView) findViewById(R.id.iv_02);
        iv_03 = (ImageView) findViewById(R.id.iv_03);
        iv_04 = (ImageView) findViewById(R.id.iv_04);
        tv_01 = (TextView) findViewById(R.id.tv_01);
        tv_02 = (TextView) findViewById(R.id.tv_02);
        tv_03 = (TextView) findViewById(R.id.tv_03);
        tv_04 = (TextView) findViewById(R.id.tv_04);
        iv_add = findViewById(R.id.iv_add);
        imageViews.add(iv_01);
        imageViews.add(iv_02);
        imageViews.add(iv_03);
        imageViews.add(iv_04);
        textViews.add(tv_01);
        textViews.add(tv_02);
        textViews.add(tv_03);
        textViews.add(tv_04);
        text_unread = (TextView) findViewById(R.id.text_unread);
        tv_msg_unread = (TextView) findViewById(R.id.tv_msg_unread);
        viewPager = (BravivioViewPager) getView(R.id.viewPager);
        // A limit of 4 keeps all four tab fragments alive, so switching tabs does not recreate
        // them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setLocked(true);
        // Tab indices 0 to 3 must stay in the same order as imageViews, textViews and the
        // fragments added below.
        initTabData(0);
        BravivioPageFragmentAdapter pageFragmentAdapter = new BravivioPageFragmentAdapter(getSupportFragmentManager());
        pageFragmentAdapter.getFragments().add(new Tab1Fragment());
        pageFragmentAdapter.getFragments().add(new Tab2Fragment());
        pageFragmentAdapter.getFragments().add(new Tab3Fragment());
        pageFragmentAdapter.getFragments().add(new Tab4Fragment());
        viewPager.setAdapter(pageFragmentAdapter);
    }

    private void initClick() {
        findViewById(R.id.ll_tab_01).setOnClickListener(this);
        findViewById(R.id.ll_tab_02).setOnClickListener(this);
        findViewById(R.id.ll_tab_03).setOnClickListener(this);
        findViewById(R.id.ll_tab_04).setOnClickListener(this);
        findViewById(R.id.ll_map_look_room).setOnClickListener(this);
        findViewById(R.id.ll_my_business_house).setOnClickListener(this);
        findViewById(R.id.ll_release_rent).setOnClickListener(this);
        ll_ca.setOnClickListener(this);
        rl_more.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        ll_store_navigation.setOnClickListener(this);

        // The connection listener is registered on every onCreate of this activity.
        EMClient.getInstance().addConnectionListener(emConnectionListener);


    }

    /**
     * Location starts only if both location permissions are granted. If either is denied, the
     * listener is never called.
     */
    public void location(final OnBravivioLocationListener listener) {
        rxPermissions.request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    BravivioMapUtils.getInstance(MainActivity.this).startLocation(listener);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_tab_01:
                // false switches pages without the scroll animation.
                viewPager.setCurrentItem(0, false);
                initTabData(0);
                break;
            case R.id.iv_add:
                // The plus button only opens the overlay. Tapping the overlay itself or ll_ca
                // closes it.
                rl_more.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_more:
                if (rl_more.getVisibility() == View.VISIBLE) {
                    rl_more.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_tab_02:
                viewPager.setCurrentItem(1, false);
                initTabData(1);
                break;
            case R.id.ll_tab_03:
                viewPager.setCurrentItem(2, false);
                initTabData(2);
                break;
            case R.id.ll_tab_04:
                viewPager.setCurrentItem(3, false);
                initTabData(3);
                break;
            case R.id.ll_release_rent:
                getActivity(RentTypeActivity.class).startActivity();
                break;
            case R.id.ll_my_business_house:
                getActivity(ShikanReleaseActivity.class).startActivity();
                break;
            case R.id.ll_map_look_room:
                getActivity(MapfindRoomActivity.class).startActivity();
                break;
            case R.id.ll_store_navigation:
                getActivity(ReleaseSecondPremisesActivity.class).startActivity();
                break;
            case R.id.ll_ca:
                rl_more.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Resets all four tabs to their unselected icon and colour, then highlights only index. An
     * index outside 0 to 3 leaves every tab unselected.
     */
    public void initTabData(int index) {
        for (int i = 0; i < imageViews.size(); i++) {
            if (i == 0) {
                imageViews.get(i).setImageResource(R.mipmap.tabbar_section1);
                textViews.get(i).setTextColor(getResources().getColor(R.color.colorTitle));
            } else if (i == 1) {
                imageViews.get(i).setImageResource(R.mipmap.tabbar_section2);
                textViews.get(i).setTextColor(getResources().getColor(R.color.colorTitle));
            } else if (i == 2) {
                imageViews.get(i).setImageResource(R.mipmap.tabbar_section3);
                textViews.get(i).setTextColor(getResources().getColor(R.color.colorTitle));
            } else if (i == 3) {
                imageViews.get(i).setImageResource(R.mipmap.tabbar_section4);
                textViews.get(i).setTextColor(getResources().getColor(R.color.colorTitle));
            }
        }
        if (index == 0) {
            imageViews.get(index).setImageResource(R.mipmap.tabbar_section1_selected);
            textViews.get(index).setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (1 == index) {
            imageViews.get(index).setImageResource(R.mipmap.tabbar_section2_selected);
            textViews.get(index).setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (2 == index) {
            imageViews.get(index).setImageResource(R.mipmap.tabbar_section3_selected);
            textViews.get(index).setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (3 == index) {
            imageViews.get(index).setImageResource(R.mipmap.tabbar_section4_selected);
            textViews.get(index).setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    public void onDefaultEvent(String action, Intent data) {
        super.onDefaultEvent(action, data);

        if ("info".equals(action)) {
            Bundle pushBundle = data.getBundleExtra("data");
            JSONObject jsonObject = JSON.parseObject(pushBundle.getString("cn.jpush.android.EXTRA"));
            // The push extra must be a JSON object whose "pushType" is a decimal integer string;
            // "param" is read here and interpreted per type in forPushtypeJumpPage.
            forPushtypeJumpPage(jsonObject.getString("param"), Integer.valueOf(jsonObject.getString("pushType")));
        } else if ("SystemMsgAction".equals(action)) {
            systemCount = data.getExtras().getInt("systemUnReadCount");
            // The badge shows the sum of three counters. Each action replaces only its own counter
            // and the others keep their last value (0 until first received). For example, system
            // 2, premises 0 and activity 5 show 7.
            allUnreadCount = systemCount + premisesCount + activityCount;
            // A total of 0 or less hides the badge instead of showing "0".
            if (allUnreadCount > 0) {
                tv_msg_unread.setVisibility(View.VISIBLE);
                tv_msg_unread.setText(String.valueOf(allUnreadCount));
            } else {
                tv_msg_unread.setVisibility(View.GONE);
            }
        } else if ("premisesMsgAction".equals(action)) {
            premisesCount = data.getExtras().getInt("presmisesUnReadCount");
            allUnreadCount = systemCount + premisesCount + activityCount;
            if (allUnreadCount > 0) {
                tv_msg_unread.setVisibility(View.VISIBLE);
                tv_msg_unread.setText(String.valueOf(allUnreadCount));
            } else {
                tv_msg_unread.setVisibility(View.GONE);
            }
        } else if ("activityMsgAction".equals(action)) {
            activityCount = data.getExtras().getInt("activityUnReadCount");
            allUnreadCount = systemCount + premisesCount + activityCount;
            if (allUnreadCount > 0) {
                tv_msg_unread.setVisibility(View.VISIBLE);
                tv_msg_unread.setText(String.valueOf(allUnreadCount));
            } else {
                tv_msg_unread.setVisibility(View.GONE);
            }
        } else if ("unReadAction".equals(action)) {
            // This writes the same badge as the summed counters, so it replaces the total until
            // the next system, premises or activity action arrives. allUnreadCount is left
            // unchanged.
            int unReadNum = data.getExtras().getInt("unReadCount");
            if (unReadNum > 0) {
                tv_msg_unread.setVisibility(View.VISIBLE);
                tv_msg_unread.setText(String.valueOf(unReadNum));
            } else {
                tv_msg_unread.setVisibility(View.GONE);
            }
        }
    }


    private void forPushtypeJumpPage(String param, int pushType) {
        // Push types are matched against enum ordinals, so reordering or inserting constants in
        // CommEnums.pushTypeEnum changes which page each incoming push opens. A type that matches
        // no branch opens nothing, and the 预约业主 branch also does nothing.
        if (pushType == CommEnums.pushTypeEnum.活动提醒.ordinal()) {
            getActivity(HuodongDialogActivity.class).startActivity();
        } else if (pushType == CommEnums.pushTypeEnum.楼盘动态.ordinal()) {
            getActivity(PremisesDyncActivity.class).startActivity();
        } else if (pushType == CommEnums.pushTypeEnum.系统消息.ordinal()) {
            getActivity(SystemMsgActivity.class).startActivity();
        } else if (pushType == CommEnums.pushTypeEnum.楼盘详情.ordinal()) {
            // For this type, param must parse as an integer premises id.
            getActivity(NewPremiseDetailActivity.class).putExtra("premises_id", Integer.valueOf(param)).startActivity();
        } else if (pushType == CommEnums.pushTypeEnum.二手房详情.ordinal()) {
            // For this type, param must parse as an integer second-hand premises id.
            getActivity(SecondPremisesDetailActivity.class).putExtra("second_premises_id", Integer.valueOf(param)).startActivity();
        } else if (pushType == CommEnums.pushTypeEnum.发布房源.ordinal()) {
            getActivity(ReleaseSecondPremisesActivity.class).startActivity();
        } else if (pushType == CommEnums.pushTypeEnum.委托发布.ordinal()) {
            getActivity(SurveyedSecondPremisesActivity.class).putExtra("weituo_fabu", 3).startActivity();
        } else if (pushType == CommEnums.pushTypeEnum.委勘指派.ordinal()) {
            getActivity(SurveyedSecondPremisesActivity.class).startActivity();
        } else if (pushType == CommEnums.pushTypeEnum.预约业主.ordinal()) {

        } else if (pushType == CommEnums.pushTypeEnum.环信聊天.ordinal()) {
            // For chat pushes, param is passed through unchanged as the chat user id.
            getActivity(ChatActivity.class).putExtra("userId", param).startActivity();
        } else if (pushType == CommEnums.pushTypeEnum.热门活动.ordinal()) {
            getActivity(HotEventActivity.class).startActivity();
        }
    }

    EMConnectionListener emConnectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            // Only a login on another device forces a sign-out. Every other disconnect code,
            // including USER_REMOVED, is ignored.
            if (error == EMError.USER_REMOVED) {
                // 帐号已经被移除，不做处理
            } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                // 帐号在其他设备登录，退出并回到登录页
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Local user info is cleared and the app's activities are closed before
                        // the chat logout, and the login page is opened last so it is the screen
                        // left showing.
                        JJRApplication.getInstance().cleanUserInfo();
                        ExitApplication.exitApp();
                        EMClient.getInstance().logout(true);
                        getActivity(LoginActivity.class).putExtra("isShowDialgo", true).startActivity();
                    }
                });

            }
        }
    };


    /**
     * 版本更新
     */
    private void checkAppEditVersion() {
        // The current version name is sent. The dialog appears only on a successful reply with a
        // non-null entity, and a failure shows nothing.
        RequestServer.checkVersion(BaseAppUtils.getVersionName(context), new SimpleHttpCallBack<AppVersionEntity>() {
            @Override
            public void onCallBackEntity(boolean success, String error, final AppVersionEntity appVersionEntity) {
                super.onCallBackEntity(success, error, appVersionEntity);
                if (success && appVersionEntity != null) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_app_version, null);
                    TextView tvVersionName = (TextView) view.findViewById(R.id.tv_version_name);
                    TextView tvVersionContent = (TextView) view.findViewById(R.id.tv_version_content);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setView(view);
                    // The transparent window background is set after show() so only the inflated
                    // layout's own background is visible.
                    final AlertDialog alertDialog = builder.show();
                    alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    tvVersionName.setText("升级到" + appVersionEntity.getVersionName() + "版本");
                    tvVersionContent.setText(appVersionEntity.getVersionDetails());
                    view.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri uri = Uri.parse("market://details?id=" + BaseAppUtils.getPackageName(context));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // NEW_TASK lets the store open in its own task, separate from this
                            // app's back stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                toast("您的手机没有安装Android应用市场");
                            }
                        }
                    });

                    // A forced update cannot be dismissed with back or an outside tap. The update
                    // button does not close the dialog either, so it stays on screen. A non-forced
                    // update keeps the default cancelable behaviour.
                    if (appVersionEntity.isForcedUpdate()) {
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                    }
                }
            }
        });
    }


}
