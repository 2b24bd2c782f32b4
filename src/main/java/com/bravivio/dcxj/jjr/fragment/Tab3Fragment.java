/*
 * Drives a tab screen that shows customer counts in four groups and opens detail screens from
 * tappable tiles. onActivityCreated binds the count TextViews and the banner container, uses the
 * logged-in user's branch type to show or hide the all-broker section, requests an advert list
 * once to build an image banner, and registers this fragment as the click listener for every tile.
 * Each onResume then fires four server requests whose callbacks write numbers into those same
 * TextView fields, so initView must have run before any response arrives. onClick maps each tile
 * id to an activity launch, some with extras such as "index" or "state_type".
 */
package com.bravivio.dcxj.jjr.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.customPage.AchievementActivity;
import com.bravivio.dcxj.jjr.activity.customPage.BrokerManagerActivity;
import com.bravivio.dcxj.jjr.activity.customPage.CusSecondStateActivity;
import com.bravivio.dcxj.jjr.activity.customPage.CustomerListActivity;
import com.bravivio.dcxj.jjr.activity.customPage.NewHouseAllRecordActivity;
import com.bravivio.dcxj.jjr.activity.customPage.PublicSeasPoolActivity;
import com.bravivio.dcxj.jjr.activity.customPage.SecondHouseCustomerActivity;
import com.bravivio.dcxj.jjr.activity.decorate.DecorateReportActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ReportLookActivity;
import com.bravivio.dcxj.jjr.entity.AdvertEntity;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.StateCountEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.view.BannerView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the base fragment, from which the getView, findViewById, context, onClick and
 * getActivity members used below are inherited.
 */
public class Tab3Fragment extends BravivioBaseFragment {

