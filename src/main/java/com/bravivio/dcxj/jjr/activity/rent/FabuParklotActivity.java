/*
 * Runs the form that publishes a parking-space rental listing, or edits an existing one. onCreate
 * reads the listing type, city, optional lease id and endpoint choice from the intent, binds the
 * views, and fills the form. With a lease id above 0 it loads the stored listing from the server;
 * otherwise it fills the publisher's name, phone and sex from the logged-in broker. Clicks go
 * through onClick to pickers, the village and photo screens, the album, the code request and
 * submit. onDefaultEvent receives the results of those screens and updates the village fields,
 * video path or photo lists. submit validates the form, adds convertImage's photo parameters and
 * sends one request to one of two endpoints chosen by interfaceType.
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
import com.bravivio.dcxj.jjr.entity.VillageInfoEntity;
import com.bravivio.dcxj.jjr.interfaces.addVillageInterface.OnOptionsSelectResultListener;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.android.base.utils.ViewUtils;
import com.bravivio.dcxj.jjr.utils.ToastUtils;
import com.bravivio.dcxj.jjr.view.BravivioPickerView;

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
 * 发布车位
 */
public class FabuParklotActivity extends BravivioBaseSlidingActivity implements OnBravivioCheckListener {
    /**
     * Intent keys that onCreate reads. The two display strings set the title and the type labels;
     * the two ids are sent as premisesBuildType and leaseType on submit.
     */
    public static final String EXTRA_LEASE_TYPE = "lease_type";
    public static final String EXTRA_HOUSE_TYPE = "house_type";
    public static final String EXTRA_CITY = "city";
    public static final String EXTRA_HOUSE_TYPE_ID = "house_type_id";
    public static final String EXTRA_LEASE_TYPE_ID = "lease_type_id";
    /**
     * A value of 1 hides the recommend row and sends the form to publishRecommendLease; when the
     * extra is absent it defaults to 0, which uses publishLease.
     */
    public static final String EXTRA_INTERFACE_TYPE = "interface_type";
    /**
     * A value above 0 switches the screen to edit mode: stored data is loaded and houseLeaseId is
     * added to the submitted map.
     */
    public static final String EXTRA_LEASE_ID = "lease_id";

    private TextView tv_house_type;
    private TextView tv_lease_type;
    private TextView tv_village_name;
    private TextView tv_payment_type;
    private TextView tv_workday_morning_seektime;
    private TextView tv_workday_afternoon_seektime;
    private TextView tv_weekend_morning_seektime;
    private TextView tv_weekend_afternoon_seektime;
    private TextView tv_image_count;
    private EditText et_title;
    private EditText et_village_address;
    private EditText et_house_area;
    private EditText et_money;
    private EditText et_describe;
    private EditText et_user_name;
    private EditText et_phone;
    private EditText et_veri_code;
    private EditText et_car_area;
    private EditText et_park_lot;
    private EditText et_layer;
    private EditText et_vr_address;
    private TextView tvGetVerificationCode;
    private LinearLayout llCheckSex;
    private LinearLayout llGetVerificationCode;
    private LinearLayout ll_verification_code;
    private CheckBox cb_house;
    private CheckBox cb_faceyi;
    private LinearLayout ll_recommend;

    /**
     * Holds 0 or 1 as set by onCheckedView. A broker value of 2 is mapped to 0 when the form is
     * prefilled, and a missing stored value becomes 0.
     */
    private int sex;
    private String leaseType;
    private String houseType;
    private String city;
    /**
     * -1 means no payment type has been picked yet, and submit refuses to send the form while it
     * stays -1.
     */
    private int paymentTypeId = -1;
    private int houseTypeId;
    private int leaseTypeId;
    private int interfaceType;//发布接口类型  0：默认  1：推荐接口
    /**
     * Follows cb_house and is sent as isRecommend. In edit mode it starts from the stored listing.
     */
    private boolean isRecommend;
    private int houseLeaseId;

    private String villageName;
    private String villageAddress;
    /**
     * Only the new-listing branch of initData sets this. In edit mode it stays null, so any
     * non-empty phone shows the verification row.
     */
    private String memberPhone;
    private int villageId;

