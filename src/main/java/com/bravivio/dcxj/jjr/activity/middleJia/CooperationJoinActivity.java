/*
 * Collects an application: name, phone, an optional remark, a region from the picker and a yes/no
 * store-experience choice. The picker callback and submit both write into the shared params map,
 * which is then passed to RequestServer.brokerJoinUs. submit checks name, phone and region in that
 * order, then adds the text fields and the experience flag; the server message is always shown and
 * the page closes only on success.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.interfaces.addVillageInterface.OnOptionsSelectResultListener;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.android.base.utils.ViewUtils;
import com.bravivio.dcxj.jjr.utils.ToastUtils;
import com.bravivio.dcxj.jjr.view.BravivioPickerView;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CooperationJoinActivity extends BravivioBaseSlidingActivity {

    /**
     * Holds region fields from the picker and form fields from submit; it lives as long as the
     * page, so a later pick or a retry overwrites the same keys.
     */
    private Map<String,Object> params = new HashMap<>();

    private EditText et_name,  // 姓名
                    et_phone, // 手机号
                     et_remark; // 备注提交意见

    private TextView tv_Join_cityOrArea; // 省市区选择
    private RadioGroup rg_premises_exper; // 有无店铺经验
    // 选择布尔值
    private boolean isExperience = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation_join);

        initView();
        initData();
        initClick();
    }

    private void initView() {

        et_name = (EditText)getView(R.id.et_name);
        et_phone = (EditText)getView(R.id.et_phone);
        et_remark = (EditText)getView(R.id.et_remark);
        tv_Join_cityOrArea = (TextView)getView(R.id.tv_Join_cityOrArea);
        rg_premises_exper = (RadioGroup)getView(R.id.rg_premises_exper);

    }

    private void initData() {


    }


    /**
     * The activity itself is the click listener for the region label and the submit button; clicks
     * arrive in onClick below.
     */
    private void initClick() {

        // 省市区选择
        tv_Join_cityOrArea.setOnClickListener(this);
        // 提交
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // 有无店铺经验
        rg_premises_exper.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // isExperience starts false, so submitting without touching the group sends false;
                // any checked id other than these two leaves the flag as it was.
                if (checkedId == R.id.rb_fou) {
                    isExperience = false;
                } else if (checkedId == R.id.rb_shi) {
                    isExperience = true;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_Join_cityOrArea:
                // 省市区选择
                ViewUtils.closeKeyboard(getWindow().getDecorView());
                BravivioPickerView.getInstance().showCityForServer(context, false, new OnOptionsSelectResultListener() {
                    @Override
                    public void cityInfo(String provinceId, String province, String cityId, String city, String areaId, String area) {
                        // Names and ids go into params together, replacing any earlier pick.
                        params.put("province",province);
                        params.put("provinceId",provinceId);
                        params.put("city",city);
                        params.put("cityId",cityId);
                        params.put("area",area);
                        params.put("areaId",areaId);
                        // When the city comes back as the province name plus 辖区, it is left out of
                        // the label: province P, city P辖区, area A shows "PA"; otherwise P, C, A
                        // shows "PCA" with no separators.
                        if (city.equals(province+"辖区")) {
                            tv_Join_cityOrArea.setText(String.valueOf(province+area));
                        } else {
                            tv_Join_cityOrArea.setText(String.valueOf(province+city+area));
                        }
                    }
                });
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {

        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        String remark = et_remark.getText().toString();
        String cityOrArea = tv_Join_cityOrArea.getText().toString();


        // The region label is set only by the picker callback, so a non-empty label means the
        // region keys are already in params.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showToastLong(context, getString(R.string.pleaseInputYourName));
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showToastLong(context, getString(R.string.pleaseInputYourPhone));
            return;
        }
        if (StringUtils.isEmpty(cityOrArea)) {
            ToastUtils.showToastLong(context, getString(R.string.pleaseSelectyourThinkJiamengArea));
            return;
        }
        params.put("name",name);
        params.put("phone",phone);
        // The flag goes in as a Boolean and the remark under the key comment; an empty remark is
        // sent as an empty string.
        params.put("isExperience",isExperience);
        params.put("comment",remark);

        RequestServer.brokerJoinUs(params, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String msg, Object response) {
                super.onCallBack(isSuccess, msg, response);
                // On failure the form stays open, and a resubmit writes the current field values
                // into params again.
                ToastUtils.showToastLong(context, msg);
                if (isSuccess) {
                    finish();
                }
            }
        });

    }
}
