/*
 * Collects the details of a second-hand property listing on one form screen, fills it from a
 * listing being edited or from an entrust record, and posts it to the server. onCreate reads the
 * intent extras, then initView binds the views, initData fills fields and shows or hides sections
 * by the house type string, and initClick wires the listeners, in that order. Taps go through
 * onClick to pickers, the village screen, the photo screen or the album. Results come back through
 * onDefaultEvent, and submit validates the form, merges image parameters from convertImage and
 * calls one of two publish requests. Selection ids (-1 for none), the three image path lists, sex
 * and the two video fields are shared by all of these steps.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import com.bravivio.android.base.utils.VideoUtils;
import com.bravivio.android.base.views.BravivioCheckGroupHelper;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.EntrustEntity;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.interfaces.addVillageInterface.OnOptionsSelectResultListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnBuildOnlyhouseCallbackListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType1CallbackListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType2CallbackListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType3CallbackListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType4CallbackListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType5CallbackListener;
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

/**
 * 发布二手房屋
 */
public class FabuSecondHouseActivity extends BravivioBaseSlidingActivity implements OnBravivioCheckListener {

    /**
     * Intent extra keys read in onCreate. The ids choose between a new listing, an edited listing
     * (EXTRA_SECOND_HAND_ID or EXTRA_SECOND_PREMISES_ID together with EXTRA_RELEASE_SECOND_INFO)
     * and one started from an entrust (EXTRA_DELEGATE_ID with EXTRA_ENTRUST_HOUSE_INFO).
     */
    public final static String EXTRA_DELEGATE_ID = "delegate_id";
    public final static String EXTRA_SECOND_PREMISES_ID = "second_premises_id";
    public final static String EXTRA_HOUSE_TYPE = "house_type";
    public final static String EXTRA_HOUSE_TYPE_ID = "house_type_id";
    public final static String EXTRA_RELEASE_SECOND_INFO = "release_second_info";
    public final static String EXTRA_RELEASE_CITY = "release_city";
    public final static String EXTRA_ENTRUST_HOUSE_INFO = "entrust_house_info";
    public final static String EXTRA_SECOND_HAND_ID = "second_hand_id";
    public final static String EXTRA_INTERFACE_TYPE = "interface_type";

    private EditText et_title, et_village_address, et_floor_tung, et_floor_unit, et_floor_room, et_locker_room, et_basement, et_house_area, et_money, et_describe;
    private EditText et_user_name, et_phone, et_jian, et_villa_code, et_vr_address, et_layer, et_allLayer;
    private TextView tv_floor_unit, tv_village_name, tv_floor_room, tv_years, tv_floor_tips, tv_floor_tip, tv_house_renovation;
    private EditText et_room, et_hall, et_toilet, et_kitchen, et_veri_code;
    private TextView tv_workday_morning_seektime, tv_workday_afternoon_seektime;
    private TextView tv_weekend_morning_seektime, tv_weekend_afternoon_seektime, tv_house_type, tv_house_direction;
    private EditText et_bigHall, et_office_toilet, et_office_lockroom;
    private TextView tvGetVerificationCode, tv_village_tip, tv_village_name_title, tv_shop_type, tv_house_tihu;
    private LinearLayout llCheckSex, llGetVerificationCode, ll_verification_code, ll_bieshu_type;
    private LinearLayout ll_huxing, ll_house_renovation, ll_house_direction, ll_chanzheng_years;
    private LinearLayout ll_house_xingzhi, ll_floor_numer, ll_shop_type, ll_office_room, ll_house_tihu, ll_onlyhouse, ll_recommend, ll_show_villa, ll_hide_villa;
    private LinearLayout ll_room, ll_current_floor_number;
    /**
     * houseType holds the display string that every per-type branch compares against ("商铺", "门面房",
     * "写字楼", "别墅", "住宅", "公寓"), so any other value takes the residential path in initData and the
     * non-shop validation in submit, but sends none of the per-type parameters. sex is kept as "0"
     * or "1" and sent as userSex.
     */
    private String houseType, city, sex, villageName, villageAddress;
    /**
     * recommendType stays -1 unless EXTRA_INTERFACE_TYPE is supplied. Any value above -1 hides the
     * recommend row and sends the form through publishSecondhand instead of fabuSecondHouse.
     */
    private int houseTypeId, recommendType = -1;
    /**
     * villageId, directionId and finishTypeId start at 0 and are sent as they are when nothing has
     * been picked. secondHandId and delegateId have -1 field defaults, but onCreate overwrites
     * them with Bundle.getInt, which yields 0 for a missing key.
     */
    private int villageId, directionId, finishTypeId, secondHandId = -1, secondPremisesId, delegateId = -1;
    /**
     * Set to "通间" while the open-plan box is checked and to "" otherwise. For 写字楼 a non-empty
     * value makes submit send -1 for room, hall, toilet and storeroom.
     */
    private String bigRoom;
    private FlexboxLayout flbox_house_chanzheng, flbox_house_xingzhi, flbox_chanzheng_years, flbox_landuseright;
    private FlexboxLayout flbox_bieshu_type, flbox_shop_type, flbox_onlyhouse;
    private ImageView img_house;
    private CheckBox cb_house, cb_room;

    /**
     * The String selections are filled only by the chooser callbacks set up in initData. submit
     * tests them for emptiness, so a chooser pre-selected from an edited listing still needs a tap
     * before validation passes. videoPath is a local file chosen or compressed on this device,
     * while videoFile is the server-side name of an existing video.
     */
    private String houseChanzheng, chanzhengYears, houseXingzhi, bieshu, shopType, officeType, brokerPhone, videoPath, videoFile, doorFaceHouse;
    /**
     * Chooser positions, -1 meaning none chosen. initData seeds them from an edited listing so the
     * flexbox choosers can show that selection, and submit sends the ids rather than the labels.
     */
    private int houseChanzhengId = -1, chanzhengYearId = -1, houseXingzhiId = -1, bieshuId = -1, shopTypeId = -1, doorFaceHouseId = -1, officeTypeId = -1;
    private int landuserightId = -1, onlyhouseId = -1;
    /**
     * The server image records of an edited listing. convertImage removes from them, in place,
     * every entry whose URL the user has dropped, and sends what is left as JSON.
     */
    private List<FileEntity> houseImagesList, premisesImages, outdoorImagesList;
    /**
     * Mirrors cb_house and is sent as isRecommend. It stays false until the box is toggled.
     */
    private boolean isRecommend;

    /**
     * Listing being edited, present only when secondHandId or secondPremisesId is positive.
     * entrustEntity is present only when delegateId is positive.
     */
    private SecondPremisesEntity entity;
    private EntrustEntity entrustEntity;

    private List<String> indoorPathList = new ArrayList<String>();
    private List<String> houseTypePathList = new ArrayList<String>();
    private List<String> outdoorPathList = new ArrayList<String>();

