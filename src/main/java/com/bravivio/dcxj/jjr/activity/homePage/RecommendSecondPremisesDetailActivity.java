/*
 * Shows one recommended second-hand property. The id from the starting intent goes to
 * RequestServer.secondhandInfo, and the returned entity fills a media gallery, the listing fields,
 * colored label tags, a map of the surroundings, the village block and the first broker's card.
 * initView binds every view before the request starts. initListener sends the five nearby-category
 * buttons, share, chat and phone to onClick. Share, chat and phone read fields that only the
 * request callback fills, so they see null until a successful response arrives. The layout then
 * changes by building type code: below 3 residential (2 villa), 3 car, 4 shop, 5 facade room, 6
 * office.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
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
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.chat.ChatActivity;
import com.bravivio.dcxj.jjr.activity.video.PlayVideoWebviewActivity;
import com.bravivio.dcxj.jjr.entity.AdvertEntity;
import com.bravivio.dcxj.jjr.entity.DynatownEntity;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.bravivio.dcxj.jjr.entity.LableEntity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.entity.VillageInfoEntity;
import com.bravivio.dcxj.jjr.fragment.MapFragment;
import com.bravivio.dcxj.jjr.interfaces.OnAdvertListener;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CallphoneUtils;
import com.bravivio.dcxj.jjr.view.CustomerMultipleAdvertView;
import com.bravivio.dcxj.jjr.view.ShareView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 推荐二手房详情页面
 */
public class RecommendSecondPremisesDetailActivity extends BravivioBaseSlidingActivity {

    /**
     * Intent extra key for the property id. When the extra is absent, getIntExtra falls back to 0
     * and that 0 is what gets requested.
     */
    public static final String EXTRA_SECOND_PREMISES_ID = "second_premises_id";

    // region 控件定义
    private TextView tv_premises_name;
    private TextView tv_price;
    private TextView tv_follow_number;
    private TextView tv_look_house_count;
    private TextView tv_workday_time;
    private TextView tv_weekend_time;
    private TextView tv_house_resources;

    private TextView tv_house_type;
    private TextView tv_housetype_name;
    private TextView tv_house_acreage;
    private TextView tv_upTime;
    /**
     * Detail cells filled in setSecondPremisesData. Several of them are overwritten or hidden
     * again by the building-type branch at its end.
     */
    private TextView tv_type, tv_house, tv_chanzheng, tv_qixian, tv_unit_price, tv_xingzhi, tv_direction, tv_chanquan, tv_renovation, tv_tihu, tv_layer, tv_sumLayer, tv_years;

    private TextView tv_village_name;
    private TextView tv_village_address;
    private TextView tv_property_fee;
    private TextView tv_green_rate;
    private TextView tv_households;
    private TextView tv_park_lot;
    private TextView tv_house_area;
    private TextView tv_property_company;
    private TextView tv_village_open;
    /**
     * Rows hidden for the car type; ll_type2 is also hidden for shops.
     */
    private LinearLayout ll_type1, ll_type2;
    /**
     * Ladder-and-door row, hidden for villas, cars and every type above 3.
     */
    private LinearLayout ll_tihu;
    /**
     * Surroundings section. It is hidden when the entity has no village info, because then no map
     * fragment is added.
     */
    private LinearLayout ll_nearby_match;

    /**
     * Holds one inflated tag view per label, rebuilt by setHouseLable.
     */
    private FlexboxLayout flbox_second_tab;

    private ImageView cir_header;
    /**
     * Shows the owner name first; setServiceBroker replaces it with the first broker's name when a
     * broker exists.
     */
    private TextView tv_name;
    /**
     * Container for the media gallery, or for the logo background when there is no media at all.
     */
    private LinearLayout llViewPager;

    // endregion

    private int secondPremisesId;
    /**
     * Set from the response: the chat target id comes from the first broker, and the village name
     * becomes the first part of the share title.
     */
    private String easemobUserId,villageName;
    /**
     * Share title part and share image, both taken from the entity in setSecondPremisesData.
     */
    private String premisesImageUrl,secondTitle;
    /**
     * Number dialled by the phone button, taken from the first broker.
     */
    private String brokerPhone;

