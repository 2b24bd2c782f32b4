/*
 * Shows one property's detail screen: it reads the property id and two role flags from the
 * launching Intent, binds the views, then fills each section from a detail request and a separate
 * commission request. When a request fails or returns nothing, the matching section is hidden, so
 * the page only shows what arrived. A floating image slides half off screen while the user scrolls
 * and slides back one second after the finger lifts, using a Timer that is cancelled on a new
 * touch and in onDestroy. Clicks open other screens, popup menus, the map, or post a category
 * string on EventBus.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.adapter.CommissionListAdapter;
import com.bravivio.dcxj.jjr.adapter.DynatownAdapter;
import com.bravivio.dcxj.jjr.adapter.MainHouseTypeAdapter;
import com.bravivio.dcxj.jjr.adapter.MoreDetailAdapter;
import com.bravivio.dcxj.jjr.adapter.PremisesDynamicAdapter;
import com.bravivio.dcxj.jjr.entity.AncryEntity;
import com.bravivio.dcxj.jjr.entity.CommissionEntity;
import com.bravivio.dcxj.jjr.entity.DynatownEntity;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.bravivio.dcxj.jjr.entity.LableEntity;
import com.bravivio.dcxj.jjr.entity.HouseTypeEntity;
import com.bravivio.dcxj.jjr.entity.PremisesDyncEntity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.entity.PremisesTagEntity;
import com.bravivio.dcxj.jjr.entity.SalePremisesEntity;
import com.bravivio.dcxj.jjr.fragment.MapFragment;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.BannerUtils;
import com.bravivio.dcxj.jjr.view.AdvertEarnPointsView;
import com.bravivio.dcxj.jjr.view.BannerView;
import com.bravivio.dcxj.jjr.view.MyListView;
import com.bravivio.dcxj.jjr.view.NoticeView;
import com.bravivio.dcxj.jjr.view.ShareView;
import com.google.android.flexbox.FlexboxLayout;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 楼盘详情新界面
 */
public class NewPremiseDetailActivity extends BravivioBaseSlidingActivity {

