/*
 * Shows one client's details to a broker and opens the screens that act on that client. onCreate
 * reads the client id from the intent, binds the views, starts an asynchronous details request and
 * registers this activity as the click listener for every action row. A successful response is
 * stored in customerEntity, and initClient copies it into the text views and into the cached
 * purchase-intention strings that the intention screen receives. isEvent is switched on here, and
 * onDefaultEvent reloads the details on "setIntention" or "reportSuccess", so edits made on other
 * screens show up when the user comes back.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.customPage.BuyHouseIntentionActivity;
import com.bravivio.dcxj.jjr.activity.customPage.CusSecondStateActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ClientFollowActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ReportClientActivity;
import com.bravivio.dcxj.jjr.activity.homePage.WriteStepActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.LookMyPremisesActivity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CallphoneUtils;

/**
 * 经纪人客源管理详情
 */
public class CustomerManageDetailActivity extends BravivioBaseSlidingActivity {

    /**
     * Key under which callers put the client id. onCreate reads it through getExtras().getInt, so
     * callers must attach an extras bundle. A bundle without this key yields 0.
     */
    public static final String EXTRA_CLIENT_ID = "client_id";

    /**
     * Id taken from the intent. It is usable before the details arrive, so several click targets
     * pass it on without waiting for customerEntity.
     */
    private int clientId;
    private LinearLayout llBuyThink;
    /**
     * Null until the first successful details response. The call, SMS and follow-up handlers check
     * for null and do nothing until then.
     */
    private CustomerEntity customerEntity;
    private TextView text_client_detailName, text_client_detailLevel, text_client_detailPhone, text_client_detailIntention;
    private TextView text_premise_report, tvClientRemark, tvGender;
    private LinearLayout ll_write, ll_follow_note, ll_send_msg, ll_call;
    // 地区、户型、物业、面积、价格
    private String thinkArea, houseType, buildType, thinkSizeMin, thinkSizeMax, thinkPriceMin, thinkPriceMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_manage_detail);
        // The id has to be read before initData, because the details request is keyed on it.
        clientId = getIntent().getExtras().getInt(EXTRA_CLIENT_ID);
        // Set before any setup runs. onDefaultEvent below relies on events reaching this activity
        // to trigger reloads.
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
        llBuyThink = getView(R.id.llBuyThink);
        ll_write = getView(R.id.ll_write);
        text_client_detailName = getView(R.id.text_client_detailName);
        text_client_detailLevel = getView(R.id.text_client_detailLevel);
        text_client_detailPhone = getView(R.id.text_client_detailPhone);
        ll_follow_note = getView(R.id.ll_follow_note);
        text_client_detailIntention = getView(R.id.text_client_detailIntention);
        tvClientRemark = getView(R.id.tvClientRemark);
        tvGender = getView(R.id.tvGender);
        ll_send_msg = getView(R.id.ll_send_msg);
        ll_call = getView(R.id.ll_call);
        text_premise_report = getView(R.id.text_premise_report);
    }

    private void initData() {
        // The request is asynchronous, so the views keep their layout defaults until the callback
        // runs. A failed response stores nothing, so any entity from an earlier load stays on
        // screen.
        RequestServer.showClientDetails(clientId, new SimpleHttpCallBack<CustomerEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String showMsg, CustomerEntity object) {
                super.onCallBackEntity(isSuccess, showMsg, object);
                if (isSuccess) {
                    customerEntity = object;
                    initClient();
                }
            }
        });


    }

    /**
     * Public, and safe to call before data exists thanks to the null guard. The seven intention
     * strings are cached in fields so the llBuyThink click can forward them without reading
     * customerEntity again.
     */
    public void initClient() {
        if (customerEntity == null) {
            return;
        }
        text_client_detailName.setText(customerEntity.getUserName());
        text_client_detailPhone.setText(customerEntity.getUserPhone());
        text_client_detailLevel.setText(customerEntity.getClientLevelStr());
        tvClientRemark.setText(customerEntity.getClientRemark());
        tvGender.setText(customerEntity.getUserSexStr());
        text_client_detailIntention.setText(customerEntity.getClientBuyThink());
        thinkArea = customerEntity.getThinkArea();
        houseType = customerEntity.getHouseType();
        buildType = customerEntity.getBuildType();
        thinkPriceMin = customerEntity.getThinkPriceMin();
        thinkPriceMax = customerEntity.getThinkPriceMax();
        thinkSizeMin = customerEntity.getThinkSizeMin();
        thinkSizeMax = customerEntity.getThinkSizeMax();
    }

    private void initClick() {
        // Every row routes to the single onClick below. The rows looked up with findViewById are
        // only needed for their listener, so they are not kept in fields.
        ll_write.setOnClickListener(CustomerManageDetailActivity.this);
        llBuyThink.setOnClickListener(CustomerManageDetailActivity.this);
        ll_follow_note.setOnClickListener(CustomerManageDetailActivity.this);
        ll_send_msg.setOnClickListener(CustomerManageDetailActivity.this);
        ll_call.setOnClickListener(CustomerManageDetailActivity.this);
        text_premise_report.setOnClickListener(CustomerManageDetailActivity.this);
        findViewById(R.id.ll_pingjia_jianyi).setOnClickListener(CustomerManageDetailActivity.this);
        findViewById(R.id.tv_yuekan_second_house).setOnClickListener(CustomerManageDetailActivity.this);
        findViewById(R.id.ll_yuekan_house).setOnClickListener(CustomerManageDetailActivity.this);
        findViewById(R.id.ll_yikan_house).setOnClickListener(CustomerManageDetailActivity.this);
        findViewById(R.id.ll_already_report).setOnClickListener(CustomerManageDetailActivity.this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the switch picks the action by view id. Ids
        // that are not listed fall through and do nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_write:
                // 写跟踪步骤
                getActivity(WriteStepActivity.class)
                        .putExtra("client", customerEntity)
                        .startActivity();
                break;
            // Forwards the cached intention strings together with clientId. These strings are null
            // until the details have loaded. Saving on that screen raises "setIntention", which
            // reloads this page.
            case R.id.llBuyThink:
                // 购房意向
                getActivity(BuyHouseIntentionActivity.class)
                        .putExtra("intention_area", thinkArea)
                        .putExtra("house_type", houseType)
                        .putExtra("proprety_type", buildType)
                        .putExtra("intention_house_min_acreage", thinkSizeMin)
                        .putExtra("intention_house_max_acreage", thinkSizeMax)
                        .putExtra("intention_house_min_price", thinkPriceMin)
                        .putExtra("intention_house_max_price", thinkPriceMax)
                        .putExtra("client_id", clientId)
                        .startActivity();
                break;
            case R.id.ll_already_report:
                // 跳转到报备记录页面
                getActivity(AlreadyReportActivity.class)
                        .putExtra("client_id", clientId)
                        .startActivity();
                break;
            // Dials the phone number from the loaded entity. The tap is ignored until the details
            // response has arrived.
            case R.id.ll_call:
                if (customerEntity == null) {
                    break;
                }
                CallphoneUtils.callPhone(context, customerEntity.getUserPhone());
                break;
            case R.id.ll_send_msg:
                if (customerEntity == null) {
                    break;
                }
                CallphoneUtils.doSendSMSTo(context, customerEntity.getUserPhone());
                break;
            case R.id.ll_pingjia_jianyi:
                // 跳转到评价建议页面
                getActivity(EvaluationSuggestionListActivity.class)
                        .putExtra(EvaluationSuggestionListActivity.EXTRA_CLIENT_ID, clientId)
                        .startActivity();
                break;
            // Uses the client id carried in the loaded entity rather than the clientId extra,
            // which is why this case needs the null guard.
            case R.id.ll_follow_note:
                // 客户跟进
                if (customerEntity == null) {
                    break;
                }
                getActivity(ClientFollowActivity.class)
                        .putExtra("client_id", customerEntity.getClientId())
                        .startActivity();
                break;
            case R.id.tv_yuekan_second_house:
                // 看房
                getActivity(LookMyPremisesActivity.class)
                        .putExtra("user_info", customerEntity)
                        .startActivity();
                break;
            // Opens CusSecondStateActivity, where the title and state_type choose the list. For
            // example, this row sends state_type 0 and the yikan row below sends 1, both with the
            // same clientId.
            case R.id.ll_yuekan_house:
                // 约看记录
                getActivity(CusSecondStateActivity.class)
                        .putExtra("page_title", "约看记录")
                        .putExtra("state_type", 0)
                        .putExtra("client_id", clientId)
                        .startActivity();
                break;
            case R.id.ll_yikan_house:
                // 看房记录
                getActivity(CusSecondStateActivity.class)
                        .putExtra("page_title", "看房记录")
                        .putExtra("state_type", 1)
                        .putExtra("client_id", clientId)
                        .startActivity();
                break;
            case R.id.text_premise_report:
                // 报备
                getActivity(ReportClientActivity.class)
                        .putExtra("client_info", customerEntity)
                        .startActivity();
                break;
        }
    }

    /**
     * Re-running initData issues a fresh request. On success it overwrites customerEntity and the
     * cached intention fields. Any other event name leaves the page as it is.
     */
    @Override
    public void onDefaultEvent(String eventName, Intent data) {
        super.onDefaultEvent(eventName, data);
        if (eventName.equals("setIntention") || eventName.equals("reportSuccess")) {
            initData();
        }
    }
}
