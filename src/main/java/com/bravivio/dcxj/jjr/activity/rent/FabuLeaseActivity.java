/*
 * Collects a rental listing from a long form and posts it as one parameter map. onCreate reads the
 * extras, then initView binds the widgets, initData either prefills the form from the logged-in
 * broker or loads a saved listing through againShowDetailsData, and initClick wires the handlers.
 * Pickers, check groups and results returned through onDefaultEvent write into shared fields: the
 * chosen ids, the selected village, the image path lists and the video path. submit later reads
 * those fields, validates them, fills defaults, merges the image parameters from convertImage and
 * sends the map to one of two RequestServer endpoints. A countdown timer limits how often a
 * verification code can be requested.
 */
package com.bravivio.dcxj.jjr.activity.rent;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioCheckListener;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.FileUtils;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.utils.VideoUtils;
import com.bravivio.android.base.views.BravivioCheckGroupHelper;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.middleJia.AddHousePhotoActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.VillageActivity;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.bravivio.dcxj.jjr.entity.LeaseEntity;
import com.bravivio.dcxj.jjr.entity.VillageInfoEntity;
import com.bravivio.dcxj.jjr.interfaces.OnSelectedEnumListener;
import com.bravivio.dcxj.jjr.interfaces.addVillageInterface.OnOptionsSelectResultListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedHouseConfigureListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType1CallbackListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType2CallbackListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType4CallbackListener;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CheckTypeUtils;
import com.bravivio.android.base.utils.ViewUtils;
import com.bravivio.dcxj.jjr.utils.ToastUtils;
import com.bravivio.dcxj.jjr.view.BravivioPickerView;
import com.google.android.flexbox.FlexboxLayout;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Screen for publishing a new lease listing, or for editing one when a lease id greater than 0 is
 * passed. It also drives the sex check group through OnBravivioCheckListener.
 */
public class FabuLeaseActivity extends BravivioBaseSlidingActivity implements OnBravivioCheckListener {
    /**
     * Int extras read with getInt in onCreate, where a missing key yields 0. EXTRA_LEASE_ID above
     * 0 switches the screen to editing a saved listing. EXTRA_INTERFACE_TYPE equal to 1 selects
     * the recommended-listing endpoint and hides the recommend option.
     */
    public static final String EXTRA_LEASE_TYPE_ID = "lease_type_id";
    public static final String EXTRA_HOUSE_TYPE_ID = "house_type_id";
    public static final String EXTRA_INTERFACE_TYPE = "interface_type";
    public static final String EXTRA_LEASE_ID = "lease_id";

    /**
     * String extras. The lease type text drives the title and whether the shared-rent rows show,
     * and the house type text drives the villa layout. The city is forwarded to the facility group
     * and to VillageActivity.
     */
    public static final String EXTRA_LEASE_TYPE = "lease_type";
    public static final String EXTRA_HOUSE_TYPE = "house_type";
    public static final String EXTRA_CITY = "city";

    private TextView tv_house_type, tv_lease_type, tv_village_name, tv_image_count,
            tv_payment_type, tv_house_renovation, tv_house_direction, tv_wuyefei, tvGetVerificationCode,
            tv_workday_morning_seektime, tv_workday_afternoon_seektime,
            tv_weekend_morning_seektime, tv_weekend_afternoon_seektime, tv_start_rent_time,
            tv_rent_free_time, tv_floor_tips, tv_floor_number,et_water_rate,et_dian_fei;
    /**
     * cb_house toggles isRecommend. cb_faceyi marks the price as negotiable by forcing et_money to
     * "0" and disabling it.
     */
    private CheckBox cb_house, cb_faceyi;

    private EditText  et_villa_code, et_floor_tung,
            et_floor_unit, et_floor_room, et_house_area,
            et_money, et_describe, et_user_name, et_phone, et_veri_code, et_layer, et_allLayer,
            et_room, et_hall, et_toilet, et_kitchen, et_locker_room, et_basement,
            et_vr_address,et_title,et_village_address;

    private ImageView img_house;
    private LinearLayout ll_verification_code, ll_ruzhu, ll_leaseroom, llCheckSex, llGetVerificationCode,
            ll_bieshu,ll_recommend,ll_show_villa,ll_hide_villa,ll_start_rent_time,ll_rent_free_time,ll_current_floor_number;

    /**
     * Containers the CheckTypeUtils groups are drawn into: facilities, shared-rent room count,
     * check-in limits and villa types, in that order.
     */
    private FlexboxLayout flexbox_layout1, flexbox_layout2, flexbox_layout3,flexbox_bieshu;

    private RadioGroup rg_identity;

    /**
     * 1 when publishing through the recommended-listing flow; any other value uses the normal
     * publish request.
     */
    private int interfaceType;
    private String leaseType, houseType;

    /**
     * Set by the "village" event from VillageActivity or from a loaded listing. submit refuses to
     * send while villageName is empty, and villageId stays 0 when nothing was picked.
     */
    private String villageName, villageAddress;
    private int villageId;

    private String city;
    /**
     * Phone number treated as already verified: the verification-code row is hidden while et_phone
     * holds exactly this value.
     */
    private String memberPhone;

    /**
     * Publisher sex as sent in userSex; onCheckedView sets 0 for the "男" option and 1 for the
     * other.
     */
    private int sex;//性别
    private int houseTypeId;//房屋类型ID
    private int paymentTypeId;//付款方式
    private int finishTypeId;//房屋装修
    private int directionId;//朝向
    /**
     * -1 means no choice yet in the room-count and check-in-limit groups; submit sends these two
     * only when leaseTypeId is 1.
     */
    private int leaseRoom = -1;//合租房源个数
    private int leaseXz = -1;//入住限制
    private int leaseTypeId;//出租方式id
    /**
     * The initial -1 is overwritten in onCreate by EXTRA_LEASE_ID with default 0, so a value above
     * 0 means edit mode.
     */
    private int houseLeaseId = -1; //出租房源的id

    private List<String> indoorPathList = new ArrayList<>();//获取图片
    private List<String> houseTypePathList = new ArrayList<>();
    private List<String> outdoorPathList = new ArrayList<>();

    /**
     * Server-side image records of the listing being edited. convertImage removes records whose
     * URL no longer appears in the matching path list and sends the survivors as JSON.
     */
    private List<FileEntity> premisesImages;//编辑时租赁图片
    private List<FileEntity> houseImagesList;
    private List<FileEntity> outdoorImagesList;
    private String videoFile;//后台的视频

    /**
     * Local path of a newly chosen video. When set, it takes precedence in the delete dialog and
     * is uploaded as a File under "video". videoFile holds the server-side name, which is resent
     * as "videoFile" unless the user deletes it.
     */
    private String videoPath;

    /**
     * Comma-separated facility ids, rebuilt from the selection map on every change; map values 3
     * and 7 give "3,7". It is null in a new listing until something is selected.
     */
    private String houseConfigureIds;
    /**
     * Facility ids parsed from a loaded listing and handed to CheckTypeUtils before the facility
     * group is built; null for a new listing.
     */
    private Integer[] ids;
    private boolean isRecommend;
    private String bieshuType;
    /**
     * Villa type choice, -1 until chosen. A loaded "独栋别墅" maps to 0 and any other non-empty villa
     * type maps to 1.
     */
    private int bieshuTypeId = -1;