    /**
     * Intent extra keys: the property id (read with getInt), the opener role flag kept in type,
     * and the flag kept in showType; a missing int flag reads as 0.
     */
    public static final String EXTRA_PREMISES_ID = "premises_id";
    public static final String EXTRA_TYPE = "detail_type";
    public static final String EXTRA_SHOW_OR_HIDE_TYPE = "show_or_hide_type";
    private TextView tv_premises_name, tv_premises_state, tv_premises_address,
            tv_premises_price, tv_open_premises_time, tv_look, tv_title, tv_commissionSize, tv_buypoint, tv_broker_station,
            tv_look_more, tv_yuyue_lookhouse;
    private RecyclerView recyclerView_commission, recycler_house_type, recycler_new_dync, recyclerView_guwen, recyclerView_customer;
    private LinearLayout llViewPager, ll_sale_premises_address, ll_item_salespremises, ll_commission_item, ll_dync_item, ll_dynatown_item,
            ll_group_buy, ll_look_advert, ll_open_notice, ll_service_item, ll_about, ll_follow, ll_house_type, ll_bottom;
    private FlexboxLayout flbox_premises_tag;
    private ImageView img_floting, img_about_star;
    private Timer timer;
    /**
     * Whether the floating image is in its shown position; flipped by hideFloatImage and
     * showFloatImage and read by the touch handler so each phase starts only once.
     */
    private boolean isShowFloatImage = true;
    /**
     * Horizontal pixels the floating image slides when hidden; stays 0 until the first layout pass
     * sets it in initData.
     */
    private int moveDistance;
    private MyListView listView;
    /**
     * Y of the previous touch event, so scroll distance is measured between consecutive events.
     */
    private float startY;
    private View viewOpenNotice;
    /**
     * type 1 and showType 1 each change which views show in initData; isCollect drives the star
     * icon; propertyType is the entity's type and picks the floating image target and the
     * appointment button.
     */
    private int type, showType, isCollect, premisesPrice, propertyType;
    private String premisesCode, premisesName, premisesUrl, premisesAddress, premisesAdvert, groupUrl, groupDetails;
    /**
     * Time of the last finger lift that scheduled a re-show, used to cancel that re-show if the
     * user touches again within one second.
     */
    private long upTime;
    private double latitude, longitude;
    private int premisesId, premisesAdvertScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_premise_detail);
        // getExtras() must be non-null here; getInt returns 0 when the id key is absent.
        premisesId = getIntent().getExtras().getInt(EXTRA_PREMISES_ID);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        showType = getIntent().getIntExtra(EXTRA_SHOW_OR_HIDE_TYPE, 0);
        // Order matters: initData and the request callbacks use the fields bound by initView, and
        // initClick attaches listeners to those same views.
        initView();
        initData();
        initClick();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch within one second of a scheduling lift cancels the pending re-show.
                // upTime starts at 0, so this only fires after an ACTION_UP has set it, by which
                // point timer has been created.
                if (System.currentTimeMillis() - upTime < 1000) {
                    timer.cancel();
                }
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a step of more than 10 px between two events counts as scrolling, and only
                // while the image is shown, so the hide animation starts once per hidden phase.
                if (Math.abs(startY - ev.getY()) > 10 && isShowFloatImage) {
                    hideFloatImage(moveDistance);
                }

                // The baseline moves with every event, so a slow drag of under 10 px per event
                // never hides the image.
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A re-show is only scheduled when the image is hidden, and it fires 1 s after the
                // finger lifts. Each scheduling cancels the previous Timer and creates a new one,
                // so only the newest one stays alive in the field.
                if (!isShowFloatImage) {
                    upTime = System.currentTimeMillis();
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timer.schedule(new FloatTask(), 1 * 1000);
                }
                break;
            default:
                break;
        }

        // Always passes the event on, so scrolling and clicks behave normally.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs on the Timer's background thread, so it posts showFloatImage to the UI thread, where
     * view animations must start.
     */
    private class FloatTask extends TimerTask {

        @Override
        public void run() {
            NewPremiseDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFloatImage(moveDistance);
                }
            });
        }
    }

    /**
     * Binds each view field by id; it must run before anything that reads these fields.
     */
    private void initView() {
        tv_premises_name = getView(R.id.tv_premises_name);
        tv_premises_state = getView(R.id.tv_premises_state);
        tv_premises_price = getView(R.id.tv_premises_price);
        tv_open_premises_time = getView(R.id.tv_open_premises_time);
        tv_premises_address = getView(R.id.tv_premises_address);
        tv_look = getView(R.id.tv_look);
        tv_title = getView(R.id.tv_title);
        tv_commissionSize = getView(R.id.tv_commissionSize);
        tv_buypoint = getView(R.id.tv_buypoint);
        tv_yuyue_lookhouse = getView(R.id.tv_yuyue_lookhouse);
        tv_broker_station = getView(R.id.tv_broker_station);
        tv_look_more = getView(R.id.tv_look_more);

        recyclerView_commission = getView(R.id.recyclerView_commission);
        recycler_house_type = getView(R.id.recycler_house_type);
        recycler_new_dync = getView(R.id.recycler_new_dync);
        recyclerView_guwen = getView(R.id.recyclerView_guwen);
        recyclerView_customer = getView(R.id.recyclerView_customer);

        llViewPager = getView(R.id.llViewPager);
        ll_sale_premises_address = getView(R.id.ll_sale_premises_address);
        ll_item_salespremises = getView(R.id.ll_item_salespremises);
        ll_commission_item = getView(R.id.ll_commission_item);
        ll_dync_item = getView(R.id.ll_dync_item);
        ll_dynatown_item = getView(R.id.ll_dynatown_item);
        ll_service_item = getView(R.id.ll_service_item);
        ll_group_buy = getView(R.id.ll_group_buy);
        ll_look_advert = getView(R.id.ll_look_advert);
        ll_open_notice = getView(R.id.ll_open_notice);
        ll_about = getView(R.id.ll_about);
        ll_follow = getView(R.id.ll_follow);
        ll_bottom = getView(R.id.ll_bottom);
        ll_house_type = getView(R.id.ll_house_type);


        flbox_premises_tag = getView(R.id.flbox_premises_tag);
        img_about_star = getView(R.id.img_about_star);
        img_floting = getView(R.id.img_floting);
        listView = getView(R.id.listView);
        viewOpenNotice = getView(R.id.viewOpenNotice);
    }

    private void initData() {
        // The broker role hides the station button, the appointment button and the follow star,
        // and forces the open notice row visible; setPremisesData skips its own open-notice check
        // when type is 1, so this choice holds.
        if (type == 1) {//经纪人打开
            tv_broker_station.setVisibility(View.GONE);
            tv_yuyue_lookhouse.setVisibility(View.GONE);
            ll_about.setVisibility(View.GONE);
            viewOpenNotice.setVisibility(View.GONE);
            ll_open_notice.setVisibility(View.VISIBLE);
            ll_follow.setVisibility(View.VISIBLE);
        }
        // showType 1 hides the floating image; the touch handler still animates it, but it stays
        // invisible.
        if (showType == 1) {//前台用户打开
            img_floting.setVisibility(View.GONE);
        }
        showProgress("加载中...");
        // The progress dialog is hidden in the callback whether or not the request succeeded.
        RequestServer.showPremisesDetails(premisesId, new SimpleHttpCallBack<PremisesEntity>() {
            @Override
            public void onCallBackEntity(boolean success, String o, PremisesEntity entity) {
                super.onCallBackEntity(success, o, entity);
                hideProgress();
                // On failure nothing is filled in, so every section keeps its layout defaults.
                if (success) {
                    // setPremisesData runs before setAnchangRyData, because the latter reads the
                    // appointment button visibility that setPremisesData sets. setCommission
                    // starts its own request and fills its section whenever that reply arrives.
                    setAdvert(entity.getPremisesImages());
                    setPremisesData(entity); //楼盘属性
                    setPremisesTag(entity.getPremisesLable());//楼盘标签
                    setSalePremises(entity.getSalesoffice());//售楼处
                    setMoreData(entity.getPremisesTags());//更多数据
                    setCommission();//楼盘佣金
                    setMainHouseType(entity.getHouseTypes());//主力户型
                    setNewPremisesDynamic(entity.getPremisesLastNewDynamic());//最新楼盘动态
                    setPropertyConsultant(entity);//置业顾问团
                    setAnchangRyData(entity);//案场人员

                }
            }
        });
        // getRight and getWidth are 0 before layout, so the slide distance is computed in the
        // first layout pass, and the listener removes itself so it runs only once.
        img_floting.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Width minus right edge plus half the width. For example, a 1080 px screen, right
                // edge 1040 and width 100 gives 1080 - 1040 + 50 = 90, so the hidden image's right
                // edge ends at 1130, leaving exactly half of it past the screen edge.
                moveDistance = BannerUtils.getScreenWidth(NewPremiseDetailActivity.this) - img_floting.getRight() + img_floting.getWidth() / 2;
                img_floting.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    /**
     * Slides the image right by moveDistance while fading it to half opacity over 300 ms;
     * fillAfter keeps that end state drawn until showFloatImage runs.
     */
    private void hideFloatImage(int moveDistance) {
        isShowFloatImage = false;
        TranslateAnimation animation = new TranslateAnimation(0, moveDistance, 0, 0);
        animation.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.5f);
        alphaAnimation.setDuration(300);
        // true makes both animations share one interpolator, so the slide and the fade stay in
        // step.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        img_floting.startAnimation(animationSet);
    }

    /**
     * Mirror of hideFloatImage: slides from moveDistance back to 0 and restores full opacity over
     * 300 ms.
     */
    private void showFloatImage(int moveDistance) {
        isShowFloatImage = true;
        TranslateAnimation animation = new TranslateAnimation(moveDistance, 0, 0, 0);
        animation.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        img_floting.startAnimation(animationSet);
    }

    /**
     * 楼盘图片
     */
    private void setAdvert(List<FileEntity> list) {
        // Collects image URLs; a null or empty list leaves listFile empty, which selects the logo
        // fallback below.
        List<String> listFile = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (FileEntity entity : list) {
                listFile.add(entity.getFilePathUrl());
            }
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llViewPager.getLayoutParams();
        // The banner area is two thirds of the screen width tall, for example 720 px on a 1080 px
        // wide screen.
        layoutParams.height = BannerUtils.getScreenWidth(this) * 2 / 3;
        llViewPager.setLayoutParams(layoutParams);
        if (listFile.size() > 0) {
            // Any earlier children are removed first, so a repeat call does not stack a second
            // banner.
            llViewPager.removeAllViews();
            BannerView bannerView = new BannerView(context, listFile);
            bannerView.getBanner().setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // A tap on any banner image opens the image collection screen for this
                    // property, whatever position was tapped.
                    getActivity(AdvertCollectionActivity.class).putExtra("premises_id", premisesId).startActivity();
                }
            });
            llViewPager.addView(bannerView);
        } else {
            llViewPager.setBackgroundResource(R.mipmap.logo);
        }
    }

    /**
     * 楼盘属性
     */
    private void setPremisesData(PremisesEntity entity) {
        // Caches the fields that onClick needs later (name, address, price, code, urls,
        // coordinates) before filling the views.
        if (entity != null) {
            latitude = entity.getPremisesLatitude();
            longitude = entity.getPremisesLongitude();
            premisesName = entity.getPremisesName();
            premisesUrl = entity.getPremisesUrl();
            premisesAddress = entity.getPremisesAddress();
            premisesAdvert = entity.getPremisesAdvert();
            premisesAdvertScore = entity.getPremisesAdvertScore();
            groupUrl = entity.getGroupImgUrl();
            groupDetails = entity.getGroupDetails();
            premisesCode = entity.getPremisesCode();
            isCollect = entity.getIsCollect();
            premisesPrice = entity.getPremisesPrice();

            tv_premises_name.setText(premisesName);
            tv_premises_address.setText(premisesAddress);
            tv_premises_state.setText(entity.getSaleStateStr());
            // A price of 0 or below shows a price-pending text; otherwise "¥", the number and the
            // unit string are shown, for example ¥12000 followed by the unit.
            tv_premises_price.setText(premisesPrice <= 0 ? "售价待定" : "¥" + premisesPrice + getString(R.string.priceUnit));
            if (StringUtils.isEmpty(entity.getPremisesDateTime())) {
                tv_open_premises_time.setText("时间待定");
            } else {
                String substring = entity.getPremisesDateTime();
                // Keeps only the text before the first space, so a "date time" value shows just
                // its date part.
                substring = substring.substring(0, substring.indexOf(" "));
                tv_open_premises_time.setText(substring);
            }
            tv_title.setText(entity.getGroupTitle());

            //map fragment
            MapFragment fragment = new MapFragment();
            // The map is centred on the property coordinates (longitude first, then latitude) and
            // added into the map container.
            fragment.setPoint(longitude, latitude);
            getSupportFragmentManager().beginTransaction().add(R.id.ll_contair_map, fragment).commit();

            if (StringUtils.isNotEmpty(entity.getAdvantage())) {
                // The advantage text is rendered as HTML, so tags in it are formatted rather than
                // shown as text.
                tv_buypoint.setText(Html.fromHtml(entity.getAdvantage()));
            } else {
                tv_buypoint.setText(Html.fromHtml("暂无优势卖点"));
            }
            // 判断是否显示哪些服务项目
            if (StringUtils.isEmpty(entity.getPremisesAdvert()) || entity.getRemainIntegral() < entity.getPremisesAdvertScore() || entity.getRemainIntegral() == 0) {
                ll_look_advert.setVisibility(View.GONE);
            }
            if (StringUtils.isEmpty(entity.getGroupTitle())) {
                ll_group_buy.setVisibility(View.GONE);
            }
            // The whole service row disappears only when both of its entries are hidden.
            if (ll_look_advert.getVisibility() == View.GONE && ll_group_buy.getVisibility() == View.GONE) {
                ll_service_item.setVisibility(View.GONE);
            }
            //判断星星颜色
            if (isCollect == 0) {
                // 0 means not collected and shows the grey star; any other value shows the orange
                // one. brokerLikePremises flips the same field later.
                img_about_star.setImageResource(R.mipmap.icon_uncollection);
            } else {
                img_about_star.setImageResource(R.mipmap.icon_star_orange);
            }
            // For the broker role, initData has already fixed the open notice row as visible, so
            // this check is skipped.
            if (type != 1) {
                //判断是否显示开盘提醒
                if (entity.isOpenPremises()) {
                    ll_open_notice.setVisibility(View.VISIBLE);
                    viewOpenNotice.setVisibility(View.VISIBLE);
                } else {
                    ll_open_notice.setVisibility(View.GONE);
                    viewOpenNotice.setVisibility(View.GONE);
                }
            }

            propertyType = entity.getType();//0打开房源显示经纪人类型   1打开沙盘显示客户报备
            // propertyType 0 hides the appointment button; any other value shows it. onClick also
            // reads this to route the floating image tap.
            if (propertyType == 0) {
                tv_yuyue_lookhouse.setVisibility(View.GONE);
            } else {
                tv_yuyue_lookhouse.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 楼盘标签
     */
    private void setPremisesTag(List<LableEntity> list) {
        // A null or empty label list hides the whole tag box.
        if (list != null && list.size() > 0) {
            // Cleared first so a repeat call does not duplicate tags.
            flbox_premises_tag.removeAllViews();
            for (LableEntity entity : list) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_premises_tag, null);
                TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                tvTag.setTextSize(12);
                GradientDrawable myGrad = new GradientDrawable();
                tvTag.setText(entity.getName());
                // An empty type gets the default grey. Otherwise the type text is used as the
                // colour for both text and border, so it must be a string Color.parseColor
                // accepts, such as #RRGGBB, or the call throws.
                if (StringUtils.isEmpty(entity.getType())) {
                    tvTag.setTextColor(Color.parseColor("#53504A"));
                    myGrad.setStroke(DensityUtils.dip2px(1), Color.parseColor("#53504A"));
                } else {
                    tvTag.setTextColor(Color.parseColor(entity.getType()));
                    myGrad.setStroke(DensityUtils.dip2px(1), Color.parseColor(entity.getType()));
                }
                // Each tag is drawn as a 1 dp outlined box with 2 dp corners and 6 dp by 3 dp
                // padding, converted to pixels for the current density.
                myGrad.setCornerRadius(DensityUtils.dip2px(2));
                int top = DensityUtils.dip2px(3);
                int left = DensityUtils.dip2px(6);
                ViewCompat.setPaddingRelative(tvTag, left, top, left, top);
                tvTag.setBackgroundDrawable(myGrad);
                flbox_premises_tag.addView(view);
            }
        } else {
            flbox_premises_tag.setVisibility(View.GONE);
        }

    }

    /**
     * 售楼处
     */
    private void setSalePremises(List<SalePremisesEntity> salesoffice) {
        // An empty list hides the whole sales office block; otherwise one row is inflated per
        // office after the old rows are cleared.
        if (salesoffice.size() > 0) {
            ll_sale_premises_address.removeAllViews();
            for (SalePremisesEntity entity : salesoffice) {
                final View view = LayoutInflater.from(context).inflate(R.layout.item_sales_office_view, null);
                TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);
                ImageView imgLocation = (ImageView) view.findViewById(R.id.imgLocation);
                final String address = entity.getAddress();
                tvAddress.setText(address);
                // The parsed coordinates and the address are captured per row, so each location
                // icon opens the map at its own office.
                final double lat = NumberUtils.formatToDouble(entity.getLat());
                final double lng = NumberUtils.formatToDouble(entity.getLng());
                imgLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AIntent.startLocationInMap(context, lat, lng, address);
                    }
                });
                ll_sale_premises_address.addView(view);
            }
        } else {
            ll_item_salespremises.setVisibility(View.GONE);
        }

    }

    /**
     * 更多数据
     */
    private void setMoreData(List<PremisesTagEntity> list) {
        // The adapter is set only for a non-empty list; the tv_look button shows or hides this
        // list in onClick.
        if (list.size() > 0) {
            MoreDetailAdapter adapter = new MoreDetailAdapter(context, list);
            listView.setAdapter(adapter);
            listView.setDivider(null);
            listView.setFocusable(false);
        }
    }

    /**
     * 设置佣金
     */
    private void setCommission() {
        // A second request, independent of the detail request; a failed or empty reply hides the
        // commission section.
        RequestServer.showPrimisesCommission(premisesId, new SimpleHttpCallBack<List<CommissionEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String msg, List<CommissionEntity> list) {
                super.onCallBackEntity(success, msg, list);
                if (success) {
                    if (list.size() > 0) {
                        // The header reads as the common prefix, the count, then the commission
                        // suffix, for example with 3 entries the count shows as 3.
                        tv_commissionSize.setText(getString(R.string.common) + list.size() + getString(R.string.commissionCount));
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        CommissionListAdapter adapter = new CommissionListAdapter(context, list);
                        recyclerView_commission.setLayoutManager(mLayoutManager);
                        recyclerView_commission.setAdapter(adapter);
                    } else {
                        ll_commission_item.setVisibility(View.GONE);
                    }
                } else {
                    ll_commission_item.setVisibility(View.GONE);
                }


            }
        });
    }

    /**
     * 主力户型
     */
    private void setMainHouseType(List<HouseTypeEntity> list) {
        // Shown as a horizontal strip; a null or empty list hides the house type section.
        if (list != null && list.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            MainHouseTypeAdapter adapter = new MainHouseTypeAdapter(context, list);
            recycler_house_type.setLayoutManager(layoutManager);
            recycler_house_type.setAdapter(adapter);
        } else {
            ll_house_type.setVisibility(View.GONE);
        }

    }


    /**
     * 最新楼盘动态
     */
    private void setNewPremisesDynamic(PremisesDyncEntity entity) {
        // Only a null entity hides the dynamic section; the image list is passed to the adapter as
        // it is.
        if (entity != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_new_dync.setLayoutManager(layoutManager);
            PremisesDynamicAdapter adapter = new PremisesDynamicAdapter(context, entity.getPreDynamicImages());
            recycler_new_dync.setAdapter(adapter);
            // Makes the horizontal list snap to one item per fling, like a pager.
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(recycler_new_dync);
        } else {
            ll_dync_item.setVisibility(View.GONE);
        }

    }

    /**
     * 置业顾问团
     */
    private void setPropertyConsultant(PremisesEntity entity) {
        // The consultant list comes from the same detail entity; an empty list hides the section.
        if (entity != null) {
            List<DynatownEntity> zygwList = entity.getFieldBrokerZygw();
            if (zygwList.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView_guwen.setLayoutManager(layoutManager);
                // The adapter also gets the whole entity; the fourth argument is null here.
                DynatownAdapter adapter = new DynatownAdapter(context, zygwList, entity, null);
                recyclerView_guwen.setAdapter(adapter);
            } else {
                ll_dynatown_item.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 案场人员
     */
    private void setAnchangRyData(PremisesEntity entity) {
        if (entity != null) {
            List<AncryEntity> list;
            // Same type rule as propertyType: 0 reads one staff list, any other value reads the
            // other.
            if (entity.getType() == 0) {
                list = entity.getFieldBrokerAcry();
            } else {
                list = entity.getFieldBrokerZcjl();
            }
            // Whatever the list holds, the customer list is hidden. The bottom bar collapses only
            // when both the follow row and the appointment button are already hidden, which
            // depends on initData and setPremisesData having run first.
            if (list != null && list.size() > 0) {
                recyclerView_customer.setVisibility(View.GONE);
                if (ll_follow.getVisibility() == View.GONE && tv_yuyue_lookhouse.getVisibility() == View.GONE) {
                    ll_bottom.setVisibility(View.GONE);
                }
            } else {
                recyclerView_customer.setVisibility(View.GONE);
                if (ll_follow.getVisibility() == View.GONE && tv_yuyue_lookhouse.getVisibility() == View.GONE) {
                    ll_bottom.setVisibility(View.GONE);
                }
            }


        }


    }


    /**
     * Routes every listed view to this activity's onClick; some views are looked up by id again
     * instead of through their fields.
     */
    private void initClick() {
        tv_look.setOnClickListener(this);
        ll_group_buy.setOnClickListener(this);
        ll_look_advert.setOnClickListener(this);
        ll_open_notice.setOnClickListener(this);
        img_floting.setOnClickListener(this);
        tv_look_more.setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.tv_broker_station).setOnClickListener(this);
        findViewById(R.id.tv_yuyue_lookhouse).setOnClickListener(this);
        findViewById(R.id.ll_changepreice_notice).setOnClickListener(this);
        findViewById(R.id.ll_education).setOnClickListener(this);
        findViewById(R.id.ll_traffic).setOnClickListener(this);
        findViewById(R.id.ll_shopping).setOnClickListener(this);
        findViewById(R.id.ll_hospital).setOnClickListener(this);
        findViewById(R.id.ll_restaurant).setOnClickListener(this);
        findViewById(R.id.img_location).setOnClickListener(this);
        findViewById(R.id.ll_about).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_share://分享
                BravivioPopupMenu shareMenu = BravivioPopupMenu.newInstance(context);
                // The share text joins the name, the raw price and the address, so a price of 0 is
                // shared as 0 rather than the pending text shown on screen.
                ShareView shareView = new ShareView(context, shareMenu, 1, premisesName + "_均价：" + premisesPrice + "元/平，地址：" + premisesAddress, premisesUrl, premisesId);
                shareMenu.addItem(shareView);
                shareMenu.showFromBottomMask();
                break;
            case R.id.tv_look_more://查看更多
                getActivity(PremisesDynamicMoreActivity.class).putExtra("premises_code", premisesCode).startActivity();
                break;
            case R.id.ll_open_notice://即将开盘
                // The open notice row and the price change row open the same notice dialog with
                // different type codes, 2 and 0.
                showNoticeDialog(2);
                break;
            case R.id.ll_changepreice_notice://价格变动
                showNoticeDialog(0);
                break;
            case R.id.ll_group_buy://团购
                getActivity(GroupActionActivity.class).putExtra("premises_id", premisesId).putExtra("premises_code", premisesCode)
                        .putExtra("group_url", groupUrl).putExtra("group_details", groupDetails).startActivity();
                break;
            case R.id.ll_look_advert://素材下载
                BravivioPopupMenu advertMenu = BravivioPopupMenu.newInstance(context);
                AdvertEarnPointsView view1 = new AdvertEarnPointsView(context, advertMenu, premisesId, premisesName, premisesAdvert, premisesAdvertScore);
                advertMenu.addItem(view1).showFromCenterMask();
                break;
            case R.id.ll_about://模拟关注操作（相当与收藏功能）
                // Toggles collection on the server; the star and isCollect change only after a
                // successful reply.
                brokerLikePremises();
                break;
            case R.id.tv_broker_station://加入案场
                getActivity(PremisesCustomerActivity.class).putExtra("premises_id", premisesId).startActivity();
                break;
            case R.id.tv_yuyue_lookhouse://打开沙盘，预约看房
                //进入客户报备界面
                getActivity(ReportClientActivity.class).startActivity();
                break;
            case R.id.img_floting://经纪人:返回地产汇   买家:我要进驻
                // Any propertyType other than 0 opens the choose screen with no extras; 0 opens
                // the broker agent screen with the property id.
                if (propertyType != 0) {
                    getActivity(EnterPremisesChooseActivity.class).startActivity();
                } else {
                    getActivity(BrokerAgentActivity.class).putExtra("premises_id", premisesId).startActivity();
                }
                break;
            case R.id.tv_look://点击查看楼盘数据
                // Toggles the more-data list and swaps the button label between collapse and view
                // data.
                if (listView.getVisibility() == View.GONE) {
                    tv_look.setText(getString(R.string.shouqi));
                    listView.setVisibility(View.VISIBLE);
                } else {
                    tv_look.setText(getString(R.string.lookPremisesData));
                    listView.setVisibility(View.GONE);
                }
                break;
            case R.id.img_location:
                // Opens the map at the property coordinates cached by setPremisesData; before the
                // detail arrives these are 0.
                AIntent.startLocationInMap(context, latitude, longitude, premisesAddress);
                break;
            case R.id.ll_education:
                // Each surroundings button posts its category name as a plain String on the
                // default EventBus; any subscriber for String events on that bus receives it.
                EventBus.getDefault().post("education");
                break;
            case R.id.ll_restaurant:
                EventBus.getDefault().post("restaurant");
                break;
            case R.id.ll_hospital:
                EventBus.getDefault().post("hospital");
                break;
            case R.id.ll_shopping:
                EventBus.getDefault().post("shopping");
                break;
            case R.id.ll_traffic:
                EventBus.getDefault().post("traffic");
                break;

        }
    }

    /**
     * The parameter type shadows the field of the same name, so the dialog gets the code passed
     * in, not the opener role.
     */
    private void showNoticeDialog(int type) {//通知
        BravivioPopupMenu noticeMenu = BravivioPopupMenu.newInstance(context);
        NoticeView noticeView = new NoticeView(context, type, premisesId, premisesCode);
        // The dialog is the screen width in pixels minus 120 px, centred over a mask.
        noticeMenu.addItem(noticeView).setMenuWidth((int) DensityUtils.getWidthInPx() - 120).showFromCenterMask();
    }

    /**
     * 模拟关注操作（相当与收藏功能）
     */
    private void brokerLikePremises() {
        RequestServer.brokerLikePremises(premisesId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String o, Object object) {
                // The server message is shown whether or not the call succeeded.
                super.onCallBack(success, o, object);
                toast(o);
                if (success) {
                    // A success flips the local state: 0 becomes 1 with the orange star, anything
                    // else becomes 0 with the grey star.
                    if (isCollect == 0) {
                        isCollect = 1;
                        img_about_star.setImageResource(R.mipmap.icon_star_orange);
                    } else {
                        isCollect = 0;
                        img_about_star.setImageResource(R.mipmap.icon_uncollection);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so a share started from the share menu can finish its
        // callbacks.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending re-show so the Timer thread does not post to the UI after the screen
        // is gone; the share SDK is then released.
        if (timer != null) {
            timer.cancel();
        }
        UMShareAPI.get(this).release();
    }
}
