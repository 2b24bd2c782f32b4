/*
 * A detail screen for one second-hand listing. It loads that listing from the server and fills in
 * its photos, facts, tags, map, community data and, for one entry type, its deal record and
 * voucher images. onCreate reads the listing id, note id and type from the intent, binds the
 * views, sets up the type-specific bottom bar, starts the request and then registers click
 * handlers. The same load runs again when a refresh event arrives. The response handler also
 * stores villageName, orderEntity, commissionRecord, serviceType and serviceTypeStr. onClick later
 * reads these to build the next screen's extras, so they keep their defaults until a response with
 * that data has arrived.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.middleJia.AboutSeeingCustomerActivity;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.bravivio.dcxj.jjr.entity.LableEntity;
import com.bravivio.dcxj.jjr.entity.OrderDealEntity;
import com.bravivio.dcxj.jjr.entity.OrderEntity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.entity.VillageInfoEntity;
import com.bravivio.dcxj.jjr.fragment.MapFragment;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.view.BannerView;
import com.google.android.flexbox.FlexboxLayout;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Screen built on the sliding base activity. It relies on inherited helpers (getView, getActivity,
 * showProgress, context) and on inherited click and event dispatch.
 */
public class LookHouseDetailActivity extends BravivioBaseSlidingActivity {
    /**
     * Intent keys read in onCreate. The note id and type default to 0 when absent; the listing id
     * is read through getExtras().getInt, which also yields 0 for a missing key.
     */
    public static final String EXTRA_LOOKHOUSE_NOTEID = "lookhouse_noteid";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_SECOND_PREMISES_ID = "second_premises_id";

    private LinearLayout llViewPager;

    private TextView tv_premises_name, tv_premises_state, tv_price, tv_house_type, tv_housetype_name,
            tv_house_acreage, tv_premises_code, tv_house, tv_type, tv_tihu, tv_layer, tv_unit_price, tv_chanquan, tv_direction,
            tv_renovation, tv_xingzhi, tv_qixian, tv_jungongTime, tv_upTime, tv_chanzheng,
            tv_workday_time, tv_weekend_time,
            tv_village_name, tv_village_address, tv_property_company, tv_village_open,
            tv_property_fee, tv_green_rate, tv_house_area, tv_park_lot, tv_households,
            tv_owner_name, tv_owner_phone, tv_onwer_talk, tv_bottom;

    //类型参数用户动态显示底部按钮信息
    private int type;

    /**
     * Rows hidden for build types 3 and 4; ll_type2 is also hidden for type 6.
     */
    private LinearLayout ll_type1, ll_type2;

    /**
     * Sent with the detail request and passed on as "second_id" when the bottom bar opens
     * AboutSeeingCustomerActivity.
     */
    private int secondPremisesId;

    private FlexboxLayout flbox_second_tab;

    private LinearLayout ll_nearby_match;

    /**
     * 小区名称
     */
    private String villageName;

    /**
     * 成交记录部分
     */
    //成交
    private TextView tv_title, tv_customer_name, tv_house_code, tv_huxing_name, tv_acreage, tv_sigle_price,
            tv_all_price, tv_customer_all, tv_year;

    /**
     * Deal-record block, hidden in initData unless type is 2.
     */
    private LinearLayout ll_chengjiaoItem;

    /**
     * Holds one voucher thumbnail per commission record and is cleared before each rebuild.
     */
    private FlexboxLayout flexbox_img;

    //订单详情
    private OrderEntity orderEntity;

    //订单成交记录
    private List<OrderDealEntity> commissionRecord;

    /**
     * Holds one row per commission record, rebuilt by showDealBusiness on each load.
     */
    private LinearLayout ll_deal_content;

    /**
     * Only forwarded to DealVoucherActivity; it is not used for the request.
     */
    private int lookhousenoteId;

    private TextView tv_deal_time;

    //类型
    private int serviceType;
    /**
     * Both type values are copied from the order in setDealInfo. Until then they are null and 0,
     * and those defaults are what a type-2 click forwards.
     */
    private String serviceTypeStr;



