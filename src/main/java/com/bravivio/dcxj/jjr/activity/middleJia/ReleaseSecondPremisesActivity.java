/*
 * Screen where a broker picks a city and a house type before moving on to the second-hand listing
 * form. initData fills the broker card and loads the house-type enum into the flexbox as tag views
 * bound to a check group. When a type extra was passed it hides the score, agreement and remarks
 * rows; otherwise it fetches the current city's publish score. Checking a tag stores its id and
 * text through onCheckedView, and confirm reads them to choose between the parking-space form and
 * the house form. The city picker reports back through a chooseCity event handled in
 * onDefaultEvent, which updates tv_city and, in normal mode, reloads the score.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioCheckListener;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.android.base.views.BravivioCheckGroupHelper;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.location.ProvinceActivity;
import com.bravivio.dcxj.jjr.entity.BrokerActionEntity;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.EnumEntity;
import com.bravivio.dcxj.jjr.entity.LocationEntity;
import com.bravivio.dcxj.jjr.entity.ShopEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 中介身份 发布二手房
 */
public class ReleaseSecondPremisesActivity extends BravivioBaseSlidingActivity implements OnBravivioCheckListener {
    private FlexboxLayout flbox_house_type;
    private CheckBox cb_xieyi;
    /**
     * Mirrors the agreement checkbox and starts as true, so confirm passes the agreement check
     * until the user unticks the box.
     */
    private boolean isCheckedXieyi = true;
    private TextView tv_city;
    private CircleImageView cir_head;
    private TextView tv_name;
    private TextView tv_my_store;
    private TextView tv_my_score;
    private TextView tv_need_score;
    private TextView tv_release_remarks;
    private LinearLayout ll_score;
    private LinearLayout ll_xieyi;
    private TextView tv_add;
    private TextView tv_number;
    private TextView tv_tips;
    private TextView tv_reward;

    public static final String EXTRA_TYPE = "type";

    /**
     * Both fields stay unset until a tag is checked; confirm refuses to continue while houseType
     * is empty, so houseTypeId is only read once a tag has been chosen.
     */
    private String houseType;//房屋类型
    private int houseTypeId;//房屋类型Id