    /**
     * Reads the extras before any view work, because initData depends on houseType, the ids and
     * the deserialized entities. houseType is compared with equals in many places, so a missing
     * EXTRA_HOUSE_TYPE stops the screen at the first comparison.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu_second_house);

        houseType = getIntent().getStringExtra(EXTRA_HOUSE_TYPE);
        houseTypeId = getIntent().getExtras().getInt(EXTRA_HOUSE_TYPE_ID);
        secondHandId = getIntent().getExtras().getInt(EXTRA_SECOND_HAND_ID);
        // The explicit 0 default makes "not editing" mean any value not above 0, which is what the
        // check below uses.
        secondPremisesId = getIntent().getExtras().getInt(EXTRA_SECOND_PREMISES_ID, 0);
        delegateId = getIntent().getExtras().getInt(EXTRA_DELEGATE_ID);

        // The listing object is taken only for edits. When both ids are 0 or less, entity stays
        // null and initData skips the whole prefill block.
        if (secondHandId > 0 || secondPremisesId > 0) {
            entity = (SecondPremisesEntity) getIntent().getSerializableExtra(EXTRA_RELEASE_SECOND_INFO);
        }

        if (delegateId > 0) {
            entrustEntity = (EntrustEntity) getIntent().getSerializableExtra(EXTRA_ENTRUST_HOUSE_INFO);
        }

        city = getIntent().getStringExtra(EXTRA_RELEASE_CITY);
        // -1 when the extra is absent, which is the "not a recommend flow" value tested in
        // initData and submit.
        recommendType = getIntent().getIntExtra(EXTRA_INTERFACE_TYPE, -1);

        // isEvent is a field of the base activity. It is set before initView and initData, and
        // results such as the village choice, the photo list and the album video arrive through
        // onDefaultEvent.
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    /**
     * Binds every field to its layout id. It must run before initData and initClick, which use
     * these references without null checks.
     */
    private void initView() {
        et_title = getView(R.id.et_title);
        et_village_address = getView(R.id.et_village_address);
        et_floor_tung = getView(R.id.et_floor_tung);
        et_floor_unit = getView(R.id.et_floor_unit);
        et_floor_room = getView(R.id.et_floor_room);
        et_layer = getView(R.id.et_layer);
        et_allLayer = getView(R.id.et_allLayer);
        et_room = getView(R.id.et_room);
        et_hall = getView(R.id.et_hall);
        et_toilet = getView(R.id.et_toilet);
        et_kitchen = getView(R.id.et_kitchen);
        et_locker_room = getView(R.id.et_locker_room);
        et_basement = getView(R.id.et_basement);
        et_house_area = getView(R.id.et_house_area);
        et_money = getView(R.id.et_money);
        et_describe = getView(R.id.et_describe);
        et_user_name = getView(R.id.et_user_name);
        et_phone = getView(R.id.et_phone);
        et_veri_code = getView(R.id.et_veri_code);

        et_jian = getView(R.id.et_jian);
        et_bigHall = getView(R.id.et_bigHall);
        et_office_toilet = getView(R.id.et_office_toilet);
        et_office_lockroom = getView(R.id.et_office_lockroom);
        et_villa_code = getView(R.id.et_villa_code);
        et_vr_address = getView(R.id.et_vr_address);

        tv_house_type = getView(R.id.tv_house_type);
        tv_village_name = getView(R.id.tv_village_name);
        tv_house_renovation = getView(R.id.tv_house_renovation);
        et_veri_code = getView(R.id.et_veri_code);
        tv_house_direction = getView(R.id.tv_house_direction);
        tv_workday_morning_seektime = getView(R.id.tv_workday_morning_seektime);
        tv_workday_afternoon_seektime = getView(R.id.tv_workday_afternoon_seektime);
        tv_weekend_morning_seektime = getView(R.id.tv_weekend_morning_seektime);
        tv_weekend_afternoon_seektime = getView(R.id.tv_weekend_afternoon_seektime);
        tvGetVerificationCode = getView(R.id.tvGetVerificationCode);
        tv_floor_unit = getView(R.id.tv_floor_unit);
        tv_floor_room = getView(R.id.tv_floor_room);
        tv_village_tip = getView(R.id.tv_village_tip);
        tv_village_name_title = getView(R.id.tv_village_name_title);
        tv_shop_type = getView(R.id.tv_shop_type);
        tv_house_tihu = getView(R.id.tv_house_tihu);
        tv_years = getView(R.id.tv_years);
        tv_floor_tips = getView(R.id.tv_floor_tips);

        // tv_image_count is declared further down the class, next to the timer, and is bound here
        // with the other views.
        tv_image_count = getView(R.id.tv_image_count);
        tv_floor_tip = getView(R.id.tv_floor_tip);

        llCheckSex = getView(R.id.llCheckSex);
        ll_verification_code = getView(R.id.ll_verification_code);
        llGetVerificationCode = getView(R.id.llGetVerificationCode);
        ll_bieshu_type = getView(R.id.ll_bieshu_type);

        ll_huxing = getView(R.id.ll_huxing);
        ll_house_renovation = getView(R.id.ll_house_renovation);
        ll_house_direction = getView(R.id.ll_house_direction);
        ll_chanzheng_years = getView(R.id.ll_chanzheng_years);
        ll_house_xingzhi = getView(R.id.ll_house_xingzhi);
        ll_floor_numer = getView(R.id.ll_floor_numer);
        ll_shop_type = getView(R.id.ll_shop_type);
        ll_office_room = getView(R.id.ll_office_room);
        ll_house_tihu = getView(R.id.ll_house_tihu);
        ll_onlyhouse = getView(R.id.ll_onlyhouse);
        ll_recommend = getView(R.id.ll_recommend);
        ll_show_villa = getView(R.id.ll_show_villa);
        ll_hide_villa = getView(R.id.ll_hide_villa);

        ll_room = getView(R.id.ll_room);
        ll_current_floor_number = getView(R.id.ll_current_floor_number);

        flbox_house_chanzheng = getView(R.id.flbox_house_chanzheng);
        flbox_chanzheng_years = getView(R.id.flbox_chanzheng_years);
        flbox_house_xingzhi = getView(R.id.flbox_house_xingzhi);
        flbox_bieshu_type = getView(R.id.flbox_bieshu_type);
        flbox_shop_type = getView(R.id.flbox_shop_type);
        flbox_onlyhouse = getView(R.id.flbox_onlyhouse);
        flbox_landuseright = getView(R.id.flbox_landuseright);

        cb_house = getView(R.id.cb_house);
        cb_room = getView(R.id.cb_room);

        img_house = getView(R.id.img_house);
    }

    /**
     * Fills the form in a fixed order: broker defaults first, then the edited listing, then the
     * entrust record, so a later source overwrites the same fields. After that it binds the sex
     * toggle and the choosers, and shows or hides sections for the house type. The choosers are
     * built after the prefill so they receive the ids read from the entity.
     */
    private void initData() {
        if (recommendType > -1) {
            ll_recommend.setVisibility(View.GONE);
        }

        tv_house_type.setText(houseType);
        // Starts the contact fields from the logged-in broker. brokerPhone is also what the phone
        // watcher and submit compare against to decide whether a verification code is needed.
        BrokerInfo userInfo = JJRApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            et_user_name.setText(userInfo.getBrokerName());
            brokerPhone = userInfo.getBrokerPhone();
            sex = userInfo.getUserSex();
            // The profile value "2" is mapped to "0", so sex ends as "0" or as the profile value,
            // and the toggle binding below receives that index.
            if (sex.equals("2")) {
                sex = "0";
            }
            et_phone.setText(brokerPhone);
        }

