/*
 * Shows the detail of one second-hand listing, identified by an id from the intent, and lets the
 * agent record a survey outcome for it. onCreate reads the id and a display type, binds the views,
 * then requests the detail. The success callback stores the entity, its build type and its state
 * in fields, then fills the text rows, image banner, tag chips and community block. onClick reads
 * those stored fields, so its actions depend on the detail having loaded. It reopens the listing
 * in a publish screen or opens a popup to change the state, and the activity finishes once such a
 * popup closes or reports finish.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioMenuClick;
import com.bravivio.android.base.listener.OnBravivioMenuListener;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.menu.BravivioMenuItem;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.bravivio.dcxj.jjr.entity.LableEntity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.entity.VillageInfoEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.view.BannerView;
import com.bravivio.dcxj.jjr.view.NoExplorationView;
import com.google.android.flexbox.FlexboxLayout;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HouseExplorationActivity extends BravivioBaseSlidingActivity {
    private SecondPremisesEntity entity;
    private int secondPremisesId;
    /**
     * Display mode from EXTRA_SURVEYED_TYPE: 0 keeps the survey button tv_shikan_type, any value
     * above 0 swaps it for the bottom action row, and 2 also reveals the reason row.
     */
    private int type;
    public static final String EXTRA_SECOND_PREMISES_ID = "second_premises_id";
    public static final String EXTRA_SURVEYED_TYPE = "sruveyed_type";


    private TextView tv_premises_name;
    private TextView tv_price;
    private TextView tv_house_type;
    private TextView tv_housetype_name;
    private TextView tv_house_acreage;
    private TextView tv_type;
    private TextView tv_chanquan;
    private TextView tv_layer;
    private TextView tv_unit_price;
    private TextView tv_upTime;
    private TextView tv_workday_time;
    private TextView tv_weekend_time;
    private TextView tv_yezhu_name;
    private TextView tv_yezhu_phone;
    private TextView tv_descirbe;
    private TextView tv_village_open;
    private TextView tv_village_name;
    private TextView tv_village_address;
    private TextView tv_property_fee;
    private TextView tv_households;
    private TextView tv_green_rate;
    private TextView tv_park_lot;
    private TextView tv_house_area;
    private TextView tv_property_company;
    private TextView tv_shikan_type;
    private TextView tv_reason;
    private TextView tv_code;
    private TextView tv_endTime;
    private LinearLayout llViewPager;
    private LinearLayout ll_bottom_type;
    private LinearLayout ll_reason;
    private FlexboxLayout flbox_second_tab;
    /**
     * houseTypeId, houseType and secondhandState keep their defaults (0, null, 0) until the detail
     * request succeeds.
     */
    private int houseTypeId;
    private String houseType;
    /**
     * State from the loaded detail. onClick branches on 0 and 2, and choosing the first popup item
     * overwrites it with 3 before that value is sent.
     */
    private int secondhandState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_exploration);
        // Both extras are read with getInt, so a missing key yields 0, which selects the
        // survey-button mode.
        secondPremisesId = getIntent().getExtras().getInt(EXTRA_SECOND_PREMISES_ID);
        type = getIntent().getExtras().getInt(EXTRA_SURVEYED_TYPE);
        // initView must run before initData and initClick because both use the view fields it
        // fills.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        tv_premises_name = (TextView) getView(R.id.tv_premises_name);
        tv_price = (TextView) getView(R.id.tv_price);
        tv_house_type = (TextView) getView(R.id.tv_house_type);
        tv_housetype_name = (TextView) getView(R.id.tv_housetype_name);
        tv_house_acreage = (TextView) getView(R.id.tv_house_acreage);
        tv_type = (TextView) getView(R.id.tv_type);
        tv_chanquan = (TextView) getView(R.id.tv_chanquan);
        tv_layer = (TextView) getView(R.id.tv_layer);
        tv_unit_price = (TextView) getView(R.id.tv_unit_price);
        tv_upTime = (TextView) getView(R.id.tv_upTime);
        tv_workday_time = (TextView) getView(R.id.tv_workday_time);
        tv_weekend_time = (TextView) getView(R.id.tv_weekend_time);
        tv_yezhu_name = (TextView) getView(R.id.tv_yezhu_name);
        tv_yezhu_phone = (TextView) getView(R.id.tv_yezhu_phone);
        tv_descirbe = (TextView) getView(R.id.tv_descirbe);
        tv_village_open = (TextView) getView(R.id.tv_village_open);
        tv_village_name = (TextView) getView(R.id.tv_village_name);
        tv_village_address = (TextView) getView(R.id.tv_village_address);
        tv_property_fee = (TextView) getView(R.id.tv_property_fee);
        tv_households = (TextView) getView(R.id.tv_households);
        tv_green_rate = (TextView) getView(R.id.tv_green_rate);
        tv_park_lot = (TextView) getView(R.id.tv_park_lot);
        tv_house_area = (TextView) getView(R.id.tv_house_area);
        tv_property_company = (TextView) getView(R.id.tv_property_company);
        tv_shikan_type = (TextView) getView(R.id.tv_shikan_type);
        tv_reason = (TextView) getView(R.id.tv_reason);
        tv_code = (TextView) getView(R.id.tv_code);
        tv_endTime = (TextView) getView(R.id.tv_endTime);
        llViewPager = (LinearLayout) getView(R.id.llViewPager);
        ll_bottom_type = (LinearLayout) getView(R.id.ll_bottom_type);
        ll_reason = (LinearLayout) getView(R.id.ll_reason);
        flbox_second_tab = (FlexboxLayout) getView(R.id.flbox_second_tab);
    }

    private void initData() {
        // The mode switch happens before the request, so the right controls are already showing
        // while the data loads.
        if (type > 0) {
            tv_shikan_type.setVisibility(View.GONE);
            ll_bottom_type.setVisibility(View.VISIBLE);
            if (type == 2) {
                ll_reason.setVisibility(View.VISIBLE);
            }

        }
        // The progress indicator is hidden in the callback whatever the outcome; on failure or a
        // null entity the screen keeps its layout defaults.
        showProgress("");
        RequestServer.showSecondhandDetail(secondPremisesId, new SimpleHttpCallBack<SecondPremisesEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, SecondPremisesEntity entity) {
                super.onCallBackEntity(isSuccess, msg, entity);
                hideProgress();
                if (isSuccess && entity != null) {
                    // Stored before setData runs, which reads this.entity for some build types;
                    // the publish screens also receive it later.
                    HouseExplorationActivity.this.entity = entity;
                    houseTypeId = entity.getPremisesBuildType();
                    houseType = entity.getPremisesBuildTypeStr();
                    secondhandState = entity.getSecondhandState();
                    // Only the survey-button mode relabels the button; states other than 0 and 2
                    // keep the layout's text.
                    if (type == 0) {
                        if(secondhandState == Integer.valueOf("0")){
                            tv_shikan_type.setText(getString(R.string.qiangkanPremises));
                        }else if(secondhandState == Integer.valueOf("2")){
                            tv_shikan_type.setText(getString(R.string.weikanfangyuan));
                        }
                    }
                    setData(entity);
                    setAdvert(entity.getPremisesImages());
                    setPremisesTag(entity.getLabel());
                    setVillageInfo(entity.getVillageInfo());

                }
            }
        });
    }

    /**
     * 设置小区信息
     *
     * @param villageInfo
     */
    private void setVillageInfo(VillageInfoEntity villageInfo) {
        // A null community object leaves every community row at its layout text.
        if (villageInfo != null) {
            tv_village_name.setText(villageInfo.getVillageName());
            tv_village_address.setText(villageInfo.getVillageAddress());
            tv_property_fee.setText(villageInfo.getVillageManagePriceStr());
            tv_green_rate.setText(villageInfo.getVillageGreeStr());
            tv_households.setText(villageInfo.getVillageEndTime());
            tv_park_lot.setText(villageInfo.getVillageCapacityRatioStr());
            tv_house_area.setText(villageInfo.getVillageAreasStr());
            tv_property_company.setText(villageInfo.getVillageManageCompany());
            tv_village_open.setText(villageInfo.getVillagesDevelopers());
        }
    }

    private void setPremisesTag(List<LableEntity> label) {
        // Each label becomes one inflated chip appended to the flex box. Its type string serves as
        // both the text colour and a 1dp outline colour, so it must be in a format
        // Color.parseColor accepts, or parseColor throws.
        if (label != null && label.size() > 0) {
            for (LableEntity lableEntity : label) {
                View tagView = LayoutInflater.from(context).inflate(R.layout.item_premises_tag, null);
                TextView tvTag = (TextView) tagView.findViewById(R.id.tvTag);
                GradientDrawable drawable = new GradientDrawable();
                tvTag.setText(lableEntity.getName());
                tvTag.setTextColor(Color.parseColor(lableEntity.getType()));
                drawable.setStroke(DensityUtils.dip2px(1.0F), Color.parseColor(lableEntity.getType()));
                tvTag.setBackgroundDrawable(drawable);
                flbox_second_tab.addView(tagView);
            }
        }
    }

    /**
     * Fills the text rows from the detail, then adjusts them by build type. Values below 3 keep
     * the room/hall/toilet text, and 2 also hides tv_layer. Values of 3 and above hide tv_chanquan
     * and set tv_house_type to floor number, tung string, room number and number string. Then 3
     * narrows tv_layer to the unit's own floor and shows the car type under a parking-lot caption,
     * 5 hides tv_layer, and 6 ends the text with the room string instead. For example, build type
     * 4 only hides tv_chanquan and applies the tung text.
     */
    private void setData(SecondPremisesEntity entity) {
        tv_premises_name.setText(entity.getTitle());
        tv_code.setText(getString(R.string.fangyuanbianhao) + entity.getSecondhandCodeName());
        if (entity.getVillageInfo() != null) {
            // The completion time is shown only when the community block exists; otherwise
            // tv_endTime keeps its layout text.
            tv_endTime.setText(getString(R.string.jungongTime) + entity.getVillageInfo().getVillageEndTime());
        }
        tv_price.setText(NumberUtils.numberFormat(entity.getTotalPrice(), "#.##") + getString(R.string.rentUnit));
        tv_house_type.setText(entity.getRoom() + getString(R.string.room) + entity.getHall() + getString(R.string.hall)
                + entity.getToilet() + getString(R.string.toilet));
        tv_house_acreage.setText(NumberUtils.numberFormat(entity.getHouseArea(), "#.##") + getString(R.string.acreageUnit));
        tv_type.setText(getString(R.string.type) + entity.getPremisesBuildTypeStr());
        tv_chanquan.setText(getString(R.string.chanquan) + entity.getHousePropertyStr());
        tv_layer.setText(getString(R.string.layerNumber) + entity.getLayerNumber() + getString(R.string.layer)
                + getString(R.string.common) + entity.getSumLayerNumber() + getString(R.string.layer));
        tv_unit_price.setText(getString(R.string.singprice) + NumberUtils.numberFormat(entity.getPrice(), "#.##")
                + getString(R.string.wanyuanUnit));
        tv_upTime.setText(getString(R.string.releaseTime) + entity.getHouseDateTime());
        tv_workday_time.setText(entity.getJobLookTime());
        tv_weekend_time.setText(entity.getWeekendLookTime());
        tv_yezhu_name.setText(getString(R.string.buyHousePerson) + entity.getOwnerName());
        tv_yezhu_phone.setText(getString(R.string.buyHouseManPhone) + entity.getOwnerPhone());
        tv_descirbe.setText(entity.getDescrible());
        // tv_reason is filled in every mode but is only made visible when type is 2.
        tv_reason.setText(entity.getStateComm());
        if (entity.getPremisesBuildType() < 3) {
            if (entity.getPremisesBuildType() == 2) {
                tv_layer.setVisibility(View.GONE);
            }
        } else if (entity.getPremisesBuildType() >= 3) {
            tv_chanquan.setVisibility(View.GONE);
            // this.entity is the same object as the parameter here, because the callback assigns
            // the field before calling setData.
            tv_house_type.setText(this.entity.getFloorNumber() + getString(R.string.tung) + this.entity.getRoomNumber() + getString(R.string.number));
            if (entity.getPremisesBuildType() == 3) {
                tv_layer.setText(getString(R.string.layerNumber) + entity.getLayerNumber()
                        + getString(R.string.layer)) ;
                tv_house_type.setText(entity.getCarTypeStr());
                tv_housetype_name.setText(getString(R.string.parkinglotType));
            }
            if (entity.getPremisesBuildType() == 5){
                tv_layer.setVisibility(View.GONE);
            }
            if(entity.getPremisesBuildType() == 6){
                tv_house_type.setText(this.entity.getFloorNumber() + getString(R.string.tung) + this.entity.getRoomNumber()
                        + getString(R.string.room));
            }
        }

    }

    private void setAdvert(List<FileEntity> premisesImages) {
        // A null or empty list leaves the pager untouched; otherwise any earlier banner is removed
        // before the new one is added.
        if (premisesImages != null && premisesImages.size() > 0) {
            // Declared final so the click listener below can capture it. Its order matches the
            // images, so a banner position indexes it directly.
            final List<String> pathList = new ArrayList<>();
            llViewPager.removeAllViews();
            for (FileEntity fileEntity : premisesImages) {
                pathList.add(fileEntity.getFilePathUrl());
            }
            BannerView bannerView = new BannerView(context, pathList);
            llViewPager.addView(bannerView);
            bannerView.getBanner().setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    String[] imageList = pathList.toArray(new String[pathList.size()]);
                    // Opens the image viewer at the tapped image with the whole list. For example,
                    // position 2 of three images passes the third URL plus all three URLs.
                    AIntent.startShowImage(context, imageList[position], imageList);
                }
            });
        }
    }

    /**
     * Every listener is this activity, so onClick below dispatches on the view id.
     */
    private void initClick() {
        tv_shikan_type.setOnClickListener(this);
        findViewById(R.id.tv_again_release).setOnClickListener(this);
        findViewById(R.id.tv_false_house).setOnClickListener(this);
        findViewById(R.id.tv_customer_no_buy).setOnClickListener(this);
        findViewById(R.id.tv_sold_no_entrust).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_shikan_type:
                // State 0 is answered at once by sending state 1, while state 2 first asks through
                // a bottom popup; any other state does nothing.
                if(secondhandState == Integer.valueOf("0")){
                    showShikanResult(R.layout.item_shikan_state, Integer.valueOf("1"));
                }else if(secondhandState == Integer.valueOf("2")){
                    BravivioPopupMenu.newInstance(context).addItem(getString(R.string.nowShikan), new OnBravivioMenuClick() {
                        @Override
                        public void onClick(BravivioMenuItem item, View view) {
                            // The field is updated before the request, so it stays 3 even if the
                            // request fails.
                            secondhandState = 3;
                            showShikanResult(R.layout.item_weikan_state,secondhandState);
                        }
                    }).setLineColor(context.getResources().getColor(R.color.lightGray)).addItem(getString(R.string.noShikan), new OnBravivioMenuClick() {
                        @Override
                        public void onClick(BravivioMenuItem item, View view) {
                            // The second item opens the state dialog with state id 0 rather than
                            // sending a state directly.
                            showStateDialog(Integer.valueOf("0"));
                        }
                    }).showFromBottomMask();
                }

                break;
            case R.id.tv_again_release:
                // houseType is null until the detail has loaded, so a tap before that does
                // nothing.
                if (houseType == null) {
                    break;
                }
                // The literal 车位 routes to the parking-lot publish screen and any other build type
                // string goes to the house publish screen. Both receive the same extras, including
                // the loaded entity.
                if (houseType.equals("车位")) {
                    getActivity(FabuSecondParklotActivity.class)
                            .putExtra("house_type_id", houseTypeId)
                            .putExtra("house_type", houseType)
                            .putExtra("second_hand_id", secondPremisesId)
                            .putExtra("release_second_info", entity)
                            .startActivity();
                } else {
                    getActivity(FabuSecondHouseActivity.class)
                            .putExtra("house_type_id", houseTypeId)
                            .putExtra("house_type", houseType)
                            .putExtra("second_hand_id", secondPremisesId)
                            .putExtra("release_second_info", entity)
                            .startActivity();
                }
                break;
            case R.id.tv_false_house:
                // These three buttons open the same dialog and differ only in the state id passed:
                // 8, 9 or 10.
                showStateDialog(Integer.valueOf("8"));
                break;
            case R.id.tv_customer_no_buy:
                showStateDialog(Integer.valueOf("9"));
                break;
            case R.id.tv_sold_no_entrust:
                showStateDialog(Integer.valueOf("10"));
                break;
            default:
                break;
        }
    }

    /**
     * Hosts a NoExplorationView for this listing and state id in a centred popup 80% of the screen
     * width wide; when the view reports finish, the activity closes.
     */
    private void showStateDialog(int stateId) {
        final BravivioPopupMenu menu = BravivioPopupMenu.newInstance(context);
        NoExplorationView view = new NoExplorationView(context, menu, secondPremisesId, stateId);
        menu.addItem(view, new LinearLayout.LayoutParams((int) (DensityUtils.getWidthInPx() * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT)).showFromCenterMask();
        view.setOnFinishCallback(new NoExplorationView.onFinishCallback() {
            @Override
            public void onFinish() {
                finish();
            }
        });

    }

    /**
     * Sends the given state for this listing, and on success shows the layoutId popup centred,
     * whose closing finishes the activity. On failure only the progress indicator is hidden. The
     * parameter shadows the field of the same name.
     */
    private void showShikanResult(final int layoutId, int secondhandState) {
        showProgress("");
        RequestServer.setSecondhandState(secondPremisesId, secondhandState, null, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String msg, Object obj) {
                super.onCallBack(isSuccess, msg, obj);
                hideProgress();
                if (isSuccess) {
                    BravivioPopupMenu menu = BravivioPopupMenu.newInstance(context);
                    menu.addItem(layoutId).showFromCenterMask();
                    // The listener is attached after showing. Only close has behaviour; the other
                    // callbacks are required by the interface and left empty.
                    menu.setOnBravivioMenuShowListener(new OnBravivioMenuListener() {
                        @Override
                        public void close(BravivioPopupMenu menu) {
                            finish();

                        }

                        @Override
                        public void onItemClick(BravivioMenuItem menuItem) {
                        }

                        @Override
                        public void onBeforeShow(BravivioPopupMenu menu) {
                        }

                        @Override
                        public void onAfterShow(BravivioPopupMenu menu) {
                        }

                        @Override
                        public void onBeforeClose(BravivioPopupMenu menu) {
                        }
                    });
                }
            }
        });
    }
}