    private List<String> indoorPathList = new ArrayList<>();//室内图
    private List<String> houseTypePathList = new ArrayList<>();//户型图
    private List<String> outdoorPathList = new ArrayList<>();//户外图
    private ImageView img_house;
    /**
     * Local path of a newly chosen or compressed video, sent as a File under "video". Only one of
     * videoPath and videoFile is normally non-empty, because the album opens only when both are
     * empty.
     */
    private String videoPath;

    /**
     * FileEntity records of photos already on the server, filled in edit mode. convertImage
     * removes from these lists, in place, any entry whose URL the user has since dropped.
     */
    private List<FileEntity> premisesImages;
    private List<FileEntity> houseImagesList;
    private List<FileEntity> outdoorImagesList;
    /**
     * Server-side name of a stored video. It is sent back as "videoFile" so the existing video is
     * kept unless the user deletes it.
     */
    private String videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu_parklot);
        leaseType = getIntent().getStringExtra(EXTRA_LEASE_TYPE);
        houseType = getIntent().getStringExtra(EXTRA_HOUSE_TYPE);
        houseTypeId = getIntent().getExtras().getInt(EXTRA_HOUSE_TYPE_ID);
        leaseTypeId = getIntent().getExtras().getInt(EXTRA_LEASE_TYPE_ID);
        // getIntExtra falls back to 0 when an extra is absent, so a plain launch publishes a new
        // listing through the default endpoint.
        interfaceType = getIntent().getIntExtra(EXTRA_INTERFACE_TYPE, 0);
        city = getIntent().getStringExtra(EXTRA_CITY);
        houseLeaseId = getIntent().getIntExtra(EXTRA_LEASE_ID, 0);
        isEvent = true;
        // The views must be bound before initData writes into them and before initClick attaches
        // listeners.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        tv_house_type = getView(R.id.tv_house_type);
        tv_lease_type = getView(R.id.tv_lease_type);
        tv_village_name = getView(R.id.tv_village_name);
        tv_payment_type = getView(R.id.tv_payment_type);
        tvGetVerificationCode = getView(R.id.tvGetVerificationCode);
        tv_workday_morning_seektime = getView(R.id.tv_workday_morning_seektime);
        tv_workday_afternoon_seektime = getView(R.id.tv_workday_afternoon_seektime);
        tv_weekend_morning_seektime = getView(R.id.tv_weekend_morning_seektime);
        tv_weekend_afternoon_seektime = getView(R.id.tv_weekend_afternoon_seektime);
        tv_image_count = getView(R.id.tv_image_count);
        llCheckSex = getView(R.id.llCheckSex);
        llGetVerificationCode = getView(R.id.llGetVerificationCode);
        ll_verification_code = getView(R.id.ll_verification_code);
        et_title = getView(R.id.et_title);
        et_village_address = getView(R.id.et_village_address);
        et_park_lot = getView(R.id.et_park_lot);
        et_house_area = getView(R.id.et_house_area);
        et_money = getView(R.id.et_money);
        et_describe = getView(R.id.et_describe);
        et_user_name = getView(R.id.et_user_name);
        et_phone = getView(R.id.et_phone);
        et_veri_code = getView(R.id.et_veri_code);
        et_layer = getView(R.id.et_layer);
        et_car_area = getView(R.id.et_car_area);
        et_vr_address = getView(R.id.et_vr_address);
        cb_house = getView(R.id.cb_house);
        cb_faceyi = getView(R.id.cb_faceyi);
        ll_recommend = getView(R.id.ll_recommend);
        img_house = getView(R.id.img_house);
    }

    private void initData() {
        // With the recommend endpoint the recommend checkbox row is hidden, so isRecommend keeps
        // its default or stored value.
        if (interfaceType == 1) {
            ll_recommend.setVisibility(View.GONE);
        }
        setTitle(leaseType + "发布");
        tv_lease_type.setText(leaseType);
        tv_house_type.setText(houseType);

        // In edit mode the form is filled from the server response instead of from the broker
        // profile.
        if (houseLeaseId > 0) {
            againShowDetailsData();
        } else {
            BrokerInfo userInfo = JJRApplication.getInstance().getUserInfo();
            if (userInfo != null) {
                et_user_name.setText(userInfo.getBrokerName());
                memberPhone = userInfo.getBrokerPhone();
                // The profile's sex string is parsed as an integer. A value of 2 becomes 0, and
                // other parsed values are kept as they are.
                sex = Integer.valueOf(userInfo.getUserSex());
                if (sex == 2) {
                    sex = 0;
                }
                et_phone.setText(memberPhone);
            }
            // The helper is given this activity as listener, so taps on the sex options arrive in
            // onCheckedView and onUnCheckView. The current sex value is also passed to it.
            BravivioCheckGroupHelper.newInstance()
                    .bind(llCheckSex, this, sex);
        }
    }

    /**
     * 重新发布房源展示之前的数据
     */
    private void againShowDetailsData() {
        // The progress dialog shown here is hidden at the start of the callback, whether or not
        // the request succeeds.
        showProgress("获取数据中……");
        RequestServer.showHouseLeaseDetails(houseLeaseId, new SimpleHttpCallBack<LeaseEntity>() {
            @Override
            public void onCallBackEntity(boolean success, String message, LeaseEntity leaseDetailsEntity) {
                super.onCallBack(success, message, leaseDetailsEntity);
                hideProgress();
                // On failure, or on a null entity, the form stays empty and the title remains the
                // one set in initData.
                if (success && leaseDetailsEntity != null) {
                    setTitle("发布修改");
                    // The stored sex and payment type are copied into the fields that submit
                    // reads, so resubmitting keeps them unless the user changes them.
                    sex = leaseDetailsEntity.getUserSex() != null ? leaseDetailsEntity.getUserSex() : 0;
                    paymentTypeId = leaseDetailsEntity.getRentalPayType();
                    isRecommend = leaseDetailsEntity.getRecommend();

                    VillageInfoEntity village = leaseDetailsEntity.getVillage();
                    // The village fields stay unset when the listing has no village, and submit
                    // then rejects the form until a village is chosen.
                    if (village != null) {
                        villageId = village.getVillageId();
                        villageName = village.getVillageName();
                        villageAddress = village.getVillageAddress();
                    }

                    et_title.setText(leaseDetailsEntity.getTitle());
                    tv_village_name.setText(villageName);
                    et_village_address.setText(villageAddress);
                    et_car_area.setText(leaseDetailsEntity.getUnitNumber());
                    et_park_lot.setText(leaseDetailsEntity.getFloorNumber());
                    et_layer.setText(String.valueOf(leaseDetailsEntity.getLayerNumber()));
                    et_house_area.setText(leaseDetailsEntity.getHouseArea() != null ? NumberUtils.numberFormat(leaseDetailsEntity.getHouseArea(), "#.##") : "");
                    tv_payment_type.setText(leaseDetailsEntity.getRentalPayTypeStr());
                    et_describe.setText(leaseDetailsEntity.getDescrible());
                    et_user_name.setText(leaseDetailsEntity.getOwnerName());
                    et_phone.setText(leaseDetailsEntity.getOwnerPhone());
                    et_vr_address.setText(leaseDetailsEntity.getVi());

                    // A missing or non-positive price checks cb_faceyi; its listener writes "0"
                    // into the money field and locks it. Any other price is written into the
                    // field.
                    if (leaseDetailsEntity.getPrice() == null || leaseDetailsEntity.getPrice() <= 0) {
                        cb_faceyi.setChecked(true);
                    } else {
                        et_money.setText(leaseDetailsEntity.getPrice() != null ? NumberUtils.numberFormat(leaseDetailsEntity.getPrice(), "#.##") : "");
                    }

                    // The look time is stored as "start - end", as written by submit. Splitting on
                    // "-" turns "9:00 - 18:00" into "9:00 " and " 18:00", and each piece is trimmed.
                    // The string must contain a "-" or workday[1] is out of range.
                    String[] workday = leaseDetailsEntity.getJobLookTime().split("-");
                    tv_workday_morning_seektime.setText(workday[0].trim());
                    tv_workday_afternoon_seektime.setText(workday[1].trim());

                    String[] weekend = leaseDetailsEntity.getWeekendLookTime().split("-");
                    tv_weekend_morning_seektime.setText(weekend[0].trim());
                    tv_weekend_afternoon_seektime.setText(weekend[1].trim());

                    //显示图片
                    premisesImages = leaseDetailsEntity.getPremisesImagesList();
                    if (premisesImages != null && premisesImages.size() > 0) {
                        for (FileEntity fileEntity : premisesImages) {
                            indoorPathList.add(fileEntity.getFilePathUrl());
                        }
                    }

                    houseImagesList = leaseDetailsEntity.getHouseImagesList();
                    if (houseImagesList != null && houseImagesList.size() > 0) {
                        for (FileEntity fileEntity : houseImagesList) {
                            houseTypePathList.add(fileEntity.getFilePathUrl());
                        }
                    }

                    outdoorImagesList = leaseDetailsEntity.getOutdoorImagesList();
                    if (outdoorImagesList != null && outdoorImagesList.size() > 0) {
                        for (FileEntity fileEntity : outdoorImagesList) {
                            outdoorPathList.add(fileEntity.getFilePathUrl());
                        }
                    }
                    // For example, 3 indoor, 1 floor-plan and 2 outdoor photos give a count of 6
                    // in the label.
                    tv_image_count.setText((indoorPathList.size() + houseTypePathList.size() + outdoorPathList.size()) + "张图片");
                    videoFile = leaseDetailsEntity.getVideoFile();
                    // Loads a preview of the stored video by its server file name, falling back to
                    // the add icon.
                    ImageUtils.displayImage(img_house, "https://media.example/" + videoFile, R.mipmap.icon_add);
                    // The sex group is bound here rather than in initData, so it receives the sex
                    // value read from the stored listing.
                    BravivioCheckGroupHelper.newInstance()
                            .bind(llCheckSex, FabuParklotActivity.this, sex);
                }
            }
        });
    }

    private void initClick() {
        // Both the village name row and the address row open the same village picker.
        findViewById(R.id.ll_village).setOnClickListener(this);
        findViewById(R.id.ll_village_address).setOnClickListener(this);
        findViewById(R.id.ll_payment_type).setOnClickListener(this);
        findViewById(R.id.btn_release).setOnClickListener(this);
        llGetVerificationCode.setOnClickListener(this);
        tv_workday_morning_seektime.setOnClickListener(this);
        tv_workday_afternoon_seektime.setOnClickListener(this);
        tv_weekend_morning_seektime.setOnClickListener(this);
        tv_weekend_afternoon_seektime.setOnClickListener(this);
        findViewById(R.id.ll_add_house_path).setOnClickListener(this);
        findViewById(R.id.rl_select_video).setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field leaves the verification row as it was. Otherwise the row is
                // hidden only when the text equals the broker's own phone.
                if (StringUtils.isNotEmpty(s.toString())) {
                    if (s.toString().equals(memberPhone)) {
                        ll_verification_code.setVisibility(View.GONE);
                    } else {
                        ll_verification_code.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        cb_house.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isRecommend = b;
            }
        });

        // Checking writes "0" into the money field and disables it, so the empty-money check in
        // submit passes and 0 is sent as the price. Unchecking clears the field and enables it
        // again.
        cb_faceyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    et_money.setText("0");
                    et_money.setEnabled(false);
                } else {
                    et_money.setText("");
                    et_money.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the listing-specific ids are handled.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_village:
            case R.id.ll_village_address:
                // The city extra is passed on to the village screen. The chosen village is applied
                // in onDefaultEvent under the "village" code.
                getActivity(VillageActivity.class).putExtra("city", city).startActivity();
                break;
            case R.id.ll_payment_type:
                // The keyboard is closed first so that it does not cover the picker.
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                BravivioPickerView.getInstance().showPaymentType(context, new OnOptionsSelectResultListener() {
                    @Override
                    public void cityInfo(String code, String address, String provinceCode, String provinceName, String cityCode, String areasCode) {
                        // The picker's code string is parsed into the numeric paymentTypeId sent
                        // on submit, and the label shows the option's text.
                        paymentTypeId = Integer.valueOf(code);
                        tv_payment_type.setText(address);
                    }
                });
                break;
            case R.id.llGetVerificationCode://获取验证码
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
            case R.id.ll_add_house_path://添加房源图片
                // The three current lists go to the photo screen. Its result comes back as
                // "AddPhotoAction" and replaces them.
                getActivity(AddHousePhotoActivity.class)
                        .putExtra("indoor", (Serializable) indoorPathList)
                        .putExtra("house_type", (Serializable) houseTypePathList)
                        .putExtra("outdoor", (Serializable) outdoorPathList)
                        .startActivity();
                break;
            case R.id.rl_select_video://添加视频
                // Tapping the video area deletes a video when one exists, after confirmation:
                // first a local one, then a stored one. The album opens only when neither exists.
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
                    // This action string matches the "uploadVideoAction" branch of onDefaultEvent,
                    // where the chosen video is handled.
                    intent.putExtra("EXTRA_DO_ACTION", "uploadVideoAction");//添加回传标示
                    intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_VIDEO.name(), true);
                    intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_MAX_SELECT.name(), 1);
                    // The video limit is 60 * 1000 ms, so clips may last at most one minute.
                    intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_LIMIT_VIDEO_DURATION.name(), 60 * 1000);
                    intent.putExtra(AConstant.BravivioAlbumActivity.EXTRA_LIMIT_VIDOE_TOAST.name(), "时长不超过一分钟");
                    AIntent.startAlbum(context, intent.getExtras());
                }
                break;
            case R.id.btn_release:
                submit();
                break;
        }
    }

    /**
     * Counts down 60 s in 1 s ticks. The code button is unclickable while it runs and shows the
     * seconds left, such as "59s", until onFinish restores the label. onDestroy cancels it.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            llGetVerificationCode.setClickable(false);
            tvGetVerificationCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            llGetVerificationCode.setClickable(true);
            tvGetVerificationCode.setText("获取验证码");
        }
    };

    /**
     * 获取验证码
     */
    private void getVerificaitonCode() {
        // Without a phone number no request is sent and the countdown does not start.
        if (StringUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.showToastLong(context, "手机号不能为空");
            return;
        }
        // The server's message is shown in every case. The 60-second lock starts only after a
        // successful send.
        RequestServer.sendCode(et_phone.getText().toString(), 15, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String message, Object object) {
                super.onCallBack(success, message, object);
                ToastUtils.showToastLong(context, message);
                if (success) {
                    timer.start();
                }
            }
        });
    }

    /**
     * 看房时间选择
     */
    private void setTimeSelect(final TextView timeSelect) {
        // Hours and minutes are written as "HH:mm", for example "09:30". submit later joins two
        // such labels with " - ".
        BravivioPickerView.getInstance().showTime(context, "请选择看房时间", TimePickerView.Type.HOURS_MINS, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                timeSelect.setText(SelfDateTimeUtils.formatMillisecond(date.getTime(), "HH:mm"));
            }
        });
    }

    /**
     * 发布
     */
    private void submit() {
        // All values are read as text. Optional fields get defaults before the required fields are
        // checked in screen order, and the first missing one stops the send with a toast.
        String title = et_title.getText().toString();
        String car_area = et_car_area.getText().toString();
        String park_lot = et_park_lot.getText().toString();
        String layer = et_layer.getText().toString();
        String houseArea = et_house_area.getText().toString();
        String money = et_money.getText().toString();
        String vr_address = et_vr_address.getText().toString();
        String workday_morning = tv_workday_morning_seektime.getText().toString();
        String workday_afternoon = tv_workday_afternoon_seektime.getText().toString();
        String weekend_morning = tv_weekend_morning_seektime.getText().toString();
        String weekend_afternoon = tv_weekend_afternoon_seektime.getText().toString();
        String describe = et_describe.getText().toString();
        String user_nmae = et_user_name.getText().toString();
        String phone = et_phone.getText().toString();
        String veri_code = et_veri_code.getText().toString();

        // An empty parking-lot number or layer is sent as "0".
        if (StringUtils.isEmpty(park_lot)) {
            park_lot = "0";
        }

        if (StringUtils.isEmpty(layer)) {
            layer = "0";
        }

        // Unset viewing times default to 9:00 to 18:00 for both workdays and weekends.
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

        // When no code is typed, "-1" is sent as the code, for example when the row is hidden for
        // the broker's own phone.
        if (StringUtils.isEmpty(veri_code)) {
            veri_code = "-1";
        }

        if (StringUtils.isEmpty(title)) {
            ToastUtils.showToastLong(context, "请输入标题");
            return;
        }
        if (StringUtils.isEmpty(villageName)) {
            ToastUtils.showToastLong(context, "请选择发布的小区");
            return;
        }
        if (StringUtils.isEmpty(houseArea)) {
            ToastUtils.showToastLong(context, "请输入出租车位的面积");
            return;
        }
        if (StringUtils.isEmpty(money)) {
            ToastUtils.showToastLong(context, "请输入出租车位的租金");
            return;
        }
        if (paymentTypeId == -1) {
            ToastUtils.showToastLong(context, "请选择付款方式");
            return;
        }
        if (StringUtils.isEmpty(describe)) {
            ToastUtils.showToastLong(context, "请输入房屋描述");
            return;
        }
        // Only the indoor photo list must be non-empty; the floor-plan and outdoor lists are
        // optional.
        if (indoorPathList.size() == 0) {
            toast("请添加房屋图片");
            return;
        }
        if (StringUtils.isEmpty(user_nmae)) {
            ToastUtils.showToastLong(context, "请输入发布人姓名");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showToastLong(context, "请输入发布人电话");
            return;
        }


        Map<String, Object> map = new HashMap<>();
        // houseLeaseId is included only when editing, so a new listing is sent without it.
        if (houseLeaseId > 0) {
            map.put("houseLeaseId", houseLeaseId);
        }
        map.put("title", title);
        map.put("ownerName", user_nmae);
        map.put("ownerPhone", phone);
        map.put("userSex", sex);
        map.put("villageId", villageId);
        map.put("houseAddress", villageAddress);
        map.put("unitNumber", car_area);
        map.put("floorNumber", park_lot);
        map.put("layerNumber", layer);
        map.put("houseArea", houseArea);
        map.put("price", money);
        // Joined as "start - end", for example "9:00 - 18:00". againShowDetailsData splits this
        // format when reloading the listing.
        map.put("jobLookTime", workday_morning + " - " + workday_afternoon);
        map.put("weekendLookTime", weekend_morning + " - " + weekend_afternoon);
        map.put("rentalPayType", paymentTypeId);
        map.put("premisesBuildType", houseTypeId);
        map.put("leaseType", leaseTypeId);
        map.put("identityType", 0);
        map.put("describle", describe);
        map.put("code", veri_code);
        map.put("isRecommend", isRecommend);
        // A local video goes up as a File, while a stored video is referred to by its server name.
        // Either key is left out when its value is empty.
        if (StringUtils.isNotEmpty(videoPath)) {
            map.put("video", new File(videoPath));
        }
        if (StringUtils.isNotEmpty(videoFile)) {
            map.put("videoFile", videoFile);
        }
        map.put("vi", vr_address);
        // convertImage adds the JSON of kept server photos and the arrays of new local files for
        // each photo category.
        map.putAll(convertImage());
        showProgress("发布中...");
        SimpleHttpCallBack callBack = new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String message, Object object) {
                super.onCallBack(success, message, object);
                hideProgress();
                ToastUtils.showToastLong(context, message);
                // On success a "refresh" event is posted on the default EventBus and the screen
                // closes. On failure the form stays open with its data intact.
                if (success) {
                    EventBus.getDefault().post("refresh");
                    finish();
                }
            }
        };

        if (interfaceType == 1) {
            RequestServer.publishRecommendLease(map, callBack);
        } else {
            RequestServer.publishLease(map, callBack);
        }
    }

    /**
     * 将添加进去的图片转化成上传参数
     */
    private Map<String, Object> convertImage() {
        // Each of the three categories is handled the same way. When a category's path list is
        // empty, nothing is added to the map for it and its server list is left untouched.
        Map<String, Object> map = new HashMap<>();
        //室内图
        List<String> indoorServerList = new ArrayList<>();
        List<String> indoorLocalList = new ArrayList<>();
        if (indoorPathList.size() > 0) {
            for (String path : indoorPathList) {
                if (path.startsWith("https://")) {
                    indoorServerList.add(path);
                } else {
                    indoorLocalList.add(path);
                }
            }

            // Keeps only the previously uploaded indoor entries whose URL is still in the edited
            // list. The i-- after remove stops the next element from being skipped as the list
            // shifts left. If no server URL remains, every entry in premisesImages is removed.
            // The removal changes the field itself, so it carries over
            // into later calls.
            if (premisesImages != null && premisesImages.size() > 0) {
                for (int i = 0; i < premisesImages.size(); i++) {
                    if (!indoorServerList.contains(premisesImages.get(i).getFilePathUrl())) {
                        premisesImages.remove(i);
                        i--;
                    }
                }
                map.put("premisesImagesJson", JSON.toJSON(premisesImages));
            }

            //本地图
            File[] indoorArray = new File[indoorLocalList.size()];
            if (indoorLocalList.size() > 0) {
                for (int i = 0; i < indoorLocalList.size(); i++) {
                    indoorArray[i] = new File(indoorLocalList.get(i));
                }
                map.put("premisesImages", indoorArray);
            }
        }

        //户型图
        List<String> houseServerList = new ArrayList<>();
        List<String> houseLocalList = new ArrayList<>();
        if (houseTypePathList.size() > 0) {
            for (String path : houseTypePathList) {
                if (path.startsWith("https://")) {
                    houseServerList.add(path);
                } else {
                    houseLocalList.add(path);
                }
            }

            // Applies the indoor pruning to the floor-plan records: entries whose URL is no longer
            // in houseTypePathList are removed in place, and the rest are sent as houseImagesJson.
            if (houseImagesList != null && houseImagesList.size() > 0) {
                for (int i = 0; i < houseImagesList.size(); i++) {
                    if (!houseServerList.contains(houseImagesList.get(i).getFilePathUrl())) {
                        houseImagesList.remove(i);
                        i--;
                    }
                }
                map.put("houseImagesJson", JSON.toJSON(houseImagesList));
            }

            //本地图
            File[] houseArray = new File[houseLocalList.size()];
            if (houseLocalList.size() > 0) {
                for (int i = 0; i < houseLocalList.size(); i++) {
                    houseArray[i] = new File(houseLocalList.get(i));
                }
                map.put("houseImages", houseArray);
            }
        }

        //户外图
        List<String> outdoorServerList = new ArrayList<>();
        List<String> outdoorLocalList = new ArrayList<>();
        if (outdoorPathList.size() > 0) {
            for (String path : outdoorPathList) {
                if (path.startsWith("https://")) {
                    outdoorServerList.add(path);
                } else {
                    outdoorLocalList.add(path);
                }
            }

            // Applies the same pruning to the outdoor records, and the kept entries are sent as
            // outdoorImagesJson.
            if (outdoorImagesList != null && outdoorImagesList.size() > 0) {
                for (int i = 0; i < outdoorImagesList.size(); i++) {
                    if (!outdoorServerList.contains(outdoorImagesList.get(i).getFilePathUrl())) {
                        outdoorImagesList.remove(i);
                        i--;
                    }
                }
                map.put("outdoorImagesJson", JSON.toJSON(outdoorImagesList));
            }

            //本地图
            File[] outdoorArray = new File[outdoorLocalList.size()];
            if (outdoorLocalList.size() > 0) {
                for (int i = 0; i < outdoorLocalList.size(); i++) {
                    outdoorArray[i] = new File(outdoorLocalList.get(i));
                }
                map.put("outdoorImages", outdoorArray);
            }
        }

        return map;
    }


    @Override
    public void onDefaultEvent(String eventCode, Intent intent) {
        super.onDefaultEvent(eventCode, intent);
        // A village pick sets the name, address and id that submit sends. A non-empty name is what
        // satisfies the village check.
        if ("village".equals(eventCode)) {
            villageName = intent.getStringExtra("text");
            villageAddress = intent.getStringExtra("address");
            villageId = intent.getExtras().getInt("id");
            tv_village_name.setText(villageName);
            et_village_address.setText(villageAddress);
        } else if ("uploadVideoAction".equals(eventCode)) {
            String singleVideo = intent.getStringExtra(AConstant.BravivioAlbumActivity.RESULT_SINGLE_VIDEO_PATH.name());
            intent.getStringExtra(AConstant.BravivioAlbumActivity.RESULT_VIDEO_FIRST_FRAME_PATH.name());

            final File videoFile = new File(singleVideo);
            // The size check uses integer division by 1024 * 1024. For example, 10,485,760 bytes
            // gives 10 and is compressed, while 10,485,759 bytes gives 9 and is used as is. An
            // empty or missing file, with length 0, also takes the direct path.
            if (videoFile.length() > 0 && videoFile.length() / (1024 * 1024) >= 10) {
                Log.e("TAG", "onDefaultEvent: " + videoFile.length());
                showProgress("正在处理……");
                final File videoDir = FileUtils.createVideoDir();
                // videoPath is set to the output location before compression starts, and it is
                // reset to "" on the UI thread if compression throws.
                videoPath = videoDir.getAbsolutePath();
                final String path = singleVideo;
                // Compression runs off the main thread. The preview update and the failure toast
                // are posted back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isSuccess = true;
                        try {
                            VideoUtils.compressVideo(context, path, videoPath);
                        } catch (Exception e) {
                            isSuccess = false;
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    videoPath = "";
                                    toast("处理失败");
                                }
                            });
                        }
                        // After a successful compression the output directory is passed to
                        // FileUtils.saveImageToGallery and the preview is loaded from videoPath.
                        if (isSuccess) {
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
                // Smaller videos are used from their original location without compression.
                videoPath = singleVideo;
                ImageUtils.displayImage(img_house, singleVideo, R.mipmap.icon_add);
            }
        } else if ("AddPhotoAction".equals(eventCode)) {
            // The photo screen returns the full edited lists, so the old contents are cleared and
            // replaced rather than merged.
            indoorPathList.clear();
            houseTypePathList.clear();
            outdoorPathList.clear();
            indoorPathList.addAll((List<String>) intent.getSerializableExtra("indoorPath"));
            houseTypePathList.addAll((List<String>) intent.getSerializableExtra("houseTypePath"));
            outdoorPathList.addAll((List<String>) intent.getSerializableExtra("outdoorPath"));
            tv_image_count.setText((indoorPathList.size() + houseTypePathList.size() + outdoorPathList.size()) + "张图片");
            // The returned map is not used here. The call trims the stored server photo lists to
            // the URLs that are still present, and submit builds the map again.
            convertImage();
        }
    }


    @Override
    public void onCheckedView(ViewGroup group, View checkedView) {
        // A tapped option turns white text with a rounded background. The option labelled "男" sets
        // sex to 0, and any other option sets it to 1.
        TextView textView = (TextView) checkedView;
        textView.setTextColor(0xffffffff);
        if (textView.getText().toString().equals("男")) {
            textView.setBackground(getDrawable(R.drawable.sex_bg_left));
            sex = 0;
        } else {
            textView.setBackground(getDrawable(R.drawable.sex_bg_right));
            sex = 1;
        }
    }

    @Override
    public void onUnCheckView(ViewGroup group, View unCheckedView) {
        // Restores an unselected option to accent-coloured text on a transparent background.
        TextView textView = (TextView) unCheckedView;
        textView.setTextColor(getColorAccent());
        textView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops later ticks from updating views of a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }
}