        // Edit prefill. Ids are copied into fields first so the pickers and choosers start from
        // the stored values, and the texts are filled after that.
        if (entity != null) {
            city = entity.getCity();
            villageId = entity.getVillageId();
            finishTypeId = entity.getFinishType();
            directionId = entity.getDirection();

            et_title.setText(entity.getTitle());
            et_village_address.setText(entity.getVillageAddress());
            tv_village_name.setText(entity.getVillageName());
            // The stored building, unit and room numbers use "0" for "not given", which is what
            // submit writes for an empty box. Showing "" keeps a resubmit from turning blanks into
            // a literal 0 entry.
            et_floor_tung.setText("0".equals(entity.getFloorNumber()) ? "" : entity.getFloorNumber());
            et_floor_unit.setText("0".equals(entity.getUnitNumber()) ? "" : entity.getUnitNumber());
            et_floor_room.setText("0".equals(entity.getRoomNumber()) ? "" : entity.getRoomNumber());
            // A null or 0 floor count is shown empty, matching the "0" that submit sends for an
            // empty box.
            et_layer.setText((entity.getLayerNumber() == null || entity.getLayerNumber() == 0) ? "" : String.valueOf(entity.getLayerNumber()));
            et_allLayer.setText((entity.getSumLayerNumber() == null || entity.getSumLayerNumber() == 0) ? "" : String.valueOf(entity.getSumLayerNumber()));
            et_room.setText(entity.getRoom() == null ? "" : String.valueOf(entity.getRoom()));
            et_hall.setText(entity.getHall() == null ? "" : String.valueOf(entity.getHall()));
            et_toilet.setText(entity.getToilet() == null ? "" : String.valueOf(entity.getToilet()));
            et_kitchen.setText(entity.getKitchen() == null ? "" : String.valueOf(entity.getKitchen()));
            et_locker_room.setText(entity.getStoreroom() == null ? "" : String.valueOf(entity.getStoreroom()));
            et_basement.setText(entity.getBasement() == null ? "" : String.valueOf(entity.getBasement()));
            et_house_area.setText(entity.getHouseArea() == null ? "" : NumberUtils.numberFormat(entity.getHouseArea(), "#.##"));
            et_money.setText(entity.getTotalPrice() == null ? "" : String.valueOf(NumberUtils.numberFormat(entity.getTotalPrice(), "#.##")));
            et_describe.setText(entity.getDescrible());
            et_user_name.setText(entity.getContactPerson());
            et_phone.setText(entity.getContactPhone());
            tv_years.setText(StringUtils.isNotEmpty(entity.getYear()) ? entity.getYear() : "");

            // The office fields reuse room, hall, toilet and storeroom but also blank out -1,
            // because -1 is the open-plan value submit writes for offices.
            et_jian.setText(entity.getRoom() == null || entity.getRoom() == -1 ? "" : String.valueOf(entity.getRoom()));
            et_bigHall.setText(entity.getHall() == null || entity.getHall() == -1 ? "" : String.valueOf(entity.getHall()));
            et_office_toilet.setText(entity.getToilet() == null || entity.getToilet() == -1 ? "" : String.valueOf(entity.getToilet()));
            et_office_lockroom.setText(entity.getStoreroom() == null || entity.getStoreroom() == -1 ? "" : String.valueOf(entity.getStoreroom()));

            // Room and hall both -1 is the open-plan marker that submit() writes for offices when
            // bigRoom is set. A null room or hall counts as not open-plan.
            if (entity.getRoom() != null && entity.getHall() != null && entity.getRoom() == -1 && entity.getHall() == -1) {
                cb_room.setChecked(true);
                bigRoom = "通间";
                ll_room.setVisibility(View.GONE);
            } else {
                cb_room.setChecked(false);
                bigRoom = "";
                ll_room.setVisibility(View.VISIBLE);
            }

            et_vr_address.setText(entity.getVi());
            tv_house_renovation.setText(entity.getFinishTypeStr());
            tv_house_direction.setText(entity.getDirectionStr());
            // Look times are stored as "start-end" (built by submit with a "-"). For example
            // "9:00-18:00" gives "9:00" here and "18:00" on the next line. The text is cut at the
            // first "-".
            tv_workday_morning_seektime.setText(entity.getJobLookTime().substring(0, entity.getJobLookTime().indexOf("-")));
            tv_workday_afternoon_seektime.setText(entity.getJobLookTime().substring(entity.getJobLookTime().indexOf("-") + 1, entity.getJobLookTime().length()));
            tv_weekend_morning_seektime.setText(entity.getWeekendLookTime().substring(0, entity.getWeekendLookTime().indexOf("-")));
            tv_weekend_afternoon_seektime.setText(entity.getWeekendLookTime().substring(entity.getWeekendLookTime().indexOf("-") + 1, entity.getWeekendLookTime().length()));
            tv_house_tihu.setText(entity.getLadderDoor());
            // The owner's sex string is mapped to the toggle index, "男" to "0" and anything else
            // to "1". This overwrites the broker default set above.
            sex = entity.getOwnerSex().equals("男") ? "0" : "1";

            premisesImages = entity.getPremisesImages();
            if (premisesImages != null && premisesImages.size() > 0) {
                for (FileEntity fileEntity : premisesImages) {
                    indoorPathList.add(fileEntity.getFilePathUrl());
                }
            }
            houseImagesList = entity.getHouseImagesList();
            if (houseImagesList != null && houseImagesList.size() > 0) {
                for (FileEntity fileEntity : houseImagesList) {
                    houseTypePathList.add(fileEntity.getFilePathUrl());
                }
            }
            outdoorImagesList = entity.getOutdoorImagesList();
            if (outdoorImagesList != null && outdoorImagesList.size() > 0) {
                for (FileEntity fileEntity : outdoorImagesList) {
                    outdoorPathList.add(fileEntity.getFilePathUrl());
                }
            }
            // Shows the total across the three groups, for example 3 indoor, 1 layout and 2
            // outdoor gives "6张图片". The same sum is recomputed when the photo screen returns.
            tv_image_count.setText(indoorPathList.size() + houseTypePathList.size() + outdoorPathList.size() + "张图片");

            // Keeping the stored video name means submit resends it as videoFile unless the user
            // deletes it through the video tap.
            videoFile = entity.getVideoFile();
            ImageUtils.displayImage(img_house, "https://files.example/" + videoFile, R.mipmap.icon_add);

            landuserightId = entity.getUsufructYear();

            // Build types below 3 carry the residential fields. Type 2 also records the villa
            // kind, where "独栋别墅" maps to chooser position 0 and any other label to 1.
            if (entity.getPremisesBuildType() < 3) {
                chanzhengYearId = entity.getHouseProperty();
                houseXingzhiId = entity.getHousePropertyType();
                onlyhouseId = entity.getIsUnique();
                if (entity.getPremisesBuildType() == 2) {
                    if (entity.getVillaTypeStr().equals("独栋别墅")) {
                        bieshuId = 0;
                    } else {
                        bieshuId = 1;
                    }
                }
            }
            houseChanzhengId = entity.getCertificateType();

            // For the three commercial types the stored type code arrives as a string and is
            // parsed into the chooser position. A non-numeric value throws NumberFormatException
            // here.
            if (houseType.equals("商铺")) {
                shopTypeId = Integer.valueOf(entity.getShopType());
            } else if (houseType.equals("门面房")) {
                doorFaceHouseId = Integer.valueOf(entity.getFacadeRoomType());
            } else if (houseType.equals("写字楼")) {
                officeTypeId = Integer.valueOf(entity.getOfficeBuildType());
            }
        }