    /**
     * Reads every extra before the views are built, because initData immediately uses the lease
     * and house types, the city and the lease id. The order initView, initData, initClick matters:
     * initData and initClick use the widget fields that initView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu_lease);
        leaseType = getIntent().getStringExtra(EXTRA_LEASE_TYPE);//合租、整租标题
        houseType = getIntent().getStringExtra(EXTRA_HOUSE_TYPE);//房屋类型
        houseTypeId = getIntent().getExtras().getInt(EXTRA_HOUSE_TYPE_ID);
        leaseTypeId = getIntent().getExtras().getInt(EXTRA_LEASE_TYPE_ID);
        city = getIntent().getStringExtra(EXTRA_CITY);
        interfaceType = getIntent().getIntExtra(EXTRA_INTERFACE_TYPE, 0);
        houseLeaseId = getIntent().getIntExtra(EXTRA_LEASE_ID, 0);
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    /**
     * Binds each widget field once by id; every later method uses these fields directly.
     */
    private void initView() {
        tv_house_type = getView(R.id.tv_house_type);
        tv_lease_type = getView(R.id.tv_lease_type);
        tv_village_name = getView(R.id.tv_village_name);
        tv_payment_type = getView(R.id.tv_payment_type);
        tv_house_renovation = getView(R.id.tv_house_renovation);
        tv_house_direction = getView(R.id.tv_house_direction);
        tv_wuyefei = getView(R.id.tv_wuyefei);
        tvGetVerificationCode = getView(R.id.tvGetVerificationCode);
        tv_workday_morning_seektime = getView(R.id.tv_workday_morning_seektime);
        tv_workday_afternoon_seektime = getView(R.id.tv_workday_afternoon_seektime);
        tv_weekend_morning_seektime = getView(R.id.tv_weekend_morning_seektime);
        tv_weekend_afternoon_seektime = getView(R.id.tv_weekend_afternoon_seektime);
        tv_start_rent_time = getView(R.id.tv_start_rent_time);
        tv_rent_free_time = getView(R.id.tv_rent_free_time);
        tv_floor_tips = getView(R.id.tv_floor_tips);
        tv_floor_number = getView(R.id.tv_floor_number);
        tv_image_count = getView(R.id.tv_image_count);
        llCheckSex = getView(R.id.llCheckSex);
        llGetVerificationCode = getView(R.id.llGetVerificationCode);
        ll_verification_code = getView(R.id.ll_verification_code);
        ll_ruzhu = getView(R.id.ll_ruzhu);
        ll_leaseroom = getView(R.id.ll_leaseroom);
        ll_bieshu = getView(R.id.ll_bieshu);
        ll_recommend = getView(R.id.ll_recommend);
        ll_show_villa = getView(R.id.ll_show_villa);
        ll_hide_villa = getView(R.id.ll_hide_villa);
        ll_start_rent_time = getView(R.id.ll_start_rent_time);
        ll_rent_free_time = getView(R.id.ll_rent_free_time);
        ll_current_floor_number = getView(R.id.ll_current_floor_number);
        flexbox_layout1 = getView(R.id.flexbox_layout1);
        flexbox_layout2 = getView(R.id.flexbox_layout2);
        flexbox_layout3 = getView(R.id.flexbox_layout3);
        flexbox_bieshu = getView(R.id.flexbox_bieshu);
        et_title = getView(R.id.et_title);
        et_village_address = getView(R.id.et_village_address);
        et_floor_tung = getView(R.id.et_floor_tung);
        et_floor_unit = getView(R.id.et_floor_unit);
        et_floor_room = getView(R.id.et_floor_room);
        et_house_area = getView(R.id.et_house_area);
        et_money = getView(R.id.et_money);
        et_describe = getView(R.id.et_describe);
        et_user_name = getView(R.id.et_user_name);
        et_phone = getView(R.id.et_phone);
        et_veri_code = getView(R.id.et_veri_code);
        et_layer = getView(R.id.et_layer);
        et_allLayer = getView(R.id.et_allLayer);
        et_room = getView(R.id.et_room);
        et_hall = getView(R.id.et_hall);
        et_toilet = getView(R.id.et_toilet);
        et_kitchen = getView(R.id.et_kitchen);
        et_locker_room = getView(R.id.et_locker_room);
        et_basement = getView(R.id.et_basement);
        et_villa_code = getView(R.id.et_villa_code);
        et_vr_address = getView(R.id.et_vr_address);
        et_water_rate = getView(R.id.et_water_rate);
        et_dian_fei = getView(R.id.et_dian_fei);

        rg_identity = getView(R.id.rg_identity);

        cb_house = getView(R.id.cb_house);
        cb_faceyi = getView(R.id.cb_faceyi);

        img_house = getView(R.id.img_house);
    }

    /**
     * Sets the header texts, then takes one of two paths. With a lease id above 0 the form is
     * filled asynchronously by againShowDetailsData. Otherwise the publisher is prefilled from the
     * logged-in user and the choice groups are built at once with no selection. Before that, the
     * recommend row is hidden when interfaceType is 1.
     */
    private void initData() {
        //推荐房源发布时不显示推荐选项
        if (interfaceType == 1)
            ll_recommend.setVisibility(View.GONE);

        // The title is the lease type text followed by "发布"; edit mode later replaces it with
        // "发布修改".
        setTitle(leaseType + "发布");
        tv_lease_type.setText(leaseType);
        tv_house_type.setText(houseType);
        // Only the exact text "合租" reveals the room-count and check-in-limit rows. submit decides
        // separately, from leaseTypeId, whether to send those values.
        if (StringUtils.isNotEmpty(leaseType) && leaseType.equals("合租")) {
            ll_leaseroom.setVisibility(View.VISIBLE);
            ll_ruzhu.setVisibility(View.VISIBLE);
        }

        // Edit mode skips the profile prefill below. The villa layout and the choice groups are
        // built inside the detail callback instead, once the saved selections are known.
        if (houseLeaseId > 0) {
            againShowDetailsData();
        } else {
            if (JJRApplication.getInstance().getUserInfo() != null) {
                et_user_name.setText(JJRApplication.getInstance().getUserInfo().getBrokerName());
                memberPhone = JJRApplication.getInstance().getUserInfo().getBrokerPhone();
                // The profile sex string is parsed as an int and the value 2 is folded to 0, so
                // only 0 and 1 reach the check group. A non-numeric string makes Integer.valueOf
                // throw NumberFormatException.
                sex = Integer.valueOf(JJRApplication.getInstance().getUserInfo().getUserSex());
                if (sex == 2) {
                    sex = 0;
                }
                et_phone.setText(memberPhone);
            }

            // For villas the floor row is relabelled, the current-floor input is hidden, the
            // villa-only inputs are shown, and the villa type group is built with the current
            // bieshuTypeId, which is -1 on this path.
            if (houseType.equals("别墅")) {
                tv_floor_number.setText("楼层");
                ll_current_floor_number.setVisibility(View.GONE);
                tv_floor_tips.setText("楼栋号");
                ll_bieshu.setVisibility(View.VISIBLE);
                ll_show_villa.setVisibility(View.VISIBLE);
                ll_hide_villa.setVisibility(View.GONE);
                CheckTypeUtils.getIntance(context).showBiewshu(flexbox_bieshu, bieshuTypeId, new OnSelectedType4CallbackListener() {
                    @Override
                    public void onSelected(String name, int id) {
                        bieshuTypeId = id;
                        bieshuType = name;
                    }
                });
            }

            // Preselects the sex option that matches sex; selection changes come back through
            // onCheckedView and onUnCheckView.
            BravivioCheckGroupHelper.newInstance().bind(llCheckSex, this, sex);

            CheckTypeUtils intance = CheckTypeUtils.getIntance(context);
            // ids is still null on this path when it is handed over before showHouseConfigure
            // builds the facility group.
            intance.setFaids(ids);
            intance.showHouseConfigure(city, houseTypeId, flexbox_layout1, new OnSelectedHouseConfigureListener() {
                @Override
                public void onSelected(Map<Integer, Integer> typeMap) {

                    // Rebuilds the whole id string on each callback. The first value becomes the
                    // string and later values are appended after a comma, so values 4, 9, 12 give
                    // "4,9,12". An empty map leaves houseConfigureIds null.
                    houseConfigureIds = null;
                    int i = 0;
                    for (Integer integer : typeMap.values()) {
                        if (i > 0) {
                            houseConfigureIds = houseConfigureIds + "," + integer;
                        } else {
                            houseConfigureIds = String.valueOf(integer);
                        }
                        i++;
                    }
                }
            });

            // These callbacks record only the chosen id; the name is ignored because submit sends
            // ids only.
            CheckTypeUtils.getIntance(context).showLeaseRoom(flexbox_layout2, leaseRoom, new OnSelectedType1CallbackListener() {
                @Override
                public void onSelected(String name, int id) {
                    leaseRoom = id;
                }
            });

            CheckTypeUtils.getIntance(context).showRuzhuXianzhi(flexbox_layout3, leaseXz, new OnSelectedType2CallbackListener() {
                @Override
                public void onSelected(String name, int id) {
                    leaseXz = id;
                }
            });
        }
    }

