/*
 * Shows the detail page of one second-hand property listing. onCreate reads the listing id and a
 * display type from the intent, binds the views, then requests the details. The response callback
 * fills every section in turn: the media carousel, the property facts, the tag chips, the map, the
 * village facts, the broker list and, for type 1 only, the customer list. Fields such as
 * isCollect, villageName, secondTitle, premisesImageUrl and isTipsNeedScore are written by that
 * callback and read later by the click handlers, so a click before the response arrives sees their
 * defaults.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.video.PlayVideoWebviewActivity;
import com.bravivio.dcxj.jjr.adapter.AncryAdapter;
import com.bravivio.dcxj.jjr.adapter.DynatownAdapter;
import com.bravivio.dcxj.jjr.adapter.LikeHouseAdapter;
import com.bravivio.dcxj.jjr.entity.AdvertEntity;
import com.bravivio.dcxj.jjr.entity.AncryEntity;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.bravivio.dcxj.jjr.entity.LableEntity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.entity.VillageInfoEntity;
import com.bravivio.dcxj.jjr.fragment.MapFragment;
import com.bravivio.dcxj.jjr.interfaces.OnAdvertListener;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.view.CustomerMultipleAdvertView;
import com.bravivio.dcxj.jjr.view.OwnerInfoView;
import com.bravivio.dcxj.jjr.view.ShareView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 二手房楼盘详情
 */

public class SecondPremisesDetailActivity extends BravivioBaseSlidingActivity {
    /**
     * The launching intent must carry an extras bundle, because onCreate calls getExtras() without
     * a null check; a missing key reads as 0.
     */
    public static final String EXTRA_SECOND_PREMISES_ID = "second_premises_id";
    /**
     * Defaults to 0. A value of 1 hides ll_bottom and fills the customer list. Any other positive
     * value hides the customer list. A value of 2 also hides ll_bottom_info when the viewer is the
     * listing's applicant.
     */
    public static final String EXTRA_TYPE = "type";

    private TextView tv_premises_name;//楼盘名称
    private TextView tv_follow_number;//关注人数
    private TextView tv_look_house_count;//累计看房次数
    private TextView tv_workday_time;//周中可看房时间
    private TextView tv_weekend_time;//周末可看房时间
    private TextView tv_house_resources;//房源描述

    private TextView tv_village_name;//小区名称
    private TextView tv_village_address;//小区地址
    private TextView tv_property_fee;//物业费
    private TextView tv_green_rate;//绿化率
    private TextView tv_households;//交房时间
    private TextView tv_park_lot;//车位配比
    private TextView tv_house_area;//楼盘面积
    private TextView tv_property_company;//物业公司
    private TextView tv_service_broker_count;//服务经纪人人数
    private TextView tv_premises_state;//楼盘状态
    private TextView tv_village_open;//小区开发商

    private RecyclerView recyclerView_broker;//经纪人推荐
    private RecyclerView recyclerView_recommend;//推荐楼盘
    /**
     * Filled only when type is 1, through setAcryInfo; for every other type, initData or the
     * response callback hides it.
     */
    private RecyclerView recyclerView_customer;

    /**
     * Shown together with recyclerView_broker only when the response lists at least one service
     * broker.
     */
    private LinearLayout ll_service_broker;

    /**
     * Shows the orange star when isCollect is non-zero and the uncollection icon when it is 0.
     */
    private ImageView img_follow;

    private TextView tv_price;
    private TextView tv_house_type;
    private TextView tv_housetype_name;
    private TextView tv_house_acreage;
    private TextView tv_premises_code;
    private TextView tv_house;//房主
    private TextView tv_type;//建筑类型
    private TextView tv_tihu;//梯户
    private TextView tv_layer;//所在楼层
    private TextView tv_sumLayer;//总楼层
    private TextView tv_jungongTime;//建筑年代
    private TextView tv_unit_price;//单价
    private TextView tv_direction;//房屋朝向
    private TextView tv_renovation;//房屋装修
    private TextView tv_xingzhi;//房屋性质
    private TextView tv_qixian;//产权期限
    private TextView tv_upTime;//上架时间
    private TextView tv_chanzheng;//产证类型
    private TextView tv_chanquan;//产权归属
    private TextView tv_years;//满几年
    /**
     * Holds the media carousel built in setAdvertData; it gets the logo as background instead when
     * the listing has no media at all.
     */
    private LinearLayout llViewPager;
    /**
     * Hidden only for build type 3.
     */
    private LinearLayout ll_type1;
    /**
     * Hidden for build type 3 and above.
     */
    private LinearLayout ll_type2;
    private LinearLayout ll_bottom;//底部标签
    /**
     * Visible only for build types 0 and 1.
     */
    private LinearLayout ll_tihu;

