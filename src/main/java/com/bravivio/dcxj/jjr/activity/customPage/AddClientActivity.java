/*
 * Collects a new client's name, phone, remark, sex, level and purchase intentions into one
 * CustomerEntity and submits it to the server. Name and phone can be filled from a contact picked
 * on the local contacts page, which arrives as a ContactEntity through EventBus. Intentions come
 * back from the buy-house intention page through onDefaultEvent under EXTRA_RECEIVER_DATA_ACTION.
 * Level starts at E and changes through the level selector. A successful add closes the screen and
 * posts an Intent tagged AddClientSuccess on EventBus.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.activity.BravivioLocalConactActivity;
import com.bravivio.android.base.entity.ContactEntity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.interfaces.SelectClientLevelBack;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CommEnums;
import com.bravivio.dcxj.jjr.utils.ReportUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc : 添加客户页面
 */
public class AddClientActivity extends BravivioBaseSlidingActivity {
    private LinearLayout ll_import_local_conact, ll_purchase_intention2, llClientLevel;//本地导入,购房意向,客户等级
    private TextView text_add_client, text_add_sir, text_add_miss, text_buy_house;//添加客户,先生,女士,购房意向
    private EditText edit_input_client_name, edit_input_client_phone, edit_client_remarks;//输入人名,手机号码,备注信息
    /**
     * Built up over the screen's life: level in initView and the selector, sex on tap, intentions
     * on return from the intention page, and name, phone and remark only at submit.
     */
    private CustomerEntity clientEntity = new CustomerEntity();//保存添加时的实体
    //购房意向页面返回时的事件名
    public static final String EXTRA_RECEIVER_DATA_ACTION = "receiver_action";
    /**
     * Last intention ids and ranges returned from the intention page, null until it first returns;
     * sent back as extras so reopening the page starts from the previous choice.
     */
    private String thinkArea, houseType, buildType, thinkPriceMin, thinkPriceMax, thinkSizeMin, thinkSizeMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_client);
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    //绑定控件
    private void initView() {
        ll_import_local_conact = getView(R.id.ll_import_local_conact);
        ll_purchase_intention2 = getView(R.id.ll_purchase_intention2);
        llClientLevel = getView(R.id.llClientLevel);
        text_add_client = getView(R.id.text_add_client);
        text_add_sir = getView(R.id.text_add_sir);
        text_add_miss = getView(R.id.text_add_miss);
        text_buy_house = getView(R.id.text_buy_house);

        edit_input_client_name = getView(R.id.edit_input_client_name);
        edit_input_client_phone = getView(R.id.edit_input_client_phone);
        edit_client_remarks = getView(R.id.edit_client_remarks);

        // Default level before the user picks one; the selector callback in initData overwrites
        // it.
        clientEntity.setClientLevel(CommEnums.ClientLevelEnum.E.ordinal());
    }

    //初始化客户等级选择
    private void initData() {
        ReportUtils.createLinearLayoutClientLevel(context, llClientLevel, new SelectClientLevelBack() {
            @Override
            public void callBack(int level) {
                clientEntity.setClientLevel(level);
            }
        });
    }

    //初始化点击事件
    private void initClick() {
        ll_import_local_conact.setOnClickListener(this);
        ll_purchase_intention2.setOnClickListener(this);//购房意向页面
        text_add_miss.setOnClickListener(this);//女士
        text_add_sir.setOnClickListener(this);//先生
        text_add_client.setOnClickListener(this);//提交
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_import_local_conact://跳转到本地联系人页面
                getActivity(BravivioLocalConactActivity.class).startActivity();
                break;
            case R.id.ll_purchase_intention2://跳转到购房意向页面
                // back_page_action tells the intention page which action name to answer with, and
                // onDefaultEvent matches that name to accept the result.
                getActivity(BuyHouseIntentionActivity.class)
                        .putExtra("intention_area", thinkArea)//区域
                        .putExtra("house_type", houseType)//户型
                        .putExtra("proprety_type", buildType)//物业
                        .putExtra("intention_house_min_acreage", thinkSizeMin)//面积
                        .putExtra("intention_house_max_acreage", thinkSizeMax)
                        .putExtra("intention_house_min_price", thinkPriceMin) //预算资金
                        .putExtra("intention_house_max_price", thinkPriceMax)
                        .putExtra("back_page_action", EXTRA_RECEIVER_DATA_ACTION)
                        .startActivity();
                break;
            case R.id.text_add_sir://先生
                text_add_sir.setBackgroundResource(R.drawable.green_rectangle);
                text_add_miss.setBackgroundResource(R.drawable.gray_frame);
                text_add_sir.setTextColor(getResources().getColor(R.color.white));
                text_add_miss.setTextColor(getResources().getColor(R.color.black));
                // 0 for sir, 1 for miss; if neither is tapped, the entity keeps whatever sex a new
                // CustomerEntity starts with.
                clientEntity.setUserSex(0);
                break;
            case R.id.text_add_miss://女士
                text_add_sir.setBackgroundResource(R.drawable.gray_frame);
                text_add_miss.setBackgroundResource(R.drawable.green_rectangle);
                text_add_sir.setTextColor(getResources().getColor(R.color.black));
                text_add_miss.setTextColor(getResources().getColor(R.color.white));
                clientEntity.setUserSex(1);
                break;
            case R.id.text_add_client://提交客户信息
                addClient();
                break;
        }
    }

    //添加用户操作
    public void addClient() {
        String clientName = edit_input_client_name.getText().toString();
        String clientPhone = edit_input_client_phone.getText().toString();
        String clientRemark = edit_client_remarks.getText().toString();
        // Fields are checked in the order name, phone, remark, and the first empty one shows a
        // toast and stops the submit. StringUtils.isEmpty treats null and "" as empty, so
        // whitespace-only input passes.
        if (StringUtils.isEmpty(clientName)) {
            toast("请填写客户名称");
            return;
        }
        if (StringUtils.isEmpty(clientPhone)) {
            toast("请填写号码");
            return;
        }
        if (StringUtils.isEmpty(clientRemark)) {
            toast("请填写备注信息");
            return;
        }

        //填写客户的名字,手机号，备注
        clientEntity.setUserName(clientName);//客户姓名
        clientEntity.setUserPhone(clientPhone);
        clientEntity.setClientRemark(clientRemark);

        // The progress dialog is hidden in the callback whatever the outcome, and the server's
        // message is shown either way.
        showProgress("添加中...");
        RequestServer.addClient(clientEntity, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object dataEntity) {
                super.onCallBack(isSuccess, message, dataEntity);
                hideProgress();
                toast(message);
                if (isSuccess) {
                    // Only success closes the screen and notifies listeners; after a failure the
                    // entered data stays for another try.
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DO_ACTION", "AddClientSuccess");
                    EventBus.getDefault().post(intent);
                }
            }
        });
    }

    //跳转 方法的返回
    @Override
    public void onDefaultEvent(String actionName, Intent data) {
        super.onDefaultEvent(actionName, data);
        // Other action names get only the base handling.
        if (actionName.equals(EXTRA_RECEIVER_DATA_ACTION)) {
            clientEntity.setThinkArea(data.getStringExtra("areaIds"));
            clientEntity.setThinkAreaStr(data.getStringExtra("areaNames"));
            clientEntity.setHouseType(data.getStringExtra("houseTypeIds"));
            clientEntity.setHouseTypeStr(data.getStringExtra("houseTypeNames"));
            clientEntity.setBuildType(data.getStringExtra("buildTypeIds"));
            clientEntity.setBuildTypeStr(data.getStringExtra("buildTypeNames"));
            clientEntity.setThinkPriceMin(data.getStringExtra("thinkPriceMin"));
            clientEntity.setThinkPriceMax(data.getStringExtra("thinkPriceMax"));
            clientEntity.setThinkSizeMax(data.getStringExtra("thinkSizeMax"));
            clientEntity.setThinkSizeMin(data.getStringExtra("thinkSizeMin"));

            // Mirrors the new ids and ranges into the fields sent as extras, so the next visit to
            // the intention page shows this selection.
            thinkArea = clientEntity.getThinkArea();
            houseType = clientEntity.getHouseType();
            buildType = clientEntity.getBuildType();
            thinkPriceMin = clientEntity.getThinkPriceMin();
            thinkPriceMax = clientEntity.getThinkPriceMax();
            thinkSizeMin = clientEntity.getThinkSizeMin();
            thinkSizeMax = clientEntity.getThinkSizeMax();

            // Shows the entity's intention summary built from the values just stored.
            text_buy_house.setText(clientEntity.getClientBuyThink());
        }
    }


    //导入本地联系人到这里填写 名字和 手机号
    @Subscribe
    public void onEvent(Object event) {
        // Only ContactEntity events are handled here; a picked contact overwrites any name and
        // phone already typed.
        if (event instanceof ContactEntity) {
            ContactEntity contactEntity = (ContactEntity) event;
            String phoneName = contactEntity.getContactName();
            String phoneNumber = contactEntity.getContactPhone();
            edit_input_client_name.setText(phoneName);
            edit_input_client_phone.setText(phoneNumber);
        }
    }
}
