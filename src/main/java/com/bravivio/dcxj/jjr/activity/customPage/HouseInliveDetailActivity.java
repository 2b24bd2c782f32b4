/*
 * Fills a family-member form from the DecorateFamilyEntity passed under EXTRA_FAMILY_DATA.
 * onCreate looks up the views, then initData copies the entity's text, counts and relation flags
 * into them. No listeners are attached, and when no entity is passed every view keeps its layout
 * state.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.DecorateFamilyEntity;

public class HouseInliveDetailActivity extends BravivioBaseSlidingActivity {

    private EditText et_name,et_relation,et_phone,et_works,et_workUnit,et_income,
            et_childer_man_count,et_childer_woman_count,et_brother_count,et_sister_count;
    private DecorateFamilyEntity familyEntity;
    private TextView tv_sex;
    private RadioGroup rg_spouse;
    private CheckBox cb_father,cb_mother;
    /**
     * Intent key under which callers pass the DecorateFamilyEntity to show.
     */
    public static final String EXTRA_FAMILY_DATA = "family_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_inlive_detail);
        // Null when the extra is missing; initData then leaves the form unchanged.
        familyEntity= (DecorateFamilyEntity) getIntent().getSerializableExtra(EXTRA_FAMILY_DATA);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        et_name=getView(R.id.et_name);
        et_relation=getView(R.id.et_relation);
        et_phone=getView(R.id.et_phone);
        et_works=getView(R.id.et_works);
        et_workUnit=getView(R.id.et_workUnit);
        et_income=getView(R.id.et_income);
        et_childer_man_count=getView(R.id.et_childer_man_count);
        et_childer_woman_count=getView(R.id.et_childer_woman_count);
        et_brother_count=getView(R.id.et_brother_count);
        et_sister_count=getView(R.id.et_sister_count);
        tv_sex=getView(R.id.tv_sex);
        rg_spouse=getView(R.id.rg_spouse);
        cb_father=getView(R.id.cb_father);
        cb_mother=getView(R.id.cb_mother);
    }

    private void initData() {
        // The child and sibling counts are shown with String.valueOf, so a count of 0 appears as
        // the text 0 rather than as an empty field.
        if (familyEntity!=null){
            //姓名
            et_name.setText(familyEntity.getFamilyName());
            //手机号
            et_phone.setText(familyEntity.getFamilyPhone());
            //本人性别
            tv_sex.setText(familyEntity.getFamilySexStr());
            //与屋主关系
            et_relation.setText(familyEntity.getFamilyRelation());
            //本人工作
            et_works.setText(familyEntity.getFamilyJob());
            //本人工作单位
            et_workUnit.setText(familyEntity.getWorkUnits());
            //本人收入
            et_income.setText(familyEntity.getFamilySalary());
            //子女 儿子数量
            et_childer_man_count.setText(String.valueOf(familyEntity.getChildrenMan()));
            //子女 女儿数量
            et_childer_woman_count.setText(String.valueOf(familyEntity.getChildrenWoman()));
            //本人兄弟姐妹 几组兄弟
            et_brother_count.setText(String.valueOf(familyEntity.getBrother()));
            //本人兄弟姐妹 几个姐妹
            et_sister_count.setText(String.valueOf(familyEntity.getSister()));
            //配偶
            if (familyEntity.getHusband()==1){
                // Husband is tested first, so if both flags are 1 only rb_husband is checked. If
                // neither flag is 1, the group keeps its layout state.
                rg_spouse.check(R.id.rb_husband);
            }else if (familyEntity.getWife()==1){
                rg_spouse.check(R.id.rb_wife);
            }
            //父母
            if (familyEntity.getFather()==1){
                // Each box is set both ways, so any flag value other than 1 clears it.
                cb_father.setChecked(true);
            }else {
                cb_father.setChecked(false);
            }
            if (familyEntity.getMother()==1){
                cb_mother.setChecked(true);
            }else {
                cb_mother.setChecked(false);
            }

        }

    }

    /**
     * Empty, so nothing on this screen reacts to input.
     */
    private void initListener() {
    }

}
