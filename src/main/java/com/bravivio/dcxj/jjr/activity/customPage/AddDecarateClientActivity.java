/*
 * Collects a customer's personal details, house details and co-resident family details, then sends
 * them to the server either as a new customer or as an edit of an existing one. The type extra
 * picks the mode: 0 adds, and any other value modifies. The optional entity extra pre-fills the
 * form and supplies the customer id and code. Sub-screens and popups report back through
 * onDefaultEvent, which stores the house and family entities and the chosen sex, marriage and
 * intention ids in fields, and imported contacts arrive through the EventBus onEvent. confirm then
 * reads the form and these fields, validates them and sends one parameter map.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.activity.BravivioLocalConactActivity;
import com.bravivio.android.base.entity.ContactEntity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.DecorateEntity;
import com.bravivio.dcxj.jjr.entity.DecorateFamilyEntity;
import com.bravivio.dcxj.jjr.entity.DecorateHouseInfoEntity;
import com.bravivio.dcxj.jjr.interfaces.SelectClientLevelBack;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ReportUtils;
import com.bravivio.dcxj.jjr.view.BravivioPickerView;
import com.bravivio.dcxj.jjr.view.DecorateView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc.增加客户
 */
public class AddDecarateClientActivity extends BravivioBaseSlidingActivity {

    /**
     * Intent extra holding the mode int. 0, which is also the default when the extra is absent,
     * opens the add form; any other value opens the modify form.
     */
    public static final String EXTRA_ADD_OR_MODIFY = "add_or_modify";
    /**
     * Intent extra holding a serializable DecorateEntity whose values pre-fill the form; without
     * it every input starts blank.
     */
    public static final String EXTRA_MODIFY_DATA = "modify_data";

