/*
 * Loads the broker's job profile from the server into editable fields and lets the user change the
 * service manifesto in a dialog. The business-district and new-premises lists are edited on two
 * picker screens, and everything is sent back in one save request. Both lists live in fields: the
 * load callback fills them first, and onDefaultEvent replaces them whole when a picker posts its
 * event. save reads the current field and list values, joins each list with commas, and closes the
 * screen only when the server reports success.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.ProfeEntity;
import com.bravivio.dcxj.jjr.entity.SearchPremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PersonalIntroduceActivity extends BravivioBaseSlidingActivity {

    /**
     * Business district names, one entry per comma-separated piece of the loaded string. The load
     * callback appends to it, onDefaultEvent swaps it for the picker's list, and save joins it
     * back with commas.
     */
    private List<String> shopList = new ArrayList<>();
    /**
     * Intended new premises, built from two parallel comma-separated strings of names and ids;
     * save splits it back into parallel id and name lists.
     */
    private List<SearchPremisesEntity> premisesList = new ArrayList<>();
    private EditText et_work_age, et_company_name, et_store, et_personal_introduce;
    private TextView tv_manifaso;
    /**
     * Record id returned by jobInfo and passed back as the first argument of jobInfoSet. It keeps
     * its default 0 when the load fails or returns no data, or when save runs before the load
     * callback.
     */
    private int brokerInfoId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_introduce);
        isEvent = true;
        initView();
        // initData only starts an asynchronous request and its callback writes into the views, so
        // initView must have bound them first.
        initData();
        initListener();
    }

    private void initView() {
        et_work_age = (EditText) getView(R.id.et_work_age);
        et_company_name = (EditText) getView(R.id.et_company_name);
        et_store = (EditText) getView(R.id.et_store);
        et_personal_introduce = (EditText) getView(R.id.et_personal_introduce);
        tv_manifaso = (TextView) getView(R.id.tv_manifaso);
    }

    private void initData() {
        // The broker id is taken from OKHttpUtils' final request parameters and cast to Integer;
        // the reply is parsed as a ProfeEntity.
        RequestServer.jobInfo((Integer) OKHttpUtils.getFinalParams("brokerId"), new SimpleHttpCallBack<ProfeEntity>() {
            @Override
            public void onCallBackEntity(boolean result, String prompt, ProfeEntity data) {
                super.onCallBackEntity(result, prompt, data);
                // On failure or null data every field stays empty and both lists keep their
                // current contents.
                if (result) {
                    if(data != null){
                        brokerInfoId = data.getBrokerInfoId();
                        tv_manifaso.setText(data.getBrokerManifesto());
                        // A null job year shows as an empty field; without the check
                        // String.valueOf would show the text null.
                        et_work_age.setText(data.getJobYear() == null ? "" : String.valueOf(data.getJobYear()));
                        et_company_name.setText(data.getCompanyName());
                        et_store.setText(data.getShopName());
                        et_personal_introduce.setText(data.getSummary());
                        // Example: "A,B" appends A and B to shopList. An empty or null string adds
                        // nothing.
                        String shops = data.getBusinessDistrict();
                        if(StringUtils.isNotEmpty(shops)){
                            String[] shopArr = shops.split(",");
                            if(shopArr!=null&&shopArr.length>0){
                                for (String s : shopArr) {
                                    shopList.add(s);
                                }
                            }
                        }

                        String premisesNames = data.getMajorPremisesNames();
                        String premisesIds = data.getMajorPremisesIds();
                        // Both strings must be non-empty. The loop runs over the names and pairs
                        // the name at index i with the id at the same index, parsed with
                        // Integer.parseInt. Example: names "P,Q" and ids "7,9" give {P,7} and
                        // {Q,9}.
                        if(StringUtils.isNotEmpty(premisesNames)&&StringUtils.isNotEmpty(premisesIds)){
                            String[] namesArr = premisesNames.split(",");
                            String[] idsArr = premisesIds.split(",");
                            if(namesArr.length>0&&idsArr.length>0){
                                for (int i = 0; i < namesArr.length;i++){
                                    SearchPremisesEntity entity = new SearchPremisesEntity();
                                    entity.setPremisesName(namesArr[i]);
                                    entity.setPremisesId(Integer.parseInt(idsArr[i]));
                                    premisesList.add(entity);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void initListener() {
        // The activity itself is the listener, so every tap lands in onClick below.
        findViewById(R.id.ll_server_manifesto).setOnClickListener(this);
        findViewById(R.id.ll_shop_cir).setOnClickListener(this);
        findViewById(R.id.ll_new_premises).setOnClickListener(this);
        findViewById(R.id.btn_hold).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_server_manifesto:
                setManifesto();
                break;
            case R.id.ll_shop_cir://设置主营商圈
                // Hands the current shopList to the picker. The edited list comes back through the
                // shopsAction event in onDefaultEvent, not as an activity result.
                getActivity(PrimaryAreaActivity.class).putExtra(PrimaryAreaActivity.EXTRA_SHOPS_DATA, (Serializable) shopList).startActivity();
                break;
            case R.id.ll_new_premises://意向新楼盘
                // Sends premisesList under the key data; onDefaultEvent handles the
                // newpremisesAction event that carries a list back.
                getActivity(MainNewPremisesActivity.class).putExtra("data",(Serializable) premisesList).startActivity();
                break;
            case R.id.btn_hold:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * 服务宣言
     */
    private void setManifesto() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_manifesto, null);
        EditText et_input_manifesto = view.findViewById(R.id.et_input_manifesto);
        // Pre-fills the dialog with the manifesto currently shown, so editing starts from the
        // loaded or last entered text.
        if(StringUtils.isNotEmpty(tv_manifaso.getText().toString())){
            et_input_manifesto.setText(tv_manifaso.getText().toString());
        }
        builder.setView(view)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The manifesto only updates the text view here; the server receives it
                        // when save runs. Empty input shows a toast and leaves the old text in
                        // place.
                        String s = et_input_manifesto.getText().toString();
                        if(StringUtils.isEmpty(s)){
                            ToastUtils.showToastLong(context,"请输入服务宣言");
                        }else{
                            tv_manifaso.setText(s);
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * 保存
     */
    private void save() {
        String workAge = et_work_age.getText().toString();
        String companyName = et_company_name.getText().toString();
        String store = et_store.getText().toString();
        String personalIntroduce = et_personal_introduce.getText().toString();
        String manifaso = tv_manifaso.getText().toString();
        // Splits the premises back into two parallel lists so ids and names join into matching
        // strings. Example: {P,7},{Q,9} gives "7,9" and "P,Q". An empty list makes both joins the
        // empty string.
        List<Integer> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if(premisesList.size()>0){
            for (SearchPremisesEntity premises : premisesList) {
                ids.add(premises.getPremisesId());
                names.add(premises.getPremisesName());
            }
        }
        showProgress("上传中……");
        // Argument order is record id, manifesto, work age, company, store, districts, premise
        // ids, premise names, introduction. Work age is sent as the raw field text.
        RequestServer.jobInfoSet(brokerInfoId,manifaso, workAge, companyName, store, StringUtils.join(shopList, ","), StringUtils.join(ids,","), StringUtils.join(names,","), personalIntroduce, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean result, String prompt, Object data) {
                super.onCallBack(result, prompt, data);
                // Progress is hidden and the server prompt is shown on both outcomes. Only success
                // closes the screen, so a failed save keeps the user's edits.
                hideProgress();
                toast(prompt);
                if(result){
                    finish();
                }
            }
        });
    }

    @Override
    public void onDefaultEvent(String eventType, Intent eventData) {
        super.onDefaultEvent(eventType, eventData);
        // Replaces the whole list with the one in the event's data extra rather than merging it.
        // Later picker launches and save therefore use the picker's result.
        if("shopsAction".equals(eventType)){
            shopList = (List<String>) eventData.getSerializableExtra("data");
        }else if("newpremisesAction".equals(eventType)){
            premisesList = (List<SearchPremisesEntity>) eventData.getSerializableExtra("data");
        }
    }
}
