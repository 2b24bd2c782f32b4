/*
 * Collects and validates the fields of a parking-space sale listing, then posts them with the
 * listing's images and optional video. The form is pre-filled from broker info, then from an
 * existing listing entity, then from an entrust entity, in that order. onCreate reads the intent
 * extras, and initView, initData and initClick must then run in that order because the later two
 * use the views bound by initView. Results from the village picker, the album and the photo screen
 * come back through onDefaultEvent and update shared fields: villageId, videoPath and the three
 * image path lists. submit checks the fields, builds a parameter map, merges in convertImage's
 * image entries and sends it to one of two endpoints chosen by recommendType.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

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
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType1CallbackListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType3CallbackListener;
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
 * 二手车位-发布
 */
public class FabuSecondParklotActivity extends BravivioBaseSlidingActivity implements OnBravivioCheckListener {
    /**
     * Keys of the intent extras read in onCreate; a caller starting this screen puts its values
     * under these names.
     */
    public static final String EXTRA_SECOND_PREMISES_ID = "second_premises_id";
    public static final String EXTRA_DELEGATE_ID = "delegate_id";
    public static final String EXTRA_SECOND_HAND_ID = "second_hand_id";
    public static final String EXTRA_RELEASE_SECOND_INFO = "release_second_info";
    public static final String EXTRA_HOUSE_TYPE = "house_type";
    public static final String EXTRA_HOUSE_TYPE_ID = "house_type_id";
    public static final String EXTRA_ENTRUST_HOUSE_INFO = "entrust_house_info";
    public static final String EXTRA_INTERFACE_TYPE = "interface_type";
    public static final String EXTRA_RELEASE_CITY = "release_city";

