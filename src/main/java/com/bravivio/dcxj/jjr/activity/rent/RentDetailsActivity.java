/*
 * Shows one rental listing fetched by its id. onCreate reads the id and the target type from the
 * intent, binds the views, starts one request and wires the click handlers. When the request
 * succeeds, one shared callback stores the listing and passes it to four fillers in turn: the
 * nearby-facilities map, the media carousel, the listing fields and the publisher block. onClick
 * later reads several fields those fillers write (village name, publisher phone, chat id, title,
 * image URL and the listing itself) to share, chat and call, so those actions depend on a
 * successful load. The target type extra decides which request runs.
 */
package com.bravivio.dcxj.jjr.activity.rent;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.chat.ChatActivity;
import com.bravivio.dcxj.jjr.activity.video.PlayVideoWebviewActivity;
import com.bravivio.dcxj.jjr.entity.AdvertEntity;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.bravivio.dcxj.jjr.entity.LeaseEntity;
import com.bravivio.dcxj.jjr.entity.VillageInfoEntity;
import com.bravivio.dcxj.jjr.fragment.MapFragment;
import com.bravivio.dcxj.jjr.interfaces.OnAdvertListener;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CallphoneUtils;
import com.bravivio.dcxj.jjr.view.CustomerMultipleAdvertView;
import com.bravivio.dcxj.jjr.view.ShareView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Sliding base activity whose onClick is the listener that initClick registers on every button.
 */
public class RentDetailsActivity extends BravivioBaseSlidingActivity {

    /**
     * 出租信息的ID
     */
    public static final String EXTRA_HOUSE_LEASE_ID = "rent_id";

    public static final String EXTRA_TARGET_TYPE = "target_type";       // 0 请求出租详情接口，其他值请求 leaseInfo 接口

    /**
     * Set from the listing's village in setHouseLeaseData; when non-null it prefixes the share
     * title.
     */
    private String villageName;
    /**
     * Publisher phone set in setReleaseInfo and dialled by the phone button.
     */
    private String memberPhone;
    /**
     * Publisher chat id set in setReleaseInfo and passed to ChatActivity as userId.
     */
    private String easemobUserId;
    private int houseLeaseId;      // 出租信息的ID
    private int targetType;        // 0 请求出租详情接口，其他值请求 leaseInfo 接口

    /**
     * The loaded listing, kept so the chat button can pass it on as lease_house_infos; null until
     * a request succeeds.
     */
    private LeaseEntity leaseEntity;