    //再次出租
    private void againShowDetailsData() {
        // Shows a progress dialog while the saved listing is fetched, and the callback hides it
        // whether or not the request succeeded. On failure or a null entity nothing else happens,
        // so in edit mode the check groups and the villa layout are never built.
        showProgress("获取数据中……");
        RequestServer.showHouseLeaseDetails(houseLeaseId, new SimpleHttpCallBack<LeaseEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, final LeaseEntity leaseEntity) {
                super.onCallBack(isSuccess, message, leaseEntity);
                hideProgress();
                if (isSuccess && leaseEntity != null) {
                    //再出租需要更改title
                    setTitle("发布修改");
                    // memberPhone is assigned before et_phone.setText below, so the text watcher
                    // sees matching values and keeps the code row hidden.
                    memberPhone = leaseEntity.getOwnerPhone();
                    // A missing sex falls back to 0. The id fields assigned next back the picker
                    // labels set as text further down and are resent unchanged unless the user
                    // picks again.
                    sex = leaseEntity.getUserSex() != null ? leaseEntity.getUserSex() : 0;
                    paymentTypeId = leaseEntity.getRentalPayType();
                    finishTypeId = leaseEntity.getFinishType();
                    directionId = leaseEntity.getDirection();
                    leaseRoom = leaseEntity.getBedroom();
                    leaseXz = leaseEntity.getLeaseSex();
                    isRecommend=leaseEntity.getRecommend();
                    bieshuType=leaseEntity.getVillaTypeStr();
                    // An empty villa type leaves bieshuTypeId at -1. "独栋别墅" gives 0 and any other
                    // text gives 1, which is the id the villa group is built with further down.
                    if(StringUtils.isNotEmpty(leaseEntity.getVillaTypeStr())){
                        if("独栋别墅".equals(leaseEntity.getVillaTypeStr())){
                            bieshuTypeId=0;
                        }else {
                            bieshuTypeId=1;
                        }
                    }

                    //小区id
                    VillageInfoEntity village = leaseEntity.getVillage();
                    // Without a village object the village fields keep their previous values.
                    // villageName may then stay null, and submit will ask for a village.
                    if (village != null) {
                        villageId = village.getVillageId();
                        villageName = village.getVillageName();
                        villageAddress = village.getVillageAddress();
                    }
                    //房屋配置的id 这里需要拆分
                    houseConfigureIds = leaseEntity.getFacilityIds();
                    // The stored facility string is kept as-is for resending and is also parsed
                    // into ids, so "3,7,12" becomes [3, 7, 12]. Any piece that is not an integer
                    // makes Integer.valueOf throw.
                    if(StringUtils.isNotEmpty(leaseEntity.getFacilityIds())){
                        String[] split = leaseEntity.getFacilityIds().split(",");
                        if(split !=null && split.length > 0){
                            ids=new Integer[split.length];
                            for (int j = 0; j < split.length; j++) {
                                ids[j]=Integer.valueOf(split[j]);
                            }
                        }
                    }
                    // The two type labels come from the intent extras, not from the loaded entity.
                    tv_lease_type.setText(leaseType);//出租的标题
                    tv_house_type.setText(houseType);//出租的类型
                    et_title.setText(leaseEntity.getTitle());//出租标题
                    tv_village_name.setText(villageName);
                    et_village_address.setText(villageAddress);//小区详细地址-楼栋号
                    // The villa number and the room number inputs are both filled from
                    // getRoomNumber. submit sends one of them under "roomNumber": the villa input
                    // for "别墅" houses and the room input otherwise.
                    et_villa_code.setText(leaseEntity.getRoomNumber());//别墅号
                    et_floor_tung.setText(leaseEntity.getFloorNumber());//楼号
                    et_floor_unit.setText(leaseEntity.getUnitNumber());//单元
                    et_floor_room.setText(leaseEntity.getRoomNumber());//室号
                    // Nullable numeric fields become empty text rather than "null", so blank
                    // inputs get submit's "0" default again.
                    et_layer.setText(leaseEntity.getLayerNumber() != null ? String.valueOf(leaseEntity.getLayerNumber()) : "");//当前楼层
                    et_allLayer.setText(leaseEntity.getSumLayerNumber() != null ? String.valueOf(leaseEntity.getSumLayerNumber()) : "");//总楼层
                    et_room.setText(leaseEntity.getRoom() != null ? String.valueOf(leaseEntity.getRoom()) : "");//室
                    et_hall.setText(leaseEntity.getHall() != null ? String.valueOf(leaseEntity.getHall()) : "");//厅
                    et_kitchen.setText(leaseEntity.getKitchen() != null ? String.valueOf(leaseEntity.getKitchen()) : "");//厨房
                    et_toilet.setText(leaseEntity.getToilet() != null ? String.valueOf(leaseEntity.getToilet()) : "");//卫
                    et_locker_room.setText(leaseEntity.getStoreroom() != null ? String.valueOf(leaseEntity.getStoreroom()) : "");//储藏室
                    et_basement.setText(leaseEntity.getBasement() != null ? String.valueOf(leaseEntity.getBasement()) : "");//地下室
                    et_house_area.setText(leaseEntity.getHouseArea() != null ? NumberUtils.numberFormat(leaseEntity.getHouseArea(), "#.##") : "");//面积
                    tv_payment_type.setText(leaseEntity.getRentalPayTypeStr());//付款方式
                    tv_house_renovation.setText(leaseEntity.getFinishTypeStr());//房屋装修
                    tv_house_direction.setText(leaseEntity.getDirectionStr());//朝向
                    tv_wuyefei.setText(leaseEntity.getMamagePrice() != null ? NumberUtils.numberFormat(leaseEntity.getMamagePrice(), "#.##") : "");//物业费
                    et_describe.setText(leaseEntity.getDescrible());//房源描述
                    et_user_name.setText(leaseEntity.getOwnerName());//发布人
                    et_phone.setText(leaseEntity.getOwnerPhone());//电话号码
                    tv_start_rent_time.setText(leaseEntity.getMinLeaseTime());//最短起租期
                    tv_rent_free_time.setText(leaseEntity.getFreeLeaseTime());//免租期
                    et_water_rate.setText(leaseEntity.getWater());//水费
                    et_dian_fei.setText(leaseEntity.getElectricity());//电费
                    et_vr_address.setText(leaseEntity.getVi());//VR地址

                    //判断是不是价格面议
                    if (leaseEntity.getPrice() != null && leaseEntity.getPrice() > 0) {
                        // A null or non-positive price is treated as negotiable. Checking
                        // cb_faceyi triggers its listener, which writes "0" into et_money and
                        // disables it.
                        et_money.setText(leaseEntity.getPrice() != null ? NumberUtils.numberFormat(leaseEntity.getPrice(), "#.##") : "");//租金
                    } else {
                        //价格面议 默认为 0
                        cb_faceyi.setChecked(true);
                    }

                    // This splits on "-" because submit joins the two times with " - ". The pieces
                    // are trimmed, so "09:00 - 18:00" shows as "09:00" and "18:00". The
                    // stored text must contain a "-", or time[1] does not exist.
                    String[] time = leaseEntity.getJobLookTime().split("-");
                    tv_workday_morning_seektime.setText(time[0].trim());
                    tv_workday_afternoon_seektime.setText(time[1].trim());
                    String[] weektime = leaseEntity.getWeekendLookTime().split("-");
                    tv_weekend_morning_seektime.setText(weektime[0].trim());
                    tv_weekend_afternoon_seektime.setText(weektime[1].trim());

                    // The URLs of each image category are added to the path lists, which start out
                    // holding exactly the loaded images. The entity lists are kept so convertImage
                    // can prune them.
                    premisesImages = leaseEntity.getPremisesImagesList();
                    if (premisesImages != null && premisesImages.size() > 0) {
                        for (FileEntity fileEntity : premisesImages) {
                            indoorPathList.add(fileEntity.getFilePathUrl());
                        }
                    }

                    houseImagesList = leaseEntity.getHouseImagesList();
                    if (houseImagesList != null && houseImagesList.size() > 0) {
                        for (FileEntity fileEntity : houseImagesList) {
                            houseTypePathList.add(fileEntity.getFilePathUrl());
                        }
                    }

                    outdoorImagesList = leaseEntity.getOutdoorImagesList();
                    if (outdoorImagesList != null && outdoorImagesList.size() > 0) {
                        for (FileEntity fileEntity : outdoorImagesList) {
                            outdoorPathList.add(fileEntity.getFilePathUrl());
                        }
                    }

                    // Counts all three categories together; 3 indoor, 1 floor-plan and 2 outdoor
                    // images show "6张图片".
                    tv_image_count.setText(indoorPathList.size() + houseTypePathList.size() + outdoorPathList.size() + "张图片");

                    // The server video name is joined to a fixed media base URL and shown in
                    // img_house, with icon_add as the placeholder.
                    videoFile = leaseEntity.getVideoFile();
                    String path="https://media.example/"+videoFile;
                    ImageUtils.displayImage(img_house,path, R.mipmap.icon_add);


                    // The villa layout is built here rather than in initData, so the group starts
                    // from the loaded bieshuTypeId.
                    if (houseType.equals("别墅")) {
                        tv_floor_number.setText("楼层");
                        ll_current_floor_number.setVisibility(View.GONE);
                        tv_floor_tips.setText("楼栋号");
                        ll_bieshu.setVisibility(View.VISIBLE);
                        ll_show_villa.setVisibility(View.VISIBLE);
                        ll_hide_villa.setVisibility(View.GONE);
                        CheckTypeUtils.getIntance(context).showBiewshu(flexbox_bieshu, bieshuTypeId, new OnSelectedType4CallbackListener() {
                            @Override
                            public void onSelected(String name, int id) {
                                bieshuTypeId = id;
                                bieshuType = name;
                            }
                        });
                    }

                    // FabuLeaseActivity.this is needed because a plain this here would be the
                    // anonymous callback, not the listener.
                    BravivioCheckGroupHelper.newInstance().bind(llCheckSex, FabuLeaseActivity.this, sex);

                    // Unlike the new-listing path, ids now holds the saved facility ids when it is
                    // passed to setFaids, before showHouseConfigure builds the facility group.
                    CheckTypeUtils intance = CheckTypeUtils.getIntance(context);
                    intance.setFaids(ids);
                    intance.showHouseConfigure(city, houseTypeId, flexbox_layout1, new OnSelectedHouseConfigureListener() {
                        @Override
                        public void onSelected(Map<Integer, Integer> typeMap) {

                            houseConfigureIds = null;
                            int i = 0;
                            for (Integer integer : typeMap.values()) {
                                if (i > 0) {
                                    houseConfigureIds = houseConfigureIds + "," + integer;
                                } else {
                                    houseConfigureIds = String.valueOf(integer);
                                }
                                i++;
                            }
                        }
                    });

                    CheckTypeUtils.getIntance(context).showLeaseRoom(flexbox_layout2, leaseRoom, new OnSelectedType1CallbackListener() {
                        @Override
                        public void onSelected(String name, int id) {
                            leaseRoom = id;
                        }
                    });

                    CheckTypeUtils.getIntance(context).showRuzhuXianzhi(flexbox_layout3, leaseXz, new OnSelectedType2CallbackListener() {
                        @Override
                        public void onSelected(String name, int id) {
                            leaseXz = id;
                        }
                    });
                }
            }
        });
    }

    /**
     * Routes the clickable rows to onClick, which switches on the view id; the two village rows
     * share one case, and the four viewing-time labels all go to setTimeSelect.
     */
    private void initClick() {
        findViewById(R.id.ll_village).setOnClickListener(this);
        findViewById(R.id.ll_village_address).setOnClickListener(this);
        findViewById(R.id.ll_payment_type).setOnClickListener(this);
        findViewById(R.id.ll_house_renovation).setOnClickListener(this);
        findViewById(R.id.ll_house_direction).setOnClickListener(this);
        findViewById(R.id.btn_release).setOnClickListener(this);
        llGetVerificationCode.setOnClickListener(this);
        tv_workday_morning_seektime.setOnClickListener(this);
        tv_workday_afternoon_seektime.setOnClickListener(this);
        tv_weekend_morning_seektime.setOnClickListener(this);
        tv_weekend_afternoon_seektime.setOnClickListener(this); //添加对应点击事件的时间选择器
        findViewById(R.id.ll_add_house_path).setOnClickListener(this);
        ll_start_rent_time.setOnClickListener(this);
        ll_rent_free_time.setOnClickListener(this);
        findViewById(R.id.rl_select_video).setOnClickListener(this);
        // Only afterTextChanged does any work. An empty phone leaves the code row's visibility
        // unchanged. Any other text hides the row when it equals memberPhone and shows it
        // otherwise.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    if (s.toString().equals(memberPhone)) {
                        ll_verification_code.setVisibility(View.GONE);
                    } else
                        ll_verification_code.setVisibility(View.VISIBLE);
                }
            }
        });

        // isRecommend mirrors this checkbox and is sent as "isRecommend" by submit.
        cb_house.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isRecommend = isChecked;
            }
        });

        // Checking writes "0" before disabling the field, so the amount-required check in submit
        // passes. Unchecking clears the field and re-enables it, so a previously typed amount is
        // lost.
        cb_faceyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_money.setText("0");
                    et_money.setEnabled(false);
                } else {
                    et_money.setText("");
                    et_money.setEnabled(true);
                }
            }
        });
    }

    /**
     * super.onClick runs first so the base-class handling still applies. Each known id then opens
     * a picker or screen, or acts directly, and unknown ids do nothing here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // VillageActivity receives the city, and its choice comes back later as the "village"
            // event handled in onDefaultEvent.
            case R.id.ll_village:
            case R.id.ll_village_address:
                getActivity(VillageActivity.class).putExtra("city", city).startActivity();
                break;
            case R.id.ll_payment_type:
                //付款方式
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                // The keyboard is closed first so it does not cover the picker. The selected id
                // arrives as a string and is parsed with Integer.valueOf; the id is kept for
                // submit and the name is shown in the row.
                BravivioPickerView.getInstance().showPaymentType(context, new OnOptionsSelectResultListener() {
                    @Override
                    public void cityInfo(String id, String name, String resProvinceName, String resCityId, String resCityName, String longitude) {
                        paymentTypeId = Integer.valueOf(id);
                        tv_payment_type.setText(name);
                    }
                });
                break;
            case R.id.ll_rent_free_time:
                //免租期
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                // The number argument is passed through to BravivioPickerView together with the
                // row title. Only the chosen title text is kept, and submit sends that text as
                // freeLeaseTime.
                BravivioPickerView.getInstance().showRentTime(context, 37, "免租期", new OnSelectedEnumListener() {
                    @Override
                    public void onSelected(int id, String title) {
                        tv_rent_free_time.setText(title);
                    }
                });

                break;
            case R.id.ll_start_rent_time:
                //起租期
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                // Same picker as the rent-free row but with a different number argument; the
                // chosen title text is later sent as minLeaseTime.
                BravivioPickerView.getInstance().showRentTime(context, 100, "起租期", new OnSelectedEnumListener() {
                    @Override
                    public void onSelected(int id, String title) {
                        tv_start_rent_time.setText(title);
                    }
                });
                break;
            case R.id.ll_house_renovation:
                //装修类型
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                // Stores the decoration id in finishTypeId and its name in the row; submit
                // requires that row to be non-empty.
                BravivioPickerView.getInstance().showHouseFitment(context, new OnOptionsSelectResultListener() {
                    @Override
                    public void cityInfo(String id, String name, String resProvinceName, String resCityId, String resCityName, String longitude) {
                        finishTypeId = Integer.valueOf(id);
                        tv_house_renovation.setText(name);
                    }
                });
                break;
            case R.id.ll_house_direction:
                //朝向
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                // Stores the direction id for submit and shows its name, which submit requires to
                // be non-empty.
                BravivioPickerView.getInstance().showHouseDirection(context, new OnOptionsSelectResultListener() {
                    @Override
                    public void cityInfo(String id, String name, String resProvinceName, String resCityId, String resCityName, String longitude) {
                        directionId = Integer.valueOf(id);
                        tv_house_direction.setText(name);
                    }
                });
                break;
            case R.id.btn_release:
                //发布
                submit();
                break;
            case R.id.llGetVerificationCode:
                //获取验证码
                getVerificaitonCode();
                break;
            // All four viewing-time labels share setTimeSelect, which writes the chosen time
            // straight into the clicked label.
            case R.id.tv_workday_morning_seektime:
                setTimeSelect(tv_workday_morning_seektime);
                break;
            case R.id.tv_workday_afternoon_seektime:
                setTimeSelect(tv_workday_afternoon_seektime);
                break;
            case R.id.tv_weekend_morning_seektime:
                setTimeSelect(tv_weekend_morning_seektime);
                break;
            case R.id.tv_weekend_afternoon_seektime:
                setTimeSelect(tv_weekend_afternoon_seektime);
                break;
            // Passes the current three path lists to AddHousePhotoActivity. The edited lists come
            // back through the "AddPhotoAction" event, which replaces them.
            case R.id.ll_add_house_path:
                //添加图片
                getActivity(AddHousePhotoActivity.class)
                        .putExtra("indoor", (Serializable) indoorPathList)
                        .putExtra("house_type", (Serializable) houseTypePathList)
                        .putExtra("outdoor", (Serializable) outdoorPathList)
                        .startActivity();
                break;

            // One row serves both delete and add. A local video is offered for deletion first,
            // then a server video, and the album opens only when neither exists. Deleting clears
            // the path and resets the image, so submit then leaves out the related key.
            case R.id.rl_select_video:
                //视频
                if (StringUtils.isNotEmpty(videoPath)) {
                    DialogUtils.confirm(context, "温馨提示", "是否删除此视频?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPath = "";
                            img_house.setImageResource(R.mipmap.add);
                        }
                    });
                } else if (StringUtils.isNotEmpty(videoFile)) {
                    DialogUtils.confirm(context, "温馨提示", "是否删除此视频?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoFile = "";
                            img_house.setImageResource(R.mipmap.add);
                        }
                    });
                } else {
                    // The "uploadVideoAction" value passed as EXTRA_DO_ACTION is the same action
                    // string that onDefaultEvent handles for the chosen video. The album allows
                    // one video of at most 60 * 1000 ms, that is one minute.
                    Intent intents = new Intent();
                    intents.putExtra("EXTRA_DO_ACTION", "uploadVideoAction");
                    intents.putExtra(AConstant.BravivioAlbumActivity.EXTRA_VIDEO.name(), true);
                    intents.putExtra(AConstant.BravivioAlbumActivity.EXTRA_MAX_SELECT.name(), 1);
                    intents.putExtra(AConstant.BravivioAlbumActivity.EXTRA_LIMIT_VIDEO_DURATION.name(), 60 * 1000);
                    intents.putExtra(AConstant.BravivioAlbumActivity.EXTRA_LIMIT_VIDOE_TOAST.name(), "时长不超过一分钟");
                    AIntent.startAlbum(context, intents.getExtras());
                }
                break;
        }
    }

    //获取验证码
    private void getVerificaitonCode() {
        // An empty phone only shows a toast. Otherwise a code is requested for the typed number,
        // the server message is shown in either outcome, and the 60-second timer starts only on
        // success.
        if (StringUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.showToastLong(context, "手机号不能为空");
        } else {
            RequestServer.sendCode(et_phone.getText().toString(), 15, new SimpleHttpCallBack() {
                @Override
                public void onCallBack(boolean isSuccess, String message, Object o) {
                    super.onCallBack(isSuccess, message, o);
                    ToastUtils.showToastLong(context, message);
                    if (isSuccess) timer.start();
                }
            });
        }
    }


    /**
     * The label parameter is final so the anonymous listener can write to it; the picker offers
     * hours and minutes only.
     */
    private void setTimeSelect(final TextView timeView) {
        BravivioPickerView.getInstance().showTime(context, "请选择看房时间", TimePickerView.Type.HOURS_MINS, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // HH:mm pads to two digits, so 9:05 shows as "09:05", while submit's defaults for
                // blank labels are the unpadded "9:00" and "18:00".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                String format = simpleDateFormat.format(date);
                timeView.setText(format);
            }
        });
    }

    //进行提交表单
    private void submit() {
        // Reads every input as text first, then fills defaults, then validates in a fixed order in
        // which the first missing field shows a toast and stops. The map is built and sent only
        // after all checks pass.
        String title = et_title.getText().toString();//出租标题
        String vilCode = et_villa_code.getText().toString();//别墅号

        String floor_tung = et_floor_tung.getText().toString();//楼号
        String floor_unit = et_floor_unit.getText().toString();//单元
        String floor_room = et_floor_room.getText().toString();//室号
        String layer = et_layer.getText().toString();//当前楼层
        String allLayer = et_allLayer.getText().toString();//楼层一共有
        String room = et_room.getText().toString();//室
        String hall = et_hall.getText().toString();//厅
        String toilet = et_toilet.getText().toString();//卫生间
        String kitchen = et_kitchen.getText().toString();//厨房
        String locker_room = et_locker_room.getText().toString();//储藏室
        String basement = et_basement.getText().toString();//地下室
        String house_area = et_house_area.getText().toString();//面积
        String money = et_money.getText().toString();//租金
        String vr_address = et_vr_address.getText().toString();//VR地址
        String tv_start_rent = tv_start_rent_time.getText().toString();//起租期
        String tv_rent_free = tv_rent_free_time.getText().toString();//免租期
        String waterF = et_water_rate.getText().toString();//水费
        String diaF = et_dian_fei.getText().toString();//电费

        String morning_seektime = tv_workday_morning_seektime.getText().toString();//开始时间
        String afternoon_seektime = tv_workday_afternoon_seektime.getText().toString();//结束时间
        String weekend_morning_seektime = tv_weekend_morning_seektime.getText().toString();//开始时间
        String weekend_afternoon_seektime = tv_weekend_afternoon_seektime.getText().toString();//结束时间

        String payment_type = tv_payment_type.getText().toString();//付款方式
        String house_renovation = tv_house_renovation.getText().toString();//装修
        String house_direction = tv_house_direction.getText().toString();//朝向

        String describe = et_describe.getText().toString();//房源描述
        final String username = et_user_name.getText().toString();//发布人
        String phone = et_phone.getText().toString();//电话号码
        String mamagePrice = tv_wuyefei.getText().toString();//物业费
        String verificationCode = et_veri_code.getText().toString();//验证码

        //判断是否为空
        if (StringUtils.isEmpty(floor_tung)) floor_tung = "0";
        // Blank numeric inputs are sent as "0" rather than as empty strings; an untouched basement
        // field posts basement=0.
        if (StringUtils.isEmpty(vilCode)) vilCode = "0";//别墅号
        if (StringUtils.isEmpty(floor_unit)) floor_unit = "0";
        if (StringUtils.isEmpty(floor_room)) floor_room = "0";
        if (StringUtils.isEmpty(layer)) layer = "0";
        if (StringUtils.isEmpty(allLayer)) allLayer = "0";
        if (StringUtils.isEmpty(room)) room = "0";
        if (StringUtils.isEmpty(hall)) hall = "0";
        if (StringUtils.isEmpty(toilet)) toilet = "0";
        if (StringUtils.isEmpty(kitchen)) kitchen = "0";
        if (StringUtils.isEmpty(locker_room)) locker_room = "0";
        if (StringUtils.isEmpty(basement)) basement = "0";
        // Blank viewing times fall back to 9:00 and 18:00, so neither side of the joined value is
        // ever empty; two blank weekday labels give "9:00 - 18:00".
        if (StringUtils.isEmpty(morning_seektime)) morning_seektime = "9:00";//上午看房时间(默认)
        if (StringUtils.isEmpty(afternoon_seektime)) afternoon_seektime = "18:00";//下午看房时间(默认)
        if (StringUtils.isEmpty(weekend_morning_seektime)) weekend_morning_seektime = "9:00";//上午看房时间(默认)
        if (StringUtils.isEmpty(weekend_afternoon_seektime)) weekend_afternoon_seektime = "18:00";//下午看房时间(默认)
        // An empty verification code is sent as "-1", which is the case whenever the code row was
        // left unfilled.
        if (StringUtils.isEmpty(verificationCode)) verificationCode = "-1";

        // Required in this order: title, village, area, villa type for houseTypeId 2, price,
        // payment type, decoration, direction, description, at least one indoor image, publisher
        // name and phone.
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showToastLong(context, "请输入标题");
            return;
        }
        if (StringUtils.isEmpty(villageName)) {
            ToastUtils.showToastLong(context, "请选择小区");
            return;
        }
        if (StringUtils.isEmpty(house_area)) {
            ToastUtils.showToastLong(context, "请输入面积");
            return;
        }
        // The villa-type requirement keys on houseTypeId 2, while the villa inputs elsewhere key
        // on the house type text "别墅".
        if (houseTypeId == 2 && StringUtils.isEmpty(bieshuType)) {
            toast("请选择别墅类型");
            return;
        }
        if (StringUtils.isEmpty(money)) {
            ToastUtils.showToastLong(context, "请输入出租的金额");
            return;
        }
        if (StringUtils.isEmpty(payment_type)) {
            ToastUtils.showToastLong(context, "请选择付款方式");
            return;
        }
        if (StringUtils.isEmpty(house_renovation)) {
            ToastUtils.showToastLong(context, "请选择房屋装修");
            return;
        }
        if (StringUtils.isEmpty(house_direction)) {
            ToastUtils.showToastLong(context, "请选择房屋朝向");
            return;
        }
        if (StringUtils.isEmpty(describe)) {
            ToastUtils.showToastLong(context, "请输入房屋描述");
            return;
        }
        // Only the indoor list must be non-empty; floor-plan and outdoor images are optional.
        if (indoorPathList.size() == 0) {
            toast("请添加房屋图片");
            return;
        }
        if (StringUtils.isEmpty(username)) {
            ToastUtils.showToastLong(context, "请输入发布人姓名");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showToastLong(context, "请输入发布人电话");
            return;
        }

        // Each value goes under its server key, and a later put with the same key, such as
        // roomNumber for villas, replaces the earlier one.
        Map<String, Object> paramMap = new HashMap<>();
        // houseLeaseId is included only when editing; the map for a new listing has no such key.
        if (houseLeaseId > 0)
            paramMap.put("houseLeaseId", houseLeaseId);
        paramMap.put("title", title);//出租标题
        paramMap.put("ownerName", username);//发布人
        paramMap.put("ownerPhone", phone);//电话号码
        paramMap.put("userSex", sex);//性别
        paramMap.put("villageId", villageId);//未选择小区，传0
        paramMap.put("houseAddress", villageAddress);
        paramMap.put("floorNumber", floor_tung);//楼号
        paramMap.put("unitNumber", floor_unit);//单元
        paramMap.put("roomNumber", floor_room);//室号
        paramMap.put("layerNumber", layer);//当前楼层
        paramMap.put("sumLayerNumber", allLayer);//一共楼层
        paramMap.put("room", room);//室
        paramMap.put("hall", hall);//厅
        paramMap.put("toilet", toilet);//卫生间
        paramMap.put("kitchen", kitchen);//厨房
        paramMap.put("storeroom", locker_room);//储藏室
        paramMap.put("basement", basement);//地下室
        paramMap.put("houseArea", house_area);
        paramMap.put("price", money);
        paramMap.put("facilityIds", houseConfigureIds);//房屋配置选中的id
        // Viewing times are joined with " - ", the form that againShowDetailsData splits on "-"
        // when the listing is reloaded.
        paramMap.put("jobLookTime", morning_seektime + " - " + afternoon_seektime);//平时看房时间
        paramMap.put("weekendLookTime", weekend_morning_seektime + " - " + weekend_afternoon_seektime);//周末看房时间
        paramMap.put("mamagePrice", mamagePrice);//物业费
        paramMap.put("rentalPayType", paymentTypeId);//付款方式id
        paramMap.put("premisesBuildType", houseTypeId);//房屋类型id
        paramMap.put("finishType", finishTypeId);//房屋装饰类型id
        paramMap.put("direction", directionId);//房屋朝向id
        paramMap.put("leaseType", leaseTypeId);//出租方式id
        paramMap.put("identityType", 0);
        paramMap.put("describle", describe);//描述
        paramMap.put("code", verificationCode);//验证
        paramMap.put("isRecommend", isRecommend);
        // A local video goes up as a File object. A server video name is resent as "videoFile"
        // only while it is non-empty, so deleting it in the dialog drops the key.
        if (StringUtils.isNotEmpty(videoPath))
            paramMap.put("video", new File(videoPath));

        if (StringUtils.isNotEmpty(videoFile)) {
            paramMap.put("videoFile", videoFile);
        }
        // The VR address, the lease periods and the utility texts are sent as typed, even when
        // empty.
        paramMap.put("vi", vr_address);
        paramMap.put("minLeaseTime", tv_start_rent);
        paramMap.put("freeLeaseTime", tv_rent_free);
        paramMap.put("electricity", diaF);
        paramMap.put("water", waterF);
        /**
         * 获取图片
         */
        paramMap.putAll(convertImage());

        /**
         * 出租房间数与入住限制
         */
        if (leaseTypeId == 1) {
            // Room count and check-in limit are sent only for leaseTypeId 1, as -1 if no option
            // was chosen in the group.
            paramMap.put("bedroom", leaseRoom);
            paramMap.put("leaseSex", leaseXz);
        }

        // For villas the villa type name is sent, and roomNumber is overwritten with the villa
        // number, replacing the room input put earlier; vilCode defaults to "0" when blank.
        if (houseType.equals("别墅")) {
            paramMap.put("villaTypeStr", bieshuType);
            paramMap.put("roomNumber", vilCode);
        }

        // The callback hides the progress dialog and shows the server message in both outcomes. On
        // success it posts the string "refresh" on the default EventBus and closes this screen.
        showProgress("发布中……");
        SimpleHttpCallBack simpleHttpCallBack = new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object o) {
                super.onCallBack(isSuccess, message, o);
                hideProgress();
                ToastUtils.showToastLong(context, message);
                if (isSuccess) {
                    EventBus.getDefault().post("refresh");
                    finish();
                }
            }
        };

        // The same map and callback go to either endpoint; interfaceType 1 chooses the
        // recommended-listing request.
        if (interfaceType == 1)
            //推荐房源发布
            RequestServer.publishRecommendLease(paramMap, simpleHttpCallBack);
        else
            //正常发布出租
            RequestServer.publishLease(paramMap, simpleHttpCallBack);
    }


    //图片处理
    private Map<String, Object> convertImage() {
        Map<String, Object> logoParamMap = new HashMap<>();

        List<String> premisesList = new ArrayList<>();//室内图
        List<String> localPremisesPathList = new ArrayList<>();
        if (indoorPathList.size() > 0) {
            for (String path : indoorPathList) {
                if (path.startsWith("https://")) {
                    premisesList.add(path);
                } else {
                    localPremisesPathList.add(path);
                }
            }

            // Pruning runs only in edit mode when saved records exist. It removes records in place
            // on the field, so the removal persists across later calls.
            if (premisesImages != null && premisesImages.size() > 0) {
                //删除已被移除的图片
                for (int i = 0; i < premisesImages.size(); i++) {
                    if (!premisesList.contains(premisesImages.get(i).getFilePathUrl())) {
                        //重新赋值，删除对应下标元素
                        premisesImages.remove(i);
                        // remove shifts the following records left by one, so i is stepped back to
                        // test the record that moved into slot i; without this, the record right
                        // after each removed one would never be tested.
                        i--;
                    }
                }

                // JSON.toJSON turns the remaining records into a fastjson structure. If every
                // saved record was removed, an empty array is still sent.
                logoParamMap.put("premisesImagesJson", JSON.toJSON(premisesImages));
            }

            // This local array hides the premisesImages field inside the block. It is allocated
            // even when empty but put in the map only when there is at least one local path, so
            // otherwise the key is absent.
            File[] premisesImages = new File[localPremisesPathList.size()];
            if (localPremisesPathList.size() > 0) {
                for (int i = 0; i < localPremisesPathList.size(); i++) {
                    premisesImages[i] = new File(localPremisesPathList.get(i));
                }

                logoParamMap.put("premisesImages", premisesImages);
            }
        }

        List<String> houseList = new ArrayList<>();//户型图
        List<String> localHousnTypePathList = new ArrayList<>();
        // Same split, prune and upload steps for floor-plan images, under houseImagesJson and
        // houseImages.
        if (houseTypePathList.size() > 0) {
            for (String path : houseTypePathList) {
                if (path.startsWith("https://")) {
                    houseList.add(path);
                } else {
                    localHousnTypePathList.add(path);
                }
            }

            if (houseImagesList != null && houseImagesList.size() > 0) {
                //判断户型图指定的删除
                for (int i = 0; i < houseImagesList.size(); i++) {
                    if (!houseList.contains(houseImagesList.get(i).getFilePathUrl())) {
                        //重新赋值，删除对应下标元素
                        houseImagesList.remove(i);
                        i--;
                    }
                }

                logoParamMap.put("houseImagesJson", JSON.toJSON(houseImagesList));
            }

            File[] pathHouse = new File[localHousnTypePathList.size()];
            if (localHousnTypePathList.size() > 0) {
                for (int i = 0; i < localHousnTypePathList.size(); i++) {
                    pathHouse[i] = new File(localHousnTypePathList.get(i));
                }

                logoParamMap.put("houseImages", pathHouse);
            }
        }

        List<String> outList = new ArrayList<>();
        List<String> localoutPathList = new ArrayList<>();//外景图
        // Same steps for outdoor images, under outdoorImagesJson and outdoorImages.
        if (outdoorPathList.size() > 0) {
            for (String path : outdoorPathList) {
                if (path.startsWith("https://")) {
                    outList.add(path);
                } else {
                    localoutPathList.add(path);
                }
            }

            if (outdoorImagesList != null && outdoorImagesList.size() > 0) {
                //删除已被移除的外景图
                for (int i = 0; i < outdoorImagesList.size(); i++) {
                    if (!outList.contains(outdoorImagesList.get(i).getFilePathUrl())) {
                        //重新赋值，删除对应下标元素
                        outdoorImagesList.remove(i);
                        i--;
                    }
                }

                logoParamMap.put("outdoorImagesJson", JSON.toJSON(outdoorImagesList));
            }

            File[] outImages = new File[localoutPathList.size()];
            if (localoutPathList.size() > 0) {
                for (int i = 0; i < localoutPathList.size(); i++) {
                    outImages[i] = new File(localoutPathList.get(i));
                }

                logoParamMap.put("outdoorImages", outImages);
            }
        }

        // The keys from the three categories are all distinct and differ from submit's own keys,
        // so submit can merge the result with putAll.
        return logoParamMap;
    }

    /**
     * Receives results posted back by other screens, told apart by the action string; the
     * base-class handling runs first.
     */
    @Override
    public void onDefaultEvent(String action, Intent intent) {
        super.onDefaultEvent(action, intent);
        // VillageActivity result: the name and address fill both the fields and the inputs, and
        // the id is read from the extras bundle.
        if ("village".equals(action)) {
            villageName = intent.getStringExtra("text");
            villageAddress = intent.getStringExtra("address");
            villageId = intent.getExtras().getInt("id");
            tv_village_name.setText(villageName);
            et_village_address.setText(villageAddress);
        } else if ("uploadVideoAction".equals(action)) {

            // The chosen video's path is wrapped in a File so its size can be measured.
            String videoPaths = intent.getStringExtra(AConstant.BravivioAlbumActivity.RESULT_SINGLE_VIDEO_PATH.name());
            intent.getStringExtra(AConstant.BravivioAlbumActivity.RESULT_VIDEO_FIRST_FRAME_PATH.name());

            // Files of 10 MiB or more are compressed on a worker thread. Integer division means
            // 10,485,760 bytes gives 10 and is compressed, while 10,485,759 bytes gives 9 and is
            // used as is. A zero length, which File.length also returns for a missing file, skips
            // compression.
            File file = new File(videoPaths);

            //10M及以上的视频先压缩
            if (file.length() > 0 && file.length() / (1024 * 1024) >= 10) {
                Log.e("TAG", "onDefaultEvent: " + file.length());
                showProgress("正在处理……");

                // videoPath is pointed at the output location from FileUtils.createVideoDir before
                // compression starts; compressVideo writes there, and submit would upload that
                // path.
                final File videoDir = FileUtils.createVideoDir();
                videoPath = videoDir.getAbsolutePath();
                final String path = videoPaths;

                // Compression runs off the UI thread, and the widget and field updates that follow
                // it are posted back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // flag records whether compressVideo returned without throwing. On an
                        // exception the path is cleared on the UI thread and a failure toast is
                        // shown.
                        boolean flag = true;
                        try {
                            VideoUtils.compressVideo(context, path, videoPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            flag = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    videoPath = "";
                                    toast("处理失败");
                                }
                            });
                        }

                        // Only after a successful compression is the output passed to
                        // saveImageToGallery and shown as the video preview.
                        if (flag) {
                            FileUtils.saveImageToGallery(context, videoDir);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ImageUtils.displayImage(img_house, videoPath, R.mipmap.icon_add);
                                }
                            });
                        }
                        hideProgress();
                    }
                }).start();
            } else {
                // Smaller videos are used directly from the album path, without copying.
                videoPath = videoPaths;
                ImageUtils.displayImage(img_house, videoPaths, R.mipmap.icon_add);
            }
        } else if ("AddPhotoAction".equals(action)) {
            // The returned lists replace the current ones entirely, so images removed in
            // AddHousePhotoActivity disappear here too.
            indoorPathList.clear();
            houseTypePathList.clear();
            outdoorPathList.clear();

            List<String> indoorPath = (List<String>) intent.getSerializableExtra("indoorPath");
            List<String> houseTypePath = (List<String>) intent.getSerializableExtra("houseTypePath");
            List<String> outdoorPath = (List<String>) intent.getSerializableExtra("outdoorPath");
            indoorPathList.addAll(indoorPath);
            houseTypePathList.addAll(houseTypePath);
            outdoorPathList.addAll(outdoorPath);
            tv_image_count.setText(indoorPathList.size() + houseTypePathList.size() + outdoorPathList.size() + "张图片");
            // The returned map is discarded. The call runs here for its side effect of pruning the
            // saved image records against the new lists.
            convertImage();
        }

    }

    /**
     * Called by the check group for the newly selected view, which is cast to TextView and given
     * white text; its label decides the background and the sex value.
     */
    @Override
    public void onCheckedView(ViewGroup viewGroup, View view) {
        TextView v = (TextView) view;
        v.setTextColor(Color.WHITE);
        // Only the text "男" yields 0 and the left-side background; any other label yields 1 and
        // the right-side background.
        if (v.getText().toString().equals("男")) {
            v.setBackground(getDrawable(R.drawable.sex_bg_left));
            sex = 0;
        } else {
            v.setBackground(getDrawable(R.drawable.sex_bg_right));
            sex = 1;
        }
    }

    /**
     * Cancelling the countdown stops further ticks once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Restores an unselected option to accent-coloured text on a transparent background, undoing
     * onCheckedView.
     */
    @Override
    public void onUnCheckView(ViewGroup viewGroup, View view) {
        TextView v = (TextView) view;
        v.setTextColor(getColorAccent());
        v.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Sixty-second countdown ticking every second, started only after a code was sent
     * successfully. It is created together with the activity, and onDestroy cancels it.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            llGetVerificationCode.setClickable(false);
            // Shows the remaining whole seconds, so 42,300 ms left shows "42s". The row stays
            // unclickable until onFinish restores the label and re-enables clicks.
            tvGetVerificationCode.setText(String.valueOf(millisUntilFinished / 1000 + "s"));
        }

        @Override
        public void onFinish() {
            llGetVerificationCode.setClickable(true);
            tvGetVerificationCode.setText("获取验证码");
        }
    };
}