    /**
     * initView must run before initData, because initData writes to tv_bottom and ll_chengjiaoItem
     * and starts the request whose callback fills every bound view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_house_detail);
        isEvent = true;
        // Read with getExtras().getInt rather than getIntExtra, so the extras bundle itself must
        // be present.
        secondPremisesId = getIntent().getExtras().getInt(EXTRA_SECOND_PREMISES_ID);
        lookhousenoteId = getIntent().getIntExtra(EXTRA_LOOKHOUSE_NOTEID, 0);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        initView();
        initData();
        initClick();
    }

    /**
     * Binds every field to the layout through the base getView helper. Any field not bound here is
     * still null when the response callback writes to it.
     */
    private void initView() {
        tv_premises_name = getView(R.id.tv_premises_name);
        tv_premises_state = getView(R.id.tv_premises_state);
        tv_price = getView(R.id.tv_price);
        tv_house_type = getView(R.id.tv_house_type);
        tv_housetype_name = getView(R.id.tv_housetype_name);
        tv_house_acreage = getView(R.id.tv_house_acreage);

        tv_premises_code = getView(R.id.tv_premises_code);
        tv_house = getView(R.id.tv_house);
        tv_type = getView(R.id.tv_type);
        tv_tihu = getView(R.id.tv_tihu);
        tv_layer = getView(R.id.tv_layer);

        tv_jungongTime = getView(R.id.tv_jungongTime);
        tv_unit_price = getView(R.id.tv_unit_price);
        tv_chanquan = getView(R.id.tv_chanquan);
        tv_direction = getView(R.id.tv_direction);
        tv_renovation = getView(R.id.tv_renovation);
        tv_xingzhi = getView(R.id.tv_xingzhi);

        tv_qixian = getView(R.id.tv_qixian);
        tv_upTime = getView(R.id.tv_upTime);
        tv_chanzheng = getView(R.id.tv_chanzheng);

        tv_workday_time = getView(R.id.tv_workday_time);
        tv_weekend_time = getView(R.id.tv_weekend_time);

        tv_village_open = getView(R.id.tv_village_open);
        tv_village_name = getView(R.id.tv_village_name);
        tv_village_address = getView(R.id.tv_village_address);

        tv_property_fee = getView(R.id.tv_property_fee);
        tv_households = getView(R.id.tv_households);

        tv_green_rate = getView(R.id.tv_green_rate);
        tv_park_lot = getView(R.id.tv_park_lot);

        tv_house_area = getView(R.id.tv_house_area);
        tv_property_company = getView(R.id.tv_property_company);

        tv_owner_name = getView(R.id.tv_owner_name);

        tv_owner_phone = getView(R.id.tv_owner_phone);
        tv_onwer_talk = getView(R.id.tv_onwer_talk);

        tv_bottom = getView(R.id.tv_bottom);

        //标题
        tv_title = getView(R.id.tv_title);
        //客户标题
        tv_customer_name = getView(R.id.tv_customer_name);
        //房源编号
        tv_house_code = getView(R.id.tv_house_code);
        //户型名称
        tv_huxing_name = getView(R.id.tv_huxing_name);
        //面积
        tv_acreage = getView(R.id.tv_acreage);
        //单价
        tv_sigle_price = getView(R.id.tv_sigle_price);
        //总计
        tv_all_price = getView(R.id.tv_all_price);
        //客户佣金总额
        tv_customer_all = getView(R.id.tv_customer_all);
        //年代
        tv_year = getView(R.id.tv_year);

        //成交时间
        tv_deal_time = getView(R.id.tv_deal_time);

        llViewPager = getView(R.id.llViewPager);

        ll_type1 = getView(R.id.ll_type1);
        ll_type2 = getView(R.id.ll_type2);

        //成交
        ll_chengjiaoItem = getView(R.id.ll_chengjiaoItem);

        ll_deal_content = getView(R.id.ll_deal_content);

        //设置周边配匹图
        ll_nearby_match = getView(R.id.ll_nearby_match);

        flbox_second_tab = getView(R.id.flbox_second_tab);

        flexbox_img = getView(R.id.flexbox_img);
    }


    /**
     * Type 2 gets its own bottom-bar text and keeps the deal block. Any other type, including the
     * default 0, hides the deal block and keeps the layout text.
     */
    private void initData() {
        if (type == 2) {
            tv_bottom.setText(getString(R.string.customerGiveupCommissionOrMoney));
        } else {
            ll_chengjiaoItem.setVisibility(View.GONE);
        }

        showDetails();
    }

    /**
     * Every listed row routes to this activity's onClick, which tells them apart by view id.
     */
    private void initClick() {
        findViewById(R.id.llEducation).setOnClickListener(this);
        findViewById(R.id.llTraffic).setOnClickListener(this);
        findViewById(R.id.llShopping).setOnClickListener(this);
        findViewById(R.id.llHospital).setOnClickListener(this);
        findViewById(R.id.llRestaurant).setOnClickListener(this);
        findViewById(R.id.ll_bottom_info).setOnClickListener(this);
    }


