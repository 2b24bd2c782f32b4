/*
 * Records a customer's appointment to view a property, or a completed viewing, depending on the
 * page type passed in the intent. onCreate reads the extras, and initData fills the customer panel
 * from an existing viewing record first, then from a passed customer, and otherwise hides the
 * panel. The user can pick another customer in CustomerListActivity, whose result arrives through
 * onDefaultEvent and overwrites the same client fields. The confirm button sends type 0 through
 * confirm (clientLookHouse) and type 1 through upload (setLookHouseState). On success each of
 * these posts a refresh intent on EventBus and closes the screen.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.customPage.CustomerListActivity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.entity.HousingUserEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;
import com.bravivio.dcxj.jjr.view.BravivioPickerView;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.greenrobot.eventbus.EventBus;

public class AboutSeeingCustomerActivity extends BravivioBaseSlidingActivity {

    private EditText et_remarks;
    private TextView tv_yuekan_time, text_client_list_name, text_client_list_phone, text_client_level, tv_beizhu,
            tv_timeTip, tv_remark_tip;
    private LinearLayout ll_client, ll_yuekan_customer, ll_seaspool;
    private View viewLine;
    private CustomerEntity customerEntity;

    //客户信息
    public static final String EXTRA_USER_INFO = "user_info";
    //type 预约看房0/带看1
    public static final String EXTRA_PAGE_TYPE = "page_type";
    /**
     * Page type: 0 is an appointment and 1 a viewing record, and initData also handles 2; the
     * confirm button sends a request only for 0 and 1.
     */
    private int type;

    //楼盘/二手房id
    public static final String EXTRA_SECOND_ID = "second_id";
    private int secondId;

    //楼盘名称
    public static final String EXTRA_VILLAGE_NAME = "village_name";
    private String villageName;

    //传已看信息
    public static final String EXTRA_YIKAN_INFO = "yikan_info";
    /**
     * Existing viewing record; when present it takes precedence over customerEntity and supplies
     * the note id that upload needs.
     */
    private HousingUserEntity entity;

    private int clientId;
    private String clientName;
    private String clientPhone;
    //已看id
    private int lookHouseNoteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_seeing_customer);

        // getInt returns 0 when the key is absent, so a caller that omits the type gets
        // appointment mode.
        secondId = getIntent().getExtras().getInt(EXTRA_SECOND_ID);
        villageName = getIntent().getStringExtra(EXTRA_VILLAGE_NAME);
        type = getIntent().getExtras().getInt(EXTRA_PAGE_TYPE);

        entity = (HousingUserEntity) getIntent().getSerializableExtra(EXTRA_YIKAN_INFO);
        customerEntity = (CustomerEntity) getIntent().getSerializableExtra(EXTRA_USER_INFO);
        // Set before the views are built; this class pairs the inherited flag with its
        // onDefaultEvent override, which receives the chosen customer.
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
        tv_yuekan_time = getView(R.id.tv_yuekan_time);
        et_remarks = getView(R.id.et_remarks);
        ll_client = getView(R.id.ll_client);
        ll_yuekan_customer = getView(R.id.ll_yuekan_customer);
        ll_seaspool = getView(R.id.ll_seaspool);
        viewLine = getView(R.id.viewLine);
        text_client_list_name = getView(R.id.text_client_list_name);
        text_client_level = getView(R.id.text_client_level);
        text_client_list_phone = getView(R.id.text_client_list_phone);
        tv_beizhu = getView(R.id.tv_beizhu);
        tv_timeTip = getView(R.id.tv_timeTip);
        tv_remark_tip = getView(R.id.tv_remark_tip);
    }

    private void initData() {
        ll_seaspool.setVisibility(View.GONE);
        // A viewing record also replaces secondId and villageName from the intent with its own
        // target id and village name.
        if (entity != null) {
            clientName = entity.getClientName();
            clientPhone = entity.getClientPhone();
            clientId = entity.getClientId();
            secondId = entity.getTargetId();
            villageName = entity.getVillageName();
            lookHouseNoteId = entity.getLookHouseNoteId();
            text_client_list_name.setText(entity.getClientName());
            text_client_list_phone.setText(entity.getClientPhone());
            text_client_level.setText(entity.getClientLevelStr());
            tv_beizhu.setText(entity.getComment());
        } else {
            if (customerEntity != null) {
                ll_client.setVisibility(View.VISIBLE);
                clientId = customerEntity.getClientId();
                clientName = customerEntity.getUserName();
                clientPhone = customerEntity.getUserPhone();

                text_client_list_name.setText(customerEntity.getUserName());
                text_client_list_phone.setText(customerEntity.getUserPhone());
                text_client_level.setText(customerEntity.getClientLevelStr());
                tv_beizhu.setText(customerEntity.getClientRemark());
            } else {
                // With neither source the panel stays hidden until a customer is picked, and
                // clientName stays null, which confirm rejects.
                ll_client.setVisibility(View.GONE);
            }
        }
        // Type 1 relabels the time and remark fields and hides the customer picker row, because
        // the customer comes from the record.
        if (type == 0) {
            //预约
            viewLine.setVisibility(View.GONE);
        } else if (type == 1) {
            //带看
            setTitle(getResources().getString(R.string.lookHouseRecord));
            tv_timeTip.setText(getString(R.string.lookHouseTimes));
            tv_yuekan_time.setHint(getString(R.string.lookHouseTimeHint));
            tv_remark_tip.setText(getResources().getString(R.string.lookHouseRemark));
            ll_yuekan_customer.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else if (type == 2) {
            viewLine.setVisibility(View.VISIBLE);
        }
    }

    private void initClick() {
        ll_yuekan_customer.setOnClickListener(this);
        findViewById(R.id.ll_yuekan_time).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_yuekan_customer:
                // Opens the customer list; the chosen customer comes back as a "customer_action"
                // event handled in onDefaultEvent, not as an activity result.
                getActivity(CustomerListActivity.class).putExtra("customer_type", 0).startActivity();
                break;
            case R.id.ll_yuekan_time:
                // The prompt text depends on type, and the picker allows year down to minute.
                BravivioPickerView.getInstance().showTime(context,
                        getString(type == 0 ? R.string.selectYuekanTime : R.string.selectLookHouseTime),
                        TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The label text itself is the stored time: confirm and upload
                                // read it back, so an empty label means no time has been picked
                                // yet.
                                tv_yuekan_time.setText(DateFormatUtils.format(date, "yyyy-MM-dd HH:mm"));
                            }
                        });
                break;
            case R.id.btn_confirm:
                switch (type) {
                    case 0:
                        confirm();
                        break;
                    case 1:
                        upload();
                        break;
                }
                break;
        }
    }

    private void upload() {
        String time = tv_yuekan_time.getText().toString();
        String content = et_remarks.getText().toString();

        // Only the time is required here; the remarks may be empty.
        if (StringUtils.isEmpty(time)) {
            ToastUtils.showToastLong(context, getString(R.string.selectLookHouseTime));
            return;
        }

        showProgress("");
        // lookHouseNoteId keeps its default 0 unless a viewing record was passed in.
        RequestServer.setLookHouseState(lookHouseNoteId, type, time, content, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean doWhat, String message, Object chatList) {
                super.onCallBack(doWhat, message, chatList);
                // The progress indicator is hidden and the server message shown on failure as well
                // as success; only success closes the screen.
                hideProgress();
                ToastUtils.showToastLong(context, message);
                if (doWhat) {
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DO_ACTION", "refreshSecondHouseMangagerAction");
                    // Subscribers that match the EXTRA_DO_ACTION value can refresh their lists;
                    // the screen is already finishing when this is posted.
                    EventBus.getDefault().post(intent);
                }
            }
        });
    }

    /**
     * 确定、添加
     */
    private void confirm() {
        String time = tv_yuekan_time.getText().toString();
        String content = et_remarks.getText().toString();

        // Checks the time first, then the customer, so a form missing both reports only the
        // missing time.
        if (StringUtils.isEmpty(time)) {
            ToastUtils.showToastLong(context, getString(R.string.selectYuekanTime));
            return;
        }
        if (StringUtils.isEmpty(clientName)) {
            ToastUtils.showToastLong(context, getString(R.string.selectedCustomer));
            return;
        }
        showProgress("");
        // Sends the current client fields, which may have been replaced by a later pick, together
        // with the building id and name; the 11 argument is passed as it stands.
        RequestServer.clientLookHouse(clientId, clientName, clientPhone, secondId, villageName, 11, time, content, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean doWhat, String message, Object chatList) {
                super.onCallBack(doWhat, message, chatList);
                hideProgress();
                ToastUtils.showToastLong(context, message);
                if (doWhat) {
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DO_ACTION", "refreshSecondHouseMangagerAction");
                    EventBus.getDefault().post(intent);
                }
            }
        });
    }

    @Override
    public void onDefaultEvent(String action, Intent intent) {
        super.onDefaultEvent(action, intent);
        // Handles the customer picked in CustomerListActivity: it shows the divider and customer
        // panel and overwrites clientId, clientName and clientPhone, which confirm then submits.
        if (action.equals("customer_action")) {
            CustomerEntity entity = (CustomerEntity) intent.getSerializableExtra("customer_entity");
            if (entity != null) {
                viewLine.setVisibility(View.VISIBLE);
                ll_client.setVisibility(View.VISIBLE);
                clientName = entity.getUserName();
                clientPhone = entity.getUserPhone();
                clientId = entity.getClientId();
                text_client_list_name.setText(clientName);
                text_client_list_phone.setText(clientPhone);
                text_client_level.setText(entity.getClientLevelStr());
                tv_beizhu.setText(entity.getClientRemark());
            }
        }
    }
}
