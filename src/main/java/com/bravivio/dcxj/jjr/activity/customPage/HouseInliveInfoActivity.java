/*
 * Edits one family member of a customer, either adding a new one locally or updating an existing
 * one on the server. onCreate reads the mode and the optional entity from the intent, binds the
 * views, fills them from the entity, and only then attaches listeners. The int fields sex,
 * husband, wife, father and mother mirror the sex label, the spouse radio group and the parent
 * check boxes, and confirm reads these fields rather than the controls. In add mode the result is
 * posted over EventBus and the screen closes; in modify mode a request is sent and the screen
 * closes only on success.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.DecorateFamilyEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.view.DecorateView;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 家庭详情
 */

public class HouseInliveInfoActivity extends BravivioBaseSlidingActivity {
    private TextView tv_save;
    private EditText et_name, et_relation, et_phone, et_works, et_workUnit, et_income,
            et_childer_man_count, et_childer_woman_count, et_brother_count, et_sister_count;
    private LinearLayout ll_content;
    private RadioGroup rg_spouse;
    private CheckBox cb_father,cb_mother;
    private TextView tv_sex;
    private ImageView img_arrow;
    /**
     * type is 0 for add and any other value for modify; familyId comes from the passed entity and
     * stays 0 when none is given.
     */
    private int type, familyId;
    private DecorateFamilyEntity familyEntity;
    /**
     * These 0/1 flags and the sex id are what confirm sends; they start at 0 and are kept in step
     * with the controls by showFamilyData, the listeners and onDefaultEvent.
     */
    private int sex;
    private int husband;
    private int wife;
    private int father;
    private int mother;