    private ImageView img_head;
    private EditText et_user_name, et_phone, et_job, et_work_unit, et_income, et_remarks;
    private TextView tv_start_time, tv_sex, tv_marry, tv_save, tv_confirm, tv_intention;
    private LinearLayout ll_client_level;
    /**
     * These are the numeric ids sent to the server. sex, marry and intention change through
     * selectTypeAction events and level through the level picker callback, while the matching
     * TextViews only show names. type is the mode read from EXTRA_ADD_OR_MODIFY.
     */
    private int type, sex, marry, intention, level;
    /**
     * Local path of the head photo picked in the album; it stays null unless a photo is chosen in
     * this session.
     */
    private String headPath;
    /**
     * Set from the pre-filled entity, from houseInfoAction events or from a details refresh;
     * confirm refuses to submit while it is null.
     */
    private DecorateHouseInfoEntity houseInfoEntity;
    private DecorateFamilyEntity familyEntity;
    private DecorateEntity decorateEntity;
    /**
     * Set only from the pre-filled entity. customerId is sent on update and customerCode is the
     * key used by getDetailsData, so both keep their defaults in add mode.
     */
    private int customerId;
    private String customerCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_decarate_client);
        // Both extras are read before initData, which uses them to choose the title, the button
        // visibility and the pre-filled values.
        type = getIntent().getIntExtra(EXTRA_ADD_OR_MODIFY, 0);
        decorateEntity = (DecorateEntity) getIntent().getSerializableExtra(EXTRA_MODIFY_DATA);
        isEvent = true;
        initView();
        initData();
        initListener();
    }

    private void initView() {
        img_head = getView(R.id.img_head);
        et_user_name = getView(R.id.et_user_name);
        et_phone = getView(R.id.et_phone);
        et_job = getView(R.id.et_job);
        et_work_unit = getView(R.id.et_work_unit);
        et_income = getView(R.id.et_income);
        et_remarks = getView(R.id.et_remarks);
        tv_start_time = getView(R.id.tv_start_time);
        tv_sex = getView(R.id.tv_sex);
        tv_marry = getView(R.id.tv_marry);
        tv_intention = getView(R.id.tv_intention);
        tv_save = getView(R.id.tv_save);
        tv_confirm = getView(R.id.tv_confirm);
        ll_client_level = getView(R.id.ll_client_level);
    }

    private void initData() {
        // Add mode shows the extra save button, whose success path reopens a blank form; modify
        // mode hides it and relabels the confirm button.
        setTitle((type == 0 ? "增加" : "修改") + "客户");
        tv_save.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        tv_confirm.setText(type == 0 ? "保存" : "修改");
        // Runs before the level layout is built, so in modify mode the initial level handed to it
        // is the saved customer level rather than 0.
        showModifyData();

        // 选择客户等级
        ReportUtils.createLinearLayoutClientLevel(context, ll_client_level, level, new SelectClientLevelBack() {
            @Override
            public void callBack(int level) {
                // Only the field changes here; confirm reads it when building the request.
                AddDecarateClientActivity.this.level = level;
            }
        });
    }

    private void showModifyData() {
        // In add mode the entity is null, so every input and id keeps its default, and sex, marry,
        // intention and level stay 0 until chosen.
        if (decorateEntity != null) {
            customerCode = decorateEntity.getCustomerCode();
            customerId = decorateEntity.getCustomerId();
            sex = decorateEntity.getCustomerSex();
            marry = decorateEntity.getIsMarried();
            intention = decorateEntity.getDemandType();
            level = decorateEntity.getCustomerLevel();

            houseInfoEntity = decorateEntity.getCustomerHouse();
            familyEntity = decorateEntity.getCustomerFamily();

            // Shows the stored image URL with the default avatar as fallback; headPath stays null,
            // so an unchanged photo is not uploaded again.
            ImageUtils.displayImage(img_head, decorateEntity.getCustomerImgUrl(), R.mipmap.icon_headdefault_me);
            et_user_name.setText(decorateEntity.getCustomerName());
            tv_sex.setText(decorateEntity.getCustomerSexStr());
            et_phone.setText(decorateEntity.getCustomerPhone());
            et_job.setText(decorateEntity.getCustomerJob());
            et_work_unit.setText(decorateEntity.getWorkUnits());
            et_income.setText(decorateEntity.getCustomerSalary());
            tv_marry.setText(decorateEntity.getIsMarriedStr());
            tv_intention.setText(decorateEntity.getDemandTypeStr());
            tv_start_time.setText(decorateEntity.getPredictDecorationTime());
            et_remarks.setText(decorateEntity.getNote());
        }
    }

    private void initListener() {
        findViewById(R.id.ll_import_contact).setOnClickListener(this);
        findViewById(R.id.ll_hosue_info).setOnClickListener(this);
        findViewById(R.id.ll_inlive_info).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_marry).setOnClickListener(this);
        findViewById(R.id.ll_intention).setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        img_head.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Opens the album for a single image; the chosen path comes back through
            // onDefaultEvent under the album's simple class name.
            case R.id.img_head:
                Intent intent2 = new Intent();
                intent2.putExtra("EXTRA_DO_ACTION", AConstant.BravivioAlbumActivity.class.getSimpleName());
                intent2.putExtra(AConstant.BravivioAlbumActivity.EXTRA_MAX_SELECT.name(), 1);
                AIntent.startAlbum(context, intent2.getExtras());
                break;
            case R.id.tv_save:
                // 0 marks the save button, so a successful request reopens this screen as a blank
                // add form; -1 from the confirm button only closes it.
                confirm(0);
                break;
            case R.id.tv_confirm:
                confirm(-1);
                break;
            case R.id.ll_hosue_info:
                // Passes the mode and the current house entity, which is null when none exists
                // yet, so the house screen can show existing data.
                getActivity(HouseInfosActivity.class)
                        .putExtra("house_type", type)
                        .putExtra("data", houseInfoEntity)
                        .startActivity();

                break;
            case R.id.ll_import_contact:
                // A picked contact arrives as a ContactEntity on the EventBus, where onEvent
                // copies its name and phone into the form.
                getActivity(BravivioLocalConactActivity.class).startActivity();
                break;
            case R.id.ll_inlive_info:
                getActivity(HouseInliveInfoActivity.class)
                        .putExtra("family_type", type)
                        .putExtra("family_data", familyEntity)
                        .startActivity();

                break;
            case R.id.ll_sex:
                // Each popup gives DecorateView a kind number: 0 for sex, 1 for marriage, 2 for
                // intention. onDefaultEvent reads the same number from the selectTypeAction intent
                // to decide which id and label to update.
                BravivioPopupMenu sexPop = BravivioPopupMenu.newInstance(context);
                sexPop.addItem(new DecorateView(context, sexPop, 0, "CustomerSexEnum")).showFromBottomMask();
                break;
            case R.id.ll_marry:
                BravivioPopupMenu maryPop = BravivioPopupMenu.newInstance(context);
                maryPop.addItem(new DecorateView(context, maryPop, 1, "IsMarriedEnum")).showFromBottomMask();
                break;
            case R.id.ll_intention:
                BravivioPopupMenu intentionPop = BravivioPopupMenu.newInstance(context);
                intentionPop.addItem(new DecorateView(context, intentionPop, 2, "DemandTypeEnum")).showFromBottomMask();
                break;
            case R.id.tv_start_time:
                BravivioPickerView.getInstance().showTime(context, "预计装修时间", TimePickerView.Type.YEAR_MONTH_DAY, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // Formats the picked day as a zero-padded year-month-day string; confirm
                        // sends that text unchanged as predictDecorationTime.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String time = format.format(date);
                        tv_start_time.setText(time);
                    }
                });
                break;
        }
    }

    /**
     * id is 0 for the save-and-add-another button and -1 for the confirm button; it only changes
     * what happens after a successful request.
     */
    private void confirm(final int id) {
        String userName = et_user_name.getText().toString();
        String phone = et_phone.getText().toString();
        // These locals shadow the sex and intention fields. The text is only checked for
        // emptiness, and the map below uses this.sex and this.intention to send the numeric ids.
        String sex = tv_sex.getText().toString();
        String job = et_job.getText().toString();
        String unit = et_work_unit.getText().toString();
        String income = et_income.getText().toString();
        String intention = tv_intention.getText().toString();
        String startTime = tv_start_time.getText().toString();
        String remarks = et_remarks.getText().toString();

        // Checks stop at the first failure and show one toast, in the order name, sex, phone,
        // intention, house info, start time; job, unit, income, marriage and remarks may be empty.
        if (StringUtils.isEmpty(userName)) {
            toast("请输入姓名");
            return;
        } else if (StringUtils.isEmpty(sex)) {
            toast("请选择性别");
            return;
        } else if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号码");
            return;
        } else if (StringUtils.isEmpty(intention)) {
            toast("请选择装修意向");
            return;
        } else if (houseInfoEntity == null) {
            toast("请完善房屋信息");
            return;
        } else if (StringUtils.isEmpty(startTime)) {
            toast("请选择预计装修时间");
            return;
        }

        final Map<String, Object> params = new HashMap<>();
        params.put("demandType", this.intention);
        // The head photo is sent as a File only when one was picked in this session.
        if (StringUtils.isNotEmpty(headPath))
            params.put("customerImg", new File(headPath));
        params.put("customerName", userName);
        params.put("customerSex", this.sex);
        params.put("customerPhone", phone);
        params.put("customerJob", job);
        params.put("workUnits", unit);
        params.put("customerSalary", income);
        params.put("isMarried", marry);
        params.put("note", remarks);
        params.put("customerLevel", level);
        params.put("predictDecorationTime", startTime);

        // The server message is toasted on success and on failure alike. On success the screen
        // closes and releaseSuccessAction is posted on the EventBus, and for the save button a
        // fresh add screen is then started.
        SimpleHttpCallBack httpCallBack = new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String errorMessage, Object o) {
                super.onCallBack(success, errorMessage, o);
                hideProgress();
                toast(errorMessage);
                if (success) {
                    finish();
                    EventBus.getDefault().post("releaseSuccessAction");
                    if (id == 0) {
                        finish();
                        getActivity(AddDecarateClientActivity.class)
                                .putExtra(AddDecarateClientActivity.EXTRA_ADD_OR_MODIFY, 0)
                                .startActivity();
                    }
                }
            }
        };

        // Only adding sends family and house details. An update sends just the customer fields
        // plus customerId, so house and family changes are not part of that request.
        if (type == 0) {
            showProgress("提交中……");
            // Family info is optional; without it no family keys go into the map.
            if (familyEntity != null) {
                params.put("familyName", familyEntity.getFamilyName());
                params.put("familyPhone", familyEntity.getFamilyPhone());
                params.put("familySex", familyEntity.getFamilySex());
                params.put("familyJob", familyEntity.getFamilyJob());
                params.put("jobUnits", familyEntity.getWorkUnits());
                params.put("familySalary", familyEntity.getFamilySalary());
                params.put("familyRelation", familyEntity.getFamilyRelation());
                // 原生家庭
                params.put("husband", familyEntity.getHusband());
                params.put("wife", familyEntity.getWife());
                params.put("father", familyEntity.getFather());
                params.put("mother", familyEntity.getMother());
                params.put("childrenMan", familyEntity.getChildrenMan());
                params.put("childrenWoman", familyEntity.getChildrenWoman());
                params.put("brother", familyEntity.getBrother());
                params.put("sister", familyEntity.getSister());
            }

            if (houseInfoEntity != null) {
                params.put("houseType", houseInfoEntity.getHouseType());
                params.put("province", houseInfoEntity.getProvince());
                params.put("city", houseInfoEntity.getCity());
                params.put("area", houseInfoEntity.getArea());
                params.put("villageName", houseInfoEntity.getVillageName());
                params.put("address", houseInfoEntity.getAddress());
                params.put("building", houseInfoEntity.getBuilding());
                params.put("unit", houseInfoEntity.getUnit());
                params.put("doorModel", houseInfoEntity.getDoorModel());
                params.put("room", houseInfoEntity.getRoom());
                params.put("hall", houseInfoEntity.getHall());
                params.put("toilet", houseInfoEntity.getToilet());
                params.put("kitchen", houseInfoEntity.getKitchen());
                params.put("storageRoom", houseInfoEntity.getStorageRoom());
                params.put("basement", houseInfoEntity.getBasement());
                params.put("houseArea", houseInfoEntity.getHouseArea());
                params.put("decorationStyle", houseInfoEntity.getDecorationStyle());
                params.put("budgetFee", houseInfoEntity.getBudgetFee());
                params.put("isNewHouse", houseInfoEntity.getIsNewHouse());
                params.put("deliveryTime", houseInfoEntity.getDeliveryTime());

                // Turns each stored image path into a File, keeping the order; a null or empty
                // list adds no houseImgs key.
                List<String> imgPathList = houseInfoEntity.getImgPathList();
                if (imgPathList != null && imgPathList.size() > 0) {
                    File[] files = new File[imgPathList.size()];
                    for (int i = 0; i < imgPathList.size(); i++) {
                        files[i] = new File(imgPathList.get(i));
                    }
                    params.put("houseImgs", files);
                }
            }

            RequestServer.addCustomer(params, httpCallBack);
        } else {
            showProgress("修改中……");
            params.put("customerId", customerId);
            RequestServer.updateCustomer(params, httpCallBack);
        }
    }

    @Override
    public void onDefaultEvent(String action, Intent intent) {
        super.onDefaultEvent(action, intent);
        if (AConstant.BravivioAlbumActivity.class.getSimpleName().equals(action)) {
            // Replaces any earlier choice and shows the local file as a preview straight away.
            headPath = intent.getStringExtra(AConstant.BravivioAlbumActivity.RESULT_SINGLE_IMAGES_PATH.name());
            ImageUtils.displayImage(img_head, headPath);
        } else if ("houseInfoAction".equals(action)) {
            houseInfoEntity = (DecorateHouseInfoEntity) intent.getSerializableExtra("houseInfoData");
        } else if ("inliveAction".equals(action)) {
            familyEntity = (DecorateFamilyEntity) intent.getSerializableExtra("inliveData");
        } else if ("selectTypeAction".equals(action)) {
            // This local type is the selection kind (0 sex, 1 marriage, 2 intention), not the
            // add/modify mode; an unknown kind changes nothing.
            int type = intent.getIntExtra("type", 0);
            int id = intent.getIntExtra("id", 0);
            String name = intent.getStringExtra("name");
            if (type == 0) {
                this.sex = id;
                tv_sex.setText(name);
            } else if (type == 1) {
                this.marry = id;
                tv_marry.setText(name);
            } else if (type == 2) {
                this.intention = id;
                tv_intention.setText(name);
            }
        } else if ("modifyHouseAction".equals(action)) {
            getDetailsData();
        } else if ("mofidyFamilyAction".equals(action)) {
            getDetailsData();
        }
    }

    /**
     * Fetches the customer by customerCode and, on success with a body, replaces the house and
     * family entities. On failure they keep their old values and no message is shown; the visible
     * form fields are not refreshed either way.
     */
    private void getDetailsData() {
        showProgress("获取数据中……");
        RequestServer.showCustomerDetails(customerCode, new SimpleHttpCallBack<DecorateEntity>() {
            @Override
            public void onCallBackEntity(boolean success, String errorMessage, DecorateEntity decorateEntity) {
                super.onCallBackEntity(success, errorMessage, decorateEntity);
                hideProgress();
                if (success && decorateEntity != null) {
                    houseInfoEntity = decorateEntity.getCustomerHouse();
                    familyEntity = decorateEntity.getCustomerFamily();
                }
            }
        });
    }

    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof ContactEntity) {
            ContactEntity contactEntity = (ContactEntity) object;
            String name = contactEntity.getContactName();
            String phone = contactEntity.getContactPhone();
            et_user_name.setText(name);
            et_phone.setText(phone);
        }
    }


}