    private EditText et_title;
    private EditText et_village_address, et_park_lot, et_park_Code, et_layer, et_house_area, et_money, et_describe, et_user_name, et_phone, et_veri_code, et_vr_address;
    private TextView tv_house_type, tv_village_name, tv_workday_morning_seektime, tv_workday_afternoon_seektime, tv_weekend_morning_seektime, tv_weekend_afternoon_seektime, tvGetVerificationCode,
            tv_years, tv_image_count;
    private LinearLayout llCheckSex,ll_verification_code, llGetVerificationCode,ll_recommend;
    private FlexboxLayout flbox_house_chanzheng, flbox_landuseright,flbox_parkinglotType;
    private String houseType;
    private int houseTypeId;
    /**
     * -1 marks a chip group with nothing selected; submit rejects -1 for the parking type and the
     * land-use right.
     */
    private int houseChanzhengId = -1;
    private int landuserightId = -1;
    private int parkinglotId = -1;
    private List<String> indoorPathList = new ArrayList<>();
    private List<String> houseTypePathList = new ArrayList<>();
    private List<String> outdoorPathList = new ArrayList<>();
    private EntrustEntity entrustEntity;
    /**
     * Defaults are replaced in onCreate by getInt, which yields 0 when the extra is absent, so
     * submit's "> -1" tests pass unless the caller sends a negative value.
     */
    private int secondHandId = -1;
    private int delegateId = -1;
    /**
     * Sent only when positive; getInt falls back to 0 when the caller leaves it out.
     */
    private int secondPremisesId;
    private String city;
    private int villageId;
    private String villageName;
    private String villageAddress;
    private String sex;
    private String brokerPhone;
    private String houseChanzheng;
    /**
     * Non-null when an existing listing is being edited; its values pre-fill the form in initData.
     */
    private SecondPremisesEntity entity;
    /**
     * Server-side image records of the edited listing; convertImage removes entries from these
     * lists when the matching URL is gone from the path lists.
     */
    private List<FileEntity> premisesImages;
    private List<FileEntity> houseImagesList;
    private List<FileEntity> outdoorImagesList;
    /**
     * videoPath is a local video (picked or compressed) that is uploaded as a File; videoFile is
     * the name of a video already on the server and is sent back as a string.
     */
    private String videoPath,videoFile;
    private ImageView img_house;
    private CheckBox cb_house;
    /**
     * -1 means an ordinary publish; any other value hides the recommend row and sends the form to
     * publishSecondhand with this value attached.
     */
    private int recommendType=-1;
    /**
     * Mirrors the recommend check box and is sent as "isRecommend".
     */
    private boolean isRecommend;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu_second_parklot);
        houseType = getIntent().getStringExtra(EXTRA_HOUSE_TYPE);
        houseTypeId = getIntent().getExtras().getInt(EXTRA_HOUSE_TYPE_ID);
        secondHandId = getIntent().getExtras().getInt(EXTRA_SECOND_HAND_ID);
        secondPremisesId = getIntent().getExtras().getInt(EXTRA_SECOND_PREMISES_ID,0);
        delegateId = getIntent().getExtras().getInt(EXTRA_DELEGATE_ID);
        entity = (SecondPremisesEntity) getIntent().getSerializableExtra(EXTRA_RELEASE_SECOND_INFO);
        entrustEntity = (EntrustEntity) getIntent().getSerializableExtra(EXTRA_ENTRUST_HOUSE_INFO);
        city = getIntent().getStringExtra(EXTRA_RELEASE_CITY);
        recommendType = getIntent().getIntExtra(EXTRA_INTERFACE_TYPE,-1);
        isEvent = true;
        // initView must come first, since initData and initClick both use the view fields it
        // assigns.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        et_title = getView(R.id.et_title);
        et_village_address = getView(R.id.et_village_address);
        et_park_lot = getView(R.id.et_park_lot);
        et_park_Code = getView(R.id.et_park_Code);
        et_layer = getView(R.id.et_layer);
        et_house_area = getView(R.id.et_house_area);
        et_money = getView(R.id.et_money);
        et_describe = getView(R.id.et_describe);
        et_user_name = getView(R.id.et_user_name);
        et_phone = getView(R.id.et_phone);
        et_veri_code = getView(R.id.et_veri_code);
        et_vr_address = getView(R.id.et_vr_address);
        tv_house_type = getView(R.id.tv_house_type);
        tv_village_name = getView(R.id.tv_village_name);
        tv_workday_morning_seektime = getView(R.id.tv_workday_morning_seektime);
        tv_workday_afternoon_seektime = getView(R.id.tv_workday_afternoon_seektime);
        tv_weekend_morning_seektime = getView(R.id.tv_weekend_morning_seektime);
        tv_weekend_afternoon_seektime = getView(R.id.tv_weekend_afternoon_seektime);
        tvGetVerificationCode = getView(R.id.tvGetVerificationCode);
        tv_years = getView(R.id.tv_years);
        tv_image_count = getView(R.id.tv_image_count);
        llCheckSex = getView(R.id.llCheckSex);
        ll_verification_code = getView(R.id.ll_verification_code);
        llGetVerificationCode = getView(R.id.llGetVerificationCode);
        ll_recommend = getView(R.id.ll_recommend);
        flbox_house_chanzheng = getView(R.id.flbox_house_chanzheng);
        flbox_landuseright = getView(R.id.flbox_landuseright);
        flbox_parkinglotType = getView(R.id.flbox_parkinglotType);
        img_house = getView(R.id.img_house);
        cb_house = getView(R.id.cb_house);
    }

    private void initData() {
        // With a recommend type supplied, the recommend check box row is hidden.
        if (recommendType>-1){
            ll_recommend.setVisibility(View.GONE);
        }
        tv_house_type.setText(houseType);
        // Broker info supplies the default contact name, phone and sex; the entity and entrust
        // blocks below run later and overwrite them when present.
        BrokerInfo userInfo = JJRApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            et_user_name.setText(userInfo.getBrokerName());
            brokerPhone = userInfo.getBrokerPhone();
            et_phone.setText(brokerPhone);
            sex = userInfo.getUserSex();
            // A user sex of "2" is stored as "0", and other values pass through unchanged; the
            // result is parsed as an int index for the sex check group.
            if (sex.equals("2")) {
                sex = "0";
            }
        }

        if (entity != null) {
            city = entity.getCity();
            villageId = entity.getVillageId();
            et_title.setText(entity.getTitle());
            landuserightId = entity.getUsufructYear();
            parkinglotId = entity.getCarType();
            et_village_address.setText(entity.getVillageAddress());
            tv_village_name.setText(entity.getVillageName());
            et_layer.setText(entity.getLayerNumber() != null ? String.valueOf(entity.getLayerNumber()) : "");
            et_house_area.setText(entity.getHouseArea() != null ? NumberUtils.numberFormat(entity.getHouseArea(), "#.##") : "");
            et_money.setText(entity.getTotalPrice() != null ? NumberUtils.numberFormat(entity.getTotalPrice(), "#.##") : "");
            et_describe.setText(entity.getDescrible());
            et_user_name.setText(entity.getContactPerson());
            et_phone.setText(entity.getContactPhone());
            // The viewing time is stored as "start-end" and is split at the first '-', so
            // "9:00-18:00" fills "9:00" and "18:00"; submit joins the two fields back the same
            // way.
            tv_workday_morning_seektime.setText(entity.getJobLookTime().substring(0, entity.getJobLookTime().indexOf("-")));
            tv_workday_afternoon_seektime.setText(entity.getJobLookTime().substring(entity.getJobLookTime().indexOf("-") + 1, entity.getJobLookTime().length()));
            tv_weekend_morning_seektime.setText(entity.getWeekendLookTime().substring(0, entity.getWeekendLookTime().indexOf("-")));
            tv_weekend_afternoon_seektime.setText(entity.getWeekendLookTime().substring(entity.getWeekendLookTime().indexOf("-") + 1, entity.getWeekendLookTime().length()));
            et_park_lot.setText(entity.getFloorNumber());
            et_park_Code.setText(entity.getUnitNumber());
            et_vr_address.setText(entity.getVi());
            tv_years.setText(StringUtils.isNotEmpty(entity.getYear()) ? entity.getYear() : "");
            // "男" maps to "0" and any other value to "1", matching the encoding used by
            // onCheckedView.
            if (entity.getOwnerSex().equals("男")) {
                sex = "0";
            } else {
                sex = "1";
            }
            houseChanzhengId = entity.getCertificateType();
            premisesImages = entity.getPremisesImages();
            // Server image URLs are copied into the path lists so the photo screen shows them, and
            // so convertImage later recognizes them as remote by their https prefix.
            if (premisesImages != null && premisesImages.size() > 0) {
                for (FileEntity image : premisesImages) {
                    indoorPathList.add(image.getFilePathUrl());
                }
            }
            houseImagesList = entity.getHouseImagesList();
            if (houseImagesList != null && houseImagesList.size() > 0) {
                for (FileEntity image : houseImagesList) {
                    houseTypePathList.add(image.getFilePathUrl());
                }
            }
            outdoorImagesList = entity.getOutdoorImagesList();
            if (outdoorImagesList != null && outdoorImagesList.size() > 0) {
                for (FileEntity image : outdoorImagesList) {
                    outdoorPathList.add(image.getFilePathUrl());
                }
            }
            // The label shows the total over all three lists; for example 3 indoor, 1 house-type
            // and 2 outdoor images give "6张图片".
            tv_image_count.setText(indoorPathList.size() + houseTypePathList.size() + outdoorPathList.size() + "张图片");

            // The existing video's name is kept for resubmission, and its thumbnail is loaded from
            // the file host prefix joined with that name.
            videoFile = entity.getVideoFile();
            ImageUtils.displayImage(img_house, "https://files.example/" + videoFile, R.mipmap.icon_add);
        }

        // Runs after the entity block, so when both are present the entrust values win for the
        // fields both of them set.
        if (entrustEntity != null) {
            city = entrustEntity.getCity();
            villageId = entrustEntity.getVillageId();
            et_village_address.setText(entrustEntity.getVillageAddress());
            tv_village_name.setText(entrustEntity.getVillageName());
            // Area and price are written with String.valueOf, without the two-decimal formatting
            // used for the entity.
            et_house_area.setText(String.valueOf(entrustEntity.getHouseArea()));
            et_money.setText(String.valueOf(entrustEntity.getTotalPrice()));
            et_user_name.setText(entrustEntity.getUserName());
            et_phone.setText(entrustEntity.getUserPhone());
            et_park_lot.setText(entrustEntity.getFloorNumber());
            et_park_Code.setText(entrustEntity.getUnitNumber());
            if (entrustEntity.getUserSex().equals("男")) {
                sex = "0";
            } else {
                sex = "1";
            }
        }

        // The sex string is parsed with Integer.valueOf to pick the initially checked child; the
        // checked and unchecked callbacks arrive in onCheckedView and onUnCheckView.
        BravivioCheckGroupHelper.newInstance().bind(llCheckSex, this, Integer.valueOf(sex));
        // Shows the parking-type chips with parkinglotId preselected and stores the position the
        // user taps.
        CheckTypeUtils.getIntance(context).showParkinglotType(flbox_parkinglotType, parkinglotId, new OnSelectedType3CallbackListener() {

            @Override
            public void onSelected(String selectedValue, int selectedPosition) {
                parkinglotId = selectedPosition;
            }
        });
        // The land-use chips report an id, which is stored as landuserightId and sent as
        // "usufructYear".
        CheckTypeUtils.getIntance(context).showLanduseright(flbox_landuseright, landuserightId, new OnSelectedListener() {
            @Override
            public void onSelect(String text, int id) {
                landuserightId = id;
            }
        });

        // Both the text and the position are stored; submit checks the text, while the position is
        // what gets sent as "certificateType".
        CheckTypeUtils.getIntance(context).showHouseChanzheng(flbox_house_chanzheng, houseChanzhengId, new OnSelectedType1CallbackListener() {

            @Override
            public void onSelected(String selectedValue, int selectedPosition) {
                houseChanzheng = selectedValue;
                houseChanzhengId = selectedPosition;
            }
        });
    }

    /**
     * Every click listener registered here is this activity, so all taps are dispatched by the
     * view id switch in onClick.
     */
    private void initClick() {
        llGetVerificationCode.setOnClickListener(this);
        tv_workday_morning_seektime.setOnClickListener(this);
        tv_workday_afternoon_seektime.setOnClickListener(this);
        tv_weekend_morning_seektime.setOnClickListener(this);
        tv_weekend_afternoon_seektime.setOnClickListener(this);
        findViewById(R.id.ll_village).setOnClickListener(this);
        findViewById(R.id.ll_village_address).setOnClickListener(this);
        findViewById(R.id.btn_release).setOnClickListener(this);
        findViewById(R.id.ll_add_house_path).setOnClickListener(this);
        findViewById(R.id.ll_years).setOnClickListener(this);
        findViewById(R.id.rl_select_video).setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The verification-code row appears only when the typed number differs from the
            // broker's own phone; clearing the field leaves the row as it was.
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
    }

    /**
     * Calls super first so the base class still sees the click before the ids handled here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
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
            // The village picker receives the current city; its choice returns through the
            // "village" branch of onDefaultEvent.
            case R.id.ll_village:
                getActivity(VillageActivity.class).putExtra("city",city).startActivity();
                break;
            case R.id.ll_village_address:
                getActivity(VillageActivity.class).startActivity();
                break;
            case R.id.btn_release:
                submit();
                break;
            case R.id.llGetVerificationCode:
                getVerificaitonCode();
                break;
            // The photo screen receives the current three lists, and its edited lists return
            // through the "AddPhotoAction" branch of onDefaultEvent.
            case R.id.ll_add_house_path:
                getActivity(AddHousePhotoActivity.class).putExtra("indoor", (Serializable) indoorPathList)
                        .putExtra("house_type", (Serializable) houseTypePathList)
                        .putExtra("outdoor", (Serializable) outdoorPathList)
                        .startActivity();
                break;
            case R.id.ll_years:
                // Closes the keyboard first so it does not cover the year picker.
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                BravivioPickerView.getInstance().showYearTime(context, "年代", new OnSelectedListener() {
                    @Override
                    public void onSelect(String text, int id) {
                        tv_years.setText(text);
                    }
                });
                break;
            // The tap acts as a toggle. A local video is offered for deletion first, then a server
            // video, and only with neither does it open the album.
            case R.id.rl_select_video:
                if (StringUtils.isNotEmpty(videoPath)) {
                    DialogUtils.confirm(context, "温馨提示", "是否删除此视频?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the local video is cleared, so if a server video name is still
                            // held, the next tap offers to delete that one.
                            videoPath = "";
                            img_house.setImageResource(R.mipmap.add);
                        }
                    });
                } else {
                    if (StringUtils.isNotEmpty(videoFile)) {
                        DialogUtils.confirm(context, "温馨提示", "是否删除此视频?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                videoFile = "";
                                img_house.setImageResource(R.mipmap.add);
                            }
                        });
                    } else {
                        Intent intent = new Intent();
                        // The action name "uploadParklotAction" matches the branch in
                        // onDefaultEvent that receives the picked video.
                        intent.putExtra("EXTRA_DO_ACTION", "uploadParklotAction");
                        intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_VIDEO.name(), true);
                        intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_MAX_SELECT.name(), 1);
                        // Limits the pick to one video of at most 60 * 1000 = 60000 ms.
                        intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_LIMIT_VIDEO_DURATION.name(), 60 * 1000);
                        intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_LIMIT_VIDOE_TOAST.name(), "时长不超过一分钟");
                        AIntent.startAlbum(context, intent.getExtras());
                    }
                }
                break;
        }
    }


    /**
     * Reads every field, fills in defaults, stops at the first failed check with a toast, then
     * builds the request map. Validation runs in the order the checks appear.
     */
    private void submit() {
        String title = et_title.getText().toString();
        String villageName = tv_village_name.getText().toString();
        String villageAddress = et_village_address.getText().toString();
        String parkLot = et_park_lot.getText().toString();
        String parkCode = et_park_Code.getText().toString();
        String layer = et_layer.getText().toString();
        String houseArea = et_house_area.getText().toString();
        String money = et_money.getText().toString();
        String describe = et_describe.getText().toString();
        String userName = et_user_name.getText().toString();
        String phone = et_phone.getText().toString();
        String code = et_veri_code.getText().toString();
        String vr_address = et_vr_address.getText().toString();
        String years = tv_years.getText().toString();
        String workday_morning = tv_workday_morning_seektime.getText().toString();
        String workday_afternoon = tv_workday_afternoon_seektime.getText().toString();
        String weekend_morning = tv_weekend_morning_seektime.getText().toString();
        String weekend_afternoon = tv_weekend_afternoon_seektime.getText().toString();
        // An empty parking number, code or layer is sent as "0".
        if (StringUtils.isEmpty(parkLot)) {
            parkLot = "0";
        }
        if (StringUtils.isEmpty(parkCode)) {
            parkCode = "0";
        }
        if (StringUtils.isEmpty(layer)) {
            layer = "0";
        }
        // Empty viewing times default to 9:00 to 18:00 for both weekdays and weekends.
        if (StringUtils.isEmpty(workday_morning)) {
            workday_morning = "9:00";
        }
        if (StringUtils.isEmpty(workday_afternoon)) {
            workday_afternoon = "18:00";
        }
        if (StringUtils.isEmpty(weekend_morning)) {
            weekend_morning = "9:00";
        }
        if (StringUtils.isEmpty(weekend_afternoon)) {
            weekend_afternoon = "18:00";
        }

        if (StringUtils.isEmpty(title)) {
            ToastUtils.showToastLong(context, "请输入发布标题");
            return;
        }
        if (StringUtils.isEmpty(villageName)) {
            ToastUtils.showToastLong(context, "选择小区或商业");
            return;
        }

        if (parkinglotId==-1) {
            ToastUtils.showToastLong(context, "请选择车位类型");
            return;
        }
        if (landuserightId==-1) {
            ToastUtils.showToastLong(context, "请选择土地使用权");
            return;
        }
        if (StringUtils.isEmpty(houseArea)) {
            ToastUtils.showToastLong(context, "请输入车位面积");
            return;
        }
        if (StringUtils.isEmpty(money)) {
            ToastUtils.showToastLong(context, "请输入金额");
            return;
        }

        // Checks the certificate text set by the chip callback, not houseChanzhengId.
        if (StringUtils.isEmpty(houseChanzheng)) {
            ToastUtils.showToastLong(context, "请选择房屋产证");
            return;
        }

        // Only indoor images are required; the house-type and outdoor lists may be empty.
        if (indoorPathList.size() == 0) {
            toast("请添加房屋图片");
            return;
        }

        if (StringUtils.isEmpty(userName)) {
            ToastUtils.showToastLong(context, "请输入发布人姓名");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showToastLong(context, "请输入发布人联系电话");
            return;
        }

        // A code is required only for a phone other than the broker's own; for the broker's phone
        // an empty code is sent as "-1".
        if (!phone.equals(JJRApplication.getInstance().getUserInfo().getBrokerPhone())) {
            if (StringUtils.isEmpty(code)) {
                toast("请输入验证码");
                return;
            }
        } else {
            if (StringUtils.isEmpty(code)) {
                code = "-1";
            }
        }

        Map<String, Object> params = new HashMap<>();
        // Each id is added only when it passes its test, so a plain new listing omits those it was
        // not given.
        if (secondHandId > -1) {
            params.put("secordhandId", secondHandId);
        }

        if (secondPremisesId > 0) {
            params.put("secondhandPremisesId", secondPremisesId);
        }
        if (delegateId>-1){
            params.put("delegateId",delegateId);
        }
        params.put("title", title);
        params.put("contactPerson", userName);
        params.put("userSex", sex);
        params.put("contactPhone", phone);
        params.put("floorNumber", parkLot);
        params.put("unitNumber", parkCode);
        params.put("layerNumber", layer);
        params.put("houseArea", houseArea);
        params.put("villageId", villageId);
        params.put("villageName", villageName);
        params.put("villageAddress", villageAddress);
        params.put("totalPrice", money);
        params.put("describle", describe);
        params.put("usufructYear", landuserightId);
        params.put("certificateType", houseChanzhengId);
        params.put("premisesBuildType", houseTypeId);
        // Joined as "start-end", for example "9:00" and "18:00" become "9:00-18:00", the format
        // initData splits.
        params.put("jobLookTime", workday_morning + "-" + workday_afternoon);
        params.put("weekendLookTime", weekend_morning + "-" + weekend_afternoon);
        params.put("identityType",0);
        params.put("city", city);
        params.put("code", code);
        params.put("carType",parkinglotId);
        params.put("isRecommend",isRecommend);
        // A new local video and an existing server video name can both be sent in one request.
        if (StringUtils.isNotEmpty(videoPath)) {
            File file = new File(videoPath);
            params.put("video", file);
        }
        if (StringUtils.isNotEmpty(videoFile)) {
            params.put("videoFile", videoFile);
        }

        params.put("vi", vr_address);
        params.put("year", years);
        // Image entries go in last; their keys do not overlap the ones set above.
        params.putAll(convertImage());
        // The button stays disabled until the callback runs. Success finishes the screen, and
        // failure restores the button so the user can retry.
        findViewById(R.id.btn_release).setBackground(getDrawable(R.drawable.btn_stop_bg));
        findViewById(R.id.btn_release).setEnabled(false);

        showProgress("发布中...");
        SimpleHttpCallBack callBack = new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String errorMsg, Object data) {
                super.onCallBack(isSuccess, errorMsg, data);
                hideProgress();
                // The server message is shown on both success and failure.
                toast(errorMsg);
                if (isSuccess) {
                    finish();
                } else {
                    findViewById(R.id.btn_release).setBackground(getDrawable(R.drawable.login_btn_bg));
                    findViewById(R.id.btn_release).setEnabled(true);
                }
            }
        };
          // A recommend type routes the form to publishSecondhand with "recommendType" added;
          // otherwise it goes to fabuSecondHouse.
          if (recommendType>-1){
              params.put("recommendType",recommendType);
            RequestServer.publishSecondhand(params, callBack);
        }else {
            RequestServer.fabuSecondHouse(params, callBack);
        }


    }

    /**
     * Each of the three categories is handled the same way. Paths are split into remote URLs and
     * local files. The remote ones prune the entity's image list, which is sent as JSON under a
     * "...Json" key, and the local ones are sent as a File array under the category key. Example:
     * indoor paths {remote A, local B} with entity images {A, C} give premisesImagesJson [A] and
     * premisesImages [File B]. An empty path list adds nothing for its category, so that JSON key
     * is left out.
     */
    private Map<String, Object> convertImage() {
        Map<String, Object> map = new HashMap<>();
        List<String> indoorUrlList = new ArrayList<>();
        List<String> indoorFileList = new ArrayList<>();
        if (indoorPathList.size() > 0) {
            for (String path : indoorPathList) {
                if (path.startsWith("https://")) {
                    indoorUrlList.add(path);
                } else {
                    indoorFileList.add(path);
                }
            }
            // Runs only when the edited listing supplied indoor images. The removals change the
            // field itself, so every later call starts from the already pruned list.
            if (premisesImages!=null &&premisesImages.size()>0){
                for (int i=0;i<premisesImages.size();i++){
                    // An entity image is dropped when its URL is no longer among the remote paths,
                    // so the JSON sent back lists only the server images still in the form. The
                    // i-- re-reads the slot that the removal shifted the next element into. When
                    // no remote path is left, every entity image is dropped.
                    if (!indoorUrlList.contains(premisesImages.get(i).getFilePathUrl())){
                        premisesImages.remove(i);
                        i--;
                    }
                }
                // The pruned records are serialized with JSON.toJSON and sent as they are, keeping
                // their original fields.
                map.put("premisesImagesJson", JSON.toJSON(premisesImages));
            }

            // The array is sized to the local files but is added to the map only when at least one
            // exists.
            File[] fileArray = new File[indoorFileList.size()];
            if (indoorFileList.size() > 0) {
                for (int i = 0; i < indoorFileList.size(); i++) {
                    fileArray[i] = new File(indoorFileList.get(i));
                }
                map.put("premisesImages", fileArray);
            }
        }

        // House-type images follow the indoor scheme, using houseImagesJson for kept server
        // records and houseImages for new files.
        List<String> houseUrlList = new ArrayList<>();
        List<String> houseFileList = new ArrayList<>();
        if (houseTypePathList.size() > 0) {
            for (String path : houseTypePathList) {
                if (path.startsWith("https://")) {
                    houseUrlList.add(path);
                } else {
                    houseFileList.add(path);
                }
            }
            if (houseImagesList!=null && houseImagesList.size()>0){
                for (int i=0;i<houseImagesList.size();i++){
                    if (!houseUrlList.contains(houseImagesList.get(i).getFilePathUrl())){
                        houseImagesList.remove(i);
                        i--;
                    }
                }
                map.put("houseImagesJson", JSON.toJSON(houseImagesList));
            }
            File[] fileArray = new File[houseFileList.size()];
            if (houseFileList.size() > 0) {
                for (int i = 0; i < houseFileList.size(); i++) {
                    fileArray[i] = new File(houseFileList.get(i));
                }
                map.put("houseImages", fileArray);
            }
        }

        // Outdoor images follow the same scheme, using outdoorImagesList and the keys
        // outdoorImagesJson and outdoorImages.
        List<String> outdoorUrlList = new ArrayList<>();
        List<String> outdoorFileList = new ArrayList<>();
        if (outdoorPathList.size() > 0) {
            for (String path : outdoorPathList) {
                if (path.startsWith("https://")) {
                    outdoorUrlList.add(path);
                } else {
                    outdoorFileList.add(path);
                }
            }
            if (outdoorImagesList!=null && outdoorImagesList.size()>0){
                for (int i=0;i<outdoorImagesList.size();i++){
                    if (!outdoorUrlList.contains(outdoorImagesList.get(i).getFilePathUrl())){
                        outdoorImagesList.remove(i);
                        i--;
                    }
                }
                map.put("outdoorImagesJson", JSON.toJSON(outdoorImagesList));
            }

            File[] fileArray = new File[outdoorFileList.size()];
            if (outdoorFileList.size() > 0) {
                for (int i = 0; i < outdoorFileList.size(); i++) {
                    fileArray[i] = new File(outdoorFileList.get(i));
                }
                map.put("outdoorImages", fileArray);
            }
        }
        return map;
    }

    /**
     * Opens an hour-and-minute picker and writes the choice into the given field as "HH:mm"; a
     * pick of 9:05 shows "09:05".
     */
    private void setTimeSelect(final TextView timeSelect) {
        BravivioPickerView.getInstance().showTime(context, getString(R.string.pleaseLookHouseTime), TimePickerView.Type.HOURS_MINS, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                String time = formatter.format(date);
                timeSelect.setText(time);
            }
        });
    }

    /**
     * Requires a non-empty phone, then requests a code with type 11. The countdown starts only
     * when the request succeeds.
     */
    private void getVerificaitonCode() {
        if (StringUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.showToastLong(context, getString(R.string.phoneNoNull));
            return;
        }
        RequestServer.sendCode(et_phone.getText().toString(), 11, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String errorMsg, Object data) {
                super.onCallBack(isSuccess, errorMsg, data);
                ToastUtils.showToastLong(context, errorMsg);
                if (isSuccess) {
                    timer.start();
                }
            }
        });
    }

    /**
     * Counts down 60 s in steps of 1 s. Each tick makes the button unclickable and shows the
     * seconds left, so 59000 ms shows "59s", and onFinish restores the button.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            llGetVerificationCode.setClickable(false);
            tvGetVerificationCode.setText(String.valueOf(millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            llGetVerificationCode.setClickable(true);
            tvGetVerificationCode.setText(getString(R.string.getVerificationcode));
        }

    };

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks do not touch the views after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onDefaultEvent(String doActionName, Intent intent) {
        super.onDefaultEvent(doActionName, intent);
        // Stores the picked village's name, address and id; the id is sent as "villageId".
        if ("village".equals(doActionName)) {
            villageName = intent.getStringExtra("text");
            villageAddress = intent.getStringExtra("address");
            villageId = intent.getExtras().getInt("id");
            tv_village_name.setText(villageName);
            et_village_address.setText(villageAddress);
        }else if ("uploadParklotAction".equals(doActionName)){
            // This local videoFile is the path of the picked video and shadows the field of the
            // same name, which keeps the server video's name.
            final String videoFile = intent.getStringExtra(AConstant.BravivioAlbumActivity.RESULT_SINGLE_VIDEO_PATH.name());
            String videoImage = intent.getStringExtra(AConstant.BravivioAlbumActivity.RESULT_VIDEO_FIRST_FRAME_PATH.name());
            final File videoFileFile = new File(videoFile);
            // Size is measured in whole megabytes by integer division, so 12,000,000 bytes gives
            // 11 and is compressed, while 9,000,000 bytes gives 8 and is used as is.
            if (videoFileFile.length() > 0 && videoFileFile.length() / 1024 / 1024 >= 10) {  //根据视频的大小来判断是否需要压缩
                Log.e("TAG", "onDefaultEvent: "+videoFileFile.length());
                showProgress("正在处理……");
                final File outFile = com.bravivio.android.base.utils.FileUtils.createVideoDir();
                // videoPath points at the output file before compression finishes, and is
                // cleared if compression throws.
                videoPath = outFile.getAbsolutePath();
                // Compression runs on a background thread, and view updates are posted back with
                // runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean flag = true;
                        try {
                            VideoUtils.compressVideo(context, videoFile, videoPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            flag = false;
                            FabuSecondParklotActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    videoPath = "";
                                    toast("处理失败");
                                }
                            });
                        }
                        if (flag) {
                            // On success, the compressed file is saved to the gallery and its
                            // thumbnail is shown.
                            com.bravivio.android.base.utils.FileUtils.saveImageToGallery(context, outFile);
                            FabuSecondParklotActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ImageUtils.displayImage(img_house, videoPath, R.mipmap.icon_add);

                                }
                            });
                        }
                        // Runs after both success and failure, so the progress dialog closes
                        // either way.
                        hideProgress();
                    }
                }).start();
            } else {
                // A video under the size limit is used directly as the local upload.
                this.videoPath = videoFile;
                ImageUtils.displayImage(this.img_house, videoFile, R.mipmap.icon_add);

            }
        }else if ("AddPhotoAction".equals(doActionName)){
            // The three lists are replaced with the photo screen's result, not merged with it.
            indoorPathList.clear();
            houseTypePathList.clear();
            outdoorPathList.clear();
            indoorPathList.addAll((List<String>)intent.getSerializableExtra("indoorPath"));
            houseTypePathList.addAll((List<String>)intent.getSerializableExtra("houseTypePath"));
            outdoorPathList.addAll((List<String>)intent.getSerializableExtra("outdoorPath"));
            tv_image_count.setText(indoorPathList.size() + houseTypePathList.size() + outdoorPathList.size() + "张图片");
            // The returned map is discarded here; the call matters because it prunes the three
            // entity image lists to match the new selection.
            convertImage();
        }
    }

    /**
     * The checked option gets white text and a left or right background. "男" sets sex to "0" and
     * the other option to "1", the same mapping initData uses.
     */
    @Override
    public void onCheckedView(ViewGroup viewGroup, View view) {
        TextView tv = (TextView) view;
        tv.setTextColor(Color.WHITE);
        if (tv.getText().toString().equals("男")) {
            tv.setBackground(getDrawable(R.drawable.sex_bg_left));
            sex = "0";
        } else {
            tv.setBackground(getDrawable(R.drawable.sex_bg_right));
            sex = "1";
        }
    }

    /**
     * An unchecked option returns to the accent text color on a transparent background.
     */
    @Override
    public void onUnCheckView(ViewGroup viewGroup, View view) {
        TextView tv = (TextView) view;
        tv.setTextColor(getColorAccent());
        tv.setBackgroundColor(Color.TRANSPARENT);
    }
}