        // Entrust prefill runs after the edit prefill and takes over city, village and the shared
        // fields. Values are copied without the "0" or -1 blanking used for edits.
        if (entrustEntity != null) {
            city = entrustEntity.getCity();
            villageId = entrustEntity.getVillageId();

            et_village_address.setText(entrustEntity.getVillageAddress());
            tv_village_name.setText(entrustEntity.getVillageName());
            et_floor_tung.setText(entrustEntity.getFloorNumber());
            et_floor_unit.setText(entrustEntity.getUnitNumber());
            et_floor_room.setText(entrustEntity.getRoomNumber());
            et_room.setText(entrustEntity.getRoom());
            et_hall.setText(entrustEntity.getHall());
            et_toilet.setText(entrustEntity.getToilet());
            et_kitchen.setText(entrustEntity.getKitchen());
            et_locker_room.setText(entrustEntity.getStoreroom());
            et_basement.setText(entrustEntity.getBasement());
            // String.valueOf is used for area and price, so a null value shows as the text "null".
            et_house_area.setText(String.valueOf(entrustEntity.getHouseArea()));
            et_money.setText(String.valueOf(entrustEntity.getTotalPrice()));
            et_user_name.setText(entrustEntity.getUserName());
            et_phone.setText(entrustEntity.getUserPhone());

            et_jian.setText(entrustEntity.getRoom());
            et_bigHall.setText(entrustEntity.getHall());
            et_office_toilet.setText(entrustEntity.getToilet());
            et_office_lockroom.setText(entrustEntity.getStoreroom());

            // Same mapping as the edit case: "男" gives "0" and anything else gives "1".
            if (entrustEntity.getUserSex().equals("男")) {
                sex = "0";
            } else {
                sex = "1";
            }
        }
        // The sex string is parsed as the index of the checked child in llCheckSex. Selection
        // changes come back through onCheckedView and onUnCheckView.
        BravivioCheckGroupHelper.newInstance().bind(llCheckSex, this, Integer.valueOf(sex));

        // Certificate and land-use choosers are shown for every house type. Each callback stores
        // the picked label and/or position in the fields that submit reads.
        CheckTypeUtils.getIntance(context).showHouseChanzheng(flbox_house_chanzheng, houseChanzhengId, new OnSelectedType1CallbackListener() {
            @Override
            public void onSelected(String data, int position) {
                houseChanzheng = data;
                houseChanzhengId = position;
            }
        });
        CheckTypeUtils.getIntance(context).showLanduseright(flbox_landuseright, landuserightId, new OnSelectedListener() {
            @Override
            public void onSelect(String data, int position) {
                landuserightId = position;
            }
        });