    /**
     * -1 means normal publish, where the agreement check, the score row and the server score check
     * all apply. Any value above -1, read from the "type" extra, skips them and is forwarded to
     * the form as interface_type.
     */
    private int type = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_second_premises);
        type = getIntent().getIntExtra("type", -1);
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
        flbox_house_type = (FlexboxLayout) getView(R.id.flbox_house_type);
        cb_xieyi = (CheckBox) getView(R.id.cb_xieyi);
        tv_city = (TextView) getView(R.id.tv_city);
        tv_name = (TextView) getView(R.id.tv_name);
        tv_my_store = (TextView) getView(R.id.tv_my_store);
        tv_my_score = (TextView) getView(R.id.tv_my_score);
        tv_need_score = (TextView) getView(R.id.tv_need_score);
        tv_release_remarks = (TextView) getView(R.id.tv_release_remarks);
        cir_head = (CircleImageView) getView(R.id.cir_head);
        ll_score = (LinearLayout) getView(R.id.ll_score);
        ll_xieyi = (LinearLayout) getView(R.id.ll_xieyi);
        tv_add = (TextView) getView(R.id.tv_add);
        tv_number = (TextView) getView(R.id.tv_number);
        tv_tips = (TextView) getView(R.id.tv_tips);
        tv_reward = (TextView) getView(R.id.tv_reward);
    }

    /**
     * The city text set first is what showScore sends to the server, so it has to be in place
     * before showScore runs at the end of this method.
     */
    private void initData() {
        //设置默认的城市
        tv_city.setText((String) OKHttpUtils.getFinalParams("city"));
        BrokerInfo entityInfo = JJRApplication.getInstance().getUserInfo();
        // Without logged-in user info the header keeps its layout defaults. The store name also
        // needs both a broker action and its shop to be present.
        if (entityInfo != null) {
            ImageUtils.displayImage(cir_head, entityInfo.getBrokerImageUrl(), R.mipmap.icon_headdefault_me);
            tv_name.setText(entityInfo.getBrokerName());
            BrokerActionEntity brokerActionEntity = entityInfo.getBrokerAction();
            if (brokerActionEntity != null) {
                ShopEntity shopEntity = brokerActionEntity.getShop();
                if (shopEntity != null)
                    tv_my_store.setText(shopEntity.getShopName());
            }
            tv_my_score.setText("账户积分：" + entityInfo.getScore());
        }

        //房屋类型
        RequestServer.showEnums("PremisesBuildTypeEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean isLoadSuccess, String message, List<EnumEntity> enumEntities) {
                super.onCallBackEntity(isLoadSuccess, message, enumEntities);
                // Only a successful, non-empty list replaces the tags. On failure or an empty list
                // the flexbox is left as it is and no check group is bound.
                if (isLoadSuccess && enumEntities != null && enumEntities.size() > 0) {
                    flbox_house_type.removeAllViews();
                    for (EnumEntity enumEntity : enumEntities) {
                        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_item_tag, null);
                        textView.setText(enumEntity.getText());
                        // The enum id is stored as the view tag; onCheckedView casts it back to
                        // int to fill houseTypeId, so the tag must hold an Integer.
                        textView.setTag(enumEntity.getId());
                        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        int margin = DensityUtils.dip2px(5);
                        layoutParams.setMargins(margin, margin, margin, margin);
                        textView.setLayoutParams(layoutParams);
                        flbox_house_type.addView(textView);
                    }
                    // Runs after the loop so that every tag is already a child of the flexbox when
                    // this activity is registered as the check listener for the group.
                    BravivioCheckGroupHelper.newInstance().bind(flbox_house_type, ReleaseSecondPremisesActivity.this);
                }
            }
        });

        // A type extra selects the alternate flow: the score, agreement and remarks rows are
        // hidden and no score is fetched.
        if (type > -1) {
            ll_score.setVisibility(View.GONE);
            ll_xieyi.setVisibility(View.GONE);
            tv_release_remarks.setVisibility(View.GONE);
        } else {
            showScore();
        }
    }

    /**
     * Looks up the city currently shown in tv_city and renders its publish score. tv_number gets
     * the magnitude, while tv_add, tv_reward and a green or red colour show whether publishing
     * earns or costs points.
     */
    private void showScore() {
        RequestServer.showCityByName(tv_city.getText().toString(), new SimpleHttpCallBack<LocationEntity>() {
            @Override
            public void onCallBackEntity(boolean isLoadSuccess, String message, LocationEntity locationEntity) {
                super.onCallBackEntity(isLoadSuccess, message, locationEntity);
                if (isLoadSuccess && locationEntity != null) {
                    //当前城市的积分
                    String article = String.valueOf(locationEntity.getPublishHouseScore());
                    // Drops a leading sign so that only the magnitude is shown, e.g. -5 becomes
                    // "5"; the sign is shown separately in tv_add below.
                    if (article.startsWith("-") || article.startsWith("+")) {
                        String money = article.substring(1, article.length());
                        tv_number.setText(money);
                    } else {
                        tv_number.setText(article);
                    }
                    // A negative score means publishing rewards points, so it is shown as a green
                    // "+".
                    if (locationEntity.getPublishHouseScore() < 0) {
                        ll_score.setVisibility(View.VISIBLE);
                        tv_add.setText("+");
                        tv_reward.setText("奖励积分");
                        tv_add.setTextColor(Color.parseColor("#40C84F"));
                        tv_number.setTextColor(Color.parseColor("#40C84F"));
                        tv_tips.setTextColor(Color.parseColor("#40C84F"));
                    } else if (locationEntity.getPublishHouseScore() == 0 || (JJRApplication.getInstance().getUserInfo() != null && JJRApplication.getInstance().getUserInfo().getBranchType() == 0)) {
                        ll_score.setVisibility(View.GONE);
                    } else {
                        ll_score.setVisibility(View.VISIBLE);
                        tv_add.setText("-");
                        tv_reward.setText("消耗积分");
                        tv_add.setTextColor(Color.parseColor("#F02222"));
                        tv_number.setTextColor(Color.parseColor("#F02222"));
                        tv_tips.setTextColor(Color.parseColor("#F02222"));
                    }
                }
            }
        });
    }

    private void initClick() {
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.tv_city).setOnClickListener(this);
        //是否同意服务协议
        cb_xieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // confirm reads this flag rather than querying the checkbox itself.
                isCheckedXieyi = isChecked;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm://下一步
                confirm();
                break;
            case R.id.tv_xieyi://中介服务协议
                AIntent.startBrowser(context, "https://www.housing-portal.example/mobile/sysset/jumpXieYi?set=6");
                break;
            case R.id.tv_city://选择城市
                // The picker does not return an activity result; the chosen city comes back as a
                // chooseCity event handled in onDefaultEvent.
                getActivity(ProvinceActivity.class).putExtra("isShowLocation", false).startActivity();
                break;
        }
    }

    /**
     * Checks run in order: the agreement (normal mode only), then the house type. The alternate
     * flow opens the form directly with interface_type, while normal mode first asks the server
     * whether the broker can publish.
     */
    private void confirm() {
        if (type == -1 && !isCheckedXieyi) {
            ToastUtils.showToastLong(context, getString(R.string.pleaeOkFabusecondHousexieyi));
            return;
        }
        if (StringUtils.isEmpty(houseType)) {
            ToastUtils.showToastLong(context, getString(R.string.pleaseSelectHoustype));
            return;
        }
        if (type > -1) {
            // The parking-space label routes to the parking-lot form and every other type goes to
            // the house form. Routing matches the displayed enum text, so a changed label on the
            // server changes where the user is sent.
            if (houseType.equals("车位")) {
                getActivity(FabuSecondParklotActivity.class)
                        .putExtra("house_type_id", houseTypeId)
                        .putExtra("house_type", houseType)
                        .putExtra("release_city", tv_city.getText().toString())
                        .putExtra("interface_type", type)
                        .startActivity();
            } else {
                getActivity(FabuSecondHouseActivity.class)
                        .putExtra("house_type_id", houseTypeId)
                        .putExtra("house_type", houseType)
                        .putExtra("release_city", tv_city.getText().toString())
                        .putExtra("interface_type", type)
                        .startActivity();
            }
        } else {//普通发布
            RequestServer.brokerPublishCheckScore(new SimpleHttpCallBack() {
                @Override
                public void onCallBack(boolean isLoadSuccess, String message, Object entity) {
                    super.onCallBack(isLoadSuccess, message, entity);
                    // The server signals an insufficient balance by returning exactly this message
                    // as the entity. Any other entity value lets the user continue to the form.
                    if ("大城币不足".equals(entity)) {
                        DialogUtils.alert(context, getString(R.string.wenxinDialog), getString(R.string.fabuBeforeDialog1), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    } else {
                        // Same routing as in the alternate flow, but without interface_type.
                        if (houseType.equals("车位")) {
                            getActivity(FabuSecondParklotActivity.class)
                                    .putExtra("house_type_id", houseTypeId)
                                    .putExtra("house_type", houseType)
                                    .putExtra("release_city", tv_city.getText().toString())
                                    .startActivity();
                        } else {
                            getActivity(FabuSecondHouseActivity.class)
                                    .putExtra("house_type_id", houseTypeId)
                                    .putExtra("house_type", houseType)
                                    .putExtra("release_city", tv_city.getText().toString())
                                    .startActivity();
                        }
                    }
                }
            });

        }
    }

    /**
     * Highlights the checked tag and records its id and text for confirm; the previously checked
     * tag is reset through onUnCheckView.
     */
    @Override
    public void onCheckedView(ViewGroup group, View view) {//房屋类型选择
        TextView textView = (TextView) view;
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.border_release);
        houseTypeId = (int) textView.getTag();
        houseType = textView.getText().toString();
    }

    @Override
    public void onUnCheckView(ViewGroup group, View view) {
        TextView textView = (TextView) view;
        textView.setTextColor(Color.parseColor("#444444"));
        textView.setBackgroundResource(R.drawable.border_gray);
    }

    @Override
    public void onDefaultEvent(String tag, Intent intent) {
        super.onDefaultEvent(tag, intent);
        // Sent after a city is chosen. It updates the shown city and then, in normal publish mode,
        // reloads the score for that city.
        if ("chooseCity".equals(tag)) {//选择城市后刷新积分
            String cityName = intent.getStringExtra("cityName");
            tv_city.setText(cityName);
            if (type <= -1) {
                showScore();
            }
        }
    }
}
