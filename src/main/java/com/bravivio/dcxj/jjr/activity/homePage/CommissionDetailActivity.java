/*
 * Shows one reported deal and lets the broker apply to withdraw commission on it. onCreate reads
 * the report id and a commission type from the intent, binds the views, and locks the submit
 * button when the type is 4. It then wires the click handlers and requests the report details. The
 * detail callback fills the screen and stores the client id and the client and broker phone
 * numbers, which the later click handlers read. Tapping the state button posts the entered amount
 * and remarks; on success it broadcasts "refreshing" on EventBus and closes the screen.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.CheckModelEntity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.entity.ReportDetailEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CallphoneUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 佣金提现申请界面
 */

public class CommissionDetailActivity extends BravivioBaseSlidingActivity {
    /**
     * Intent key for the commission type. A value of 4 puts the screen into its read-only "审核中"
     * (under review) state and pre-fills the form from the last application.
     */
    public static String EXTRA_COMMISSION_TYPE = "commission_type";
    /**
     * Intent key for the report id, which both the detail request and the withdrawal request use.
     */
    public static final String EXTRA_REPORTPRE_ID = "reportpre_id";
    /**
     * Both come from the intent; a missing extra gives 0.
     */
    private int commissionType, reportPreId;
    private TextView tvName, tvSex,tvPhone, tvDealPremises, tvDealHouseType, tvBuyHouseUnitPrice, tvBuyHouseAllPrice
            , tvAlreadyPaid, tvCompanyCommissionTask, tv_all_commission,tv_get_commission, tv_surplus_commission
            , tv_commission_money,tv_preparation_name,tv_commission_state,tv_remarks;
    private EditText et_commission_money,et_remarks;
    /**
     * Set only when the detail response contains a client. Until then the follow-record screen is
     * opened with 0.
     */
    private int clientId;
    /**
     * Both stay null until the detail response supplies them, so the call and SMS handlers treat
     * them as missing contacts.
     */
    private String customPhone, brokerPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_detail);
        fullScreen(true);
        reportPreId = getIntent().getIntExtra(EXTRA_REPORTPRE_ID, 0);
        commissionType = getIntent().getIntExtra(EXTRA_COMMISSION_TYPE, 0);
        // initView must run first, because initData, initClick and the detail callback all work on
        // the views it binds.
        initView();
        initData();
        initClick();
        // The request starts last, so its callback always finds the views bound and the type-4
        // state already applied.
        showData();
    }


    private void initView() {
        tvName = getView(R.id.tvName);
        tvSex = getView(R.id.tvSex);
        tvPhone = getView(R.id.tvPhone);
        tvDealPremises = getView(R.id.tvDealPremises);
        tvDealHouseType = getView(R.id.tvDealHouseType);
        tvBuyHouseUnitPrice = getView(R.id.tvBuyHouseUnitPrice);
        tvBuyHouseAllPrice = getView(R.id.tvBuyHouseAllPrice);
        tvAlreadyPaid = getView(R.id.tvAlreadyPaid);
        tvCompanyCommissionTask = getView(R.id.tvCompanyCommissionTask);
        tv_all_commission = getView(R.id.tv_all_commission);
        tv_get_commission = getView(R.id.tv_get_commission);
        tv_surplus_commission = getView(R.id.tv_surplus_commission);
        tv_commission_money = getView(R.id.tv_commission_money);
        tv_preparation_name = getView(R.id.tv_preparation_name);
        tv_commission_state = getView(R.id.tv_commission_state);
        tv_remarks = getView(R.id.tv_remarks);
        et_commission_money = getView(R.id.et_commission_money);
        et_remarks = getView(R.id.et_remarks);
    }

    private void initData() {
        // With type 4 the button turns grey, reads "审核中" and is disabled. A disabled view gets no
        // clicks, so applySubmit cannot run again for an application under review.
        if (commissionType == 4) {
            tv_commission_state.setBackgroundColor(getResources().getColor(R.color.colorLightGrey));
            tv_commission_state.setTextColor(getResources().getColor(R.color.black));
            tv_commission_state.setText("审核中");
            tv_commission_state.setEnabled(false);
        }
    }

    private void initClick() {
        tv_commission_state.setOnClickListener(this);
        findViewById(R.id.flSendMessage).setOnClickListener(this);
        findViewById(R.id.flCallPhone).setOnClickListener(this);
        findViewById(R.id.llPastRecord).setOnClickListener(this);
        findViewById(R.id.llFollowRecord).setOnClickListener(this);
        findViewById(R.id.ll_call_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_commission_state:
                applySubmit();
                break;
            case R.id.flSendMessage:
                // StringUtils.isEmpty counts both null and "" as empty. A tap before the details
                // load, or for a client with no phone, only shows the "没有联系方式" (no contact) toast.
                if(StringUtils.isEmpty(customPhone)) {
                    toast("没有联系方式");
                    return;
                }
                CallphoneUtils.doSendSMSTo(context,customPhone);
                break;
            case R.id.flCallPhone:
                if(StringUtils.isEmpty(customPhone)) {
                    toast("没有联系方式");
                    return;
                }
                CallphoneUtils.callPhone(context,customPhone);
                break;
            case R.id.llFollowRecord:
                // Uses the client id captured by showData, which is still 0 if the response had no
                // client.
                getActivity(ClientFollowActivity.class)
                        .putExtra("client_id",clientId)
                        .startActivity();
                break;
            case R.id.llPastRecord:
                getActivity(ReportActionActivity.class)
                        .putExtra(EXTRA_REPORTPRE_ID,reportPreId)
                        .startActivity();
                break;
            case R.id.ll_call_phone:
                // The broker phone comes from the broker block of the detail response, not from
                // the client.
                if(StringUtils.isEmpty(brokerPhone)) {
                    toast("没有联系方式");
                    return;
                }
                CallphoneUtils.callPhone(context,brokerPhone);
                break;
            default:
                break;

        }
    }

    private void applySubmit() {
        // Both fields are read as raw text. The amount is passed on as a string, with no numeric
        // parsing here.
        String commissionMoney = et_commission_money.getText().toString();
        String remarks = et_remarks.getText().toString();
        // Only the amount is required; the remarks may be empty.
        if (StringUtils.isEmpty(commissionMoney)) {
            toast("请输入本次提佣金额");
            return;
        }
        showProgress("申请中……");
        RequestServer.brokerApplyCommission(reportPreId, commissionMoney, remarks, 0, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object dataObj) {
                super.onCallBack(isSuccess, message, dataObj);
                hideProgress();
                // On success the screen posts "refreshing" and finishes. On failure the progress
                // dialog closes, the server message is shown, and the entered values stay in place
                // for another try.
                if (isSuccess) {
                    EventBus.getDefault().post("refreshing");
                    finish();
                } else {
                    toast(message);
                }
            }
        });
    }

    private void showData() {
        // The callback hides this progress dialog on any outcome. Fields are filled only on
        // success, so a failed load leaves the layout's own texts.
        showProgress("获取数据……");
        RequestServer.showClientReprotPreDetails(reportPreId, new SimpleHttpCallBack<ReportDetailEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, ReportDetailEntity entity) {
                super.onCallBackEntity(isSuccess, message, entity);
                hideProgress();
                if (isSuccess) {
                    if (commissionType == 4) {
                        // For type 4 the form echoes the last submitted application. The amount is
                        // formatted with the pattern #.##.
                        et_commission_money.setText(NumberUtils.numberFormat(entity.getLastCommissionApplyNote().getAmount(), "#.##"));
                        et_remarks.setText(entity.getLastCommissionApplyNote().getApplyRemark());
                    }
                    // Client data is optional in the response. Without it, the name, sex and phone
                    // views keep their layout texts and the stored client fields keep their
                    // defaults.
                    CustomerEntity custom = entity.getClient();
                    if(custom!=null) {
                        clientId = custom.getClientId();
                        customPhone = custom.getUserPhone();
                        tvName.setText(custom.getUserName());
                        tvSex.setText(custom.getUserSexStr());
                        tvPhone.setText(customPhone);
                    }

                    tvDealPremises.setText(entity.getPremisesName());
                    tvDealHouseType.setText(entity.getHouseTypeName() + "(" + entity.getPaymentArea() + "㎡)");
                    tvBuyHouseUnitPrice.setText(NumberUtils.numberFormat(entity.getPaymentBargainPrice(), "#.##") + "元/㎡");
                    tvBuyHouseAllPrice.setText(entity.getPaymentAllPrice() +"元");
                    tvAlreadyPaid.setText(entity.getPaymentPassPrice() + "元");
                    tvCompanyCommissionTask.setText(entity.getBrokerCommissionTitle());
                    // The total is turned into an int by NumberUtils.formatToInt, so every
                    // commission figure below is a whole number.
                    int allCommission = NumberUtils.formatToInt(entity.getBrokerCommission());
                    int commissioned = entity.getBrokerCommissioned();
                    tv_all_commission.setText(allCommission +"元");
                    int finishCommission = entity.getBrokerFinishCommission();
                    // Remaining equals total minus already commissioned. For example, a total of
                    // 5000 with 2000 commissioned shows "3000元". Java runs the subtraction before
                    // the string join because both operators share a precedence and bind left to
                    // right.
                    if(allCommission>=0&&commissioned>=0&&finishCommission>=0) {
                        tv_surplus_commission.setText(allCommission - commissioned+"元");
                    }
                    if(allCommission>=0&&finishCommission>=0) {
                        // Shows finished minus commissioned. For example, 3500 finished and 2000
                        // commissioned gives "1500元". When the guard fails, the view keeps its
                        // previous text.
                        tv_get_commission.setText(finishCommission - commissioned+"元");
                    }
                    BrokerInfo brokerInfo = entity.getBroker();
                    if(brokerInfo!=null) {
                        brokerPhone = brokerInfo.getBrokerPhone();
                        // Name and phone are joined with two spaces; the phone is also kept for
                        // the ll_call_phone handler.
                        tv_preparation_name.setText(brokerInfo.getBrokerName()+"  "+brokerPhone);
                    }
                    CheckModelEntity checkModelEntity = entity.getCheckModel();
                    // The check model is optional; when present, its amount and remark fill the
                    // review fields.
                    if (checkModelEntity!=null) {
                        tv_commission_money.setText(checkModelEntity.getAmount() +"元");
                        tv_remarks.setText(checkModelEntity.getRemark());
                    }
                }
            }
        });
    }
}