    /**
     * Kept so the chat button can pass the whole entity as an extra. It is null until a request
     * succeeds.
     */
    private SecondPremisesEntity secondPremisesEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_second_premises_detail);
        secondPremisesId = getIntent().getIntExtra(EXTRA_SECOND_PREMISES_ID, 0);
        // Views must be bound before the request runs, because the callback writes straight into
        // these fields.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tv_premises_name = getView(R.id.tv_premises_name);
        tv_price = getView(R.id.tv_price);
        tv_house_type = getView(R.id.tv_house_type);
        tv_housetype_name = getView(R.id.tv_housetype_name);
        tv_house_acreage = getView(R.id.tv_house_acreage);
        tv_house = getView(R.id.tv_house);
        tv_type = getView(R.id.tv_type);
        tv_tihu = getView(R.id.tv_tihu);
        tv_layer = getView(R.id.tv_layer);
        tv_sumLayer = getView(R.id.tv_sumLayer);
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
        tv_years = getView(R.id.tv_years);
        llViewPager = getView(R.id.llViewPager);
        ll_type1 = getView(R.id.ll_type1);
        ll_type2 = getView(R.id.ll_type2);
        ll_tihu = getView(R.id.ll_tihu);
        ll_nearby_match = getView(R.id.ll_nearby_match);
        flbox_second_tab = getView(R.id.flbox_second_tab);


        cir_header = getView(R.id.cir_header);
        tv_name = getView(R.id.tv_name);

    }

    private void initData() {
        // The progress indicator is hidden at the start of the callback, so it goes away on
        // failure as well as on success.
        showProgress("");
        RequestServer.secondhandInfo(secondPremisesId, new SimpleHttpCallBack<SecondPremisesEntity>() {
            @Override
            public void onCallBackEntity(boolean success, String errMsg, SecondPremisesEntity secondPremisesEntity) {
                super.onCallBackEntity(success, errMsg, secondPremisesEntity);
                hideProgress();
                // On failure or a null entity nothing is filled and no message is shown; the
                // screen keeps its inflated defaults.
                if (success && secondPremisesEntity != null) {
                    RecommendSecondPremisesDetailActivity.this.secondPremisesEntity = secondPremisesEntity;
                    // Order matters: setSecondPremisesData writes the owner name before
                    // setServiceBroker can overwrite it, and setVillageInfo supplies villageName
                    // for the share title.
                    setAdvertData(secondPremisesEntity);
                    setSecondPremisesData(secondPremisesEntity);
                    setHouseLable(secondPremisesEntity.getLabel());
                    setperipheryMatching(secondPremisesEntity.getVillageInfo());
                    setVillageInfo(secondPremisesEntity.getVillageInfo());
                    setServiceBroker(secondPremisesEntity.getFieldBrokerZygw());
                }
            }
        });

    }

    private void initListener() {
        findViewById(R.id.llEducation).setOnClickListener(this);//   教育
        findViewById(R.id.llTraffic).setOnClickListener(this);//     交通
        findViewById(R.id.llShopping).setOnClickListener(this);//    购物
        findViewById(R.id.llHospital).setOnClickListener(this);//    医院
        findViewById(R.id.llRestaurant).setOnClickListener(this);//  美食
        findViewById(R.id.ll_share).setOnClickListener(this);//      分享
        findViewById(R.id.img_chat).setOnClickListener(this);//      聊天
        // The phone button dials brokerPhone in onClick. All listeners here are this activity.
        findViewById(R.id.img_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class receives the click first, then this switch handles the ids registered in
        // initListener.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llTraffic:
                // Each category button only posts its keyword string on the default EventBus; any
                // subscriber decides what to show.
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

            case R.id.llEducation:
                EventBus.getDefault().post("education");
                break;

            case R.id.ll_share:
                BravivioPopupMenu bravivioPopupMenu = BravivioPopupMenu.newInstance(context);
                // The title joins village name and property title with an underscore, e.g. "A" and
                // "B" give "A_B". If no village info arrived, villageName is null and Java
                // concatenation writes "null" into the title.
                ShareView shareView = new ShareView(context, bravivioPopupMenu, 2, villageName+"_"+secondTitle, premisesImageUrl, secondPremisesId);
                bravivioPopupMenu.addItem(shareView).showFromBottomMask();
                break;

            case R.id.img_chat:
                // Sends the first broker's chat id together with the full entity. Both are null
                // before a successful response.
                getActivity(ChatActivity.class).putExtra("userId", easemobUserId)
                        .putExtra("second_house_infos", secondPremisesEntity).startActivity();
                break;

            case R.id.img_phone:
                // brokerPhone is null when the response listed no broker.
                CallphoneUtils.callPhone(context,brokerPhone);
                break;
        }
    }

    /**
     * 广告图
     */
    private void setAdvertData(SecondPremisesEntity secondPremisesEntity) {
        // titleList holds one tab title per media group and list holds every slide. Each slide's
        // type is the index of its group's title, so the two lists must be appended in the same
        // order.
        final List<String> titleList = new ArrayList<>();
        final List<AdvertEntity> list = new ArrayList<>();
        if (secondPremisesEntity != null) {
            String vrCover = secondPremisesEntity.getVrCover();
            String vi = secondPremisesEntity.getVi();
            String videoFile = secondPremisesEntity.getVideoFile();
            List<FileEntity> premisesImages = secondPremisesEntity.getPremisesImages();
            List<FileEntity> houseImages = secondPremisesEntity.getHouseImagesList();
            List<FileEntity> outdoorImages = secondPremisesEntity.getOutdoorImagesList();
            // The panorama comes first when a link exists. Its slide shows the cover image and
            // keeps the link for the click handler.
            if (StringUtils.isNotEmpty(vi)) {
                titleList.add("全景");
                AdvertEntity advert = new AdvertEntity();
                advert.setType(0);
                advert.setTypeStr("全景");
                advert.setAdvertImage(vrCover);
                advert.setAdvertLinkUrl(vi);
                list.add(advert);

            }

            // The video slide's type is 1 after a panorama and 0 otherwise. Its advert image holds
            // the video file path.
            if (StringUtils.isNotEmpty(videoFile)) {
                titleList.add("视频");
                AdvertEntity advert = new AdvertEntity();
                if (titleList.contains("全景")) {
                    advert.setType(1);
                } else {
                    advert.setType(0);
                }
                advert.setTypeStr("视频");
                advert.setAdvertImage(videoFile);
                list.add(advert);
            }


            // Outdoor images are appended to the list from getPremisesImages, so they share the
            // picture tab. Type is the tab count minus one, e.g. panorama plus video plus pictures
            // gives 3 titles and type 2.
            if (premisesImages != null && premisesImages.size() > 0) {
                premisesImages.addAll(outdoorImages);
                titleList.add("图片");
                for (FileEntity fileEntity : premisesImages) {
                    AdvertEntity advert = new AdvertEntity();
                    if (titleList.size() == 1) {
                        advert.setType(0);
                    } else if (titleList.size() == 2) {
                        advert.setType(1);
                    } else if (titleList.size() == 3) {
                        advert.setType(2);
                    }
                    advert.setTypeStr("图片");
                    advert.setAdvertImage(fileEntity.getFilePath());
                    list.add(advert);
                }
            }
            // Floor-plan images are always the last group. With all four groups present the titles
            // number 4, so these slides get type 3.
            if (houseImages!=null&&houseImages.size()>0){
                titleList.add("户型");
                for (FileEntity fileEntity : houseImages) {
                    AdvertEntity advert = new AdvertEntity();
                    if (titleList.size() == 1) {
                        advert.setType(0);
                    } else if (titleList.size() == 2) {
                        advert.setType(1);
                    } else if (titleList.size() == 3) {
                        advert.setType(2);
                    }else if (titleList.size() == 4) {
                        advert.setType(3);
                    }
                    advert.setTypeStr("户型");
                    advert.setAdvertImage(fileEntity.getFilePath());
                    list.add(advert);
                }
            }
            // With no panorama, video or images, the container just shows the logo and no click
            // handler exists.
            if (list.size() == 0) {
                llViewPager.setBackgroundResource(R.mipmap.logo);
            } else {
                final CustomerMultipleAdvertView adView = new CustomerMultipleAdvertView(context);

                adView.setTitles(titleList);
                adView.setImages(list);
                adView.start();
                llViewPager.addView(adView);
                adView.setOnAdvertListener(new OnAdvertListener() {
                    @Override
                    public void onAdvertClick(int position) {
                        // Position 0 is the panorama whenever one exists, because it was appended
                        // first. An empty link shows a toast instead of opening the browser.
                        if (position == 0 && titleList.contains("全景")) {
                            if (StringUtils.isEmpty(list.get(0).getAdvertLinkUrl())) {
                                toast("暂无全景资源");
                                return;
                            }
                            AIntent.startBrowser(context, list.get(0).getAdvertLinkUrl());
                        } else if (position == 0 && titleList.contains("视频")) {
                            if (StringUtils.isEmpty(list.get(0).getAdvertImage())) {
                                toast("暂无视频资源");
                                return;
                            }
                            getActivity(PlayVideoWebviewActivity.class).putExtra("video_path", list.get(0).getAdvertImageUrl()).startActivity();

                        } else if (position == 1 && titleList.contains("全景") && titleList.contains("视频")) {
                            if (StringUtils.isEmpty(list.get(1).getAdvertImage())) {
                                toast("暂无视频资源");
                                return;
                            }
                            getActivity(PlayVideoWebviewActivity.class).putExtra("video_path", list.get(1).getAdvertImageUrl()).startActivity();

                        } else {
                            // The viewer array skips the leading panorama and video entries.
                            List<String> imageList = new ArrayList<>();
                            // Counts the leading panorama and video slides, 0 to 2.
                            int mediaCount = (titleList.contains("全景") ? 1 : 0) + (titleList.contains("视频") ? 1 : 0);
                            for (AdvertEntity fileEntity : list.subList(mediaCount, list.size())
                            ) {
                                imageList.add(fileEntity.getAdvertImageUrl());
                            }
                            String[] images = imageList.toArray(new String[imageList.size()]);
                            // The start image comes from the full slide list at the clicked
                            // position, while the array starts after the media slides. Example:
                            // panorama, video and three pictures give mediaCount 2 and a
                            // three-image array; clicking position 3 opens the second picture.
                            AIntent.startShowImage(context, list.get(position).getAdvertImageUrl(), images);
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置二手数据
     */
    private void setSecondPremisesData(SecondPremisesEntity secondPremisesData) {
        // Both values are kept for the share action.
        secondTitle = secondPremisesData.getTitle();
        premisesImageUrl = secondPremisesData.getPremisesImageUrl();
        tv_name.setText(secondPremisesData.getOwnerName());
        tv_premises_name.setText(secondTitle);
        // A null total price leaves the cell empty. Otherwise the number is formatted with pattern
        // #.## and followed by the unit string.
        tv_price.setText(secondPremisesData.getTotalPrice() != null ? NumberUtils.numberFormat(secondPremisesData.getTotalPrice(), "#.##") + getString(R.string.rentUnit) : "");//获取数据---总价
        // Each part is added only when present. Room 3, hall 2 and toilet null give "3" plus the
        // room string plus "2" plus the hall string.
        tv_house_type.setText((secondPremisesData.getRoom() != null ? secondPremisesData.getRoom() + getString(R.string.room) : "") +
                (secondPremisesData.getHall() != null ? secondPremisesData.getHall() + getString(R.string.hall) : "") +
                (secondPremisesData.getToilet() != null ? secondPremisesData.getToilet() + getString(R.string.toilet) : ""));//获取数据---户型
        tv_house_acreage.setText(secondPremisesData.getHouseArea() != null ? NumberUtils.numberFormat(secondPremisesData.getHouseArea(), "#.##") + getString(R.string.acreageUnit) : "");//获取数据---面积
        // Text fields below fall back to "不详" when empty or null.
        tv_upTime.setText(StringUtils.isNotEmpty(secondPremisesData.getHouseDateTime()) ? secondPremisesData.getHouseDateTime() : "不详");//获取数据---时间
        tv_type.setText(StringUtils.isNotEmpty(secondPremisesData.getPremisesBuildTypeStr()) ? secondPremisesData.getPremisesBuildTypeStr() : "不详");//获取数据---类型
        tv_house.setText(StringUtils.isNotEmpty(secondPremisesData.getIdentityTypeStr()) ? secondPremisesData.getIdentityTypeStr() : "不详");//获取数据---住宅
        tv_chanzheng.setText(StringUtils.isNotEmpty(secondPremisesData.getCertificateTypeStr()) ? secondPremisesData.getCertificateTypeStr() : "不详");//获取数据---产证
        tv_qixian.setText(StringUtils.isNotEmpty(secondPremisesData.getUsufructYearStr()) ? secondPremisesData.getUsufructYearStr() : "不详");//获取数据---年限
        // The unit price has no null or empty fallback, unlike its neighbours.
        tv_unit_price.setText(NumberUtils.numberFormat(secondPremisesData.getPrice(), "#.##") + getString(R.string.wanyuanUnit));//获取数据---单价
        tv_xingzhi.setText(StringUtils.isNotEmpty(secondPremisesData.getHousePropertyTypeStr()) ? secondPremisesData.getHousePropertyTypeStr() : "不详");//获取数据---性质
        tv_chanquan.setText(StringUtils.isNotEmpty(secondPremisesData.getHousePropertyStr()) ? secondPremisesData.getHousePropertyStr() : "不详");//获取数据---产权
        tv_direction.setText(StringUtils.isNotEmpty(secondPremisesData.getDirectionStr()) ? secondPremisesData.getDirectionStr() : "不详");//获取数据---朝向
        tv_renovation.setText(StringUtils.isNotEmpty(secondPremisesData.getFinishTypeStr()) ? secondPremisesData.getFinishTypeStr() : "不详");//获取数据---装修
        // The floor number ends with two spaces so it reads apart from the total-floors cell
        // beside it. A null floor leaves the cell empty.
        tv_layer.setText(secondPremisesData.getLayerNumber() != null ? secondPremisesData.getLayerNumber() + "层  " : "");//获取数据---楼层
        tv_sumLayer.setText(secondPremisesData.getSumLayerNumber() != null ?
                "共" + secondPremisesData.getSumLayerNumber() + getString(R.string.layer) : "不详");//获取数据---楼层数
        tv_tihu.setText(StringUtils.isNotEmpty(secondPremisesData.getLadderDoor()) ? secondPremisesData.getLadderDoor() : "不详");//获取数据---梯户
        tv_years.setText(StringUtils.isNotEmpty(secondPremisesData.getYear()) ? secondPremisesData.getYear() : "不详");//获取数据---年份
        // Builds prefix, count and suffix from string resources.
        tv_follow_number.setText(String.valueOf(getString(R.string.followPersonCount) + secondPremisesData.getCollectCount() + getString(R.string.person)));//获取数据---人数
        tv_look_house_count.setText(String.valueOf(getString(R.string.cumulativeLookHouse) + secondPremisesData.getLookHouseCount() + getString(R.string.ci)));//获取数据---次数
        tv_workday_time.setText(secondPremisesData.getJobLookTime());//获取数据---工作日可看房
        tv_weekend_time.setText(secondPremisesData.getWeekendLookTime());//获取数据---周末可看房
        tv_house_resources.setText(secondPremisesData.getDescrible());//获取数据---描述资源


        // A null building type skips every adjustment below, so the residential texts set above
        // stay.
        if (secondPremisesData.getPremisesBuildType() != null) {
            //住宅
            if (secondPremisesData.getPremisesBuildType() < 3) {
                tv_housetype_name.setText("户型");
                // Residential types keep the null-guarded room, hall and toilet text set above.
                //别墅时隐藏梯户和楼层
                if (secondPremisesData.getPremisesBuildType() == 2) {
                    // Villas show the villa subtype, falling back to the building type name.
                    tv_type.setText(StringUtils.isNotEmpty(secondPremisesData.getVillaTypeStr()) ? secondPremisesData.getVillaTypeStr() : secondPremisesData.getPremisesBuildTypeStr());
                    ll_tihu.setVisibility(View.GONE);
                    tv_layer.setVisibility(View.GONE);
                }
            } else if (secondPremisesData.getPremisesBuildType() == 3) {//Car
                // Car listings relabel the type cell, use the car subtype with fallbacks, show
                // "不详" unless the floor is positive, and hide the total floors, ladder row and
                // both type rows.
                tv_housetype_name.setText(getString(R.string.garageType));
                tv_house_type.setText(StringUtils.isNotEmpty(secondPremisesData.getCarTypeStr()) ? secondPremisesData.getCarTypeStr() : secondPremisesData.getPremisesBuildTypeStr());
                tv_type.setText(StringUtils.isNotEmpty(secondPremisesData.getCarTypeStr()) ? secondPremisesData.getCarTypeStr() : secondPremisesData.getFacadeRoomTypeStr());
                tv_layer.setText(secondPremisesData.getLayerNumber() != null && secondPremisesData.getLayerNumber() > 0 ? secondPremisesData.getLayerNumber() + "层  " : "不详");
                tv_sumLayer.setVisibility(View.GONE);
                ll_tihu.setVisibility(View.GONE);
                ll_type1.setVisibility(View.GONE);
                ll_type2.setVisibility(View.GONE);

            } else {
                // Every code above 3 loses the ladder row and gets the "类型" label; codes above 6
                // get only that.
                ll_tihu.setVisibility(View.GONE);//商铺写字楼没有梯户
                tv_housetype_name.setText("类型");
                // Shops also hide the second type row and the ladder text.
                if (secondPremisesData.getPremisesBuildType() == 4) {//Shop
                    ll_type2.setVisibility(View.GONE);
                    tv_tihu.setVisibility(View.GONE);
                    tv_house_type.setText(StringUtils.isNotEmpty(secondPremisesData.getShopTypeStr()) ? secondPremisesData.getShopTypeStr() : secondPremisesData.getPremisesBuildTypeStr());
                    tv_type.setText(StringUtils.isNotEmpty(secondPremisesData.getShopTypeStr()) ? secondPremisesData.getShopTypeStr() : secondPremisesData.getFacadeRoomTypeStr());
                } else if (secondPremisesData.getPremisesBuildType() == 5) {//门面房
                    // Facade rooms use their own subtype for the type cell and the building type
                    // name as its fallback; the detail cell falls back to the same facade subtype.
                    tv_house_type.setText(StringUtils.isNotEmpty(secondPremisesData.getFacadeRoomTypeStr()) ? secondPremisesData.getFacadeRoomTypeStr() : secondPremisesData.getPremisesBuildTypeStr());
                    tv_type.setText(StringUtils.isNotEmpty(secondPremisesData.getFacadeRoomTypeStr()) ? secondPremisesData.getFacadeRoomTypeStr() : secondPremisesData.getFacadeRoomTypeStr());

                } else if (secondPremisesData.getPremisesBuildType() == 6) {//写字楼
                    tv_type.setText(StringUtils.isNotEmpty(secondPremisesData.getOfficeBuildTypeStr()) ? secondPremisesData.getOfficeBuildTypeStr() : secondPremisesData.getPremisesBuildTypeStr());
                    // Offices use "间" and "大厅" for the room and hall counts instead of the
                    // residential strings.
                    tv_house_type.setText((secondPremisesData.getRoom() != null ? secondPremisesData.getRoom() + "间" : "") +
                            (secondPremisesData.getHall() != null ? secondPremisesData.getHall() + "大厅" : "") +
                            (secondPremisesData.getToilet() != null ? secondPremisesData.getToilet() + getString(R.string.toilet) : ""));
                    // Room and hall both equal to -1 replace the joined text with "通间". Without
                    // it, room -1, hall -1 and toilet 1 would read "-1间-1大厅1" plus the toilet
                    // string.
                    if (secondPremisesData.getRoom() != null && secondPremisesData.getHall() != null
                            && secondPremisesData.getRoom() == -1 && secondPremisesData.getHall() == -1) {
                        tv_house_type.setText("通间");
                    }
                }
            }
        }
    }

    /**
     * 房源标签
     */
    private void setHouseLable(List<LableEntity> lableList) {
        // A null or empty list returns before removeAllViews, so any tags already shown stay.
        if (lableList != null && lableList.size() > 0) {
            flbox_second_tab.removeAllViews();
            for (LableEntity lable : lableList
            ) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_premises_tag, null);
                TextView tvTag = view.findViewById(R.id.tvTag);
                tvTag.setTextSize(12);
                GradientDrawable strokeDrawable = new GradientDrawable();
                strokeDrawable.setCornerRadius(DensityUtils.dip2px(2)); // 设置圆角
                tvTag.setText(lable.getName());
                // The label type must be a color string that Color.parseColor accepts, such as
                // "#FF5A5A"; otherwise parseColor throws IllegalArgumentException. The same color
                // drives the text and the 1dp border.
                tvTag.setTextColor(Color.parseColor(lable.getType()));
                strokeDrawable.setStroke(DensityUtils.dip2px(1), Color.parseColor(lable.getType()));
                tvTag.setBackgroundDrawable(strokeDrawable);
                int paddingY = DensityUtils.dip2px(3);
                int paddingX = DensityUtils.dip2px(6);
                // Relative padding puts 6dp on the start and end sides and 3dp on the top and
                // bottom.
                ViewCompat.setPaddingRelative(tvTag, paddingX, paddingY, paddingX, paddingY);
                flbox_second_tab.addView(view);
            }
        }
    }

    /**
     * 设置周边配套
     */
    private void setperipheryMatching(VillageInfoEntity villageInfo) {
        if (villageInfo != null) {
            // The map gets longitude first, then latitude, as passed to setPoint. It is added to
            // llMap once per successful response.
            MapFragment mapFragment = new MapFragment();
            mapFragment.setPoint(NumberUtils.formatToDouble(villageInfo.getVillageLng()),
                    NumberUtils.formatToDouble(villageInfo.getVillageLat()));
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.llMap, mapFragment)
                    .commit();
        } else {
            ll_nearby_match.setVisibility(View.GONE);
        }
    }

    private void setVillageInfo(VillageInfoEntity villageInfoEntity) {
        if (villageInfoEntity != null) {
            // The assignment keeps the village name for the share title while it is displayed.
            tv_village_name.setText(villageName=villageInfoEntity.getVillageName());
            tv_village_address.setText(villageInfoEntity.getVillageAddress());
            tv_property_fee.setText(villageInfoEntity.getVillageManagePriceStr());
            tv_green_rate.setText(villageInfoEntity.getVillageGreeStr());
            // Each cell shows the getter written on its line; the view names do not decide the
            // content.
            tv_households.setText(villageInfoEntity.getVillageEndTime());
            tv_park_lot.setText(villageInfoEntity.getVillageCapacityRatioStr());
            tv_house_area.setText(villageInfoEntity.getVillageAreasStr());
            tv_property_company.setText(villageInfoEntity.getVillageManageCompany());
            tv_village_open.setText(villageInfoEntity.getVillagesDevelopers());

        }

    }

    /**
     * 设置经纪人
     */
    private void setServiceBroker(List<DynatownEntity> fieldBrokerZygw) {
        // Only the first broker is used. An empty or null list keeps the owner name and leaves the
        // phone and chat ids null.
        if (fieldBrokerZygw != null && fieldBrokerZygw.size() > 0) {
            ImageUtils.displayImage(cir_header, fieldBrokerZygw.get(0).getBrokerImageUrl());
            tv_name.setText(fieldBrokerZygw.get(0).getBrokerName());
            brokerPhone = fieldBrokerZygw.get(0).getBrokerPhone();
            easemobUserId = fieldBrokerZygw.get(0).getEasemobUserId();
        }
    }

}
