/*
 * Builds the form for publishing or editing a rental listing of an office building, shop or
 * storefront. onCreate reads the launch extras and binds the views. initData then picks which rows
 * to show from the numeric house type and either prefills contact data or, when a positive lease
 * id was passed, loads the existing listing and fills every field. Pickers, checkboxes and the
 * village, photo and video results handled in onDefaultEvent write into shared fields: the type
 * ids, sex, amountUnit, the three image path lists and the video references. submit validates the
 * form, merges those fields with the image parameters from convertImage, and posts to one of two
 * endpoints chosen by interfaceType.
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
import com.bravivio.android.base.utils.SelfDateTimeUtils;
import com.bravivio.android.base.utils.VideoUtils;
import com.bravivio.android.base.views.BravivioCheckGroupHelper;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.middleJia.AddHousePhotoActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.VillageActivity;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.bravivio.dcxj.jjr.entity.LeaseEntity;
import com.bravivio.dcxj.jjr.interfaces.OnSelectedEnumListener;
import com.bravivio.dcxj.jjr.interfaces.addVillageInterface.OnOptionsSelectResultListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedHouseConfigureListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType5CallbackListener;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CheckTypeUtils;
import com.bravivio.android.base.utils.ViewUtils;
import com.bravivio.dcxj.jjr.utils.ToastUtils;
import com.bravivio.dcxj.jjr.view.BravivioPickerView;
import com.google.android.flexbox.FlexboxLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 发布写字楼 门面房 商铺
 */
public class FabuOfficebuildActivity extends BravivioBaseSlidingActivity implements OnBravivioCheckListener {

    /**
     * Lease type caption. initData shows it in the lease-type row and puts it into the screen
     * title followed by the publish suffix.
     */
    public static final String EXTRA_LEASE_TYPE = "lease_type";

    /**
     * House type label. initData, againShowDetailsData and submit compare it against three literal
     * labels. A value that matches none of them shows no type selector and adds no type-specific
     * request keys.
     */
    public static final String EXTRA_HOUSE_TYPE = "house_type";

    /**
     * Numeric house type. 6 hides the transfer-fee, dimension and business-state rows; any other
     * value hides the office-only rent period, water and electricity rows. It is also sent as
     * premisesBuildType and passed to the facility option loader.
     */
    public static final String EXTRA_HOUSE_TYPE_ID = "house_type_id";

    /**
     * Read with default 0 and sent unchanged as leaseType by submit.
     */
    public static final String EXTRA_LEASE_TYPE_ID = "lease_type_id";

    /**
     * Read with default 0. The value 1 hides the recommend row and makes submit use the recommend
     * publish endpoint instead of the normal one.
     */
    public static final String EXTRA_INTERFACE_TYPE = "interface_type";

    /**
     * City handed to the village picker and to the facility option loader.
     */
    public static final String EXTRA_CITY = "city";

    /**
     * Read with default 0. A positive value switches initData into edit mode, and submit sends it
     * back as houseLeaseId.
     */
    public static final String EXTRA_LEASE_ID = "lease_id";

    /**
     * Set from the village picker result or from the loaded listing, and sent as villageId. submit
     * validates villageName, not this id.
     */
    private int villageId;
    private TextView tv_house_type, tv_lease_type, tv_village_name, tv_payment_type, tv_house_renovation, tv_day_money;
    private TextView tv_house_direction, tv_wuyefei, tvGetVerificationCode, tv_workday_morning_seektime, tv_month_money;
    private TextView tv_workday_afternoon_seektime, tv_weekend_morning_seektime, tv_weekend_afternoon_seektime;
    private TextView tv_jingying_zhuangtai, tv_start_rent_time, tv_rent_free_time, tv_image_count;
    private ImageView img_house;
    private EditText et_vr_address, et_jingying_hangye, et_jinshen, et_cenggao, et_miankuan, et_zhuanrangfei;
    private EditText et_title, et_village_address, et_floor_tung, et_floor_room, et_house_area, et_money, et_veri_code;
    private EditText et_describe, et_user_name, et_phone, et_layer, et_allLayer, et_room, et_hall, et_toilet, et_locker_room;
    private EditText et_water_rate, et_dian_fei;
    private CheckBox cb_face, cb_house, cb_room, cb_zhuangrang;

    private LinearLayout llCheckSex, llGetVerificationCode, ll_verification_code, ll_office_type;
    private LinearLayout ll_shop_type, ll_shop_lease_method, ll_floor_numer, ll_faceroom_type, ll_recommend;
    private LinearLayout ll_room, ll_zhuangrangfei, ll_mian_ceng_jin, ll_jingying_zhuangtai, ll_jingying_hangye;
    private LinearLayout ll_start_rent_time, ll_rent_free_time, ll_water_rate, ll_dian_fei, ll_show_zhuangrang;

    private FlexboxLayout flexbox_layout1;//房屋配置
    private FlexboxLayout FLBox_office_type, FLBox_shopType, FLBox_lease_type, FLBox_faceroomType;//类型选择