    private LinearLayout llViewPager;
    private CircleImageView cir_header;
    /**
     * Listing title, captured on load together with the house image URL below, for the share
     * sheet.
     */
    private String title;
    private String premisesImageUrl;
    private TextView tv_lease_title;
    private TextView tv_lease_price;
    private TextView tv_lease_huxing;
    private TextView tv_lease_acreage;
    private TextView tv_lease_time;
    private TextView tv_lease_person;
    private TextView tv_lease_type;
    private TextView tv_lease_tihu;
    private TextView tv_lease_renovation;
    private TextView tv_lease_paymenType;
    private TextView tv_lease_direction;
    private TextView tv_lease_premisesType;
    private TextView tv_lease_wuyefei;
    private TextView tv_lease_layer;
    private TextView tv_lease_alllayer;
    private TextView tv_lease_configures;
    private TextView tv_workday_time;
    private TextView tv_weekend_time;
    private TextView tv_house_resources;
    private TextView tv_village_name;
    private TextView tv_village_address;
    private TextView tv_property_fee;
    private TextView tv_green_rate;
    private TextView tv_households;
    private TextView tv_park_lot;
    private TextView tv_house_area;
    private TextView tv_property_company;
    private TextView tv_village_open;
    private LinearLayout ll_tihu;
    private LinearLayout ll_fangyuan;
    private LinearLayout ll_item1;
    private LinearLayout ll_item2;
    private LinearLayout ll_floor_numer;
    private TextView tv_floor_number;
    private TextView tv_name;
    private TextView tv_lease_typeTitle;
    private TextView tv_huxing;
    private TextView tv_rent;
    private TextView tv_zhuangxiu;
    private LinearLayout ll_nearby_match;
    private TextView tv_tihu_tips;
    private LinearLayout ll_house_configure;
    private LinearLayout ll_wuyefei;
    private LinearLayout ll_mian_ceng;
    private TextView tv_mianKuan;
    private TextView tv_mianKuan_tips;
    private TextView tv_cengGao;
    private TextView tv_cengGao_tips;
    private TextView tv_jinShen;
    private TextView tv_jinShen_tips;
    private LinearLayout ll_jin_state;
    private TextView tv_jingying_zhuangtai;
    private TextView tv_jingying_zhuangtai_tips;
    private LinearLayout ll_jingying_hangye;
    private TextView tv_jingying_hangye;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_details);

        // getExtras() is dereferenced directly, so the starting intent must carry extras; the id
        // is read with getInt, which yields 0 when the key is missing.
        houseLeaseId = getIntent().getExtras().getInt(EXTRA_HOUSE_LEASE_ID);
        // A missing target type defaults to 0, which selects the details request.
        targetType = getIntent().getIntExtra(EXTRA_TARGET_TYPE, 0);

        // Views are bound before the request starts because the response callback writes straight
        // into them.
        initView();
        initData();
        initClick();
    }

    /**
     * Binds every widget the fillers write to; each result of the base activity's getView is cast
     * to the widget type the fillers expect.
     */
    private void initView() {

        llViewPager = (LinearLayout) getView(R.id.llViewPager);
        ll_tihu = (LinearLayout) getView(R.id.ll_tihu);
        ll_fangyuan = (LinearLayout) getView(R.id.ll_fangyuan);
        ll_item1 = (LinearLayout) getView(R.id.ll_item1);
        ll_house_configure = (LinearLayout) getView(R.id.ll_house_configure);
        ll_mian_ceng = (LinearLayout) getView(R.id.ll_mian_ceng);
        ll_jin_state = (LinearLayout) getView(R.id.ll_jin_state);
        ll_jingying_hangye = (LinearLayout) getView(R.id.ll_jingying_hangye);
        ll_floor_numer = (LinearLayout) getView(R.id.ll_floor_numer);
        ll_item2 = (LinearLayout) getView(R.id.ll_item2);
        ll_wuyefei = (LinearLayout) getView(R.id.ll_wuyefei);
        ll_nearby_match = (LinearLayout) getView(R.id.ll_nearby_match);
        cir_header = (CircleImageView) getView(R.id.cir_header);
        tv_lease_title = (TextView) getView(R.id.tv_lease_title);
        tv_lease_price = (TextView) getView(R.id.tv_lease_price);
        tv_lease_huxing = (TextView) getView(R.id.tv_lease_huxing);
        tv_lease_acreage = (TextView) getView(R.id.tv_lease_acreage);
        tv_lease_time = (TextView) getView(R.id.tv_lease_time);
        tv_lease_person = (TextView) getView(R.id.tv_lease_person);
        tv_lease_type = (TextView) getView(R.id.tv_lease_type);
        tv_lease_tihu = (TextView) getView(R.id.tv_lease_tihu);
        tv_lease_renovation = (TextView) getView(R.id.tv_lease_renovation);
        tv_lease_paymenType = (TextView) getView(R.id.tv_lease_paymenType);
        tv_lease_direction = (TextView) getView(R.id.tv_lease_direction);
        tv_lease_premisesType = (TextView) getView(R.id.tv_lease_premisesType);
        tv_lease_wuyefei = (TextView) getView(R.id.tv_lease_wuyefei);
        tv_lease_layer = (TextView) getView(R.id.tv_lease_layer);
        tv_lease_alllayer = (TextView) getView(R.id.tv_lease_alllayer);
        tv_lease_configures = (TextView) getView(R.id.tv_lease_configures);
        tv_workday_time = (TextView) getView(R.id.tv_workday_time);
        tv_weekend_time = (TextView) getView(R.id.tv_weekend_time);
        tv_house_resources = (TextView) getView(R.id.tv_house_resources);
        tv_village_open = (TextView) getView(R.id.tv_village_open);
        tv_village_name = (TextView) getView(R.id.tv_village_name);
        tv_village_address = (TextView) getView(R.id.tv_village_address);
        tv_property_fee = (TextView) getView(R.id.tv_property_fee);
        tv_households = (TextView) getView(R.id.tv_households);
        tv_green_rate = (TextView) getView(R.id.tv_green_rate);
        tv_park_lot = (TextView) getView(R.id.tv_park_lot);
        tv_house_area = (TextView) getView(R.id.tv_house_area);
        tv_property_company = (TextView) getView(R.id.tv_property_company);
        tv_lease_typeTitle = (TextView) getView(R.id.tv_lease_typeTitle);
        tv_huxing = (TextView) getView(R.id.tv_huxing);
        tv_rent = (TextView) getView(R.id.tv_rent);
        tv_zhuangxiu = (TextView) getView(R.id.tv_zhuangxiu);
        tv_floor_number = (TextView) getView(R.id.tv_floor_number);
        tv_name = (TextView) getView(R.id.tv_name);
        tv_tihu_tips = (TextView) getView(R.id.tv_tihu_tips);
        tv_mianKuan = (TextView) getView(R.id.tv_mianKuan);
        tv_cengGao = (TextView) getView(R.id.tv_cengGao);
        tv_jinShen = (TextView) getView(R.id.tv_jinShen);
        tv_jingying_zhuangtai = (TextView) getView(R.id.tv_jingying_zhuangtai);
        tv_jingying_hangye = (TextView) getView(R.id.tv_jingying_hangye);
        tv_mianKuan_tips = (TextView) getView(R.id.tv_mianKuan_tips);
        tv_cengGao_tips = (TextView) getView(R.id.tv_cengGao_tips);
        tv_jinShen_tips = (TextView) getView(R.id.tv_jinShen_tips);
        tv_jingying_zhuangtai_tips = (TextView) getView(R.id.tv_jingying_zhuangtai_tips);
    }


    private void initData() {
        // The progress indicator stays up until the callback runs; the callback hides it on
        // success and on failure alike.
        showProgress("正在获取数据...");

        // Both request paths share this one callback, so both endpoints must deliver a
        // LeaseEntity.
        SimpleHttpCallBack<LeaseEntity> simpleHttpCallBack = new SimpleHttpCallBack<LeaseEntity>() {

            @Override
            public void onCallBackEntity(boolean success, String message, LeaseEntity model) {
                super.onCallBackEntity(success, message, model);
                hideProgress();

                // On failure nothing is stored, so leaseEntity, title, villageName, memberPhone
                // and easemobUserId keep their earlier values (null on the first load), and the
                // click actions use those values.
                if (success) {
                    leaseEntity = model;
                    title = model.getTitle();
                    premisesImageUrl = model.getHouseImageUrl();
                    // The map and the carousel each receive part of the model, setHouseLeaseData
                    // also records villageName for sharing, and setReleaseInfo receives the
                    // publisher record that supplies the chat id and the phone.
                    setperipheryMatching(model.getVillage());
                    setAdvert(model);
                    setHouseLeaseData(model);
                    setReleaseInfo(model.getApplyMember());
                }

            }
        };

        // targetType 为 0 时请求出租详情，否则请求 leaseInfo
        if (targetType == 0) {
            RequestServer.showHouseLeaseDetails(houseLeaseId, simpleHttpCallBack);
        } else {
            RequestServer.leaseInfo(houseLeaseId, simpleHttpCallBack);
        }
    }

    /**
     * Registers this activity for the share, chat and phone buttons and the five nearby-category
     * buttons; onClick dispatches on the view id.
     */
    private void initClick() {
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.img_chat).setOnClickListener(this);
        findViewById(R.id.img_phone).setOnClickListener(this);
        findViewById(R.id.llEducation).setOnClickListener(this);
        findViewById(R.id.llTraffic).setOnClickListener(this);
        findViewById(R.id.llShopping).setOnClickListener(this);
        findViewById(R.id.llHospital).setOnClickListener(this);
        findViewById(R.id.llRestaurant).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the switch then acts only on the ids registered
        // in initClick.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_share:
                // The share popup carries one ShareView built from the title, image URL and
                // listing id captured on load.
                BravivioPopupMenu popupMenu = BravivioPopupMenu.newInstance(context);
                // The share title is the village name and listing title joined by "_", or the
                // listing title alone when there is no village name.
                popupMenu.addItem(new ShareView(context, popupMenu, 4, (villageName != null ? villageName + "_" : "") + title, premisesImageUrl, houseLeaseId))
                        .showFromBottomMask();
                break;
            case R.id.img_chat:
                // Opens chat with the publisher's chat id and the whole listing as extras.
                getActivity(ChatActivity.class)
                        .putExtra("userId", easemobUserId)
                        .putExtra("lease_house_infos", leaseEntity)
                        .startActivity();
                break;
            case R.id.img_phone:
                // Dials memberPhone as it was loaded; before a successful load it is null.
                CallphoneUtils.callPhone(context, memberPhone);
                break;
            case R.id.llEducation:
                // Each nearby-category button posts a fixed lowercase keyword on the default
                // EventBus, and String-event subscribers decide what to show.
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
        }
    }


    /**
     * 设置发布人信息
     *
     * @param member
     */
    private void setReleaseInfo(BrokerInfo member) {
        // Stores the chat id and the phone for onClick, then shows the avatar (icon_headdefault_me
        // is passed as the default image) and the login name.
        easemobUserId = member.getEasemobUserId();
        ImageUtils.displayImage(cir_header, member.getMemberHeardImageUrl(), R.mipmap.icon_headdefault_me);
        memberPhone = member.getMemberPhone();
        tv_name.setText(member.getMemberLoginName());

    }


    /**
     * 设置周边配套地图
     *
     * @param village
     */
    private void setperipheryMatching(VillageInfoEntity village) {
        // When a village is present, a new MapFragment goes into the llMap container; without one,
        // the whole nearby-facilities section is hidden instead.
        if (village != null){
            MapFragment fragment = new MapFragment();
            // Longitude is passed before latitude; NumberUtils.formatToDouble converts each value
            // before it reaches setPoint.
            fragment.setPoint(NumberUtils.formatToDouble(village.getVillageLng()), NumberUtils.formatToDouble(village.getVillageLat()));
            getSupportFragmentManager().beginTransaction().add(R.id.llMap, fragment).commit();
        }else{
            ll_nearby_match.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the carousel. advertList holds one entry per slide and titleList one tab label per
     * non-empty media group, in the fixed order 全景, 视频, 图片, 户型. Each slide's type is the index of
     * its group's tab in titleList.
     */
    private void setAdvert(LeaseEntity model) {
        final List<AdvertEntity> advertList = new ArrayList<>();
        final List<String> titleList = new ArrayList<>();

        if (model != null) {

            String vrCover = model.getVrCover();
            String vrLinkUrl = model.getVi();
            String videoFile = model.getVideoFile();
            List<FileEntity> premisesImagesList = model.getPremisesImagesList();
            List<FileEntity> houseImagesList = model.getHouseImagesList();
            List<FileEntity> outdoorImagesList = model.getOutdoorImagesList();
            AdvertEntity advert;

            // The panorama tab exists only when its link is non-empty; the panorama cover becomes
            // that slide's image.
            if (StringUtils.isNotEmpty(vrLinkUrl)) {
                titleList.add("全景");
                advert = new AdvertEntity();
                advert.setType(0);
                advert.setTypeStr("全景");
                advert.setAdvertLinkUrl(vrLinkUrl);
                advert.setAdvertImage(vrCover);
                advertList.add(advert);
            }

            if (StringUtils.isNotEmpty(videoFile)) {
                titleList.add("视频");
                advert = new AdvertEntity();
                // The type is 1 when the panorama tab comes first and 0 otherwise, which is always
                // the video tab's index.
                advert.setType(titleList.contains("全景") ? 1 : 0);
                advert.setTypeStr("视频");
                advert.setAdvertImage(videoFile);
                advertList.add(advert);
            }

            // Outdoor images are appended to the premises list itself, and only when premises
            // images exist, so they share the 图片 tab; outdoor images alone produce no slides.
            if (premisesImagesList != null && premisesImagesList.size() > 0) {
                if (outdoorImagesList != null) {
                    premisesImagesList.addAll(outdoorImagesList);
                }

                titleList.add("图片");

                for (FileEntity image : premisesImagesList) {
                    advert = new AdvertEntity();

                    // Every branch gives titleList.size() - 1, the index of the 图片 tab just added;
                    // at most two tabs come before it, so the size is 1 to 3 and every slide gets
                    // a type. Example: panorama and video both present, size 3, type 2.
                    if (titleList.size() == 1) {
                        advert.setType(titleList.size() - 1);
                    } else if (titleList.size() == 2) {
                        advert.setType(titleList.size() - 1);
                    } else if (titleList.size() == 3) {
                        advert.setType(titleList.size() - 1);
                    }
                    advert.setTypeStr("图片");
                    advert.setAdvertImage(image.getFilePath());
                    advertList.add(advert);
                }
            }

            if (houseImagesList != null && houseImagesList.size() > 0) {
                titleList.add("户型");
                for (FileEntity image : houseImagesList) {
                    advert = new AdvertEntity();

                    // Same rule for the 户型 tab, where the size can reach 4. Example: only photos
                    // came before it, so the size is 2 and the type is 1.
                    if (titleList.size() == 1) {
                        advert.setType(titleList.size() - 1);
                    } else if (titleList.size() == 2) {
                        advert.setType(titleList.size() - 1);
                    } else if (titleList.size() == 3) {
                        advert.setType(titleList.size() - 1);
                    } else if (titleList.size() == 4) {
                        advert.setType(titleList.size() - 1);
                    }
                    advert.setTypeStr("户型");
                    advert.setAdvertImage(image.getFilePath());
                    advertList.add(advert);
                }
            }

            // With no media at all, the container shows the logo as its background instead of a
            // carousel.
            if (advertList.size() == 0) {
                llViewPager.setBackgroundResource(R.mipmap.logo);
            } else {

                // The carousel receives the tab labels and slides, starts, and is then added into
                // the llViewPager container.
                final CustomerMultipleAdvertView advertView = new CustomerMultipleAdvertView(context);
                advertView.setTitles(titleList);
                advertView.setImages(advertList);
                advertView.start();

                llViewPager.addView(advertView);
                advertView.setOnAdvertListener(new OnAdvertListener() {
                    @Override
                    public void onAdvertClick(int act) {

                        // act indexes advertList, as the last branch's advertList.get(act) shows.
                        // The panorama is always added first, so slide 0 is the panorama whenever
                        // its tab exists; without a panorama, slide 0 is the video when the video
                        // tab exists; with both, slide 1 is the video.
                        if (act == 0 && titleList.contains("全景")) {
                            if (StringUtils.isEmpty(advertList.get(0).getAdvertLinkUrl())) {
                                toast("暂无全景资源");
                                return;
                            }
                            // Opens the panorama link in a browser.
                            AIntent.startBrowser(context, advertList.get(0).getAdvertLinkUrl());
                        } else if (act == 0 && titleList.contains("视频")) {
                            if (StringUtils.isEmpty(advertList.get(0).getAdvertImage())) {
                                toast("暂无视频资源");
                                return;
                            }
                            // Opens the web-view player with the slide's getAdvertImageUrl as
                            // video_path.
                            getActivity(PlayVideoWebviewActivity.class)
                                    .putExtra("video_path", (advertList.get(0).getAdvertImageUrl()))
                                    .startActivity();
                        } else if (act == 1 && titleList.contains("全景") && titleList.contains("视频")) {
                            if (StringUtils.isEmpty(advertList.get(1).getAdvertImage())) {
                                toast("暂无视频资源");
                                return;
                            }

                            getActivity(PlayVideoWebviewActivity.class)
                                    .putExtra("video_path", advertList.get(1).getAdvertImageUrl())
                                    .startActivity();
                        } else {
                            // Any other slide opens the image viewer with the URLs of all slides,
                            // panorama and video entries included, in advertList order, starting
                            // at the tapped one. Example: panorama, video and three photos;
                            // tapping act 3 opens at the second photo.
                            List<String> array = new ArrayList<String>();
                            for (AdvertEntity entity : advertList) {
                                array.add(entity.getAdvertImageUrl());
                            }
                            String[] arrays = array.toArray(new String[array.size()]);
                            AIntent.startShowImage(context, advertList.get(act).getAdvertImageUrl(), arrays);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills the listing fields in layers: lease type, price, common fields with 不详 placeholders, a
     * block per building type that relabels and hides rows, then facilities, viewing times,
     * description and village. Later steps overwrite earlier ones, so the order of these blocks
     * decides the final text.
     */
    private void setHouseLeaseData(LeaseEntity model) {

        // Lease type 0 shows the lease type text; any other value relabels the rows for a
        // single-room rental (bedroom, gender restriction) and hides ll_fangyuan.
        if (model.getLeaseType() == 0) {
            tv_lease_type.setText(model.getLeaseTypeStr());
        }else {

            tv_lease_typeTitle.setText("出租房间:");
            tv_lease_type.setText(model.getBedroomStr());
            tv_lease_tihu.setText(model.getLeaseSexStr());
            tv_huxing.setText("出租卧室");
            tv_lease_huxing.setText(model.getBedroomStr());

            ll_fangyuan.setVisibility(View.GONE);
        }
        tv_lease_title.setText(model.getTitle());
        // A positive price gets 元/月 for building types up to 3; other types, including a null
        // type, get 元/㎡/天 when the amount unit is 0 and 元/月 otherwise. A null or non-positive
        // price shows 面议. Example: price 12.5, type 4, unit 0 gives the price formatted with #.##
        // plus 元/㎡/天. Type 3 later swaps the suffix for 元.
        if (model.getPrice() != null && model.getPrice() > 0) {
            if (model.getPremisesBuildType() != null && model.getPremisesBuildType() <= 3) {
                tv_lease_price.setText(NumberUtils.numberFormat(model.getPrice(), "#.##") + "元/月");
            }else{
                tv_lease_price.setText(NumberUtils.numberFormat(model.getPrice(), "#.##") +
                        ((model.getAmountUnit() != null && model.getAmountUnit() == 0) ? "元/㎡/天" : "元/月"));
            }
        }else {
            tv_lease_price.setText("面议");
        }
        tv_lease_acreage.setText(model.getHouseArea() != null ? NumberUtils.numberFormat(model.getHouseArea(), "#.##") + "㎡" : "");
        // Keeps the first 11 characters of the lease date-time; a null or empty value shows 不详.
        tv_lease_time.setText(StringUtils.isNotEmpty(model.getLeaseDateTime()) ? model.getLeaseDateTime().substring(0,11) : "不详");
        tv_lease_person.setText(StringUtils.isNotEmpty(model.getIdentityTypeStr()) ? model.getIdentityTypeStr() : "不详");
        tv_lease_renovation.setText(StringUtils.isNotEmpty(model.getFinishTypeStr()) ? model.getFinishTypeStr() : "不详");
        tv_lease_paymenType.setText(StringUtils.isNotEmpty(model.getRentalPayTypeStr()) ? model.getRentalPayTypeStr() : "不详");
        tv_lease_direction.setText(StringUtils.isNotEmpty(model.getDirectionStr()) ? model.getDirectionStr() : "不详");
        tv_lease_premisesType.setText(StringUtils.isNotEmpty(model.getPremisesBuildTypeStr()) ? model.getPremisesBuildTypeStr() : "不详" );
        // An unknown floor leaves the text blank, while total floors and the property fee fall
        // back to 不详.
        tv_lease_layer.setText(model.getLayerNumber() != null ? model.getLayerNumber() + "层  " : "");
        tv_lease_alllayer.setText(model.getSumLayerNumber() != null ? "共" + model.getSumLayerNumber() + "层" : "不详");
        tv_lease_wuyefei.setText(model.getMamagePrice() != null ? NumberUtils.numberFormat(model.getMamagePrice(), "#.##") + "元/㎡/月" : "不详");

        // A null building type skips this whole block and leaves the generic labels. Types below 3
        // get a room/hall/toilet layout, 3 is parking per the comment below, and every other type
        // shares the last branch.
        if (model.getPremisesBuildType() != null) {
            if (model.getPremisesBuildType() < 3 ) {
                // Joins only the non-null counts, each followed by its string resource, so all
                // null gives an empty string; this replaces the bedroom text set earlier for room
                // rentals.
                String huXing = (model.getRoom() != null ? model.getRoom() + getString(R.string.room) : "")
                        + (model.getHall() != null ? model.getHall() + getString(R.string.hall) : "")
                        + (model.getToilet() != null ? model.getToilet() + getString(R.string.toilet) : "");
                tv_lease_huxing.setText(huXing);

                // The width, height, depth and business-state rows are reused for rent terms:
                // their labels become minimum lease, rent-free period, electricity and water.
                ll_mian_ceng.setVisibility(View.VISIBLE);
                ll_jin_state.setVisibility(View.VISIBLE);
                ll_jingying_hangye.setVisibility(View.GONE);
                tv_mianKuan_tips.setText("起  租  期:");
                tv_jinShen_tips.setText("免  租  期:");
                tv_cengGao_tips.setText("电费:");
                tv_jingying_zhuangtai_tips.setText("水费:");
                tv_mianKuan.setText(StringUtils.isNotEmpty(model.getMinLeaseTime()) ? model.getMinLeaseTime() : "不详");
                tv_cengGao.setText(StringUtils.isNotEmpty(model.getElectricity()) ? model.getElectricity() + "元/度" : "不详");
                tv_jinShen.setText(StringUtils.isNotEmpty(model.getFreeLeaseTime()) ? model.getFreeLeaseTime() : "不详");
                tv_jingying_zhuangtai.setText(StringUtils.isNotEmpty(model.getWater()) ? model.getWater() + "元/立方米" : "不详");

                // Type 2 relabels the floor row and hides the floor number, leaving only the total
                // floor count.
                if (model.getPremisesBuildType() == 2) {

                    tv_floor_number.setText("楼层");
                    tv_lease_layer.setVisibility(View.GONE);
                }
                // The tihu row shows only when the lease type is not 0; there it carries the
                // gender restriction set above.
                ll_tihu.setVisibility(model.getLeaseType() != 0 ? View.VISIBLE : View.GONE);

                //出租车位
            } else if (model.getPremisesBuildType() == 3) {
                // Parking reuses rows: the price loses its per-month suffix, the renovation row
                // shows the floor count, and the layout row shows the space number with 号; the
                // configuration, property-fee and rent-term rows are hidden.
                tv_lease_alllayer.setVisibility(View.GONE);
                tv_rent.setText("月租");
                if (model.getPrice() != null && model.getPrice() > 0) {
                    tv_lease_price.setText(NumberUtils.numberFormat(model.getPrice(), "#.##") + "元");
                }
                ll_item1.setVisibility(View.GONE);
                tv_zhuangxiu.setText("层数:");
                tv_lease_renovation.setText(model.getLayerNumber() != null ? NumberUtils.numberFormat(model.getLayerNumber(), "#.##") + getString(R.string.layer) : "不详");
                tv_lease_direction.setVisibility(View.GONE);
                tv_lease_configures.setVisibility(View.GONE);
                ll_house_configure.setVisibility(View.GONE);
                ll_wuyefei.setVisibility(View.GONE);
                tv_huxing.setText("车位号");
                tv_lease_huxing.setText(StringUtils.isNotEmpty(model.getFloorNumber()) ? model.getFloorNumber() + "号" : "不详");
                ll_item2.setVisibility(View.GONE);
                ll_mian_ceng.setVisibility(View.GONE);
                ll_jin_state.setVisibility(View.GONE);
                ll_jingying_hangye.setVisibility(View.GONE);

                // 商铺、门面房、写字楼等
            }else{

                // The layout label becomes 布局 and the tihu row becomes the transfer fee.
                tv_huxing.setText("布局");
                tv_tihu_tips.setText("转让费:");
                // Transfer fee -1 shows 无 and a positive fee is formatted with 元; null, 0 and
                // other negatives show 不详.
                if (model.getTransferFee() != null) {
                    if (model.getTransferFee() == -1) {
                        tv_lease_tihu.setText("无");
                    } else {
                        tv_lease_tihu.setText(model.getTransferFee() > 0 ? NumberUtils.numberFormat(model.getTransferFee(), "#.##") + "元" : "不详");
                    }
                } else {
                    tv_lease_tihu.setText("不详");
                }
                // Width, height and depth show in metres with 不详 when null; the business state and
                // industry rows fill from their text fields.
                tv_mianKuan.setText(model.getWide() != null ? model.getWide() + "米" : "不详");
                tv_cengGao.setText(model.getHigh() != null ? model.getHigh() + "米" : "不详");
                tv_jinShen.setText(model.getDeep() != null ? model.getDeep() + "米" : "不详");
                tv_jingying_zhuangtai.setText(StringUtils.isNotEmpty(model.getBusinessStateStr()) ? model.getBusinessStateStr() : "不详");
                tv_jingying_hangye.setText(StringUtils.isNotEmpty(model.getBusinessIndustry()) ? model.getBusinessIndustry() : "不详");
                // 商铺
                if ("商铺".equals(model.getPremisesBuildTypeStr())) {
                    tv_lease_huxing.setText(StringUtils.isNotEmpty(model.getShopTypeStr()) ? model.getShopTypeStr() : model.getPremisesBuildTypeStr());

                    tv_lease_typeTitle.setText("出租附加条件:");
                    // For shops, the lease-type row shows the attached lease conditions, and the
                    // shop type replaces the building type text.
                    tv_lease_type.setText(StringUtils.isNotEmpty(model.getLeaseAttachStr()) ? model.getLeaseAttachStr() : "不详");
                    tv_lease_premisesType.setText(StringUtils.isNotEmpty(model.getShopTypeStr()) ? model.getShopTypeStr() : "不详");
                    if (model.getRoom() != null && model.getRoom() == -1 && model.getHall() != null && model.getHall() == -1) {
                        tv_lease_huxing.setText("通间");
                    }
                    // 门面房
                } else if (model.getPremisesBuildType() == 5) {
                    // Facades hide the floor row and show the facade room type, falling back to
                    // the building type text.
                    ll_floor_numer.setVisibility(View.GONE);
                    tv_lease_huxing.setText(StringUtils.isNotEmpty(model.getFacadeRoomTypeStr()) ? model.getFacadeRoomTypeStr() : model.getPremisesBuildTypeStr());
                    if (model.getRoom() != null && model.getRoom() == -1 && model.getHall() != null && model.getHall() == -1) {
                        tv_lease_huxing.setText("通间");
                    }
                    // 写字楼
                } else if ("写字楼".equals(model.getPremisesBuildTypeStr())) {
                    // Offices hide the transfer-fee and item1 rows and, like types below 3, reuse
                    // the dimension rows for rent terms while hiding the business-industry row.
                    ll_tihu.setVisibility(View.GONE);
                    ll_item1.setVisibility(View.GONE);
                    tv_lease_premisesType.setText(StringUtils.isNotEmpty(model.getOfficeBuildTypeStr()) ? model.getOfficeBuildTypeStr() : model.getPremisesBuildTypeStr());
                    if (model.getRoom() != null && model.getRoom() == -1 && model.getHall() != null && model.getHall() == -1) {
                        tv_lease_huxing.setText("通间");
                    }

                    ll_mian_ceng.setVisibility(View.VISIBLE);
                    ll_jin_state.setVisibility(View.VISIBLE);
                    ll_jingying_hangye.setVisibility(View.GONE);
                    tv_mianKuan_tips.setText("起  租  期:");
                    tv_jinShen_tips.setText("免  租  期:");
                    tv_cengGao_tips.setText("电费:");
                    tv_jingying_zhuangtai_tips.setText("水费:");
                    tv_mianKuan.setText(StringUtils.isNotEmpty(model.getMinLeaseTime()) ? model.getMinLeaseTime() : "不详");
                    tv_jinShen.setText(StringUtils.isNotEmpty(model.getFreeLeaseTime()) ? model.getFreeLeaseTime() : "不详");
                    tv_cengGao.setText(StringUtils.isNotEmpty(model.getElectricity()) ? model.getElectricity() + "元/度" : "不详");
                    tv_jingying_zhuangtai.setText(StringUtils.isNotEmpty(model.getWater()) ? model.getWater() + "元/立方米" : "不详");
                }
            }
        }

        // These lines run for every building type, so for parking the configuration text is still
        // set even though its views are hidden.
        tv_lease_configures.setText(model.getFacilityNames());
        tv_workday_time.setText(model.getJobLookTime());
        tv_weekend_time.setText(model.getWeekendLookTime());
        tv_house_resources.setText(model.getDescrible());
        // Besides filling the village rows, this stores villageName for the share title; without a
        // village these views keep their layout text and villageName keeps its earlier value.
        VillageInfoEntity village = model.getVillage();
        if (village != null) {
            villageName = village.getVillageName();
            tv_village_name.setText(villageName);
            tv_village_address.setText(village.getVillageAddress());
            tv_property_fee.setText(village.getVillageManagePriceStr());
            tv_green_rate.setText(village.getVillageGreeStr());
            tv_households.setText(village.getVillageEndTime());
            tv_park_lot.setText(village.getVillageCapacityRatioStr());
            tv_house_area.setText(village.getVillageAreasStr());
            tv_property_company.setText(village.getVillageManageCompany());
            tv_village_open.setText(village.getVillagesDevelopers());
        }
    }

}