        // 商铺 shows the shop-type chooser and the office-room block, and hides the unit, layout,
        // elevator-ratio, certificate-years, property-nature and unique-home sections. The
        // shop-type choice feeds shopType, which submit requires.
        if (houseType.equals("商铺")) {
            ll_office_room.setVisibility(View.VISIBLE);
            ll_house_tihu.setVisibility(View.GONE);
            ll_huxing.setVisibility(View.GONE);
            et_floor_unit.setVisibility(View.GONE);
            tv_floor_unit.setVisibility(View.GONE);
            ll_chanzheng_years.setVisibility(View.GONE);
            ll_house_xingzhi.setVisibility(View.GONE);
            ll_onlyhouse.setVisibility(View.GONE);
            tv_floor_room.setText(getString(R.string.number));
            et_describe.setHint(getString(R.string.pleaseInputShopDescribe));
            tv_village_tip.setText(getString(R.string.shopAndShopInfo));
            tv_village_name_title.setText(getString(R.string.shopAndShopName));
            tv_village_name.setHint(getString(R.string.selectShopOrVillage));
            ll_shop_type.setVisibility(View.VISIBLE);

            CheckTypeUtils.getIntance(context).showShopType(flbox_shop_type, shopTypeId, new OnSelectedType5CallbackListener() {
                @Override
                public void onSelected(String data, int position) {
                    shopType = data;
                    shopTypeId = position;
                }
            });
        } else if (houseType.equals("门面房")) {
            ll_house_tihu.setVisibility(View.GONE);
            tv_floor_room.setText(getString(R.string.number));
            tv_village_tip.setText(getString(R.string.shopAndShopInfo));
            tv_village_name_title.setText(getString(R.string.shopAndShopName));
            tv_village_name.setHint(getString(R.string.selectShopOrVillage));
            tv_shop_type.setText(getString(R.string.menmianfangxingzhi));
            tv_floor_room.setText(getString(R.string.number));
            et_floor_unit.setVisibility(View.GONE);
            tv_floor_unit.setVisibility(View.GONE);
            ll_floor_numer.setVisibility(View.GONE);
            ll_huxing.setVisibility(View.GONE);
            ll_shop_type.setVisibility(View.VISIBLE);
            ll_chanzheng_years.setVisibility(View.GONE);
            ll_house_xingzhi.setVisibility(View.GONE);
            ll_onlyhouse.setVisibility(View.GONE);

            CheckTypeUtils.getIntance(context).showMenMianFang(flbox_shop_type, doorFaceHouseId, new OnSelectedType5CallbackListener() {
                @Override
                public void onSelected(String data, int position) {
                    doorFaceHouse = data;
                    doorFaceHouseId = position;
                }
            });
        } else if (houseType.equals("写字楼")) {
            ll_house_tihu.setVisibility(View.GONE);
            tv_village_tip.setText(getString(R.string.shopInfo));
            tv_village_name_title.setText(getString(R.string.shopName));
            tv_village_name.setHint(getString(R.string.clickSelectShop));
            tv_shop_type.setText(getString(R.string.officeType));
            et_floor_unit.setVisibility(View.GONE);
            tv_floor_unit.setVisibility(View.GONE);
            ll_huxing.setVisibility(View.GONE);
            ll_chanzheng_years.setVisibility(View.GONE);
            ll_house_xingzhi.setVisibility(View.GONE);
            ll_shop_type.setVisibility(View.VISIBLE);
            ll_office_room.setVisibility(View.VISIBLE);
            ll_onlyhouse.setVisibility(View.GONE);

            CheckTypeUtils.getIntance(context).showOfficeType(flbox_shop_type, officeTypeId, new OnSelectedType5CallbackListener() {
                @Override
                public void onSelected(String data, int position) {
                    officeType = data;
                    officeTypeId = position;
                }
            });
        } else {
            tv_floor_tips.setText("楼栋室号");
            CheckTypeUtils.getIntance(context).showOnlyhouse(flbox_onlyhouse, onlyhouseId, new OnBuildOnlyhouseCallbackListener() {
                @Override
                public void onSelected(String data, int position) {
                    onlyhouseId = position;
                }
            });
            CheckTypeUtils.getIntance(context).showCZYearCount(flbox_chanzheng_years, chanzhengYearId, new OnSelectedType2CallbackListener() {
                @Override
                public void onSelected(String data, int position) {
                    chanzhengYears = data;
                    chanzhengYearId = position;
                }
            });
            CheckTypeUtils.getIntance(context).showHouseXingzhi(flbox_house_xingzhi, houseXingzhiId, new OnSelectedType3CallbackListener() {
                @Override
                public void onSelected(String data, int position) {
                    houseXingzhi = data;
                    houseXingzhiId = position;
                }
            });
            // Villas hide the current-floor and elevator-ratio rows, show the villa-only block and
            // add the villa-type chooser that feeds bieshu.
            if (houseType.equals("别墅")) {
                tv_floor_tip.setText("楼层");
                ll_current_floor_number.setVisibility(View.GONE);
                ll_house_tihu.setVisibility(View.GONE);
                ll_bieshu_type.setVisibility(View.VISIBLE);
                ll_show_villa.setVisibility(View.VISIBLE);
                ll_hide_villa.setVisibility(View.GONE);

                CheckTypeUtils.getIntance(context).showBiewshu(flbox_bieshu_type, bieshuId, new OnSelectedType4CallbackListener() {
                    @Override
                    public void onSelected(String data, int position) {
                        bieshu = data;
                        bieshuId = position;
                    }
                });
            }
        }
    }

    /**
     * The activity itself is the click listener, so every view wired here must have a case in
     * onClick. The text watcher and the two checkbox listeners keep their own state.
     */
    private void initClick() {
        llGetVerificationCode.setOnClickListener(this);
        tv_workday_morning_seektime.setOnClickListener(this);
        tv_workday_afternoon_seektime.setOnClickListener(this);
        tv_weekend_morning_seektime.setOnClickListener(this);
        tv_weekend_afternoon_seektime.setOnClickListener(this);
        findViewById(R.id.ll_village).setOnClickListener(this);
        findViewById(R.id.ll_village_address).setOnClickListener(this);
        findViewById(R.id.ll_add_house_path).setOnClickListener(this);
        findViewById(R.id.ll_house_renovation).setOnClickListener(this);
        findViewById(R.id.ll_house_direction).setOnClickListener(this);
        findViewById(R.id.btn_release).setOnClickListener(this);
        ll_house_tihu.setOnClickListener(this);
        findViewById(R.id.ll_years).setOnClickListener(this);
        findViewById(R.id.rl_select_video).setOnClickListener(this);

        // Shows the verification-code row only when the typed phone differs from the broker's own
        // number. Clearing the field leaves the row as it was. This watcher compares with
        // brokerPhone, which is set only when user info was available.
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
                    if (brokerPhone.equals(s.toString())) {
                        ll_verification_code.setVisibility(View.GONE);
                    } else {
                        ll_verification_code.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        cb_house.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isRecommend = isChecked;
            }
        });

        // Checking the box hides the room-count row and sets bigRoom, and initData calls
        // setChecked on this box before this listener is attached. The edit prefill therefore sets
        // bigRoom and the row visibility itself.
        cb_room.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    bigRoom = "通间";
                    ll_room.setVisibility(View.GONE);
                } else {
                    bigRoom = "";
                    ll_room.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Routes each wired view. Pickers close the soft keyboard first so the picker is not covered.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.btn_release:
                submit();
                break;
            case R.id.llGetVerificationCode:
                getVerificaitonCode();
                break;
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
            // Both village rows open the village list for the current city. The chosen village
            // returns as a "village" event to onDefaultEvent.
            case R.id.ll_village:
            case R.id.ll_village_address:
                getActivity(VillageActivity.class).putExtra("city", city).startActivity();
                break;
            case R.id.ll_house_renovation:
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                // The picker reports its choice through the first two arguments of cityInfo. The
                // code is parsed as finishTypeId and the label shown. A non-numeric code would
                // throw NumberFormatException.
                BravivioPickerView.getInstance().showHouseFitment(context, new OnOptionsSelectResultListener() {
                    @Override
                    public void cityInfo(String optionsCode, String province, String city, String qu, String street, String jwd) {
                        finishTypeId = Integer.valueOf(optionsCode);
                        tv_house_renovation.setText(province);
                    }
                });
                break;
            case R.id.ll_house_direction:
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                BravivioPickerView.getInstance().showHouseDirection(context, new OnOptionsSelectResultListener() {
                    @Override
                    public void cityInfo(String optionsCode, String province, String city, String qu, String street, String jwd) {
                        directionId = Integer.valueOf(optionsCode);
                        tv_house_direction.setText(province);
                    }
                });
                break;
            // Passes the three current path lists to the photo screen. The edited lists come back
            // as an "AddPhotoAction" event, which replaces them whole.
            case R.id.ll_add_house_path:
                getActivity(AddHousePhotoActivity.class).putExtra("indoor", (Serializable) indoorPathList).putExtra("house_type", (Serializable) houseTypePathList).putExtra("outdoor", (Serializable) outdoorPathList).startActivity();
                break;
            case R.id.ll_house_tihu:
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                // Only the label text (the second and fourth callback arguments joined) is kept.
                // submit sends this text as ladderDoor, or "无梯户" when it is empty.
                BravivioPickerView.getInstance().showLadderHouseholdData(context, new OnOptionsSelectResultListener() {
                    @Override
                    public void cityInfo(String optionsCode, String province, String city, String qu, String street, String jwd) {
                        tv_house_tihu.setText(province + qu);
                    }
                });
                break;
            case R.id.ll_years:
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                BravivioPickerView.getInstance().showYearTime(context, "年代", new OnSelectedListener() {
                    @Override
                    public void onSelect(String data, int position) {
                        tv_years.setText(data);
                    }
                });
                break;
            // A tap with a video present offers deletion instead of a new pick. A local videoPath
            // is checked before a stored videoFile, so when both exist the first tap deletes the
            // local one and a second tap deletes the stored one. Only with neither set does the
            // album open.
            case R.id.rl_select_video:
                if (StringUtils.isNotEmpty(videoPath)) {
                    DialogUtils.confirm(context, "温馨提示", "是否删除此视频?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPath = "";
                            img_house.setImageResource(R.mipmap.add);
                        }
                    });
                    return;
                }
                if (StringUtils.isNotEmpty(videoFile)) {
                    DialogUtils.confirm(context, "温馨提示", "是否删除此视频?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoFile = "";
                            img_house.setImageResource(R.mipmap.add);
                        }
                    });
                    return;
                }
                // Asks the album for one video of at most 60,000 ms. The action
                // "uploadAnotherAction" is the event type that onDefaultEvent matches when the
                // pick comes back.
                Intent intent = new Intent();
                intent.putExtra("EXTRA_DO_ACTION", "uploadAnotherAction");
                intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_VIDEO.name(), true);
                intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_MAX_SELECT.name(), 1);
                intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_LIMIT_VIDEO_DURATION.name(), 1000 * 60);
                intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_LIMIT_VIDOE_TOAST.name(), "时长不超过一分钟");
                AIntent.startAlbum(context, intent.getExtras());
                break;
        }
    }

    /**
     * 选择看房时间并显示到指定控件
     */
    private void setTimeSelect(final TextView timeSelect) {
        // The picker returns a Date, and only its hour and minute are kept. For example 14:05
        // shows as "14:05". submit joins these texts into the look-time ranges.
        BravivioPickerView.getInstance().showTime(context, getString(R.string.pleaseLookHouseTime), TimePickerView.Type.HOURS_MINS, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String createTime = new SimpleDateFormat("HH:mm").format(date);
                timeSelect.setText(createTime);
            }
        });
    }

    private TextView tv_image_count;

    /**
     * A 60-second countdown ticking each second. The code row stays unclickable while it runs and
     * the text counts down, for example 59000 ms left shows "59s". onFinish restores the label and
     * clickability, and onDestroy cancels it.
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            llGetVerificationCode.setClickable(false);
            tvGetVerificationCode.setText(String.valueOf(millisUntilFinished / 1000 + "s"));
        }

        @Override
        public void onFinish() {
            llGetVerificationCode.setClickable(true);
            tvGetVerificationCode.setText(getString(R.string.getVerificationcode));
        }
    };

    /**
     * Needs a non-empty phone. The server message is always toasted, and the countdown starts only
     * on success, so a failed request leaves the button usable at once.
     */
    private void getVerificaitonCode() {
        if (StringUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.showToastLong(context, getString(R.string.phoneNoNull));
            return;
        }
        RequestServer.sendCode(et_phone.getText().toString(), 11, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object data) {
                super.onCallBack(isSuccess, message, data);
                ToastUtils.showToastLong(context, message);
                if (isSuccess) {
                    timer.start();
                }
            }
        });
    }

    /**
     * Reads every field, fills defaults for blank optional ones, then validates in order and
     * returns at the first failure with a toast. After that it builds the parameter map, disables
     * the button and sends it. Defaults are applied before validation, so only the required fields
     * below can stop a submit.
     */
    private void submit() {
        String title = et_title.getText().toString();
        String villageNamees = tv_village_name.getText().toString();
        String villageAddresses = et_village_address.getText().toString();
        String floorTung = et_floor_tung.getText().toString();
        String floorUnit = et_floor_unit.getText().toString();
        String floorRoom = et_floor_room.getText().toString();
        String villageCode = et_villa_code.getText().toString();
        String layer = et_layer.getText().toString();
        String allLayer = et_allLayer.getText().toString();
        String room = et_room.getText().toString();
        String hall = et_hall.getText().toString();
        String toilet = et_toilet.getText().toString();
        String kitchen = et_kitchen.getText().toString();
        String lockerRmm = et_locker_room.getText().toString();
        String basement = et_basement.getText().toString();
        String houseArea = et_house_area.getText().toString();
        String money = et_money.getText().toString();
        String describes = et_describe.getText().toString();
        String fabu_name = et_user_name.getText().toString();
        String fabu_phone = et_phone.getText().toString();
        String veri_code = et_veri_code.getText().toString();
        String vr_address = et_vr_address.getText().toString();
        String years = tv_years.getText().toString();

        String workDayMorning = tv_workday_morning_seektime.getText().toString();
        String workDayAfternoon = tv_workday_afternoon_seektime.getText().toString();
        String weekendMorning = tv_weekend_morning_seektime.getText().toString();
        String weekendAfternoon = tv_weekend_afternoon_seektime.getText().toString();

        String jian = et_jian.getText().toString();
        String bigHall = et_bigHall.getText().toString();
        String officeToilet = et_office_toilet.getText().toString();
        String officeLockerRm = et_office_lockroom.getText().toString();
        String louTi = tv_house_tihu.getText().toString();

        // Blank number boxes are sent as "0". initData turns "0" back into an empty box when the
        // listing is edited again.
        if (StringUtils.isEmpty(floorTung)) {
            floorTung = "0";
        }
        if (StringUtils.isEmpty(floorUnit)) {
            floorUnit = "0";
        }
        if (StringUtils.isEmpty(floorRoom)) {
            floorRoom = "0";
        }

        if (StringUtils.isEmpty(layer)) {
            layer = "0";
        }
        if (StringUtils.isEmpty(allLayer)) {
            allLayer = "0";
        }
        if (StringUtils.isEmpty(room)) {
            room = "0";
        }
        if (StringUtils.isEmpty(hall)) {
            hall = "0";
        }
        if (StringUtils.isEmpty(toilet)) {
            toilet = "0";
        }
        if (StringUtils.isEmpty(kitchen)) {
            kitchen = "0";
        }
        if (StringUtils.isEmpty(lockerRmm)) {
            lockerRmm = "0";
        }
        if (StringUtils.isEmpty(basement)) {
            basement = "0";
        }
        if (StringUtils.isEmpty(jian)) {
            jian = "0";
        }
        if (StringUtils.isEmpty(bigHall)) {
            bigHall = "0";
        }
        if (StringUtils.isEmpty(officeToilet)) {
            officeToilet = "0";
        }
        if (StringUtils.isEmpty(officeLockerRm)) {
            officeLockerRm = "0";
        }

        // Blank viewing times default to "9:00" to "18:00", so jobLookTime and weekendLookTime are
        // always "start-end" strings that initData can split again.
        if (StringUtils.isEmpty(workDayMorning)) {
            workDayMorning = "9:00";
        }
        if (StringUtils.isEmpty(workDayAfternoon)) {
            workDayAfternoon = "18:00";
        }

        if (StringUtils.isEmpty(weekendMorning)) {
            weekendMorning = "9:00";
        }
        if (StringUtils.isEmpty(weekendAfternoon)) {
            weekendAfternoon = "18:00";
        }

        if (StringUtils.isEmpty(louTi)) {
            louTi = "无梯户";
        }

        // Required for every type: title, village, area, price and the certificate choice, checked
        // in that order.
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showToastLong(context, "请输入发布标题");
            return;
        }

        if (StringUtils.isEmpty(villageNamees)) {
            ToastUtils.showToastLong(context, "请选择小区");
            return;
        }

        if (StringUtils.isEmpty(houseArea)) {
            ToastUtils.showToastLong(context, "请输入房屋总面积");
            return;
        }
        if (StringUtils.isEmpty(money)) {
            ToastUtils.showToastLong(context, "请输入金额");
            return;
        }
        if (StringUtils.isEmpty(houseChanzheng)) {
            ToastUtils.showToastLong(context, "请选择房屋产证");
            return;
        }

        // Type-specific required choices. Commercial types need their own type choice, and every
        // other type needs certificate years and property nature, plus the villa kind for 别墅.
        if (houseType.equals("商铺")) {
            if (StringUtils.isEmpty(shopType)) {
                ToastUtils.showToastLong(context, "请选择商铺类型");
                return;
            }
        } else if (houseType.equals("门面房")) {
            if (StringUtils.isEmpty(doorFaceHouse)) {
                ToastUtils.showToastLong(context, "请选择门面房类型");
                return;
            }
        } else if (houseType.equals("写字楼")) {
            if (StringUtils.isEmpty(officeType)) {
                ToastUtils.showToastLong(context, "请选择写字楼类型");
                return;
            }
        } else {
            if (StringUtils.isEmpty(chanzhengYears)) {
                ToastUtils.showToastLong(context, "请选择产证年限");
                return;
            }
            if (StringUtils.isEmpty(houseXingzhi)) {
                ToastUtils.showToastLong(context, "请选择房屋性质");
                return;
            }
            if (houseType.equals("别墅")) {
                if (StringUtils.isEmpty(bieshu)) {
                    ToastUtils.showToastLong(context, "请选择别墅类型");
                    return;
                }
            }
        }

        if (StringUtils.isEmpty(fabu_name)) {
            ToastUtils.showToastLong(context, "请输入发布人姓名");
            return;
        }

        if (StringUtils.isEmpty(fabu_phone)) {
            ToastUtils.showToastLong(context, "请输入发布人联系电话");
            return;
        }
        // Publishing with the broker's own number needs no code, and an empty code is sent as
        // "-1". Any other number must have a code typed. This reads the user info again and does
        // not check it for null.
        if (fabu_phone.equals(JJRApplication.getInstance().getUserInfo().getBrokerPhone())) {
            if (StringUtils.isEmpty(veri_code)) {
                veri_code = "-1";
            }
        } else {
            if (StringUtils.isEmpty(veri_code)) {
                toast("请输入验证码");
                return;
            }
        }
        // Only the indoor group is required. Layout and outdoor photos may be empty.
        if (indoorPathList.size() == 0) {
            toast("请添加房屋图片");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // An id is sent only when it passes its test. secondHandId and delegateId are read with
        // Bundle.getInt, so an absent extra gives 0, which is not above -1 and is therefore sent.
        // secondPremisesId must be positive to be sent.
        if (secondHandId > -1) {
            params.put("secordhandId", secondHandId);
        }
        if (secondPremisesId > 0) {
            params.put("secondhandPremisesId", secondPremisesId);
        }
        if (delegateId > -1) {
            params.put("delegateId", delegateId);
        }
        params.put("title", title);
        params.put("contactPerson", fabu_name);
        params.put("userSex", sex);
        params.put("contactPhone", fabu_phone);
        params.put("floorNumber", floorTung);
        params.put("roomNumber", floorRoom);
        params.put("houseArea", houseArea);
        params.put("villageId", villageId);
        params.put("villageName", villageNamees);
        params.put("villageAddress", villageAddresses);
        params.put("totalPrice", money);
        params.put("finishType", finishTypeId);
        params.put("direction", directionId);
        params.put("describle", describes);
        params.put("usufructYear", landuserightId);
        params.put("premisesBuildType", houseTypeId);
        params.put("certificateType", houseChanzhengId);
        params.put("jobLookTime", workDayMorning + "-" + workDayAfternoon);
        params.put("weekendLookTime", weekendMorning + "-" + weekendAfternoon);
        params.put("identityType", 0);
        params.put("city", city);
        params.put("code", veri_code);
        params.put("isRecommend", isRecommend);

        // Both video keys can be present. A new local file goes as a File under "video", and an
        // existing server video is kept by name under "videoFile".
        if (StringUtils.isNotEmpty(videoPath)) {
            params.put("video", new File(videoPath));
        }
        if (StringUtils.isNotEmpty(videoFile)) {
            params.put("videoFile", videoFile);
        }
        params.put("vi", vr_address);
        params.put("year", years);

        // Adds the image parameters. It also prunes the edited listing's image records, so a
        // failed submit followed by a retry starts from the pruned lists.
        params.putAll(convertImage());

        // Each type sends its own extra keys on top of the common ones. 住宅 and 公寓 send the full
        // residential set, including floor, layout, elevator ratio and unique-home.
        if (houseType.equals("住宅") || houseType.equals("公寓")) {
            params.put("layerNumber", layer);
            params.put("sumLayerNumber", allLayer);
            params.put("houseProperty", chanzhengYearId);
            params.put("housePropertyType", houseXingzhiId);
            params.put("unitNumber", floorUnit);
            params.put("room", room);
            params.put("hall", hall);
            params.put("kitchen", kitchen);
            params.put("toilet", toilet);
            params.put("storeroom", lockerRmm);
            params.put("basement", basement);
            params.put("ladderDoor", louTi);
            params.put("isUnique", onlyhouseId);
        } else if (houseType.equals("别墅")) {
            params.put("sumLayerNumber", allLayer);
            params.put("villaTypeStr", bieshu);
            params.put("housePropertyType", houseXingzhiId);
            params.put("houseProperty", chanzhengYearId);
            params.put("unitNumber", floorUnit);
            params.put("room", room);
            params.put("hall", hall);
            params.put("kitchen", kitchen);
            params.put("toilet", toilet);
            params.put("storeroom", lockerRmm);
            params.put("basement", basement);
            params.put("isUnique", onlyhouseId);
            params.put("roomNumber", villageCode);
        } else if (houseType.equals("商铺")) {
            params.put("shopType", shopTypeId);
            params.put("layerNumber", layer);
            params.put("sumLayerNumber", allLayer);
        } else if (houseType.equals("门面房")) {
            params.put("facadeRoomType", doorFaceHouseId);
        } else if (houseType.equals("写字楼")) {
            params.put("layerNumber", layer);
            params.put("room", StringUtils.isNotEmpty(bigRoom) ? -1 : jian);
            params.put("hall", StringUtils.isNotEmpty(bigRoom) ? -1 : bigHall);
            params.put("toilet", StringUtils.isNotEmpty(bigRoom) ? -1 : officeToilet);
            params.put("storeroom", StringUtils.isNotEmpty(bigRoom) ? -1 : officeLockerRm);
            params.put("sumLayerNumber", allLayer);
            params.put("officeBuildType", officeTypeId);
        }

        // Greys out and disables the release button before the request so it cannot be tapped
        // twice. The callback enables it again only on failure, because success finishes the
        // screen.
        findViewById(R.id.btn_release).setBackground(getDrawable(R.drawable.btn_stop_bg));
        findViewById(R.id.btn_release).setEnabled(false);

        showProgress("发布中...");

        SimpleHttpCallBack callBack = new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object data) {
                super.onCallBack(isSuccess, message, data);
                hideProgress();
                toast(message);
                if (isSuccess) {
                    finish();
                } else {
                    findViewById(R.id.btn_release).setBackground(getDrawable(R.drawable.login_btn_bg));
                    findViewById(R.id.btn_release).setEnabled(true);
                }
            }
        };
        // recommendType is added only on the recommend path, which posts the same map to the other
        // endpoint.
        if (recommendType > -1) {
            params.put("recommendType", recommendType);
            RequestServer.publishSecondhand(params, callBack);
        } else {
            RequestServer.fabuSecondHouse(params, callBack);
        }
    }

    /**
     * On each what=1 message, counts second from 0 up to 3, one step per second by posting itself
     * again. At 3 it resets to 0 and stops. onDestroy clears its pending messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (second == 3) {
                    second = 0;
                    return;
                } else {
                    second++;
                }
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    };
    private int second = 0;

    /**
     * 将已有的网络图片与本地新选图片分开，生成上传参数
     */
    private Map<String, Object> convertImage() {
        Map<String, Object> imageParams = new HashMap<>();
        List<String> houseImages = new ArrayList<>();
        List<String> houseImages1 = new ArrayList<>();
        // houseImages collects local paths to upload and houseImages1 collects remote URLs still
        // kept.
        if (indoorPathList.size() > 0) {
            for (String s : indoorPathList) {
                if (s.startsWith("https://")) {
                    houseImages1.add(s);
                } else {
                    houseImages.add(s);
                }
            }
            if (premisesImages != null && premisesImages.size() > 0) {
                for (int i = 0; i < premisesImages.size(); i++) {
                    // Entries whose URL is no longer among the kept remote paths are removed in
                    // place. The i-- re-checks the element that shifted into slot i. For example,
                    // [a, b, c] with kept [a, c] removes b at i=1, then tests c at i=1 and ends as
                    // [a, c]. Every entry is removed when no remote path was kept at all, so the
                    // list then goes out empty.
                    if (!houseImages1.contains(premisesImages.get(i).getFilePathUrl())) {
                        premisesImages.remove(i);
                        i--;
                    }
                }
                // The JSON key is sent only when the listing was loaded with images. For a new
                // listing only the File array can appear.
                imageParams.put("premisesImagesJson", JSON.toJSON(premisesImages));
            }
            // Each local path becomes a File under "premisesImages". When every path is remote,
            // the key is left out.
            File[] files = new File[houseImages.size()];
            if (houseImages.size() > 0) {
                for (int i = 0; i < houseImages.size(); i++) {
                    files[i] = new File(houseImages.get(i));
                }
                imageParams.put("premisesImages", files);
            }
        }
        // The same split and prune for layout images. houseImages is replaced with a new list so
        // indoor paths are not carried over.
        houseImages = new ArrayList<>();
        List<String> houseImages2 = new ArrayList<>();
        if (houseTypePathList.size() > 0) {
            for (String s : houseTypePathList) {
                if (s.startsWith("https://")) {
                    houseImages2.add(s);
                } else {
                    houseImages.add(s);
                }
            }
            if (houseImagesList != null && houseImagesList.size() > 0) {
                for (int i = 0; i < houseImagesList.size(); i++) {
                    if (!houseImages2.contains(houseImagesList.get(i).getFilePathUrl())) {
                        houseImagesList.remove(i);
                        i--;
                    }
                }
                imageParams.put("houseImagesJson", JSON.toJSON(houseImagesList));
            }

            File[] houseTypeFiles = new File[houseImages.size()];
            if (houseImages.size() > 0) {
                for (int i = 0; i < houseImages.size(); i++) {
                    houseTypeFiles[i] = new File(houseImages.get(i));
                }
                imageParams.put("houseImages", houseTypeFiles);
            }
        }

        // The same again for outdoor images, with the JSON under "outdoorImagesJson" and the files
        // under "outdoorImages".
        houseImages = new ArrayList<>();
        List<String> houseImages3 = new ArrayList<>();
        if (outdoorPathList.size() > 0) {
            for (String s : outdoorPathList) {
                if (s.startsWith("https://")) {
                    houseImages3.add(s);
                } else {
                    houseImages.add(s);
                }
            }
            if (outdoorImagesList != null && outdoorImagesList.size() > 0) {
                for (int i = 0; i < outdoorImagesList.size(); i++) {
                    if (!houseImages3.contains(outdoorImagesList.get(i).getFilePathUrl())) {
                        outdoorImagesList.remove(i);
                        i--;
                    }
                }
                imageParams.put("outdoorImagesJson", JSON.toJSON(outdoorImagesList));
            }

            File[] houseTypeFiles = new File[houseImages.size()];
            if (houseImages.size() > 0) {
                for (int i = 0; i < houseImages.size(); i++) {
                    houseTypeFiles[i] = new File(houseImages.get(i));
                }
                imageParams.put("outdoorImages", houseTypeFiles);
            }
        }

        return imageParams;
    }

    /**
     * Receives results raised by other screens. The three types are a village pick, a video picked
     * from the album, and the edited photo lists.
     */
    @Override
    public void onDefaultEvent(String type, Intent data) {
        super.onDefaultEvent(type, data);
        if ("village".equals(type)) {
            // The village id is read with Bundle.getInt, so a missing id becomes 0. villageName
            // and villageAddress are only shown, and submit reads the text fields again.
            villageName = data.getStringExtra("text");
            villageAddress = data.getStringExtra("address");
            villageId = data.getExtras().getInt("id");

            tv_village_name.setText(villageName);
            et_village_address.setText(villageAddress);
        } else if ("uploadAnotherAction".equals(type)) {
            // path is the picked video file. The first-frame path is read but not stored.
            final String path = data.getStringExtra(AConstant.BravivioAlbumActivity.RESULT_SINGLE_VIDEO_PATH.name());
            data.getStringExtra(AConstant.BravivioAlbumActivity.RESULT_VIDEO_FIRST_FRAME_PATH.name());
            File file = new File(path);
            // 10MB 以上的视频先压缩
            if (file.length() > 0 && file.length() / 1024 / 1024 >= 10) {
                // Compression runs on a worker thread because it blocks. videoPath points at the
                // output directory before the work starts, so a submit during processing would
                // send that path.
                Log.e("TAG", "onDefaultEvent: " + file.length());
                showProgress("正在处理……");
                final File videoDir = FileUtils.createVideoDir();
                videoPath = videoDir.getAbsolutePath();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isSuc = false;
                        try {
                            VideoUtils.compressVideo(context, path, videoPath);
                            isSuc = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            isSuc = false;
                            // On failure videoPath is cleared on the UI thread, so submit sends no
                            // "video" key. The progress dialog is hidden after either outcome.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    videoPath = "";
                                    toast("处理失败");
                                }
                            });
                        }
                        if (isSuc) {
                            // On success the output is registered with the gallery and the preview
                            // is shown on the UI thread.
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
                // Files of 0 bytes or under 10 MB are used as picked, with no copy made.
                videoPath = path;
                ImageUtils.displayImage(img_house, path, R.mipmap.icon_add);
            }
        } else if ("AddPhotoAction".equals(type)) {
            // The returned lists replace the old ones whole, so removing a photo on that screen
            // also drops it here. The cast assumes the extras hold String lists.
            indoorPathList.clear();
            houseTypePathList.clear();
            outdoorPathList.clear();

            indoorPathList.addAll((List<String>) data.getSerializableExtra("indoorPath"));
            houseTypePathList.addAll((List<String>) data.getSerializableExtra("houseTypePath"));
            outdoorPathList.addAll((List<String>) data.getSerializableExtra("outdoorPath"));
            tv_image_count.setText(indoorPathList.size() + houseTypePathList.size() + outdoorPathList.size() + "张图片");
            // The result map is discarded here. The call still prunes the edited listing's image
            // records to the URLs that remain, and submit calls it again to build the upload.
            convertImage();
        }
    }

    /**
     * Styles the checked toggle. "男" takes the left background and sets sex to "0", and any other
     * label takes the right background and sets "1". onUnCheckView resets the other child.
     */
    @Override
    public void onCheckedView(ViewGroup parentView, View view) {
        TextView checkView = (TextView) view;
        checkView.setTextColor(Color.WHITE);
        if (checkView.getText().toString().equals("男")) {
            checkView.setBackground(getDrawable(R.drawable.sex_bg_left));
            sex = "0";
        } else {
            checkView.setBackground(getDrawable(R.drawable.sex_bg_right));
            sex = "1";
        }
    }

    @Override
    public void onUnCheckView(ViewGroup parentView, View view) {
        TextView checkView = (TextView) view;
        checkView.setTextColor(getColorAccent());
        checkView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Cancels the countdown and drops queued handler messages, so neither touches views after the
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