    /**
     * Each category row posts a plain string on the default EventBus, and any subscriber to String
     * events receives it. The bottom bar opens one of two screens depending on type.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llEducation:
                EventBus.getDefault().post("education");
                break;
            case R.id.llTraffic:
                EventBus.getDefault().post("traffic");
                break;
            case R.id.llShopping:
                EventBus.getDefault().post("shopping");
                break;
            case R.id.llHospital:
                EventBus.getDefault().post("hospital");
                break;
            case R.id.llRestaurant:
                EventBus.getDefault().post("restaurant");
                break;
            case R.id.ll_bottom_info:
                // Forwards the order and commission records from the last successful load. The
                // list is cast to Serializable because its declared type is only List, and
                // putExtra needs the serializable overload.
                if (type == 2) {
                    getActivity(DealVoucherActivity.class)
                            .putExtra("lookhousenoteId",lookhousenoteId)
                            .putExtra("type_name",serviceTypeStr)
                            .putExtra("type",serviceType)
                            .putExtra("order_info",orderEntity)
                            .putExtra("commission_record", (Serializable) commissionRecord)
                            .startActivity();
                } else {
                    // villageName is the raw value from the last load and is still null if no load
                    // has succeeded yet.
                    getActivity(AboutSeeingCustomerActivity.class).
                            putExtra("second_id", secondPremisesId).
                            putExtra("village_name", villageName).
                            putExtra("page_type", 0).
                            startActivity();
                }
                break;
        }
    }

    /**
     * 显示二手房详情
     */
    private void showDetails() {
        // The progress indicator is hidden in the callback whether or not the request succeeds.
        // Only a successful call with a non-null entity changes the screen, so a failed refresh
        // leaves the previous content in place.
        showProgress("");
        RequestServer.secCloseDealDetail(secondPremisesId, new SimpleHttpCallBack<SecondPremisesEntity>() {
            @Override
            public void onCallBackEntity(boolean isRequestSuccess, String msg, SecondPremisesEntity entity) {
                super.onCallBackEntity(isRequestSuccess, msg, entity);
                hideProgress();
                // The order of the steps below matters. setVillageInfo stores villageName, the two
                // field assignments hold the order data for onClick, and setDealInfo stores the
                // service type values.
                if (isRequestSuccess&&entity!=null){
                    //广告样式数据
                    setAdvertData(entity.getPremisesImages());
                    //二手房数据信息
                    setSecondPremisesData(entity);
                    //房源标签
                    setHouseLable(entity.getLabel());
                    //周边配匹
                    setperipheryMatching(entity.getVillageInfo());
                    //小区信息
                    setVillageInfo(entity.getVillageInfo());
                    //订单详情
                    orderEntity=entity.getOrderInfo();
                    //成交记录
                    commissionRecord=entity.getCommissionRecord();
                    //成交凭证
                    setDealInfo(orderEntity,commissionRecord);
                }
            }
        });
    }