    private LinearLayout ll_floor_numer;
    /**
     * Hidden only for build type 5.
     */
    private LinearLayout ll_floor_tihu;
    /**
     * Its clickable flag is set from the publish type in the response, and onClick checks that
     * flag before opening the owner popup.
     */
    private TextView tv_look_broker_info;
    /**
     * Hidden when the response carries no village info, because no map fragment is added then.
     */
    private LinearLayout ll_nearby_match;
    /**
     * Receives one tag chip per label; setHouseLable clears it before refilling.
     */
    private FlexboxLayout flbox_second_tab;

    /**
     * Read once from the intent. Used by the detail request, the follow request, the broker-entry
     * screen, the owner popup and the share popup.
     */
    private int secondPremisesId;//二手房楼盘ID

    /**
     * 0 means not followed; any other value means followed. Set from the response, then flipped
     * locally after each successful follow request.
     */
    private int isCollect;
    private int type;

    /**
     * The next three fields are cached for the share popup. They stay null until the response sets
     * them, and string concatenation then renders them as the text null.
     */
    private String villageName;
    private String secondTitle;
    private String premisesImageUrl;

    /**
     * True when the logged-in broker is not the listing's applicant. Passed to OwnerInfoView when
     * the owner popup opens.
     */
    private boolean isTipsNeedScore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must be set before initView looks views up. initView must
        // run before initData and initClick, because both dereference the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_premises_detail);
        // Reads through getExtras(), unlike the type extra below, which uses getIntExtra with a
        // default of 0.
        secondPremisesId = getIntent().getExtras().getInt(EXTRA_SECOND_PREMISES_ID);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        initView();
        initData();
        initClick();
    }

    /**
     * Binds every view field from the layout set in onCreate. Each one is looked up once and
     * reused by the fill methods and click handlers.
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
        tv_sumLayer = getView(R.id.tv_sumLayer);
        tv_jungongTime = getView(R.id.tv_jungongTime);
        tv_unit_price = getView(R.id.tv_unit_price);
        tv_chanquan = getView(R.id.tv_chanquan);
        tv_direction = getView(R.id.tv_direction);
        tv_renovation = getView(R.id.tv_renovation);
        tv_xingzhi = getView(R.id.tv_xingzhi);
        tv_qixian = getView(R.id.tv_qixian);
        tv_upTime = getView(R.id.tv_upTime);
        tv_chanzheng = getView(R.id.tv_chanzheng);
        tv_follow_number = getView(R.id.tv_follow_number);
        tv_look_house_count = getView(R.id.tv_look_house_count);
        tv_workday_time = getView(R.id.tv_workday_time);
        tv_weekend_time = getView(R.id.tv_weekend_time);
        tv_house_resources = getView(R.id.tv_house_resources);
        tv_village_open = getView(R.id.tv_village_open);

        tv_village_name = getView(R.id.tv_village_name);
        tv_village_address = getView(R.id.tv_village_address);
        tv_property_fee = getView(R.id.tv_property_fee);
        tv_households = getView(R.id.tv_households);
        tv_green_rate = getView(R.id.tv_green_rate);
        tv_park_lot = getView(R.id.tv_park_lot);
        tv_house_area = getView(R.id.tv_house_area);
        tv_property_company = getView(R.id.tv_property_company);
        tv_service_broker_count = getView(R.id.tv_service_broker_count);
        tv_look_broker_info = getView(R.id.tv_look_broker_info);
        tv_years = getView(R.id.tv_years);

        llViewPager = getView(R.id.llViewPager);
        ll_type1 = getView(R.id.ll_type1);
        ll_type2 = getView(R.id.ll_type2);
        ll_service_broker = getView(R.id.ll_service_broker);
        ll_bottom = getView(R.id.ll_bottom);
        ll_tihu = getView(R.id.ll_tihu);
        ll_floor_numer = getView(R.id.ll_floor_numer);
        ll_floor_tihu = getView(R.id.ll_floor_tihu);


        ll_nearby_match = getView(R.id.ll_nearby_match);
        flbox_second_tab = getView(R.id.flbox_second_tab);

        img_follow = getView(R.id.img_follow);
        recyclerView_broker = getView(R.id.recyclerView_broker);
        recyclerView_recommend = getView(R.id.recyclerView_recommend);
        recyclerView_customer = getView(R.id.recyclerView_customer);
    }

    private void initData() {
        // Pre-hides sections before the request, so the page does not flash content that the type
        // excludes. Type 0 skips this step, and the callback hides the customer list later
        // instead.
        if (type > 0) {
            if (type == 1) {
                ll_bottom.setVisibility(View.GONE);
            } else {
                recyclerView_customer.setVisibility(View.GONE);
            }
        }
        // The progress indicator is hidden in the callback on success and failure alike. On
        // failure, or on a null result, the views keep their layout defaults.
        showProgress("");
        RequestServer.showSecondHouseDetails(secondPremisesId, new SimpleHttpCallBack<SecondPremisesEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, SecondPremisesEntity result) {
                super.onCallBackEntity(isSuccess, message, result);
                hideProgress();
                if (isSuccess && result != null) {
                    // Assigned before setSecondPremisesData runs, because that method picks the
                    // follow icon from isCollect.
                    isCollect = result.getIsCollect();
                    // Publish type 0 marks the house as not surveyed: the owner-info button turns
                    // grey, stops being clickable and the broker-entry button is hidden. Any other
                    // value restores the accent colour, clickability and the entry button.
                    if (result.getSecondhandPublishType() == 0) {
                        tv_look_broker_info.setText("非实勘房");
                        tv_look_broker_info.setBackgroundColor(Color.GRAY);
                        tv_look_broker_info.setClickable(false);
                        findViewById(R.id.tv_broker_ruzhu).setVisibility(View.GONE);
                    } else {
                        tv_look_broker_info.setText("查看业主信息");
                        tv_look_broker_info.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                        tv_look_broker_info.setClickable(true);
                        findViewById(R.id.tv_broker_ruzhu).setVisibility(View.VISIBLE);
                    }
                    setAdvertData(result);
                    setSecondPremisesData(result);
                    setHouseLable(result.getLabel());
                    setperipheryMatching(result.getVillageInfo());
                    setVillageInfo(result.getVillageInfo());
                    setServiceBroker(result);
                    // Only type 1 shows the customer list; every other type hides it here,
                    // covering type 0, which initData left visible.
                    if (type == 1) {
                        setAcryInfo(result);
                    } else {
                        recyclerView_customer.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds two lists. titleList holds the carousel tab titles in the fixed order 全景, 视频, 图片, 户型,
     * each present only when it has data. advertList holds one entry per slide, and each entry's
     * type is the index of its tab. Example: no panorama, a video, 3 pictures and 2 floor plans
     * give the titles [视频, 图片, 户型]; the video gets type 0, the pictures type 1 and the floor plans
     * type 2.
     */
    private void setAdvertData(SecondPremisesEntity result) {
        final List<AdvertEntity> advertList = new ArrayList<>();
        final List<String> titleList = new ArrayList<>();
        if (result != null) {
            String vrCover = result.getVrCover();
            String vi = result.getVi();
            String videoFile = result.getVideoFile();
            List<FileEntity> premisesImages = result.getPremisesImages();
            List<FileEntity> houseImagesList = result.getHouseImagesList();
            List<FileEntity> outdoorImagesList = result.getOutdoorImagesList();

            // A panorama entry exists only when the link is non-empty. Its slide image is the VR
            // cover, and the link is kept for the click handler.
            if (StringUtils.isNotEmpty(vi)) {
                titleList.add("全景");
                AdvertEntity advertEntity = new AdvertEntity();
                advertEntity.setType(0);
                advertEntity.setTypeStr("全景");
                advertEntity.setAdvertImage(vrCover);
                advertEntity.setAdvertLinkUrl(vi);
                advertList.add(advertEntity);
            }

            if (StringUtils.isNotEmpty(videoFile)) {
                titleList.add("视频");
                AdvertEntity advertEntity1 = new AdvertEntity();
                // The video tab is index 1 when a panorama precedes it, otherwise index 0. The
                // entry's image field carries the video file path.
                advertEntity1.setType(titleList.contains("全景") ? 1 : 0);
                advertEntity1.setTypeStr("视频");
                advertEntity1.setAdvertImage(videoFile);
                advertList.add(advertEntity1);
            }

            if (premisesImages != null && premisesImages.size() > 0) {
                // Outdoor images are appended after the premises images under the same 图片 tab.
                // They appear only when there is at least one premises image.
                premisesImages.addAll(outdoorImagesList);
                titleList.add("图片");
                for (FileEntity fileEntity : premisesImages) {
                    AdvertEntity advertEntity1 = new AdvertEntity();
                    // 图片 was just added, so titleList.size() - 1 is its tab index: 0 to 2,
                    // depending on how many of panorama and video came before.
                    if (titleList.size() == 1) {
                        advertEntity1.setType(0);
                    } else if (titleList.size() == 2) {
                        advertEntity1.setType(1);
                    } else if (titleList.size() == 3) {
                        advertEntity1.setType(2);
                    }
                    advertEntity1.setTypeStr("图片");
                    advertEntity1.setAdvertImage(fileEntity.getFilePath());
                    advertList.add(advertEntity1);
                }
            }

            if (houseImagesList != null && houseImagesList.size() > 0) {
                titleList.add("户型");
                for (FileEntity fileEntity : houseImagesList) {
                    AdvertEntity advertEntity1 = new AdvertEntity();
                    // Same rule for 户型, which is the last tab and can be index 0 to 3.
                    if (titleList.size() == 1) {
                        advertEntity1.setType(0);
                    } else if (titleList.size() == 2) {
                        advertEntity1.setType(1);
                    } else if (titleList.size() == 3) {
                        advertEntity1.setType(2);
                    } else if (titleList.size() == 4) {
                        advertEntity1.setType(3);
                    }
                    advertEntity1.setTypeStr("户型");
                    advertEntity1.setAdvertImage(fileEntity.getFilePath());
                    advertList.add(advertEntity1);
                }
            }
            // With no slides, no carousel or click listener is created; the container just shows
            // the logo.
            if (advertList.size() == 0) {
                llViewPager.setBackgroundResource(R.mipmap.logo);
            } else {
                // The carousel receives the titles and slides and is started before it is attached
                // to the container.
                CustomerMultipleAdvertView multipleAdvertView = new CustomerMultipleAdvertView(context);
                multipleAdvertView.setTitles(titleList);
                multipleAdvertView.setImages(advertList);
                multipleAdvertView.start();
                llViewPager.addView(multipleAdvertView);
                multipleAdvertView.setOnAdvertListener(new OnAdvertListener() {
                    @Override
                    public void onAdvertClick(int position) {

                        // The position is treated as an index into advertList. Slide 0 is the
                        // panorama when one exists. Otherwise it is the video when one exists.
                        // With both present, the video is slide 1. Every other slide opens the
                        // image viewer.
                        if (position == 0 && titleList.contains("全景")) {
                            if (StringUtils.isEmpty(advertList.get(0).getAdvertLinkUrl())) {
                                toast("暂无全景资源");
                            } else {
                                AIntent.startBrowser(context, advertList.get(0).getAdvertLinkUrl());
                            }
                        } else if (position == 0 && titleList.contains("视频")) {
                            if (StringUtils.isEmpty(advertList.get(0).getAdvertImage())) {
                                toast("暂无视频资源");
                            } else {
                                // The empty check uses the image field, but the player receives
                                // the URL getter's value under the extra "video_path".
                                getActivity(PlayVideoWebviewActivity.class)
                                        .putExtra("video_path", advertList.get(0).getAdvertImageUrl())
                                        .startActivity();
                            }
                        } else if (position == 1 && titleList.contains("全景") && titleList.contains("视频")) {
                            if (StringUtils.isEmpty(advertList.get(1).getAdvertImage())) {
                                toast("暂无视频资源");
                            } else {
                                getActivity(PlayVideoWebviewActivity.class)
                                        .putExtra("video_path", advertList.get(1).getAdvertImageUrl())
                                        .startActivity();
                            }
                        } else {
                            // The viewer array holds the picture and floor-plan entries in
                            // advertList order, skipping the leading panorama and video entries.
                            List<String> imageList = new ArrayList<>();
                            // Example: with a panorama, a video and 4 picture or floor-plan
                            // slides, mediaCount is 2 and imageList gets those 4 URLs. Tapping
                            // position 3 starts the viewer at the second picture,
                            // advertList.get(3).
                            int mediaCount = (titleList.contains("全景") ? 1 : 0) + (titleList.contains("视频") ? 1 : 0);
                            for (AdvertEntity advertEntity : advertList.subList(mediaCount, advertList.size())) {
                                imageList.add(advertEntity.getAdvertImageUrl());
                            }
                            String[] imageUrl = imageList.toArray(new String[imageList.size()]);
                            // The tapped slide's URL is passed as the image to show first, and the
                            // array holds the whole set for paging.
                            AIntent.startShowImage(context, advertList.get(position).getAdvertImageUrl(), imageUrl);
                        }
                    }

                });
            }
        }
    }

    private void setSecondPremisesData(SecondPremisesEntity secondPremisesEntity) {
        // Compares the logged-in broker's id with the listing's applicant id to decide whether the
        // viewer owns the listing.
        int memberId = JJRApplication.getInstance().getUserInfo().getBrokerId();
        if (memberId == secondPremisesEntity.getApplyMemberId()) {
            if (type == 2) {
                // For type 2, the owner's own listing hides the bottom info block.
                findViewById(R.id.ll_bottom_info).setVisibility(View.GONE);
            }
            isTipsNeedScore = false;
        } else {
            isTipsNeedScore = true;
        }
        // Relies on isCollect having been set by the callback just before this call.
        if (isCollect == 0) {
            img_follow.setImageResource(R.mipmap.icon_uncollection);
        } else {
            img_follow.setImageResource(R.mipmap.icon_star_orange);
        }
        // Cached for the share popup built in onClick.
        secondTitle = secondPremisesEntity.getTitle();//楼盘标题
        premisesImageUrl = secondPremisesEntity.getPremisesImageUrl();
        tv_premises_name.setText(secondTitle);
        tv_premises_state.setText(secondPremisesEntity.getSecondHandSaleStateStr());
        // Null total price or area gives empty text. Otherwise the number is formatted with the
        // '#.##' pattern and the unit string is appended.
        tv_price.setText(secondPremisesEntity.getTotalPrice() != null ? NumberUtils.numberFormat(secondPremisesEntity.getTotalPrice(), "#.##") + getString(R.string.rentUnit) : "");
        tv_house_acreage.setText(secondPremisesEntity.getHouseArea() != null ? NumberUtils.numberFormat(secondPremisesEntity.getHouseArea(), "#.##") + getString(R.string.acreageUnit) : "");
        // Each text field below falls back to 不详 when the value is null or empty.
        tv_premises_code.setText(StringUtils.isNotEmpty(secondPremisesEntity.getSecHouCodeName()) ? secondPremisesEntity.getSecHouCodeName() : "不详");
        tv_house.setText(StringUtils.isNotEmpty(secondPremisesEntity.getIdentityTypeStr()) ? secondPremisesEntity.getIdentityTypeStr() : "不详");
        tv_upTime.setText(StringUtils.isNotEmpty(secondPremisesEntity.getHouseDateTime()) ? secondPremisesEntity.getHouseDateTime() : "不详");
        tv_type.setText(StringUtils.isNotEmpty(secondPremisesEntity.getPremisesBuildTypeStr()) ? secondPremisesEntity.getPremisesBuildTypeStr() : "不详");
        tv_jungongTime.setText(StringUtils.isNotEmpty(secondPremisesEntity.getVillageEndTime()) ? secondPremisesEntity.getVillageEndTime() : "不详");
        tv_chanzheng.setText(StringUtils.isNotEmpty(secondPremisesEntity.getCertificateTypeStr()) ? secondPremisesEntity.getCertificateTypeStr() : "不详");
        tv_qixian.setText(StringUtils.isNotEmpty(secondPremisesEntity.getUsufructYearStr()) ? secondPremisesEntity.getUsufructYearStr() : "不详");

        // A missing or negative unit price shows 不详. Zero and above are formatted with the unit appended.
        tv_unit_price.setText(secondPremisesEntity.getPrice() != null && secondPremisesEntity.getPrice().doubleValue() >= 0 ? NumberUtils.numberFormat(secondPremisesEntity.getPrice(), "#.##") + getString(R.string.wanyuanUnit) : "不详");
        tv_xingzhi.setText(StringUtils.isNotEmpty(secondPremisesEntity.getHousePropertyTypeStr()) ? secondPremisesEntity.getHousePropertyTypeStr() : "不详");
        tv_chanquan.setText(StringUtils.isNotEmpty(secondPremisesEntity.getHousePropertyStr()) ? secondPremisesEntity.getHousePropertyStr() : "不详");
        tv_direction.setText(StringUtils.isNotEmpty(secondPremisesEntity.getDirectionStr()) ? secondPremisesEntity.getDirectionStr() : "不详");
        tv_renovation.setText(StringUtils.isNotEmpty(secondPremisesEntity.getFinishTypeStr()) ? secondPremisesEntity.getFinishTypeStr() : "不详");
        // A null floor gives empty text. The total floor count gets two leading spaces so it reads
        // after the floor on the same line.
        tv_layer.setText(secondPremisesEntity.getLayerNumber() != null ? secondPremisesEntity.getLayerNumber() + "层" : "");
        tv_sumLayer.setText(secondPremisesEntity.getSumLayerNumber() != null ? "  共" + secondPremisesEntity.getSumLayerNumber() + "层" : "");
        tv_tihu.setText(StringUtils.isNotEmpty(secondPremisesEntity.getLadderDoor()) ? secondPremisesEntity.getLadderDoor() : "不详");
        tv_years.setText(StringUtils.isNotEmpty(secondPremisesEntity.getYear()) ? secondPremisesEntity.getYear() : "不详");

        // The counts are placed between two resource strings. For example, a collect count of 5
        // gives followPersonCount + "5" + person.
        tv_follow_number.setText(String.valueOf(getString(R.string.followPersonCount) + secondPremisesEntity.getCollectCount() + getString(R.string.person)));
        tv_look_house_count.setText(String.valueOf(getString(R.string.cumulativeLookHouse) + secondPremisesEntity.getLookHouseCount() + getString(R.string.ci)));
        tv_workday_time.setText(secondPremisesEntity.getJobLookTime());
        tv_weekend_time.setText(secondPremisesEntity.getWeekendLookTime());
        tv_house_resources.setText(secondPremisesEntity.getDescrible());
        // Build types below 3 are residential and show room, hall and toilet counts. For example,
        // 3, 2 and 1 render as "3" + room + "2" + hall + "1" + toilet. Type 2 then replaces the
        // building type with the villa subtype when one is given.
        if (secondPremisesEntity.getPremisesBuildType() < 3) {//住宅
            tv_housetype_name.setText("户型");
            tv_house_type.setText(String.valueOf(secondPremisesEntity.getRoom() + getString(R.string.room) + secondPremisesEntity.getHall() + getString(R.string.hall) + secondPremisesEntity.getToilet() + getString(R.string.toilet)));
            if (secondPremisesEntity.getPremisesBuildType() == 2) {
                tv_type.setText(StringUtils.isNotEmpty(secondPremisesEntity.getVillaTypeStr()) ? secondPremisesEntity.getVillaTypeStr() : secondPremisesEntity.getPremisesBuildTypeStr());
            }
        } else if (secondPremisesEntity.getPremisesBuildType() == 3) {//车位
            // Parking spaces have no total-floor line. Both the type row and the building-type row
            // show the car type, falling back to the building-type text.
            tv_sumLayer.setVisibility(View.GONE);
            tv_housetype_name.setText("车位类型");
            tv_house_type.setText(StringUtils.isNotEmpty(secondPremisesEntity.getCarTypeStr()) ? secondPremisesEntity.getCarTypeStr() : secondPremisesEntity.getPremisesBuildTypeStr());
            tv_type.setText(StringUtils.isNotEmpty(secondPremisesEntity.getCarTypeStr()) ? secondPremisesEntity.getCarTypeStr() : secondPremisesEntity.getPremisesBuildTypeStr());
        } else if (secondPremisesEntity.getPremisesBuildType() > 3) {
            // Types above 3 share the label 类型. Shop (4) and type 5 each show their own subtype in
            // both rows, falling back to the building-type text. Type 6 relabels the row 布局 and
            // lists rooms, halls and toilets.
            tv_housetype_name.setText("类型");
            if (secondPremisesEntity.getPremisesBuildType() == 4) {//商铺
                tv_house_type.setText(StringUtils.isNotEmpty(secondPremisesEntity.getShopTypeStr()) ? secondPremisesEntity.getShopTypeStr() : secondPremisesEntity.getPremisesBuildTypeStr());
                tv_type.setText(StringUtils.isNotEmpty(secondPremisesEntity.getShopTypeStr()) ? secondPremisesEntity.getShopTypeStr() : secondPremisesEntity.getPremisesBuildTypeStr());
            } else if (secondPremisesEntity.getPremisesBuildType() == 5) {
                tv_house_type.setText(StringUtils.isNotEmpty(secondPremisesEntity.getFacadeRoomTypeStr()) ? secondPremisesEntity.getFacadeRoomTypeStr() : secondPremisesEntity.getPremisesBuildTypeStr());
                tv_type.setText(StringUtils.isNotEmpty(secondPremisesEntity.getFacadeRoomTypeStr()) ? secondPremisesEntity.getFacadeRoomTypeStr() : secondPremisesEntity.getPremisesBuildTypeStr());
            } else if (secondPremisesEntity.getPremisesBuildType() == 6) {//写字楼
                tv_type.setText(StringUtils.isNotEmpty(secondPremisesEntity.getOfficeBuildTypeStr()) ? secondPremisesEntity.getOfficeBuildTypeStr() : secondPremisesEntity.getPremisesBuildTypeStr());
                tv_housetype_name.setText("布局");
                tv_house_type.setText(secondPremisesEntity.getRoom() + "间" + secondPremisesEntity.getHall() + "大厅" + secondPremisesEntity.getToilet() + getString(R.string.toilet));
                // The null checks come first because room and hall are compared to -1 by unboxing.
                // Both being -1 replaces the layout text with 通间.
                if (secondPremisesEntity.getRoom() != null && secondPremisesEntity.getHall() != null && secondPremisesEntity.getRoom() == -1 && secondPremisesEntity.getHall() == -1) {
                    tv_house_type.setText("通间");
                }
            }
        }
        // Row visibility by build type. Type 2 hides the ladder-door row and the floor text but
        // keeps ll_type2. Type 3 hides ll_tihu, ll_type1 and ll_type2 but keeps the floor text.
        ll_tihu.setVisibility(secondPremisesEntity.getPremisesBuildType() > 1 ? View.GONE : View.VISIBLE);
        tv_layer.setVisibility(secondPremisesEntity.getPremisesBuildType() == 2 ? View.GONE : View.VISIBLE);
        ll_floor_tihu.setVisibility(secondPremisesEntity.getPremisesBuildType() == 5 ? View.GONE : View.VISIBLE);
        ll_type1.setVisibility(secondPremisesEntity.getPremisesBuildType() == 3 ? View.GONE : View.VISIBLE);
        ll_type2.setVisibility(secondPremisesEntity.getPremisesBuildType() >= 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * A null or empty label list leaves the current chips in place. Otherwise the box is cleared
     * and one chip is inflated per label, in list order.
     */
    private void setHouseLable(List<LableEntity> label) {
        if (label != null && label.size() > 0) {
            flbox_second_tab.removeAllViews();
            for (LableEntity entity : label) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_premises_tag, null);
                TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                tvTag.setTextSize(12);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DensityUtils.dip2px(2.0f));
                tvTag.setText(entity.getName());
                // Each label's type is parsed with Color.parseColor and used for both the text and
                // the 1dp border. A string that is not a valid colour makes parseColor throw
                // IllegalArgumentException.
                tvTag.setTextColor(Color.parseColor(entity.getType()));
                gradientDrawable.setStroke(DensityUtils.dip2px(1f), Color.parseColor(entity.getType()));
                tvTag.setBackgroundDrawable(gradientDrawable);
                // Despite their names, these come to 3dp of vertical padding and 6dp of horizontal
                // padding, applied relative to layout direction.
                int dp2Pix = DensityUtils.dip2px(3.0f);
                int dp5Pix = DensityUtils.dip2px(6.0f);
                ViewCompat.setPaddingRelative(tvTag,
                        dp5Pix,
                        dp2Pix,
                        dp5Pix,
                        dp2Pix);
                flbox_second_tab.addView(view);
            }
        }
    }

    /**
     * With village info, a new MapFragment is centred on the village's longitude and latitude, in
     * that argument order, and added to llMap. Each call adds another fragment, so this should run
     * once per response. Without village info, the nearby section is hidden.
     */
    private void setperipheryMatching(VillageInfoEntity entity) {
        if (entity != null) {
            MapFragment mapFragment = new MapFragment();
            mapFragment.setPoint(NumberUtils.formatToDouble(entity.getVillageLng()), NumberUtils.formatToDouble(entity.getVillageLat()));
            getSupportFragmentManager().beginTransaction().add(R.id.llMap, mapFragment).commit();
        } else {
            ll_nearby_match.setVisibility(View.GONE);
        }
    }

    /**
     * A null village info leaves every field at its layout default and villageName null. Empty
     * values fall back to 暂无 here, not the 不详 used for the house facts.
     */
    private void setVillageInfo(VillageInfoEntity villageInfo) {
        if (villageInfo != null) {
            villageName = villageInfo.getVillageName();
            tv_village_name.setText(StringUtils.isNotEmpty(villageName) ? villageName : "暂无");
            tv_village_address.setText(StringUtils.isNotEmpty(villageInfo.getVillageAddress()) ? villageInfo.getVillageAddress() : "暂无");
            tv_property_fee.setText(StringUtils.isNotEmpty(villageInfo.getVillageManagePriceStr()) ? villageInfo.getVillageManagePriceStr() : "暂无");
            tv_green_rate.setText(StringUtils.isNotEmpty(villageInfo.getVillageGreeStr()) ? villageInfo.getVillageGreeStr() : "暂无");
            tv_households.setText(StringUtils.isNotEmpty(villageInfo.getVillageEndTime()) ? villageInfo.getVillageEndTime() : "暂无");
            tv_park_lot.setText(StringUtils.isNotEmpty(villageInfo.getVillageCapacityRatioStr()) ? villageInfo.getVillageCapacityRatioStr() : "暂无");
            tv_house_area.setText(StringUtils.isNotEmpty(villageInfo.getVillageAreasStr()) ? villageInfo.getVillageAreasStr() : "暂无");
            tv_property_company.setText(StringUtils.isNotEmpty(villageInfo.getVillageManageCompany()) ? villageInfo.getVillageManageCompany() : "暂无");
            tv_village_open.setText(StringUtils.isNotEmpty(villageInfo.getVillagesDevelopers()) ? villageInfo.getVillagesDevelopers() : "暂无");
        }
    }

    private void setServiceBroker(SecondPremisesEntity premisesEntity) {
        if (premisesEntity != null) {
            // A null broker list becomes an empty one, so the count reads 0 and the section is
            // hidden rather than failing.
            List fieldBrokerEntities = premisesEntity.getFieldBrokerZygw() != null ? premisesEntity.getFieldBrokerZygw() : new ArrayList();
            // Example: 3 brokers render as serviceBroker + "(3)" + person.
            tv_service_broker_count.setText(String.valueOf(context.getResources().getString(R.string.serviceBroker) + "(" + fieldBrokerEntities.size() + ")" + getResources().getString(R.string.person)));
            if (fieldBrokerEntities.size() > 0) {
                ll_service_broker.setVisibility(View.VISIBLE);
                recyclerView_broker.setVisibility(View.VISIBLE);
                // Brokers scroll horizontally. The adapter also receives the whole listing entity.
                DynatownAdapter dynatownAdapter = new DynatownAdapter(context, fieldBrokerEntities, null,premisesEntity);
                recyclerView_broker.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                recyclerView_broker.setAdapter(dynatownAdapter);
            } else {
                ll_service_broker.setVisibility(View.GONE);
                recyclerView_broker.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Customers scroll horizontally, and PagerSnapHelper settles on one item per fling. A null or
     * empty list leaves the RecyclerView without a layout manager or adapter.
     */
    private void setAcryInfo(SecondPremisesEntity premisesEntity) {
        if (premisesEntity != null) {
            List<AncryEntity> ancryEntities = premisesEntity.getFieldBrokerAcry();
            if (ancryEntities != null && ancryEntities.size() > 0) {
                recyclerView_customer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                new PagerSnapHelper().attachToRecyclerView(recyclerView_customer);
                AncryAdapter ancryAdapter = new AncryAdapter(context, ancryEntities, null, premisesEntity);
                recyclerView_customer.setAdapter(ancryAdapter);
            }
        }
    }

    /**
     * Lays the given listings out vertically with LikeHouseAdapter.
     */
    private void setRecommendPremises(List<SecondPremisesEntity> likeHouseEntities) {
        recyclerView_recommend.setLayoutManager(new LinearLayoutManager(context));
        LikeHouseAdapter likeHouseAdapter = new LikeHouseAdapter(context, likeHouseEntities);
        recyclerView_recommend.setAdapter(likeHouseAdapter);
    }

    /**
     * Registers the activity itself as the click listener for each button, so every click goes
     * through onClick below. It runs after initView because it dereferences tv_look_broker_info.
     */
    private void initClick() {
        findViewById(R.id.llEducation).setOnClickListener(this);
        findViewById(R.id.llTraffic).setOnClickListener(this);
        findViewById(R.id.llShopping).setOnClickListener(this);
        findViewById(R.id.llHospital).setOnClickListener(this);
        findViewById(R.id.llRestaurant).setOnClickListener(this);
        findViewById(R.id.ll_follow_premises).setOnClickListener(this);
        findViewById(R.id.tv_broker_ruzhu).setOnClickListener(this);
        tv_look_broker_info.setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch routes it by view id.
        super.onClick(v);
        switch (v.getId()) {
            // The five nearby-category buttons each post a plain lowercase string to the default
            // EventBus.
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
            case R.id.ll_follow_premises:
                brokerLikePremises();
                break;
            case R.id.tv_broker_ruzhu:
                // The id is passed under the literal "second_premises_id", which has the same
                // value as EXTRA_SECOND_PREMISES_ID.
                getActivity(BrokerAgentSecondActivity.class)
                        .putExtra("second_premises_id", secondPremisesId)
                        .startActivity();
                break;
            case R.id.tv_look_broker_info:
                // Blocks the popup for houses that are not surveyed, where the callback cleared
                // the clickable flag. The popup is 80% of the screen width and centred over a
                // mask.
                if (tv_look_broker_info.isClickable()) {
                    BravivioPopupMenu menu = BravivioPopupMenu.newInstance(context);
                    menu.addItem(new OwnerInfoView(context, secondPremisesId, menu, isTipsNeedScore),
                            new LinearLayout.LayoutParams((int) (DensityUtils.getWidthInPx() * 0.8),
                                    LinearLayout.LayoutParams.WRAP_CONTENT))
                            .showFromCenterMask();
                }
                break;
            case R.id.ll_share:
                // Share type 2, with the title built as villageName_secondTitle and the cached
                // listing image.
                BravivioPopupMenu menu0 = BravivioPopupMenu.newInstance(context);
                menu0.addItem(new ShareView(context, menu0, 2, villageName + "_" + secondTitle, premisesImageUrl, secondPremisesId))
                        .showFromBottomMask();
                break;
        }
    }

    //关注
    private void brokerLikePremises() {
        // Every call hits the same collect endpoint. The server's message is toasted whatever the
        // outcome. Only on success is isCollect flipped between 0 and 1 and the icon swapped to
        // match, so a failed request leaves both unchanged.
        RequestServer.addMemberCollect(secondPremisesId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object result) {
                super.onCallBack(isSuccess, message, result);
                toast(message);
                if (isSuccess) {
                    if (isCollect == 0) {
                        isCollect = 1;
                        img_follow.setImageResource(R.mipmap.icon_star_orange);
                    } else {
                        isCollect = 0;
                        img_follow.setImageResource(R.mipmap.icon_uncollection);
                    }
                }
            }
        });
    }
}