    /**
     * Count labels, grouped by the request that fills them: new-house counts, per-broker counts,
     * second-hand counts and decoration counts; each is written only from its matching callback in
     * the onResume chain.
     */
    private TextView tv_newhouse_count, tv_weikaikan_count, tv_daichengjiao_count, tv_audit_customer;
    private TextView tv_broker_unreport_count, tv_broker_unlookup_count, tv_broker_undeal_count, tv_broker_deal_count;
    private TextView tv_second_count, tv_second_yuekan, tv_second_yikan, tv_chengjiao_customer;
    private TextView tv_newcust_count, tv_alreadysend_count, tv_pingtai_count, tv_alreadyaudit_count, tv_alreadyfan_count;
    /**
     * Container that receives the BannerView once the advert request succeeds; it stays empty if
     * no adverts come back.
     */
    private LinearLayout llViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tab3, container, false);
    }

    /**
     * Section shown only to users whose branch type is 0; see initData.
     */
    private LinearLayout ll_all_broker_manager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initData and initClick both use views found by initView, and the
        // callbacks started in initData write to the fields bound there.
        initView();
        initData();
        initClick();
    }

    /**
     * 加载控件
     */
    private void initView() {
        // Each lookup resolves against the inflated fragment_tab3 layout, so this can run only
        // after onCreateView has returned it.
        llViewPager = getView(R.id.llViewPager);
        ll_all_broker_manager = getView(R.id.ll_all_broker_manager);
        tv_newhouse_count = getView(R.id.tv_newhouse_count);
        tv_weikaikan_count = getView(R.id.tv_weikaikan_count);
        tv_daichengjiao_count = getView(R.id.tv_daichengjiao_count);
        tv_audit_customer = getView(R.id.tv_audit_customer);
        tv_broker_unreport_count = getView(R.id.tv_broker_unreport_count);
        tv_broker_unlookup_count = getView(R.id.tv_broker_unlookup_count);
        tv_broker_undeal_count = getView(R.id.tv_broker_undeal_count);
        tv_broker_deal_count = getView(R.id.tv_broker_deal_count);
        tv_second_count = getView(R.id.tv_second_count);
        tv_second_yuekan = getView(R.id.tv_second_yuekan);
        tv_second_yikan = getView(R.id.tv_second_yikan);
        tv_chengjiao_customer = getView(R.id.tv_chengjiao_customer);

        tv_newcust_count = getView(R.id.tv_newcust_count);
        tv_alreadysend_count = getView(R.id.tv_alreadysend_count);
        tv_pingtai_count = getView(R.id.tv_pingtai_count);
        tv_alreadyaudit_count = getView(R.id.tv_alreadyaudit_count);
        tv_alreadyfan_count = getView(R.id.tv_alreadyfan_count);

    }

    /**
     * 加载数据
     */
    private void initData() {
        // With no stored user the all-broker section keeps whatever visibility the layout gives
        // it.
        BrokerInfo userInfo = JJRApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            int branchType = userInfo.getBranchType();
            // Branch type 0 shows the section; any other value, such as 1, removes it with GONE so
            // it takes no space.
            ll_all_broker_manager.setVisibility(branchType == 0 ? View.VISIBLE : View.GONE);
        }
        //加载广告
        RequestServer.showAdvert(0, new SimpleHttpCallBack<List<AdvertEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String message, final List<AdvertEntity> data) {
                super.onCallBackEntity(success, message, data);
                // Failed requests and null or empty lists add nothing, leaving llViewPager empty.
                if (success && data != null && data.size() > 0) {
                    View view;
                    // Final because the click listener below captures it; it keeps the URLs in the
                    // same order as the adverts, so a banner position indexes the matching URL.
                    final List<String> pathList = new ArrayList<>();
                    for (AdvertEntity imageEntity : data) {
                        pathList.add(imageEntity.getAdvertImageUrl());
                    }
                    // The banner is built from the image URLs only; no other field of AdvertEntity
                    // is used here.
                    view = new BannerView(context, pathList);
                    ((BannerView) view).getBanner().setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Rebuilt on every click from the captured list; position is the
                            // tapped banner's index, so tapping the second of three images passes
                            // paths[1] as the image to show and all three as the set to browse.
                            String[] paths = pathList.toArray(new String[pathList.size()]);
                            AIntent.startShowImage(context, paths[position], paths);
                        }
                    });
                    // Added here rather than in onResume, so resuming the tab does not add a
                    // second banner to the same container.
                    llViewPager.addView(view);
                }
            }
        });
    }

    /**
     * 初始化点击
     */
    private void initClick() {
        // Every tile uses this fragment as its listener; a new tile needs both a registration here
        // and a case in onClick, or a tap on it does nothing.
        findViewById(R.id.ll_newhouse_customer).setOnClickListener(this);
        findViewById(R.id.ll_audit_lookup).setOnClickListener(this);
        findViewById(R.id.ll_audit_chengjiao).setOnClickListener(this);
        findViewById(R.id.ll_already_chengjiao).setOnClickListener(this);
        findViewById(R.id.ll_broker_unreport).setOnClickListener(this);
        findViewById(R.id.ll_broker_unlookup).setOnClickListener(this);
        findViewById(R.id.ll_broker_undeal).setOnClickListener(this);
        findViewById(R.id.ll_broker_already_deal).setOnClickListener(this);
        findViewById(R.id.ll_second_customer).setOnClickListener(this);
        findViewById(R.id.ll_yuekan).setOnClickListener(this);
        findViewById(R.id.ll_yikan).setOnClickListener(this);
        findViewById(R.id.ll_chengjiao).setOnClickListener(this);
        findViewById(R.id.ll_kehu_guanli).setOnClickListener(this);
        findViewById(R.id.ll_yeji_paihang).setOnClickListener(this);
        findViewById(R.id.ll_newhouse_xuke).setOnClickListener(this);
        findViewById(R.id.ll_public_pool).setOnClickListener(this);

        // Five decoration tiles, each opening the same report screen with index 0 to 4.
        findViewById(R.id.ll_decorate_item1).setOnClickListener(this);
        findViewById(R.id.ll_decorate_item2).setOnClickListener(this);
        findViewById(R.id.ll_decorate_item3).setOnClickListener(this);
        findViewById(R.id.ll_decorate_item4).setOnClickListener(this);
        findViewById(R.id.ll_decorate_item5).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the counts pick up changes made in screens opened from this tab;
        // the four requests are independent and may answer in any order, since each writes only to
        // its own labels.
        showCustomerManagerListSatateCount();
        showAllBrokerCustomerMangerListStateCount();
        showCustomerManagerSecondListSatateCount();
        showCustomerManagerDecorationStateCount();
    }

    /**
     * 统计各个分状态的客户数量(新房客户)
     */
    public void showCustomerManagerListSatateCount() {
        // Both string arguments are passed empty.
        RequestServer.clientListByStateCount("", "", new SimpleHttpCallBack<StateCountEntity>() {
            @Override
            public void onCallBackEntity(boolean success, String message, StateCountEntity entity) {
                super.onCallBackEntity(success, message, entity);
                // On failure the labels keep their previous text and visibility, so earlier counts
                // stay shown until a later resume succeeds.
                if (success) {
                    // Concatenating with an empty string turns the count into text, so setText
                    // treats it as characters and not as a string resource id.
                    tv_newhouse_count.setText(entity.getClientCount() + "");
                    tv_weikaikan_count.setText(entity.getWdkCount() + "");
                    tv_daichengjiao_count.setText(entity.getDcjCount() + "");
                    tv_audit_customer.setText(entity.getYcjCount() + "");
                    // A label is shown only for a positive count: a value of 3 shows "3", while 0
                    // still sets "0" but hides the label with GONE.
                    tv_newhouse_count.setVisibility(entity.getClientCount() > 0 ? View.VISIBLE : View.GONE);
                    tv_weikaikan_count.setVisibility(entity.getWdkCount() > 0 ? View.VISIBLE : View.GONE);
                    tv_daichengjiao_count.setVisibility(entity.getDcjCount() > 0 ? View.VISIBLE : View.GONE);
                    tv_audit_customer.setVisibility(entity.getYcjCount() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * 统计经纪人各个分状态的客户数量
     */
    private void showAllBrokerCustomerMangerListStateCount() {
        // Fills the per-broker labels from the wbb, wdk, dcj and ycj counts in that order, with
        // the same show-if-positive rule.
        RequestServer.memberClientCountByState(new SimpleHttpCallBack<StateCountEntity>() {
            @Override
            public void onCallBackEntity(boolean success, String message, StateCountEntity entity) {
                super.onCallBackEntity(success, message, entity);
                if (success) {
                    tv_broker_unreport_count.setText(entity.getWbbCount() + "");
                    tv_broker_unlookup_count.setText(entity.getWdkCount() + "");
                    tv_broker_undeal_count.setText(entity.getDcjCount() + "");
                    tv_broker_deal_count.setText(entity.getYcjCount() + "");
                    tv_broker_unreport_count.setVisibility(entity.getWbbCount() > 0 ? View.VISIBLE : View.GONE);
                    tv_broker_unlookup_count.setVisibility(entity.getWdkCount() > 0 ? View.VISIBLE : View.GONE);
                    tv_broker_undeal_count.setVisibility(entity.getDcjCount() > 0 ? View.VISIBLE : View.GONE);
                    tv_broker_deal_count.setVisibility(entity.getYcjCount() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * 统计各个分状态的客户数量(二手房客户)
     */
    public void showCustomerManagerSecondListSatateCount() {
        // One empty-string argument; the callback fills the second-hand labels from the
        // clientCount, yk, ykg and cj counts.
        RequestServer.secondhandClientCount("", new SimpleHttpCallBack<StateCountEntity>() {
            @Override
            public void onCallBackEntity(boolean success, String message, StateCountEntity entity) {
                super.onCallBackEntity(success, message, entity);
                if (success) {
                    tv_second_count.setText(entity.getClientCount() + "");
                    tv_second_yuekan.setText(entity.getYkCount() + "");
                    tv_second_yikan.setText(entity.getYkgCount() + "");
                    tv_chengjiao_customer.setText(entity.getCjCount() + "");
                    tv_second_count.setVisibility(entity.getClientCount() > 0 ? View.VISIBLE : View.GONE);
                    tv_second_yuekan.setVisibility(entity.getYkCount() > 0 ? View.VISIBLE : View.GONE);
                    tv_second_yikan.setVisibility(entity.getYkgCount() > 0 ? View.VISIBLE : View.GONE);
                    tv_chengjiao_customer.setVisibility(entity.getCjCount() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * 统计客户管理数量(装修客户)
     */
    private void showCustomerManagerDecorationStateCount() {
        // Five counts, xkh, yfs, pthd, ycj and yfy, each bound to one decoration label.
        RequestServer.decorationCustomerCount(new SimpleHttpCallBack<StateCountEntity>() {
            @Override
            public void onCallBackEntity(boolean success, String message, StateCountEntity data) {
                super.onCallBackEntity(success, message, data);
                // Unlike the three count callbacks above, this one also skips a successful reply
                // whose entity is null.
                if (success && data != null) {
                    tv_newcust_count.setText(data.getXkh() + "");
                    tv_alreadysend_count.setText(data.getYfs() + "");
                    tv_pingtai_count.setText(data.getPthd() + "");
                    tv_alreadyaudit_count.setText(data.getYcj() + "");
                    tv_alreadyfan_count.setText(data.getYfy() + "");
                    tv_newcust_count.setVisibility(data.getXkh() > 0 ? View.VISIBLE : View.GONE);
                    tv_alreadysend_count.setVisibility(data.getYfs() > 0 ? View.VISIBLE : View.GONE);
                    tv_pingtai_count.setVisibility(data.getPthd() > 0 ? View.VISIBLE : View.GONE);
                    tv_alreadyaudit_count.setVisibility(data.getYcj() > 0 ? View.VISIBLE : View.GONE);
                    tv_alreadyfan_count.setVisibility(data.getYfy() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tile ids come from initClick; any id not listed falls to default and does nothing.
        switch (v.getId()) {
            case R.id.ll_newhouse_customer:
                // Opened with no "index" extra, unlike the three tiles below, which pass 3, 5 and
                // 6 to the same activity.
                getActivity(NewHouseAllRecordActivity.class).startActivity();
                break;
            case R.id.ll_audit_lookup:
                getActivity(NewHouseAllRecordActivity.class).putExtra("index", 3).startActivity();
                break;
            case R.id.ll_audit_chengjiao:
                getActivity(NewHouseAllRecordActivity.class).putExtra("index", 5).startActivity();
                break;
            case R.id.ll_already_chengjiao:
                getActivity(NewHouseAllRecordActivity.class).putExtra("index", 6).startActivity();
                break;
            case R.id.ll_broker_unreport:
                // Same pattern: the first broker tile passes no index, and the others pass 2, 4
                // and 5.
                getActivity(BrokerManagerActivity.class).startActivity();
                break;
            case R.id.ll_broker_unlookup:
                getActivity(BrokerManagerActivity.class).putExtra("index", 2).startActivity();
                break;
            case R.id.ll_broker_undeal:
                getActivity(BrokerManagerActivity.class).putExtra("index", 4).startActivity();
                break;
            case R.id.ll_broker_already_deal:
                getActivity(BrokerManagerActivity.class).putExtra("index", 5).startActivity();
                break;
            case R.id.ll_second_customer:
                getActivity(SecondHouseCustomerActivity.class).startActivity();
                break;
            case R.id.ll_yuekan:
                // The three second-hand state tiles share one activity and differ only in the
                // page_title text and a state_type of 0, 1 or 2.
                getActivity(CusSecondStateActivity.class)
                        .putExtra("page_title", "约看记录")
                        .putExtra("state_type", 0)
                        .startActivity();
                break;
            case R.id.ll_yikan:
                getActivity(CusSecondStateActivity.class)
                        .putExtra("page_title", "看房记录")
                        .putExtra("state_type", 1)
                        .startActivity();
                break;
            case R.id.ll_chengjiao:
                getActivity(CusSecondStateActivity.class)
                        .putExtra("page_title", "成交客户")
                        .putExtra("state_type", 2)
                        .startActivity();
                break;
            case R.id.ll_kehu_guanli:
                // Passes customer_type 1 to the customer list.
                getActivity(CustomerListActivity.class)
                        .putExtra("customer_type", 1)
                        .startActivity();
                break;
            case R.id.ll_yeji_paihang:
                getActivity(AchievementActivity.class).startActivity();
                break;
            case R.id.ll_newhouse_xuke:
                // ReportLookActivity gets its title through head_title rather than page_title.
                getActivity(ReportLookActivity.class).putExtra("head_title", "蓄客管理").startActivity();
                break;
            case R.id.ll_public_pool:
                getActivity(PublicSeasPoolActivity.class).startActivity();
                break;
            // Each decoration tile passes its position among the five as index, from item1 as 0
            // through item5 as 4.
            case R.id.ll_decorate_item1:
                getActivity(DecorateReportActivity.class)
                        .putExtra("index", 0)
                        .startActivity();
                break;
            case R.id.ll_decorate_item2:
                getActivity(DecorateReportActivity.class)
                        .putExtra("index", 1)
                        .startActivity();
                break;
            case R.id.ll_decorate_item3:
                getActivity(DecorateReportActivity.class)
                        .putExtra("index", 2)
                        .startActivity();
                break;
            case R.id.ll_decorate_item4:
                getActivity(DecorateReportActivity.class)
                        .putExtra("index", 3)
                        .startActivity();
                break;
            case R.id.ll_decorate_item5:
                getActivity(DecorateReportActivity.class)
                        .putExtra("index", 4)
                        .startActivity();
                break;
            default:
                break;
        }
    }
}