    /**
     * 广告样式数据
     */
    private void setAdvertData(List<FileEntity> image){
        // A null or empty image list leaves llViewPager as it was, so a refresh with no images
        // keeps any earlier banner.
        List<String> imageUrls = new ArrayList<>();
        if (image != null && image.size() > 0) {
            for (FileEntity fileImage : image) {
                imageUrls.add(fileImage.getFilePathUrl());
            }
            //图片自动滚动
            BannerView bannerView = new BannerView(context, imageUrls);
            // Clearing first makes a reload replace the banner instead of stacking a second one
            // below it.
            llViewPager.removeAllViews();
            llViewPager.addView(bannerView);
            bannerView.getBanner().setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The click builds the array from the captured URL list and does not pass the
                    // clicked position, so the viewer gets the whole set.
                    String[] mlist = imageUrls.toArray(new String[imageUrls.size()]);
                    AIntent.startShowImage(context, mlist);
                }
            });
        }
    }

    /**
     * 二手房数据信息
     */
    private void setSecondPremisesData(SecondPremisesEntity entity){
        // Fills the listing facts. Nullable numbers are null-checked and strings pass through
        // StringUtils.isNotEmpty, which is false for both null and "". A present value gets its
        // label prefix; a missing one shows a fixed label with an unknown marker.
        tv_premises_name.setText(entity.getTitle());
        tv_premises_state.setText(entity.getSecondHandSaleStateStr());
        tv_price.setText(entity.getTotalPrice() != null ? NumberUtils.numberFormat(entity.getTotalPrice(), "#.##") + getString(R.string.rentUnit) : "");
        // Joined without checks. For example, room 3, hall 2, toilet 1 becomes "3" + room + "2" +
        // hall + "1" + toilet.
        tv_house_type.setText(entity.getRoom() + getString(R.string.room) + entity.getHall() + getString(R.string.hall) + entity.getToilet() + getString(R.string.toilet));
        tv_house_acreage.setText(entity.getHouseArea() != null ? NumberUtils.numberFormat(entity.getHouseArea(), "#.##") + getString(R.string.acreageUnit) : "");
        tv_premises_code.setText(StringUtils.isNotEmpty(entity.getSecHouCodeName()) ? getString(R.string.fangyuanbianhao) + entity.getSecHouCodeName() : "房源编号：不详");
        tv_house.setText(StringUtils.isNotEmpty(entity.getIdentityTypeStr()) ? getString(R.string.fangyuan) + entity.getIdentityTypeStr() : "房源：不详");
        tv_type.setText(StringUtils.isNotEmpty(entity.getPremisesBuildTypeStr()) ? getString(R.string.type) + entity.getPremisesBuildTypeStr() : "类型：不详");
        tv_tihu.setText(StringUtils.isNotEmpty(entity.getLadderDoor()) ? getString(R.string.tihu) + entity.getLadderDoor() : "梯户：不详");
        // Only the floor number is null-checked; the total floor count is appended as returned.
        tv_layer.setText(entity.getLayerNumber() != null ? getString(R.string.layerNumber) + entity.getLayerNumber() + getString(R.string.layer) + "  共" + entity.getSumLayerNumber() + "层" : "楼层：不详");
        tv_jungongTime.setText(StringUtils.isNotEmpty(entity.getVillageEndTime()) ? getString(R.string.jungongTimeM) + entity.getVillageEndTime() : "竣工时间：不详");
        tv_unit_price.setText(entity.getPrice() != null ? getString(R.string.singprice) + NumberUtils.numberFormat(entity.getPrice(), "#.##") + getString(R.string.wanyuanUnit) : "单价：不详");
        tv_chanquan.setText(StringUtils.isNotEmpty(entity.getHousePropertyStr()) ? getString(R.string.chanquan) + entity.getHousePropertyStr() : "产权：不详");
        tv_direction.setText(StringUtils.isNotEmpty(entity.getDirectionStr()) ? getString(R.string.direction) + entity.getDirectionStr() : "朝向：不详");
        tv_renovation.setText(StringUtils.isNotEmpty(entity.getFinishTypeStr()) ? getString(R.string.renovation) + entity.getFinishTypeStr() : "装修：不详");
        tv_xingzhi.setText(StringUtils.isNotEmpty(entity.getHousePropertyTypeStr()) ? getString(R.string.xingzhi) + entity.getHousePropertyTypeStr() : "性质：不详");
        tv_qixian.setText(StringUtils.isNotEmpty(entity.getUsufructYearStr()) ? getString(R.string.qixian) + entity.getUsufructYearStr() : "土地权：不详");
        tv_upTime.setText(StringUtils.isNotEmpty(entity.getHouseDateTime()) ? getString(R.string.shangjiaTime) + entity.getHouseDateTime() : "上架时间：不详");
        tv_chanzheng.setText(StringUtils.isNotEmpty(entity.getCertificateTypeStr()) ? getString(R.string.chanzheng) + entity.getCertificateTypeStr() : "产证：不详");
        tv_workday_time.setText(StringUtils.isNotEmpty(entity.getJobLookTime()) ? entity.getJobLookTime() : "不详");
        tv_weekend_time.setText(StringUtils.isNotEmpty(entity.getWeekendLookTime()) ? entity.getWeekendLookTime() : "不详");
        tv_owner_name.setText(StringUtils.isNotEmpty(entity.getOwnerName()) ? entity.getOwnerName() : "不详");
        tv_owner_phone.setText(StringUtils.isNotEmpty(entity.getOwnerPhone()) ? entity.getOwnerPhone() : "不详");
        tv_onwer_talk.setText(StringUtils.isNotEmpty(entity.getDescrible()) ? getString(R.string.ownerNameTalk) + entity.getDescrible() : "业主说：不详");
        tv_year.setText(StringUtils.isNotEmpty(entity.getYear()) ? "年代：" + entity.getYear() : "年代：不详");
        //按建筑类型调整显示的布局
        if (entity.getPremisesBuildType() == 2) {
            tv_tihu.setVisibility(View.GONE);
            tv_layer.setVisibility(View.GONE);
        } else if (entity.getPremisesBuildType() == 3) {
            //车位
            tv_tihu.setVisibility(View.GONE);
            ll_type1.setVisibility(View.GONE);
            ll_type2.setVisibility(View.GONE);
            tv_housetype_name.setText(getString(R.string.garageType));
            tv_house_type.setText(entity.getCarTypeStr());
        } else if (entity.getPremisesBuildType() == 4) {
            tv_house_type.setText(entity.getFloorNumber() + "栋(座)" + entity.getRoomNumber() + "号");
            ll_type1.setVisibility(View.GONE);
            ll_type2.setVisibility(View.GONE);
            tv_tihu.setVisibility(View.GONE);
        } else if (entity.getPremisesBuildType() == 6) {
            ll_type2.setVisibility(View.GONE);
        }
    }

    /**
     * 设置房源标签
     */
    private void setHouseLable(List<LableEntity> tagdata){
        // A null or empty tag list leaves any earlier tags on screen. Each tag's type field is a
        // color string, which Color.parseColor turns into both the text color and the border
        // color. parseColor throws IllegalArgumentException for text it cannot parse.
        if (tagdata!=null&&tagdata.size()>0){
            flbox_second_tab.removeAllViews();
            for(LableEntity entity : tagdata){
                View view=LayoutInflater.from(context).inflate(R.layout.item_premises_tag,null);
                TextView tvTag=view.findViewById(R.id.tvTag);
                // Each tag gets its own drawable so the tags do not share one stroke color. The
                // 1dp width is converted to pixels.
                GradientDrawable gradientDrawable=new GradientDrawable();
                tvTag.setText(entity.getName());
                tvTag.setTextColor(Color.parseColor(entity.getType()));
                gradientDrawable.setStroke(DensityUtils.dip2px(1),Color.parseColor(entity.getType()));
                tvTag.setBackgroundDrawable(gradientDrawable);
                flbox_second_tab.addView(view);
            }
        }
    }

    /**
     * 设置经纬度
     * @param villageInfo
     */
    private void setperipheryMatching(VillageInfoEntity villageInfo){
        // The fragment gets longitude first, then latitude. replace() swaps out the fragment from
        // an earlier load instead of adding another. Without community data, the whole nearby
        // section is hidden.
        if(villageInfo!=null){
            MapFragment mapFragment=new MapFragment();
            mapFragment.setPoint(NumberUtils.formatToDouble(villageInfo.getVillageLng()),NumberUtils.formatToDouble(villageInfo.getVillageLat()));
            getSupportFragmentManager().beginTransaction().replace(R.id.llMap,mapFragment).commit();
        }else {
            ll_nearby_match.setVisibility(View.GONE);
        }
    }

    /**
     * 小区信息
     */
    private void setVillageInfo(VillageInfoEntity villageInfo){
        // A null community entity leaves the community fields and villageName unchanged.
        // villageName is stored even when empty, while the display falls back to a no-data text.
        if(villageInfo!=null){
            villageName=villageInfo.getVillageName();
            tv_village_name.setText(StringUtils.isNotEmpty(villageInfo.getVillageName())?villageInfo.getVillageName():"暂无数据");

            tv_village_address.setText(StringUtils.isNotEmpty(villageInfo.getVillageAddress())?villageInfo.getVillageAddress():"暂无数据");

            tv_property_fee.setText(villageInfo.getVillageManagePrice()!=null?NumberUtils.numberFormat(villageInfo.getVillageManagePrice(),"#.##"):"暂无数据");

            tv_green_rate.setText(villageInfo.getVillageGree()!=null?NumberUtils.numberFormat(villageInfo.getVillageGree(),"#.##")+getString(R.string.percent):"暂无数据");

            tv_households.setText(StringUtils.isNotEmpty(villageInfo.getVillageEndTime())?villageInfo.getVillageEndTime():"暂无数据");

            tv_park_lot.setText(villageInfo.getVillageCapacityRatio()!=null?NumberUtils.numberFormat(villageInfo.getVillageCapacityRatio(),"#.##")+getString(R.string.percent):"暂无数据");

            tv_house_area.setText(villageInfo.getVillageAreas()!=null?NumberUtils.numberFormat(villageInfo.getVillageAreas(),"#.##"):"暂无数据");

            tv_property_company.setText(StringUtils.isNotEmpty(villageInfo.getVillageManageCompany())?villageInfo.getVillageManageCompany():"暂无数据");

            tv_village_open.setText(StringUtils.isNotEmpty(villageInfo.getVillagesDevelopers())?villageInfo.getVillagesDevelopers():"暂无数据");
        }
    }

    /**
     * 设置成交信息
     */
    private void setDealInfo(OrderEntity orderEntity,List<OrderDealEntity> lists) {
        // No fallback text is used here, so missing order values are concatenated as "null".
        // Without an order, the service type fields keep their earlier values, while the
        // commission records are still processed below.
        if (orderEntity != null) {
            //赋值类型，方便参数携带
            serviceTypeStr=orderEntity.getServiceTypeStr();
            serviceType=orderEntity.getServiceType();

            tv_title.setText(String.valueOf("类型：" + orderEntity.getServiceTypeStr()));
            tv_customer_name.setText(String.valueOf("客户：" + orderEntity.getClientName()));
            tv_house_code.setText(String.valueOf("房屋编号：" + orderEntity.getSecHouCodeName()));
            tv_huxing_name.setText(String.valueOf("成交户型：" + orderEntity.getHouseType()));
            tv_acreage.setText(String.valueOf("成交面积："+ NumberUtils.numberFormat(orderEntity.getHouseArea(),"#.##")+"㎡"));
            tv_deal_time.setText("成交时间：" +orderEntity.getHouseDateTime());
            tv_sigle_price.setText(String.valueOf("成交单价："+orderEntity.getHousePrice()+"元/㎡"));
            tv_all_price.setText(String.valueOf("成交总价："+orderEntity.getHouseTotalPrice()+"元"));
            tv_customer_all.setText(String.valueOf("客户交拥总额："+orderEntity.getServiceTotalMoney() + "元"));
        }

        // One URL is collected per record, so a non-empty list always passes the size check below.
        // A null or empty list leaves the previous rows and thumbnails in place.
        if (lists!=null&&lists.size()>0){
            showDealBusiness(lists);
            List<String> imgUrls=new ArrayList<>();
            for (OrderDealEntity entity:lists){
                imgUrls.add(entity.getImgStr());
            }
            //成交凭证
            if (imgUrls.size()>0){
                flexbox_img.removeAllViews();
                for(String img:imgUrls){
                    View view=LayoutInflater.from(context).inflate(R.layout.item_deal_img,null);
                    ImageView imgVoucher=view.findViewById(R.id.img_voucher);
                    ImageUtils.displayImage(imgVoucher,img,R.mipmap.logo);
                    imgVoucher.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the tapped URL together with every voucher URL, so the viewer
                            // has the full set along with the chosen image.
                            String[] mlist = imgUrls.toArray(new String[imgUrls.size()]);
                            AIntent.startShowImage(context, img, mlist);
                        }
                    });
                    flexbox_img.addView(view);
                }

            }
        }

    }

    /**
     * 添加成交业务列表
     * @param list
     */
    private void showDealBusiness(List<OrderDealEntity> list){
        // Clears the old rows first so that a reload does not duplicate them. Money and time are
        // concatenated as returned.
        ll_deal_content.removeAllViews();
        for (OrderDealEntity entity:list){
            View view=LayoutInflater.from(context).inflate(R.layout.item_deal_business_content,null);
            TextView tv_money=view.findViewById(R.id.tv_money);
            TextView tv_time=view.findViewById(R.id.tv_time);
            TextView tv_scribe=view.findViewById(R.id.tv_scribe);
            tv_money.setText("交拥金额："+entity.getMoney()+"元");
            tv_time.setText("交拥时间："+entity.getRecordDatetime());
            tv_scribe.setText(entity.getComment());

            ll_deal_content.addView(view);
        }
    }
    /**
     * The base class dispatches events here. Only the refresh action reloads the listing, which
     * rebuilds the banner, tags, map and deal rows and overwrites the text fields.
     */
    @Override
    public void onDefaultEvent(String eventAction, Intent data) {
        super.onDefaultEvent(eventAction, data);
        if ("refreshSecondHouseMangagerAction".equals(eventAction)) {
            showDetails();
        }
    }

}