    /**
     * 0 or 1 as onCheckedView assigns it. A broker value of 2 is folded into 0 before the sex
     * group is bound, and a missing value in a loaded listing becomes 0.
     */
    private int sex;//性别
    /**
     * -1 means no payment type was picked yet; submit refuses to continue while it is still -1.
     */
    private int paymentTypeId = -1;  //付款方式
    /**
     * Stays 0 until the decoration picker or an edit load sets it. submit checks the displayed
     * decoration text instead of this id.
     */
    private int finishTypeId;//装修类型
    /**
     * Stays 0 until the direction picker or an edit load sets it. Like the decoration, submit
     * validates the displayed text rather than the id.
     */
    private int directionId;//房屋朝向
    /**
     * Mirrors the cb_house checkbox or, in edit mode, the loaded value. It is sent as isRecommend.
     */
    private boolean isRecommend;
    /**
     * These ids stay -1 until their selector reports a choice or an edit load restores them. Each
     * is also handed to its selector as the initial choice.
     */
    private int shopTypeId = -1;//商铺类型
    private int faceroomTypeId = -1;//门面房类型
    private int officeTypeId = -1;//写字楼类型
    private int shopLeaseMethodId = -1;//租借方式 商铺 门面房
    private int jingYingZhuangTaiId;//经营状态
    /**
     * Broker phone from the logged-in user, set only for new listings. The phone watcher compares
     * the typed number with it; in edit mode it stays null, so the watcher leaves the code row
     * unchanged.
     */
    private String memberPhone;
    private String villageName;
    private int amountUnit = 1;//价格单位 0：天 1：月
    private String villageAddress;//小区地址
    /**
     * Local path of a newly chosen or compressed video. submit sends it as a File under the video
     * key when it is non-empty.
     */
    private String videoPath;
    /**
     * Comma-joined facility ids. They are rebuilt on every configure callback, or taken as the raw
     * facilityIds string from an edit load. The field is null when no callback has produced
     * values.
     */
    private String houseConfigureIds;
    private String city;//城市
    /**
     * videoFile is the server-side name of an already uploaded video from an edit load. It is sent
     * back under videoFile and cleared when the user deletes the video.
     */
    private String leaseType, houseType, videoFile;//出租类型  房屋类型  视频文件
    private int leaseTypeId, houseTypeId;
    private int interfaceType; //0(默认为0)    1 推荐栏发布
    private int houseLeaseId;  //房屋信息主键，编辑时传递
    private List<FileEntity> premisesImages; //室内图片服务器
    private List<FileEntity> houseImagesList;//房型图服务器
    private List<FileEntity> outdoorImagesList;//室外图服务器
    private List<String> indoorPathList = new ArrayList<>();//选中室内图
    private List<String> houseTypePathList = new ArrayList<>();//选中房型图
    private List<String> outdoorPathList = new ArrayList<>();  //选中室外图
    /**
     * Facility ids parsed from the loaded facilityIds string and handed to the configure loader as
     * preselected ids. The array stays null for a new listing.
     */
    private Integer[] ids;//房屋配置


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu_officebuild);
        leaseType = getIntent().getStringExtra(EXTRA_LEASE_TYPE);
        houseType = getIntent().getStringExtra(EXTRA_HOUSE_TYPE);
        // getExtras().getInt returns 0 for an absent key, so missing type ids behave like 0 in
        // every later comparison.
        houseTypeId = getIntent().getExtras().getInt(EXTRA_HOUSE_TYPE_ID);
        leaseTypeId = getIntent().getExtras().getInt(EXTRA_LEASE_TYPE_ID);
        interfaceType = getIntent().getIntExtra(EXTRA_INTERFACE_TYPE, 0);
        city = getIntent().getStringExtra(EXTRA_CITY);
        houseLeaseId = getIntent().getIntExtra(EXTRA_LEASE_ID, 0);
        isEvent = true;
        // initView must run first because initData and initClick both dereference the view fields
        // it assigns.
        initView();
        initData();
        initClick();
    }

    /**
     * Binds every view field once; any method that later touches one of these views relies on this
     * having run.
     */
    private void initView() {
        tv_house_type = getView(R.id.tv_house_type);//房屋类型
        tv_lease_type = getView(R.id.tv_lease_type);//租赁类型
        tv_village_name = getView(R.id.tv_village_name);//所在小区
        tv_payment_type = getView(R.id.tv_payment_type);//付款方式
        tv_house_renovation = getView(R.id.tv_house_renovation);//房屋装修
        tv_house_direction = getView(R.id.tv_house_direction);//房屋朝向
        tv_wuyefei = getView(R.id.tv_wuyefei);//物业费
        tvGetVerificationCode = getView(R.id.tvGetVerificationCode);//获取验证码
        tv_workday_morning_seektime = getView(R.id.tv_workday_morning_seektime);//周一到周五上午经纪人服务时间
        tv_workday_afternoon_seektime = getView(R.id.tv_workday_afternoon_seektime);//周一到周五下午经纪人服务时间
        tv_weekend_morning_seektime = getView(R.id.tv_weekend_morning_seektime);//周六周日上午经纪人服务时间
        tv_weekend_afternoon_seektime = getView(R.id.tv_weekend_afternoon_seektime);//周六周日下午经纪人服务时间
        tv_day_money = getView(R.id.tv_day_money);//天价格
        tv_month_money = getView(R.id.tv_month_money);//月价格
        tv_jingying_zhuangtai = getView(R.id.tv_jingying_zhuangtai);//经营状态
        tv_start_rent_time = getView(R.id.tv_start_rent_time);//写字楼起租期
        tv_rent_free_time = getView(R.id.tv_rent_free_time);//写字楼免租期
        tv_image_count = getView(R.id.tv_image_count); //图片集数量

        ll_floor_numer = getView(R.id.ll_floor_numer);// 门面房 楼    所在楼层
        llCheckSex = getView(R.id.llCheckSex);//性别
        llGetVerificationCode = getView(R.id.llGetVerificationCode);//发送验证码
        ll_verification_code = getView(R.id.ll_verification_code);//验证码
        ll_office_type = getView(R.id.ll_office_type);  //写字楼
        ll_shop_type = getView(R.id.ll_shop_type);    //商铺类型
        ll_shop_lease_method = getView(R.id.ll_shop_lease_method);//租借方式
        ll_faceroom_type = getView(R.id.ll_faceroom_type);//门面房类型
        ll_recommend = getView(R.id.ll_recommend);//推荐到栏目
        ll_room = getView(R.id.ll_room);//门面 间
        ll_zhuangrangfei = getView(R.id.ll_zhuangrangfei);//转让费
        ll_mian_ceng_jin = getView(R.id.ll_mian_ceng_jin);//面宽 层高 进深
        ll_jingying_zhuangtai = getView(R.id.ll_jingying_zhuangtai);//经营状态
        ll_jingying_hangye = getView(R.id.ll_jingying_hangye);//经营行业
        ll_start_rent_time = getView(R.id.ll_start_rent_time);//起租期
        ll_rent_free_time = getView(R.id.ll_rent_free_time);//免租期
        ll_water_rate = getView(R.id.ll_water_rate);//水费
        ll_dian_fei = getView(R.id.ll_dian_fei);//电费（度/月）
        ll_show_zhuangrang = getView(R.id.ll_show_zhuangrang);
        flexbox_layout1 = getView(R.id.flexbox_layout1);


        FLBox_office_type = getView(R.id.FLBox_office_type);//写字楼类型
        FLBox_shopType = getView(R.id.FLBox_shopType);//商铺类型
        FLBox_lease_type = getView(R.id.FLBox_lease_type);//租借方式
        FLBox_faceroomType = getView(R.id.FLBox_faceroomType);//门面房类型

        //文本输入框
        et_title = getView(R.id.et_title);//标题
        et_village_address = getView(R.id.et_village_address);//小区地址
        et_floor_tung = getView(R.id.et_floor_tung);//所在楼层
        et_floor_room = getView(R.id.et_floor_room);//楼栋
        et_house_area = getView(R.id.et_house_area);//房屋面积
        et_money = getView(R.id.et_money);//出租金额
        et_describe = getView(R.id.et_describe);//房屋描述
        et_user_name = getView(R.id.et_user_name);//姓名
        et_phone = getView(R.id.et_phone);//联系电话
        et_veri_code = getView(R.id.et_veri_code);//验证码
        et_layer = getView(R.id.et_layer);//所在楼层
        et_allLayer = getView(R.id.et_allLayer);//共多少层
        et_room = getView(R.id.et_room);//室
        et_hall = getView(R.id.et_hall);//厅
        et_toilet = getView(R.id.et_toilet);//卫
        et_locker_room = getView(R.id.et_locker_room);//储物间
        et_zhuanrangfei = getView(R.id.et_zhuanrangfei);//转让费
        et_miankuan = getView(R.id.et_miankuan);//面宽
        et_cenggao = getView(R.id.et_cenggao);//层高
        et_jinshen = getView(R.id.et_jinshen);//进深
        et_jingying_hangye = getView(R.id.et_jingying_hangye);//经营行业
        et_vr_address = getView(R.id.et_vr_address);//VR地址
        et_water_rate = getView(R.id.et_water_rate);//水费
        et_dian_fei = getView(R.id.et_dian_fei);//电费（度/月）

        cb_face = getView(R.id.cb_face);//面议
        cb_house = getView(R.id.cb_house);//推荐到首页
        cb_room = getView(R.id.cb_room);//无室内格局
        cb_zhuangrang = getView(R.id.cb_zhuangrang);//无转让费
        img_house = getView(R.id.img_house);//房屋视频
    }

    private void initData() {
        // Publishing from the recommend column hides the recommend-to-home row; submit's endpoint
        // choice uses the same flag.
        if (interfaceType == 1) {//推荐栏发布，则不显示 推荐到首页
            ll_recommend.setVisibility(View.GONE);
        }
        setTitle(leaseType + "发布");
        tv_lease_type.setText(leaseType);
        tv_house_type.setText(houseType);

        // The numeric id chooses this row set, while the text label further down chooses the type
        // selectors. The two extras must agree for the form to be consistent.
        if (houseTypeId == 6) {//写字楼
            ll_zhuangrangfei.setVisibility(View.GONE);
            ll_mian_ceng_jin.setVisibility(View.GONE);
            ll_jingying_zhuangtai.setVisibility(View.GONE);
        } else {//商铺与门面房
            ll_start_rent_time.setVisibility(View.GONE);
            ll_rent_free_time.setVisibility(View.GONE);
            ll_water_rate.setVisibility(View.GONE);
            ll_dian_fei.setVisibility(View.GONE);
        }
        // In edit mode the type selectors, sex binding and facility grid are built inside the
        // asynchronous load callback, after the data has arrived. A new listing builds them
        // immediately in the else branch.
        if (houseLeaseId > 0) {  // 重新编辑数据
            againShowDetailsData();
        } else {
            // Prefills the contact name and phone from the logged-in broker. Without a logged-in
            // broker these stay empty and sex keeps 0.
            BrokerInfo brokerInfo = JJRApplication.getInstance().getUserInfo();
            if (brokerInfo != null) {
                et_user_name.setText(brokerInfo.getBrokerName());
                memberPhone = brokerInfo.getBrokerPhone();
                sex = Integer.valueOf(brokerInfo.getUserSex()).intValue();
                // A broker sex of 2 is mapped to 0, so the sex group starts on its first option.
                if (sex == 2) {
                    sex = 0;  //默认 男
                }
                et_phone.setText(memberPhone);
            }
            // Each selector call passes the current id, still -1 here, as the initial choice. The
            // user's pick is written back into the matching field, which submit later reads.
            if (houseType.equals("写字楼")) {
                CheckTypeUtils.getIntance(context).showOfficeType(FLBox_office_type,
                        officeTypeId, new OnSelectedType5CallbackListener() {
                            @Override
                            public void onSelected(String typeName, int id) {
                                officeTypeId = id;
                            }
                        });

            } else if (houseType.equals("商铺")) {
                // Shops hide the office type group and show the shop type and lease method groups.
                ll_office_type.setVisibility(View.GONE);
                ll_shop_type.setVisibility(View.VISIBLE);
                ll_shop_lease_method.setVisibility(View.VISIBLE);

                CheckTypeUtils.getIntance(context).showShopType(FLBox_shopType,
                        shopTypeId, new OnSelectedType5CallbackListener() {
                            @Override
                            public void onSelected(String typeName, int id) {
                                shopTypeId = id;
                            }
                        });
                CheckTypeUtils.getIntance(context).showShopLeaseMethod(FLBox_lease_type,
                        shopLeaseMethodId, new OnSelectedListener() {
                            @Override
                            public void onSelect(String typeName, int id) {
                                shopLeaseMethodId = id;
                            }
                        });
            } else if (houseType.equals("门面房")) {
                // Storefronts also hide the floor row and show the storefront type and lease
                // method groups.
                ll_office_type.setVisibility(View.GONE);
                ll_shop_type.setVisibility(View.GONE);
                ll_floor_numer.setVisibility(View.GONE);
                ll_shop_lease_method.setVisibility(View.VISIBLE);
                ll_faceroom_type.setVisibility(View.VISIBLE);

                CheckTypeUtils.getIntance(context).showMenMianFang(FLBox_faceroomType,
                        faceroomTypeId, new OnSelectedType5CallbackListener() {
                            @Override
                            public void onSelected(String typeName, int id) {
                                faceroomTypeId = id;
                            }
                        });
                CheckTypeUtils.getIntance(context).showShopLeaseMethod(FLBox_lease_type,
                        shopLeaseMethodId, new OnSelectedListener() {
                            @Override
                            public void onSelect(String typeName, int id) {
                                shopLeaseMethodId = id;
                            }
                        });
            }

            // 绑定性别
            BravivioCheckGroupHelper.newInstance().bind(llCheckSex, this, sex);
            CheckTypeUtils checkTypeUtils = CheckTypeUtils.getIntance(context);
            // ids is still null on this path, so no facility starts preselected.
            checkTypeUtils.setFaids(ids);
            checkTypeUtils.showHouseConfigure(city, houseTypeId, flexbox_layout1, new OnSelectedHouseConfigureListener() {
                @Override
                public void onSelected(Map<Integer, Integer> map) {
                    // The string is rebuilt from scratch on every callback. For values 3 then 7
                    // the loop first yields "3" and then "3,7". An empty map leaves the field
                    // null, and the order follows the map's value iteration order.
                    houseConfigureIds = null;
                    int i = 0;
                    for (Integer value : map.values()) {
                        if (i > 0) {
                            houseConfigureIds = houseConfigureIds + "," + value;
                        } else {
                            houseConfigureIds = String.valueOf(value);
                        }
                        i++;
                    }
                }
            });
        }
    }

    //重新编辑数据
    private void againShowDetailsData() {
        // The callback hides this dialog before it looks at the result, so it closes on success
        // and failure alike.
        showProgress("获取数据中……");
        RequestServer.showHouseLeaseDetails(houseLeaseId, new SimpleHttpCallBack<LeaseEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, LeaseEntity resultEntity) {
                super.onCallBack(isSuccess, msg, resultEntity);
                hideProgress();
                // On failure or a null entity nothing is filled, and the form keeps only what
                // initData already set.
                if (isSuccess && resultEntity != null) {
                    setTitle("发布修改");
                    houseLeaseId = resultEntity.getHouseLeaseId();
                    sex = resultEntity.getUserSex() != null ? resultEntity.getUserSex() : 0;
                    // The raw loaded string is kept, so an untouched facility selection is
                    // resubmitted exactly as loaded.
                    houseConfigureIds = resultEntity.getFacilityIds();
                    paymentTypeId = resultEntity.getRentalPayType();
                    finishTypeId = resultEntity.getFinishType();
                    directionId = resultEntity.getDirection();
                    isRecommend = resultEntity.getRecommend();
                    amountUnit = resultEntity.getAmountUnit();
                    jingYingZhuangTaiId = resultEntity.getBusinessState();

                    // The village fields are only filled when the listing has a village; otherwise
                    // villageName stays null and submit asks the user to pick one.
                    if (resultEntity.getVillage() != null) {
                        villageId = resultEntity.getVillage().getVillageId();
                        villageName = resultEntity.getVillage().getVillageName();
                        villageAddress = resultEntity.getVillage().getVillageAddress();
                    }
                    //无室内布局  CheckBox选中状态
                    if (resultEntity.getRoom() != null && resultEntity.getHall() != null) {
                        if (resultEntity.getRoom() == -1 && resultEntity.getHall() == -1) {
                            cb_room.setChecked(true);
                            ll_room.setVisibility(View.GONE);
                        } else {
                            cb_room.setChecked(false);
                            ll_room.setVisibility(View.VISIBLE);
                        }
                    }

                    //标题、楼栋、地址、楼层、
                    et_title.setText(resultEntity.getTitle());
                    tv_village_name.setText(villageName);
                    et_village_address.setText(villageAddress);

                    et_floor_tung.setText(resultEntity.getFloorNumber());
                    et_floor_room.setText(resultEntity.getRoomNumber());

                    //层   总层
                    et_layer.setText(resultEntity.getLayerNumber() != null ? String.valueOf(resultEntity.getLayerNumber()) : "");
                    et_allLayer.setText(resultEntity.getSumLayerNumber() != null ? String.valueOf(resultEntity.getSumLayerNumber()) : "");

                    // 室 厅   卫  储物间
                    et_room.setText(resultEntity.getRoom() != null ? String.valueOf(resultEntity.getRoom()) : "");
                    et_hall.setText(resultEntity.getHall() != null ? String.valueOf(resultEntity.getHall()) : "");
                    et_toilet.setText(resultEntity.getToilet() != null ? String.valueOf(resultEntity.getToilet()) : "");
                    et_locker_room.setText(resultEntity.getStoreroom() != null ? String.valueOf(resultEntity.getStoreroom()) : "");
                    //面积
                    et_house_area.setText(resultEntity.getHouseArea() != null ?
                            NumberUtils.numberFormat(resultEntity.getHouseArea(), "#.##") : "");
                    //出租金额
                    et_money.setText(resultEntity.getPrice() != null ?
                            NumberUtils.numberFormat(resultEntity.getPrice(), "#.##") : "");

                    //付款方式   房屋装修   房屋朝向  物业费
                    tv_payment_type.setText(resultEntity.getRentalPayTypeStr());
                    tv_house_renovation.setText(resultEntity.getFinishTypeStr());
                    tv_house_direction.setText(resultEntity.getDirectionStr());
                    // The property fee goes into a TextView, and submit reads the same view back
                    // as mamagePrice.
                    tv_wuyefei.setText(resultEntity.getMamagePrice() != null ?
                            NumberUtils.numberFormat(resultEntity.getMamagePrice(), "#.##") : "");

                    et_describe.setText(resultEntity.getDescrible());//房屋描述
                    et_user_name.setText(resultEntity.getOwnerName());//姓名
                    et_phone.setText(resultEntity.getOwnerPhone());//联系方式

                    //    写字楼 :   起租期、免租期、 电费（度/月）、水费（吨/月）
                    tv_start_rent_time.setText(resultEntity.getMinLeaseTime());
                    tv_rent_free_time.setText(resultEntity.getFreeLeaseTime());
                    et_water_rate.setText(resultEntity.getWater());
                    et_dian_fei.setText(resultEntity.getElectricity());

                    //转让费
                    if (resultEntity.getTransferFee() != null) {
                        if (resultEntity.getTransferFee() == -1) {   //无转让费
                            cb_zhuangrang.setChecked(true);
                            ll_show_zhuangrang.setVisibility(View.GONE);
                            et_zhuanrangfei.setText("-1");
                        } else {
                            cb_zhuangrang.setChecked(false);
                            ll_show_zhuangrang.setVisibility(View.VISIBLE);
                            et_zhuanrangfei.setText(resultEntity.getTransferFee() > 0 ?
                                    NumberUtils.numberFormat(resultEntity.getTransferFee(), "#.##") : "");
                        }
                    } else {
                        et_zhuanrangfei.setText("");
                    }


                    //    面宽  层高  进深
                    et_miankuan.setText(String.valueOf(resultEntity.getWide()));
                    et_cenggao.setText(String.valueOf(resultEntity.getHigh()));
                    et_jinshen.setText(String.valueOf(resultEntity.getDeep()));

                    tv_jingying_zhuangtai.setText(resultEntity.getBusinessStateStr());//   经营状态
                    et_jingying_hangye.setText(resultEntity.getBusinessIndustry());//经营行业
                    et_vr_address.setText(resultEntity.getVi());//VR地址
                    // The industry row is shown unconditionally here, matching what the
                    // business-state picker does after a pick.
                    ll_jingying_hangye.setVisibility(View.VISIBLE);

                    // 经纪人服务时间
                    String[] jobLookTimes = resultEntity.getJobLookTime().split("-");
                    tv_workday_morning_seektime.setText(jobLookTimes[0].trim());
                    tv_workday_afternoon_seektime.setText(jobLookTimes.length > 1 ? jobLookTimes[1].trim() : "");

                    String[] weekendLookTimes = resultEntity.getWeekendLookTime().split("-");
                    tv_weekend_morning_seektime.setText(weekendLookTimes[0].trim());
                    tv_weekend_afternoon_seektime.setText(weekendLookTimes.length > 1 ? weekendLookTimes[1].trim() : "");


                    //    房屋类型
                    if (resultEntity.getPremisesBuildType() == 4) {//商铺  租借方式  和  类型
                        shopTypeId = resultEntity.getShopType();
                        shopLeaseMethodId = resultEntity.getLeaseAttach();
                    } else if (resultEntity.getPremisesBuildType() == 5) {//门面房
                        faceroomTypeId = resultEntity.getFacadeRoomType();
                        shopLeaseMethodId = resultEntity.getLeaseAttach();
                    } else if (resultEntity.getPremisesBuildType() == 6) {//写字楼
                        officeTypeId = resultEntity.getOfficeBuildType();
                    }
                    //    室内图集合
                    premisesImages = resultEntity.getPremisesImagesList();
                    if (premisesImages != null && premisesImages.size() > 0) {
                        for (FileEntity fileEntity : premisesImages) {
                            indoorPathList.add(fileEntity.getFilePathUrl());
                        }
                    }
                    //    房型图集合
                    houseImagesList = resultEntity.getHouseImagesList();
                    if (houseImagesList != null && houseImagesList.size() > 0) {
                        for (FileEntity fileEntity : houseImagesList) {
                            houseTypePathList.add(fileEntity.getFilePathUrl());
                        }
                    }
                    //    室外图集合
                    outdoorImagesList = resultEntity.getOutdoorImagesList();
                    if (outdoorImagesList != null && outdoorImagesList.size() > 0) {
                        for (FileEntity fileEntity : outdoorImagesList) {
                            outdoorPathList.add(fileEntity.getFilePathUrl());
                        }
                    }
                    // The count covers all three lists: for example, 3 indoor, 1 layout and 2
                    // outdoor images show 6.
                    tv_image_count.setText((indoorPathList.size() + houseTypePathList.size() + outdoorPathList.size()) + "张图片");

                    //房屋视频
                    videoFile = resultEntity.getVideoFile();
                    // The preview is loaded from a fixed media host followed by the stored file
                    // name. The add icon is used as the placeholder.
                    ImageUtils.displayImage(img_house, "https://media-bucket.example/" + videoFile, R.mipmap.icon_add);


                    //房屋配置
                    String facilityIds = resultEntity.getFacilityIds();
                    if (StringUtils.isNotEmpty(facilityIds)) {
                        if (facilityIds.contains(",")) {
                            String[] split = facilityIds.split(",");
                            ids = new Integer[split.length];
                            for (int i = 0; i < split.length; i++) {
                                ids[i] = Integer.valueOf(split[i]);
                            }
                        } else {
                            ids = new Integer[1];
                            ids[0] = Integer.valueOf(facilityIds);
                        }
                    }

                    //设置价格单位
                    if (amountUnit == 0) {//天
                        tv_day_money.setTextColor(context.getResources().getColor(R.color.white));
                        tv_day_money.setBackground(getDrawable(R.drawable.border_release));

                        tv_month_money.setTextColor(context.getResources().getColor(R.color.black));
                        tv_month_money.setBackground(null);

                    } else {
                        tv_month_money.setTextColor(context.getResources().getColor(R.color.white));
                        tv_month_money.setBackground(getDrawable(R.drawable.border_release));

                        tv_day_money.setTextColor(context.getResources().getColor(R.color.black));
                        tv_day_money.setBackground(null);
                    }
                    // A price of 0 is the negotiable marker, the same 0 that the cb_face listener
                    // writes.
                    if (resultEntity.getPrice() == 0) {
                        cb_face.setChecked(true);
                    } else {
                        cb_face.setChecked(false);
                    }

                    // The selectors are built only now, so they start from the restored ids
                    // instead of -1.
                    if (houseType.equals("写字楼")) {
                        CheckTypeUtils.getIntance(context).showOfficeType(FLBox_office_type,
                                officeTypeId, new OnSelectedType5CallbackListener() {
                                    @Override
                                    public void onSelected(String typeName, int id) {
                                        officeTypeId = id;
                                    }
                                });
                    } else if (houseType.equals("商铺")) {
                        ll_office_type.setVisibility(View.GONE);
                        ll_shop_type.setVisibility(View.VISIBLE);
                        ll_shop_lease_method.setVisibility(View.VISIBLE);
                        CheckTypeUtils.getIntance(context).showShopType(FLBox_shopType,
                                shopTypeId, new OnSelectedType5CallbackListener() {
                                    @Override
                                    public void onSelected(String typeName, int id) {
                                        shopTypeId = id;
                                    }
                                });
                        CheckTypeUtils.getIntance(context).showShopLeaseMethod(FLBox_lease_type,
                                shopLeaseMethodId, new OnSelectedListener() {
                                    @Override
                                    public void onSelect(String typeName, int id) {
                                        shopLeaseMethodId = id;
                                    }
                                });
                    } else if (houseType.equals("门面房")) {
                        ll_office_type.setVisibility(View.GONE);
                        ll_shop_type.setVisibility(View.GONE);
                        ll_floor_numer.setVisibility(View.GONE);
                        ll_shop_lease_method.setVisibility(View.VISIBLE);
                        ll_faceroom_type.setVisibility(View.VISIBLE);

                        CheckTypeUtils.getIntance(context).showMenMianFang(FLBox_faceroomType,
                                faceroomTypeId, new OnSelectedType5CallbackListener() {
                                    @Override
                                    public void onSelected(String typeName, int id) {
                                        faceroomTypeId = id;
                                    }
                                });
                        CheckTypeUtils.getIntance(context).showShopLeaseMethod(FLBox_lease_type,
                                shopLeaseMethodId, new OnSelectedListener() {
                                    @Override
                                    public void onSelect(String typeName, int id) {
                                        shopLeaseMethodId = id;
                                    }
                                });
                    }
                    // 绑定性别
                    BravivioCheckGroupHelper.newInstance().bind(llCheckSex, FabuOfficebuildActivity.this, sex);

                    CheckTypeUtils checkTypeUtils = CheckTypeUtils.getIntance(context);
                    // ids now holds the loaded facilities, so the configure loader can start with
                    // them preselected.
                    checkTypeUtils.setFaids(ids);
                    checkTypeUtils.showHouseConfigure(city, houseTypeId, flexbox_layout1,
                            new OnSelectedHouseConfigureListener() {
                                @Override
                                public void onSelected(Map<Integer, Integer> map) {
                                    houseConfigureIds = null;
                                    int i = 0;
                                    for (Integer value : map.values()) {
                                        if (i > 0) {
                                            houseConfigureIds = houseConfigureIds + "," + value;
                                        } else {
                                            houseConfigureIds = String.valueOf(value);
                                        }
                                        i++;
                                    }
                                }
                            });
                }
            }
        });
    }


    private void initClick() {
        // Every row click is routed through this activity's onClick.
        findViewById(R.id.ll_village).setOnClickListener(this);//所在小区
        findViewById(R.id.ll_payment_type).setOnClickListener(this);//付款方式
        findViewById(R.id.ll_house_renovation).setOnClickListener(this);//房屋装修
        findViewById(R.id.ll_house_direction).setOnClickListener(this);//房屋朝向
        findViewById(R.id.btn_release).setOnClickListener(this);//一键发布
        llGetVerificationCode.setOnClickListener(this);//获取验证码
        tv_workday_morning_seektime.setOnClickListener(this);//周一到周五上午经纪人服务时间
        tv_workday_afternoon_seektime.setOnClickListener(this);//周一到周五下午经纪人服务时间
        tv_weekend_morning_seektime.setOnClickListener(this);//周六周日上午经纪人服务时间
        tv_weekend_afternoon_seektime.setOnClickListener(this);//周六周日下午经纪人服务时间
        tv_month_money.setOnClickListener(this);
        tv_day_money.setOnClickListener(this);
        findViewById(R.id.ll_business_address).setOnClickListener(this);
        findViewById(R.id.ll_add_house_path).setOnClickListener(this);
        ll_jingying_zhuangtai.setOnClickListener(this);
        ll_start_rent_time.setOnClickListener(this);
        ll_rent_free_time.setOnClickListener(this);
        findViewById(R.id.rl_select_video).setOnClickListener(this);//选择视频

        // The watcher only acts in afterTextChanged; the other two callbacks are required by the
        // interface and left empty.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The verification-code row is shown only when a non-empty phone differs from the
                // broker's own phone. While either value is empty, the row keeps its current
                // visibility.
                if (StringUtils.isNotEmpty(s.toString()) && StringUtils.isNotEmpty(memberPhone)) {
                    if (memberPhone.equals(s.toString())) {
                        ll_verification_code.setVisibility(View.GONE);
                    } else {
                        ll_verification_code.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        cb_face.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A negotiable price is stored as 0 and the amount field is locked. Unticking
                // clears the field, so a real price must be typed before submit accepts it.
                if (isChecked) {
                    et_money.setText("0");
                    et_money.setEnabled(false);
                } else {
                    et_money.setText("");
                    et_money.setEnabled(true);
                }
            }
        });
        cb_house.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The recommend flag follows the checkbox directly; submit sends it as is.
                isRecommend = isChecked;
            }
        });
        cb_room.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writing -1 into every layout field encodes "no indoor layout", and submit sends
                // these values. againShowDetailsData recognises room and hall both -1 to tick the
                // box again. Unticking clears the fields, and submit then turns empty ones into 0.
                if (isChecked) {
                    et_room.setText("-1");
                    et_hall.setText("-1");
                    et_toilet.setText("-1");
                    et_locker_room.setText("-1");
                    ll_room.setVisibility(View.GONE);
                } else {
                    et_room.setText("");
                    et_hall.setText("");
                    et_toilet.setText("");
                    et_locker_room.setText("");
                    ll_room.setVisibility(View.VISIBLE);
                }
            }
        });
        cb_zhuangrang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writing -1 encodes "no transfer fee", and shop and storefront submits send it.
                // Unticking clears the field and shows the amount row again.
                if (isChecked) {
                    et_zhuanrangfei.setText("-1");
                    ll_show_zhuangrang.setVisibility(View.GONE);
                } else {
                    et_zhuanrangfei.setText("");
                    ll_show_zhuangrang.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Passes the current lists to the photo screen. The edited lists come back through
            // onDefaultEvent as AddPhotoAction and replace these.
            case R.id.ll_add_house_path://添加房屋图片
                getActivity(AddHousePhotoActivity.class).putExtra("indoor",
                        (Serializable) indoorPathList).putExtra("house_type",
                        (Serializable) houseTypePathList).putExtra("outdoor",
                        (Serializable) outdoorPathList).startActivity();
                break;
            case R.id.btn_release://一键发布
                submit();
                break;
            case R.id.ll_village://所在小区
            // Both rows open the same village picker for the current city. The choice comes back
            // as the village event in onDefaultEvent.
            case R.id.ll_business_address://地址
                getActivity(VillageActivity.class).putExtra("city", city).startActivity();
                break;
            case R.id.llGetVerificationCode://发送验证码
                getVerificaitonCode();
                break;
            case R.id.tv_workday_morning_seektime: //周一到周五上午经纪人服务时间
                setTimeSelect(tv_workday_morning_seektime);
                break;
            case R.id.tv_workday_afternoon_seektime://周一到周五下午经纪人服务时间
                setTimeSelect(tv_workday_afternoon_seektime);
                break;
            case R.id.tv_weekend_morning_seektime://周六周日上午经纪人服务时间
                setTimeSelect(tv_weekend_morning_seektime);
                break;
            case R.id.tv_weekend_afternoon_seektime://周六周日下午经纪人服务时间
                setTimeSelect(tv_weekend_afternoon_seektime);
                break;
            case R.id.ll_payment_type://付款方式
                // The keyboard is closed before each picker so it does not cover the picker.
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                BravivioPickerView.getInstance().showPaymentType(context,
                        new OnOptionsSelectResultListener() {
                            @Override
                            public void cityInfo(String id, String option1, String option2, String option3, String option4, String option5) {
                                // Picker ids arrive as strings and are parsed with
                                // Integer.valueOf. The displayed text is set alongside the id.
                                paymentTypeId = Integer.valueOf(id);
                                tv_payment_type.setText(option1);
                            }
                        });
                break;
            case R.id.ll_house_renovation://房屋装修
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                BravivioPickerView.getInstance().showHouseFitment(context,
                        new OnOptionsSelectResultListener() {
                            @Override
                            public void cityInfo(String id, String option1, String option2, String option3, String option4, String option5) {
                                finishTypeId = Integer.valueOf(id);
                                tv_house_renovation.setText(option1);
                            }
                        });
                break;
            case R.id.ll_house_direction://房屋朝向
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                BravivioPickerView.getInstance().showHouseDirection(context,
                        new OnOptionsSelectResultListener() {
                            @Override
                            public void cityInfo(String id, String option1, String option2, String option3, String option4, String option5) {
                                directionId = Integer.valueOf(id);
                                tv_house_direction.setText(option1);
                            }
                        });
                break;
            case R.id.tv_day_money://天
                // amountUnit 0 is per day and 1 is per month. The chosen caption gets white text
                // on the release border, and the other gets black text with no background.
                amountUnit = 0;
                tv_day_money.setTextColor(context.getResources().getColor(R.color.white));
                tv_day_money.setBackground(getDrawable(R.drawable.border_release));

                tv_month_money.setTextColor(context.getResources().getColor(R.color.black));
                tv_month_money.setBackground(null);
                break;
            case R.id.tv_month_money://月
                amountUnit = 1;
                tv_month_money.setTextColor(context.getResources().getColor(R.color.white));
                tv_month_money.setBackground(getDrawable(R.drawable.border_release));

                tv_day_money.setTextColor(context.getResources().getColor(R.color.black));
                tv_day_money.setBackground(null);
                break;
            case R.id.rl_select_video://选择视频
                // A local video is deleted before a server video. With both set, the first
                // confirmed tap clears only videoPath and a second tap clears videoFile. The album
                // opens only when neither is set.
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
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DO_ACTION", "uploadVideoAction");
                    intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_VIDEO.name(), true);
                    intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_MAX_SELECT.name(), 1);
                    // Asks for one video of at most 60,000 ms (1 × 60 × 1000); the chosen file
                    // comes back as the uploadVideoAction event.
                    intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_LIMIT_VIDEO_DURATION.name(), 1 * 60 * 1000);
                    intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_LIMIT_VIDOE_TOAST.name(), "时长不超过一分钟");
                    AIntent.startAlbum(context, intent.getExtras());
                }
                break;
            case R.id.ll_start_rent_time://起租期-写字楼
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                BravivioPickerView.getInstance().showRentTime(context, 100, "起租期", new OnSelectedEnumListener() {
                    @Override
                    public void onSelected(int id, String name) {
                        // The chosen rent period name is stored only as display text; submit reads
                        // the text back as minLeaseTime.
                        tv_start_rent_time.setText(name);
                    }
                });
                break;
            case R.id.ll_rent_free_time://免租期-写字楼
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                BravivioPickerView.getInstance().showRentTime(context, 37, "免租期", new OnSelectedEnumListener() {
                    @Override
                    public void onSelected(int id, String name) {
                        // Like the start period, the free period is kept only as text and sent as
                        // freeLeaseTime.
                        tv_rent_free_time.setText(name);
                    }
                });
                break;
            case R.id.ll_jingying_zhuangtai://经营状态
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                BravivioPickerView.getInstance().showEnumData(context, "BusinessStateEnum", "经营状态", new OnSelectedEnumListener() {
                    @Override
                    public void onSelected(int id, String name) {
                        // Choosing a business state stores its id for submit and also reveals the
                        // industry row.
                        jingYingZhuangTaiId = id;
                        tv_jingying_zhuangtai.setText(name);
                        ll_jingying_hangye.setVisibility(View.VISIBLE);
                    }
                });
                break;
            default:
                break;
        }
    }

    //发送验证码
    private void getVerificaitonCode() {
        // An empty phone stops the request with a toast before any network call.
        if (StringUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.showToastLong(context, "手机号不能为空");
            return;
        }
        RequestServer.sendCode(et_phone.getText().toString(), 15, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String msg, Object resultEntity) {
                super.onCallBack(isSuccess, msg, resultEntity);
                // The server message is shown on success and failure, and only success starts the
                // countdown.
                ToastUtils.showToastLong(context, msg);
                if (isSuccess) {
                    timer.start();
                }
            }
        });
    }

    //验证码计时器
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        // Counts down 60,000 ms in 1,000 ms ticks. Each tick disables the send row and shows whole
        // seconds left, so 42,500 ms shows 42s.
        @Override
        public void onTick(long millisUntilFinished) {
            llGetVerificationCode.setClickable(false);
            tvGetVerificationCode.setText(millisUntilFinished / 1000 + "s");
        }

        // Re-enables the send row and restores its label once the minute has passed.
        @Override
        public void onFinish() {
            llGetVerificationCode.setClickable(true);
            tvGetVerificationCode.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, so the countdown no longer updates views after the
        // activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    //设置时间选择器
    private void setTimeSelect(final TextView timeSelect) {
        // Shows an hours-and-minutes picker and writes the choice into the tapped view as HH:mm,
        // so 9:05 becomes 09:05. submit reads these texts and falls back to 9:00 and 18:00 when
        // they are empty.
        BravivioPickerView.getInstance().showTime(context, "请选择看房时间", TimePickerView.Type.HOURS_MINS,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        timeSelect.setText(SelfDateTimeUtils.formatMillisecond(date.getTime(), "HH:mm"));
                    }
                });
    }


    //一键发布 提交
    private void submit() {
        //提交前获取  文本信息
        String title = et_title.getText().toString();//标题
        String floor_tung = et_floor_tung.getText().toString();//所在楼层
        String floor_room = et_floor_room.getText().toString();//楼栋
        String layer = et_layer.getText().toString();//层
        String allLayer = et_allLayer.getText().toString();//共多少层
        String room = et_room.getText().toString(); //室
        String hall = et_hall.getText().toString();  //厅
        String toilet = et_toilet.getText().toString();//卫
        String locker_room = et_locker_room.getText().toString();//储物间
        String houseArea = et_house_area.getText().toString();//房屋面积
        String rentMoney = et_money.getText().toString();//出租金额
        String beginRentTime = tv_start_rent_time.getText().toString();   //起租期-写字楼
        String freeRentTime = tv_rent_free_time.getText().toString();//免租期-写字楼
        String waterRate = et_water_rate.getText().toString();//水费（吨/月） - 写字楼
        String electricityFee = et_dian_fei.getText().toString();//电费（度/月） - 写字楼
        String zhuanRangFee = et_zhuanrangfei.getText().toString();//转让费 - 商铺与门面房
        String miankuan = et_miankuan.getText().toString();//面宽
        String cenggao = et_cenggao.getText().toString();//层高
        String jinshen = et_jinshen.getText().toString();//进深
        tv_jingying_zhuangtai.getText().toString();//经营状态
        String jingyingHangye = et_jingying_hangye.getText().toString();//经营行业
        String vr_address = et_vr_address.getText().toString();//VR地址
        String morningTime = tv_workday_morning_seektime.getText().toString();//早上看房时间
        String eveningTime = tv_workday_afternoon_seektime.getText().toString();//晚上看房时间
        String weekMorningTime = tv_weekend_morning_seektime.getText().toString();//周末早上看房时间
        String weekEveningTime = tv_weekend_afternoon_seektime.getText().toString();//周末晚上看房时间
        String house_renovation = tv_house_renovation.getText().toString();//房屋装修
        String tv_house_direction = this.tv_house_direction.getText().toString();//房屋朝向
        String describe = et_describe.getText().toString();//房屋描述
        String user_name = et_user_name.getText().toString();//姓名
        String user_phone = et_phone.getText().toString();//联系电话
        String wuyefei = tv_wuyefei.getText().toString(); //物业费
        String veri_code = et_veri_code.getText().toString();//验证码

        // Optional numeric fields default to "0", so the request carries a value for each of them.
        // The look times default to 9:00 and 18:00, and an empty code becomes "-1".
        if (StringUtils.isEmpty(floor_tung)) {//所在楼层   默认值均为 0 、-1
            floor_tung = "0";
        }
        if (StringUtils.isEmpty(floor_room)) {//楼栋
            floor_room = "0";
        }
        if (StringUtils.isEmpty(layer)) {//层
            layer = "0";
        }
        if (StringUtils.isEmpty(allLayer)) {//共多少层
            allLayer = "0";
        }
        if (StringUtils.isEmpty(room)) {//室
            room = "0";
        }
        if (StringUtils.isEmpty(hall)) {//厅
            hall = "0";
        }
        if (StringUtils.isEmpty(toilet)) {//卫
            toilet = "0";
        }
        if (StringUtils.isEmpty(locker_room)) {//储物间
            locker_room = "0";
        }
        if (StringUtils.isEmpty(morningTime)) {  //   经纪人服务时间
            morningTime = "9:00";
        }
        if (StringUtils.isEmpty(eveningTime)) {
            eveningTime = "18:00";
        }
        if (StringUtils.isEmpty(weekMorningTime)) {
            weekMorningTime = "9:00";
        }
        if (StringUtils.isEmpty(weekEveningTime)) {
            weekEveningTime = "18:00";
        }
        if (StringUtils.isEmpty(veri_code)) {
            veri_code = "-1"; //验证码
        }

        // The checks run in this order and stop at the first failure with a toast, so each tap
        // reports at most one missing field.
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showToastLong(context, "请输入标题");
            return;
        }
        if (StringUtils.isEmpty(villageName)) {
            ToastUtils.showToastLong(context, "请选择小区");
            return;
        }
        if (StringUtils.isEmpty(houseArea)) {
            ToastUtils.showToastLong(context, "请输入面积");
            return;
        }
        if (StringUtils.isEmpty(rentMoney)) {
            ToastUtils.showToastLong(context, "请输入出租的金额");
            return;
        }
        if (paymentTypeId == -1) {
            ToastUtils.showToastLong(context, "请选择付款方式");
            return;
        }
        // Decoration and direction are validated by their displayed text, which an edit load also
        // fills, rather than by their ids.
        if (StringUtils.isEmpty(house_renovation)) {
            ToastUtils.showToastLong(context, "请选择房屋装修");
            return;
        }
        if (StringUtils.isEmpty(tv_house_direction)) {
            ToastUtils.showToastLong(context, "请选择房屋朝向");
            return;
        }
        if (StringUtils.isEmpty(describe)) {
            ToastUtils.showToastLong(context, "请输入房屋描述");
            return;
        }
        // At least one indoor image is required; layout and outdoor images are optional.
        if (indoorPathList.size() == 0) {
            toast("请添加房屋图片");
            return;
        }
        if (StringUtils.isEmpty(user_name)) {
            ToastUtils.showToastLong(context, "请输入发布人姓名");
            return;
        }
        if (StringUtils.isEmpty(user_phone)) {
            ToastUtils.showToastLong(context, "请输入发布人电话");
            return;
        }

        //上传的数据集合
        Map<String, Object> params = new HashMap<>();
        // The lease id is only included in edit mode.
        if (houseLeaseId > 0)
            params.put("houseLeaseId", houseLeaseId);
        params.put("title", title);  //标题
        params.put("ownerName", user_name); //联系人
        params.put("ownerPhone", user_phone); //手机号
        // sex is whatever onCheckedView last set, or the prefilled or loaded value if the user
        // never touched the group.
        params.put("userSex", sex);//性别 0：男士   1：女士
        params.put("villageId", villageId); //小区ID
        params.put("houseAddress", villageAddress);//小区地址

        params.put("floorNumber", floor_tung);  //所在楼层

        params.put("roomNumber", floor_room);   //楼栋
        params.put("layerNumber", layer);//层
        params.put("sumLayerNumber", allLayer);//总层
        params.put("room", room);//室
        params.put("hall", hall);//厅
        params.put("toilet", toilet);//卫
        params.put("storeroom", locker_room);//储物间

        params.put("houseArea", houseArea);//房屋面积

        params.put("price", rentMoney);//  出租金额
        // May be null when no facility callback produced values.
        params.put("facilityIds", houseConfigureIds);//房屋配置
        // Look times are joined with " - ", the form that againShowDetailsData splits back apart.
        params.put("jobLookTime", morningTime + " - " + eveningTime);//看房时间
        params.put("weekendLookTime", weekMorningTime + " - " + weekEveningTime);//周末看房时间
        params.put("mamagePrice", wuyefei);//物业费
        params.put("rentalPayType", paymentTypeId);//付款方式
        params.put("premisesBuildType", houseTypeId);//房屋类型
        params.put("finishType", finishTypeId);//房屋装修
        params.put("direction", directionId);//房屋朝向
        params.put("leaseType", leaseTypeId);//出租类型
        params.put("identityType", 0);//身份
        params.put("describle", describe);//房屋描述
        params.put("amountUnit", amountUnit);//计价单位 0：天 1：月
        params.put("code", veri_code);
        params.put("isRecommend", isRecommend);
        // A new local video is uploaded as a File, while a kept server video is referenced by
        // name. After a delete the cleared field is empty and that key is left out.
        if (StringUtils.isNotEmpty(videoPath)) {
            params.put("video", new File(videoPath));
        }
        if (StringUtils.isNotEmpty(videoFile)) {
            params.put("videoFile", videoFile);
        }

        params.put("vi", vr_address);
        //图片集合
        Map<String, Object> imagesMap = convertImage();
        params.putAll(imagesMap);

        // Type-specific keys follow the house-type label. Shops and storefronts send dimensions,
        // business data and the transfer fee, and offices send the rent periods and utility
        // figures. Only shops send shopType, and only storefronts send facadeRoomType.
        if (houseType.equals("商铺")) {//上传商铺
            params.put("shopType", shopTypeId);
            params.put("leaseAttach", shopLeaseMethodId);
            params.put("wide", miankuan);  //面宽
            params.put("high", cenggao);    //层高
            params.put("deep", jinshen);   //进深
            params.put("businessState", jingYingZhuangTaiId);   //经营状态 枚举
            params.put("businessIndustry", jingyingHangye);// 经营行业
            params.put("transferFee", zhuanRangFee);// 转让费
        } else if (houseType.equals("门面房")) {//上传门面房
            params.put("facadeRoomType", faceroomTypeId);//门面类型
            params.put("leaseAttach", shopLeaseMethodId);
            params.put("wide", miankuan);
            params.put("high", cenggao);
            params.put("deep", jinshen);
            params.put("businessState", jingYingZhuangTaiId);
            params.put("businessIndustry", jingyingHangye);
            params.put("transferFee", zhuanRangFee);
        } else if (houseType.equals("写字楼")) {//上传写字楼
            params.put("officeBuildType", officeTypeId);
            params.put("minLeaseTime", beginRentTime);
            params.put("freeLeaseTime", freeRentTime);
            params.put("electricity", electricityFee);
            params.put("water", waterRate);
        }
        // The progress dialog stays up until the publish callback hides it.
        showProgress("发布中...");
        SimpleHttpCallBack simpleHttpCallBack = new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String msg, Object resultEntity) {
                super.onCallBack(isSuccess, msg, resultEntity);
                hideProgress();
                toast(msg);
                // On success a refresh string is posted on the default EventBus before the screen
                // finishes. On failure the form stays open with the server message shown.
                if (isSuccess) {
                    EventBus.getDefault().post("refresh");
                    finish();
                }
            }
        };

        // The same parameters and callback go to either endpoint, and only interfaceType decides
        // which.
        if (interfaceType == 1) {//推荐栏发布
            RequestServer.publishRecommendLease(params, simpleHttpCallBack);
        } else {
            RequestServer.publishLease(params, simpleHttpCallBack);
        }
    }


    //上传图片集合
    private Map<String, Object> convertImage() {
        // Builds the image part of the request for the three categories. For each non-empty path
        // list it separates server URLs from local paths, prunes the server entity list to the
        // URLs still selected and adds it as JSON, then wraps the local paths in a File array.
        Map<String, Object> params = new HashMap<>();
        List<String> list = new ArrayList<>(); //编辑中，网络集合
        List<String> localList = new ArrayList<>();//本地集合

        // 室内图
        if (indoorPathList.size() > 0) {
            for (String strImageUrl : indoorPathList) {//根据路径判断是 网络照片 还是 本地照片
                if (strImageUrl.startsWith("https://")) {
                    //网络照片
                    list.add(strImageUrl);
                } else {
                    //本地照片
                    localList.add(strImageUrl);
                }
            }
            //编辑，删除不需要的照片（倒序遍历，删除时不跳过元素）
            if (premisesImages != null && premisesImages.size() > 0) {
                // The loop runs backwards, so removing index j does not shift entries not yet
                // visited. With server images [A, B, C] and A and C still selected, j=2 keeps C,
                // j=1 removes B and j=0 keeps A, giving JSON [A, C].
                for (int j = premisesImages.size() - 1; j >= 0; j--) {
                    if (!list.contains(premisesImages.get(j).getFilePathUrl())) {
                        premisesImages.remove(j);
                    }
                }
                // This key is only added when the server list existed and was non-empty before
                // pruning. If every server image was dropped, it is sent as an empty array.
                params.put("premisesImagesJson", JSON.toJSON(premisesImages));
            }

            // The file array is only put when there is at least one local path.
            File[] namefiles = new File[localList.size()];
            if (localList.size() > 0) {
                for (int i = 0; i < localList.size(); i++) {
                    File file = new File(localList.get(i));
                    namefiles[i] = file;
                }
                params.put("premisesImages", namefiles);
            }
        }

        // 房型图
        List<String> list2 = new ArrayList<>(); //编辑中，网络集合
        List<String> localList2 = new ArrayList<>();//本地集合
        // Layout images go through the same split, prune and upload steps, under their own key
        // names.
        if (houseTypePathList.size() > 0) {
            for (String strImageUrl : houseTypePathList) {//根据路径判断是 网络照片 还是 本地照片
                if (strImageUrl.startsWith("https://")) {
                    list2.add(strImageUrl);
                } else {
                    localList2.add(strImageUrl);
                }
            }
            //编辑，删除不需要的照片
            if (houseImagesList != null && houseImagesList.size() > 0) {
                for (int j = houseImagesList.size() - 1; j >= 0; j--) {
                    // Pruning removes entries in place, so a dropped server image stays removed
                    // from this list on later calls.
                    if (!list2.contains(houseImagesList.get(j).getFilePathUrl())) {
                        houseImagesList.remove(j);
                    }
                }
                params.put("houseImagesJson", JSON.toJSON(houseImagesList));
            }

            File[] namefiles = new File[localList2.size()];
            if (localList2.size() > 0) {
                for (int i = 0; i < localList2.size(); i++) {
                    File file = new File(localList2.get(i));
                    namefiles[i] = file;
                }
                params.put("houseImages", namefiles);
            }
        }
        //室外图
        List<String> list3 = new ArrayList<>(); //编辑中，网络集合
        List<String> localList3 = new ArrayList<>();//本地集合
        // Outdoor images repeat the same steps with the outdoor key names.
        if (outdoorPathList.size() > 0) {
            for (String strImageUrl : outdoorPathList) {//根据路径判断是 网络照片 还是 本地照片
                if (strImageUrl.startsWith("https://")) {
                    list3.add(strImageUrl);
                } else {
                    localList3.add(strImageUrl);
                }
            }

            //编辑，删除不需要的照片
            if (outdoorImagesList != null && outdoorImagesList.size() > 0) {
                for (int j = outdoorImagesList.size() - 1; j >= 0; j--) {
                    if (!list3.contains(outdoorImagesList.get(j).getFilePathUrl())) {
                        outdoorImagesList.remove(j);
                    }
                }
                params.put("outdoorImagesJson", JSON.toJSON(outdoorImagesList));
            }

            File[] namefiles = new File[localList3.size()];
            if (localList3.size() > 0) {
                for (int i = 0; i < localList3.size(); i++) {
                    File file = new File(localList3.get(i));
                    namefiles[i] = file;
                }
                params.put("outdoorImages", namefiles);
            }
        }

        // A category whose path list is empty contributes no keys at all, neither JSON nor files.
        return params;
    }

    @Override
    public void onDefaultEvent(String action, Intent intent) {
        super.onDefaultEvent(action, intent);
        if ("village".equals(action)) {
            // Village results replace the name, address and id together and update both display
            // fields.
            villageName = intent.getStringExtra("text");
            villageAddress = intent.getStringExtra("address");
            // getExtras().getInt returns 0 when the id extra is absent.
            villageId = intent.getExtras().getInt("id");
            tv_village_name.setText(villageName);
            et_village_address.setText(villageAddress);

        } else if ("uploadVideoAction".equals(action)) {
            final String path = intent.getStringExtra(AConstant.BravivioAlbumActivity.RESULT_SINGLE_VIDEO_PATH.name());
            intent.getStringExtra(AConstant.BravivioAlbumActivity.RESULT_VIDEO_FIRST_FRAME_PATH.name());

            File file = new File(path);
            // Integer division by 1,048,576 means only files of 10 MiB or more are compressed.
            // 12,000,000 bytes gives 11 and is compressed, while 9,000,000 bytes gives 8 and is
            // used as is.
            if (file.length() > 0 && file.length() / (1 * 1024 * 1024) >= 10) {
                Log.e("TAG", "onDefaultEvent: " + file.length());
                showProgress("正在处理……");
                final File videoDir = FileUtils.createVideoDir();
                // videoPath points at the new output location before the worker starts, so submit
                // attaches the compressed output.
                videoPath = videoDir.getAbsolutePath();
                // Compression runs off the main thread, and the view and field updates after it
                // are posted back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean result = true;
                        try {
                            VideoUtils.compressVideo(context, path, videoPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            result = false;
                            // On failure videoPath is reset on the main thread, so submit leaves
                            // the video key out.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    videoPath = "";
                                    toast("处理失败");
                                }
                            });
                        }
                        if (result) {
                            // On success the output is added to the gallery and previewed in the
                            // video slot.
                            FileUtils.saveImageToGallery(context, videoDir);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ImageUtils.displayImage(img_house,
                                            videoPath, R.mipmap.icon_add);
                                }
                            });
                        }
                        hideProgress();
                    }
                }).start();
            } else {
                // Smaller files are used directly from their picked path.
                videoPath = path;
                ImageUtils.displayImage(img_house, path, R.mipmap.icon_add);
            }
        } else if ("AddPhotoAction".equals(action)) {
            //添加图片返回
            indoorPathList.clear();
            houseTypePathList.clear();
            outdoorPathList.clear();

            indoorPathList.addAll((List) intent.getSerializableExtra("indoorPath"));
            houseTypePathList.addAll((List) intent.getSerializableExtra("houseTypePath"));
            outdoorPathList.addAll((List) intent.getSerializableExtra("outdoorPath"));
            // The count is recomputed the same way as after an edit load.
            tv_image_count.setText((indoorPathList.size() + houseTypePathList.size() + outdoorPathList.size()) + "张图片");
            convertImage();
        }
    }

    /**
     * Called by BravivioCheckGroupHelper for the sex group bound in initData and
     * againShowDetailsData.
     */
    @Override
    public void onCheckedView(ViewGroup parent, View checkedView) {
        // The checked view's text decides sex: the label 男 gives 0 and any other label gives 1, so
        // the layout labels must match. setBackground then replaces the accent color set just
        // above with the left or right drawable.
        TextView tv = (TextView) checkedView;
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(getColorAccent());
        if (tv.getText().toString().equals("男")) {
            tv.setBackground(getDrawable(R.drawable.sex_bg_left));
            sex = 0;
        } else {
            tv.setBackground(getDrawable(R.drawable.sex_bg_right));
            sex = 1;
        }
    }

    @Override
    public void onUnCheckView(ViewGroup parent, View unCheckView) {
        // An unchecked option goes back to accent-colored text on a transparent background.
        TextView tv = (TextView) unCheckView;
        tv.setTextColor(getColorAccent());
        tv.setBackgroundColor(Color.TRANSPARENT);
    }
}