    public static final String EXTRA_FAMILY_DATA = "family_data";
    public static final String EXTRA_ADD_OR_MODIFY = "family_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_inlive_info);
        // A missing mode extra defaults to 0, so the screen opens in add mode; the entity extra
        // may be null.
        type = getIntent().getIntExtra(EXTRA_ADD_OR_MODIFY, 0);
        familyEntity = (DecorateFamilyEntity) getIntent().getSerializableExtra(EXTRA_FAMILY_DATA);
        isEvent = true;
        // The order matters: initData checks the radio group and boxes before initListener
        // attaches listeners, so the initial fill does not run them; showFamilyData copies the
        // flag fields from the entity directly instead.
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        et_name = getView(R.id.et_name);
        et_relation = getView(R.id.et_relation);
        et_phone = getView(R.id.et_phone);
        et_works = getView(R.id.et_works);
        et_workUnit = getView(R.id.et_workUnit);
        et_income = getView(R.id.et_income);
        et_childer_man_count = getView(R.id.et_childer_man_count);
        et_childer_woman_count = getView(R.id.et_childer_woman_count);
        et_brother_count = getView(R.id.et_brother_count);
        et_sister_count = getView(R.id.et_sister_count);
        tv_sex = getView(R.id.tv_sex);
        tv_save = getView(R.id.tv_save);
        ll_content = getView(R.id.ll_content);
        img_arrow = getView(R.id.img_arrow);
        rg_spouse = getView(R.id.rg_spouse);
        cb_father = getView(R.id.cb_father);
        cb_mother = getView(R.id.cb_mother);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Only the button label depends on the mode here; confirm chooses its branch again from
        // the same type value.
        tv_save.setText(type == 0 ? "保存" : "修改");
        showFamilyData();
    }

    private void showFamilyData() {
        // With no entity the form stays empty and every flag keeps 0.
        if (null != familyEntity) {
            familyId = familyEntity.getFamilyId();
            sex = familyEntity.getFamilySex();
            husband = familyEntity.getHusband();
            wife = familyEntity.getWife();
            father = familyEntity.getFather();
            mother = familyEntity.getMother();
            et_name.setText(familyEntity.getFamilyName());
            et_phone.setText(familyEntity.getFamilyPhone());
            tv_sex.setText(familyEntity.getFamilySexStr());
            et_relation.setText(familyEntity.getFamilyRelation());
            et_works.setText(familyEntity.getFamilyJob());
            et_workUnit.setText(familyEntity.getWorkUnits());
            et_income.setText(familyEntity.getFamilySalary());
            // Counts are ints on the entity, so a count of 0 shows as "0" rather than an empty
            // field.
            et_childer_man_count.setText(String.valueOf(familyEntity.getChildrenMan()));
            et_childer_woman_count.setText(String.valueOf(familyEntity.getChildrenWoman()));
            et_brother_count.setText(String.valueOf(familyEntity.getBrother()));
            et_sister_count.setText(String.valueOf(familyEntity.getSister()));
            // If both husband and wife are 0 the group is left unchecked; if both are 1, husband
            // wins.
            if (husband == 1) {
                rg_spouse.check(R.id.rb_husband);
            } else if (wife == 1) {
                rg_spouse.check(R.id.rb_wife);
            }
            if (father == 1) {
                cb_father.setChecked(true);
            } else {
                cb_father.setChecked(false);
            }
            if (mother == 1) {
                cb_mother.setChecked(true);
            } else {
                cb_mother.setChecked(false);
            }
        }

    }

    /**
     * 初始化点击监听
     */
    private void initListener() {
        // The activity itself handles these clicks in onClick.
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_info).setOnClickListener(this);
        tv_save.setOnClickListener(this);
        rg_spouse.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves both spouse flags unchanged.
                if (checkedId == R.id.rb_husband) {
                    husband = 1;
                    wife = 0;
                } else if (checkedId == R.id.rb_wife) {
                    husband = 0;
                    wife = 1;
                }
            }
        });
        cb_father.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    father = 1;
                } else {
                    father = 0;
                }
            }
        });
        cb_mother.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mother = 1;
                } else {
                    mother = 0;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_sex:
                // Opens a bottom popup of sex options; the sex field and label change only when
                // onDefaultEvent receives a "selectTypeAction" event.
                BravivioPopupMenu popupMenu = BravivioPopupMenu.newInstance(context);
                popupMenu.addItem(new DecorateView(context, popupMenu, 4, "CustomerSexEnum"))
                        .showFromBottomMask();
                break;
            case R.id.ll_info:
                // Collapses or expands the detail section and turns the arrow to match: a visible
                // section is hidden with the arrow at -90, otherwise it is shown with the arrow at
                // 90.
                if (ll_content.getVisibility() == View.VISIBLE) {
                    img_arrow.setRotation(-90);
                    ll_content.setVisibility(View.GONE);
                } else {
                    img_arrow.setRotation(90);
                    ll_content.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_save:
                confirm();
                break;
        }
    }

    /**
     * 保存更新数据
     */
    private void confirm() {
        // All fields are read as raw strings; the two branches below treat the count fields
        // differently.
        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        String sexStr = tv_sex.getText().toString();
        String relation = et_relation.getText().toString();
        String works = et_works.getText().toString();
        String workUnit = et_workUnit.getText().toString();
        String income = et_income.getText().toString();
        String childrenMan = et_childer_man_count.getText().toString();
        String childrenWoman = et_childer_woman_count.getText().toString();
        String brother = et_brother_count.getText().toString();
        String sister = et_sister_count.getText().toString();

        // Add mode fills the entity in memory and hands it back through EventBus without any
        // server request. If an entity was passed in, that same object is overwritten.
        if (type == 0) {
            if (familyEntity == null) familyEntity = new DecorateFamilyEntity();

            familyEntity.setFamilyName(name);
            familyEntity.setFamilyPhone(phone);
            familyEntity.setFamilySex(sex);
            familyEntity.setFamilySexStr(sexStr);
            familyEntity.setFamilyRelation(relation);
            familyEntity.setFamilyJob(works);
            familyEntity.setWorkUnits(workUnit);
            familyEntity.setFamilySalary(income);
            familyEntity.setHusband(husband);
            familyEntity.setWife(wife);
            familyEntity.setFather(father);
            familyEntity.setMother(mother);
            // An empty count becomes 0, so "" gives 0 and "3" gives 3; text that is not a plain
            // integer makes Integer.valueOf throw NumberFormatException.
            familyEntity.setChildrenMan(StringUtils.isNotEmpty(childrenMan) ? Integer.valueOf(childrenMan) : 0);
            familyEntity.setChildrenWoman(StringUtils.isNotEmpty(childrenWoman) ? Integer.valueOf(childrenWoman) : 0);
            familyEntity.setBrother(StringUtils.isNotEmpty(brother) ? Integer.valueOf(brother) : 0);
            familyEntity.setSister(StringUtils.isNotEmpty(sister) ? Integer.valueOf(sister) : 0);

            // A plain Intent is the event payload; receivers tell it apart by the
            // "EXTRA_DO_ACTION" value "inliveAction" and read the entity from "inliveData".
            Intent intent = new Intent();
            intent.putExtra("EXTRA_DO_ACTION", "inliveAction");
            intent.putExtra("inliveData", familyEntity);
            EventBus.getDefault().post(intent);
            finish();
        } else {
            // Modify mode sends the counts as the raw strings, empty ones included, and sends only
            // the sex id, not the sex label text.
            showProgress("修改中……");
            Map<String, Object> params = new HashMap<>();
            params.put("familyId", familyId);
            params.put("familyName", name);
            params.put("familyPhone", phone);
            params.put("familyJob", works);
            params.put("workUnits", workUnit);
            params.put("familySalary", income);
            params.put("familySex", sex);
            params.put("familyRelation", relation);
            params.put("husband", husband);
            params.put("wife", wife);
            params.put("father", father);
            params.put("mother", mother);
            params.put("childrenMan", childrenMan);
            params.put("childrenWoman", childrenWoman);
            params.put("brother", brother);
            params.put("sister", sister);

            RequestServer.updateCustomerFamily(params, new SimpleHttpCallBack() {
                @Override
                public void onCallBack(boolean isSuccess, String msg, Object value) {
                    super.onCallBack(isSuccess, msg, value);
                    hideProgress();
                    toast(msg);
                    if (isSuccess) {
                        // On success the screen closes and a "mofidyFamilyAction" event carrying
                        // no data is posted for listeners to refresh.
                        finish();
                        Intent intent = new Intent();
                        intent.putExtra("EXTRA_DO_ACTION", "mofidyFamilyAction");
                        EventBus.getDefault().post(intent);
                    }
                }
            });
        }


    }

    @Override
    public void onDefaultEvent(String action, Intent intent) {
        super.onDefaultEvent(action, intent);
        // Handles the sex choice: the label shows the "name" extra and sex takes the "id" extra,
        // or 0 if it is absent.
        if ("selectTypeAction".equals(action)) {
            String name = intent.getStringExtra("name");
            sex = intent.getIntExtra("id", 0);
            tv_sex.setText(name);
        }
    }

}
