/*
 * Shows one client report: it loads the report by the id passed in the intent, fills the header,
 * action list and step views, and lets the user call, text or follow up on the client or open
 * related screens. onCreate binds views, applies the mode flags, wires clicks and then starts
 * showClientReportDetails. That request's callback stores the client, report code, manager phone
 * and premises name, and initClient copies the purchase-intention fields. The click handlers and
 * the take-look dialog read that stored state, so most actions wait for a successful load. Events
 * from other screens either reload the details or close the dialog.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.customPage.BuyHouseIntentionActivity;
import com.bravivio.dcxj.jjr.activity.my.EvaluationSuggestionListActivity;
import com.bravivio.dcxj.jjr.adapter.ActionAdapter;
import com.bravivio.dcxj.jjr.entity.BrokerActionEntity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.entity.LookedClientEntity;
import com.bravivio.dcxj.jjr.entity.ReportDetailEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CallphoneUtils;
import com.bravivio.dcxj.jjr.utils.ReportUtils;
import com.bravivio.dcxj.jjr.utils.TakeLookDialogUtils;

import java.util.List;

public class ReportDetailActivity extends BravivioBaseSlidingActivity {
    /**
     * Static, so its value is shared by every instance. It is read only in initData: 1 hides the
     * entry and take-look buttons and picks the follow-up title, and any other value picks the
     * report title.
     */
    public static int isShow;
    public static final String EXTRA_REPORT_PREID = "report_preid";
    public static final String EXTRA_REPORT_TYPE = "report_type";
    private RecyclerView recycler_report_detail;
    private TextView text_report_detailName, text_report_detailLevel, text_report_detailPremise;
    private TextView text_report_detailPhone;
    private TextView ll_takeLook;
    private LinearLayout ll_write, ll_follow_note, ll_call_client, ll_connect_manager, ll_send_msg;
    private LinearLayout ll_Evaluation_suggestion;
    private LinearLayout llBuyThink, llClientStep;
    private TextView text_client_detailIntention;
    private ActionAdapter actionAdapter;
    private int reportPreId;//报备ID
    private String managePhone;//经理电话
    /**
     * Stays null until a detail load succeeds with a client. The follow-note, call, SMS and
     * take-look cases stop early while it is null.
     */
    private CustomerEntity customerEntity;
    private String reportCode;
    /**
     * Read from the intent with a default of 0. Values 2, 3 and 4 show the evaluation entry and
     * hide the purchase-intention row.
     */
    private int type;
    private String premiseName;
    private TakeLookDialogUtils takeLookDialogUtils;
    private ImageView imgTag;
    private int clientId;
    /**
     * These intention values are copied from the client in initClient and only passed on to
     * BuyHouseIntentionActivity. Until a load succeeds they keep their defaults: clientId 0 and
     * the strings null.
     */
    private String thinkArea;
    private String houseType;
    private String buildType;
    private String thinkPriceMin;
    private String thinkPriceMax;
    private String thinkSizeMin;
    private String thinkSizeMax;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        // Read through the extras Bundle, so a missing key yields 0.
        reportPreId = getIntent().getExtras().getInt(EXTRA_REPORT_PREID);
        type = getIntent().getIntExtra(EXTRA_REPORT_TYPE, 0);
        isEvent = true;
        initView();
        initData();
        initClick();
        // Runs last because its callback writes into the views bound by initView.
        showClientReportDetails();
    }

    private void initView() {
        ll_write = (LinearLayout) getView(R.id.ll_write);
        ll_follow_note = (LinearLayout) getView(R.id.ll_follow_note);
        recycler_report_detail = (RecyclerView) getView(R.id.recycler_report_detail);
        text_report_detailName = (TextView) getView(R.id.text_report_detailName);
        text_report_detailLevel = (TextView) getView(R.id.text_report_detailLevel);
        text_report_detailPhone = (TextView) getView(R.id.text_report_detailPhone);
        text_report_detailPremise = (TextView) getView(R.id.text_report_detailPremise);

        ll_call_client = (LinearLayout) getView(R.id.ll_call_client);
        ll_connect_manager = (LinearLayout) getView(R.id.ll_connect_manager);
        ll_send_msg = (LinearLayout) getView(R.id.ll_send_msg);
        ll_takeLook = getView(R.id.ll_takeLook);
        llClientStep = getView(R.id.llClientStep);
        text_client_detailIntention = (TextView) getView(R.id.text_client_detailIntention);
        ll_Evaluation_suggestion = getView(R.id.ll_Evaluation_suggestion);
        llBuyThink = getView(R.id.llBuyThink);
        imgTag = getView(R.id.imgTag);
    }

    private void initData() {
        // isShow is static, so the mode comes from whatever value was set before this screen
        // opened.
        if (isShow == 1) {
            ll_write.setVisibility(View.GONE);
            ll_takeLook.setVisibility(View.GONE);
            setTitle("跟进详情");
        } else {
            setTitle("报备详情");
        }
        // For example, type 3 shows the evaluation entry here and hides llBuyThink below. Type 0
        // or 1 hides the entry and leaves llBuyThink as it is in the layout.
        if (type == 2 || type == 3 || type == 4) {
            ll_Evaluation_suggestion.setVisibility(View.VISIBLE);
        } else {
            ll_Evaluation_suggestion.setVisibility(View.GONE);
        }
        if (type == 2 || type == 3 || type == 4) {
            llBuyThink.setVisibility(View.GONE);
        }

    }

    private void initClick() {
        ll_write.setOnClickListener(this);
        ll_follow_note.setOnClickListener(this);
        ll_call_client.setOnClickListener(this);
        ll_connect_manager.setOnClickListener(this);
        ll_send_msg.setOnClickListener(this);
        ll_takeLook.setOnClickListener(this);
        llBuyThink.setOnClickListener(this);
        findViewById(R.id.ll_Evaluation_suggestion).setOnClickListener(this);
        findViewById(R.id.ll_pingjia_jianyi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_write://录入进度
                // Passes whatever client and report code the last detail load stored, which may
                // still be null.
                getActivity(WriteStepActivity.class)
                        .putExtra("client", customerEntity)
                        .putExtra("reportpreId", reportPreId)
                        .putExtra("reportCode", reportCode)
                        .startActivity();
                break;
            case R.id.ll_follow_note://跟进笔记
                if (customerEntity == null) {
                    break;
                }
                getActivity(ClientFollowActivity.class)
                        .putExtra("client_id", customerEntity.getClientId())
                        .startActivity();
                break;
            case R.id.ll_call_client://致电顾客
                if (customerEntity == null) {
                    break;
                }
                CallphoneUtils.callPhone(context, customerEntity.getUserPhone());
                break;
            case R.id.ll_connect_manager://联系经理
                // managePhone is only set when the details include at least one premises broker.
                CallphoneUtils.callPhone(context, managePhone);
                break;
            case R.id.ll_send_msg://发短信
                if (customerEntity == null) {
                    break;
                }
                CallphoneUtils.doSendSMSTo(context, customerEntity.getUserPhone());
                break;
            case R.id.ll_takeLook://已带看
                if (customerEntity == null) {
                    break;
                }
                showProgress("");
                // Marks the client as taken to view. On success the returned image code is shown
                // in the take-look dialog, together with the premises name from the detail load.
                RequestServer.lookedClient(reportPreId, customerEntity.getClientId(), customerEntity.getUserName(), new SimpleHttpCallBack<LookedClientEntity>() {
                    @Override
                    public void onCallBackEntity(boolean isSuccess, String message, LookedClientEntity data) {
                        super.onCallBackEntity(isSuccess, message, data);
                        // Called before the success check, so the progress indicator is hidden on
                        // failure as well.
                        hideProgress();
                        if (isSuccess) {
                            show(customerEntity.getUserName(), data.getLookedImgCode());
                        }
                    }
                });


                break;
            case R.id.llBuyThink://购房意向
                // Forwards the intention values cached by initClient, so the intention screen
                // opens with the client's current choices.
                getActivity(BuyHouseIntentionActivity.class).putExtra("intention_area", thinkArea)
                        .putExtra("house_type", houseType)
                        .putExtra("proprety_type", buildType)
                        .putExtra("intention_house_min_acreage", thinkSizeMin)
                        .putExtra("intention_house_max_acreage", thinkSizeMax)
                        .putExtra("intention_house_min_price", thinkPriceMin)
                        .putExtra("intention_house_max_price", thinkPriceMax)
                        .putExtra("client_id", clientId)
                        .startActivity();
                break;
            case R.id.ll_Evaluation_suggestion://评价建议
                // ll_Evaluation_suggestion opens the per-report action screen keyed by
                // reportPreId. ll_pingjia_jianyi opens the evaluation list keyed by clientId.
                getActivity(ReportActionActivity.class)
                        .putExtra("reportpre_id", reportPreId)
                        .startActivity();
                break;
            case R.id.ll_pingjia_jianyi://评价建议
                getActivity(EvaluationSuggestionListActivity.class).putExtra("client_id", clientId).startActivity();
                break;
        }
    }

    /**
     * 查看客户报备详情
     */
    public void showClientReportDetails() {
        // Called from onCreate and again on the "setIntention" event. Each call replaces all
        // stored fields and rebuilds the list.
        showProgress("加载数据中...");
        RequestServer.showClientReportDetails(reportPreId, new SimpleHttpCallBack<ReportDetailEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, ReportDetailEntity data) {
                super.onCallBackEntity(isSuccess, message, data);
                hideProgress();
                if (isSuccess) {
                    customerEntity = data.getClient();
                    reportCode = data.getReportPreCode();
                    text_report_detailName.setText(data.getUserName());
                    // The report can come back without a client. In that case the level text keeps
                    // its previous content, and initClient returns at once.
                    if (customerEntity != null) {
                        text_report_detailLevel.setText(customerEntity.getClientLevelStr());
                    }
                    text_report_detailPhone.setText(data.getUserPhone());
                    // Only the first broker's phone is used. An empty or missing list leaves
                    // managePhone at its previous value.
                    if (data.getPremisesBrokers() != null && data.getPremisesBrokers().size() > 0) {
                        managePhone = data.getPremisesBrokers().get(0).getBrokerPhone();
                    }
                    text_report_detailPremise.setText(data.getPremisesName());
                    premiseName = data.getPremisesName();
                    //跟进详情list
                    List<BrokerActionEntity> actions = data.getActions();
                    // A new adapter is built on each load, so a reload fully replaces the action
                    // list.
                    actionAdapter = new ActionAdapter(context, actions);
                    recycler_report_detail.setLayoutManager(new LinearLayoutManager(context));
                    recycler_report_detail.setAdapter(actionAdapter);
                    // Sale type 0 selects the sale icon. Any other value selects the live icon.
                    imgTag.setImageResource(data.getPremisesSaleType() == 0 ? R.mipmap.icon_sale : R.mipmap.icon_live);
                    ReportUtils.createLinearLayoutClientStep(context, data, llClientStep);
                    // Runs after customerEntity is assigned so the intention fields match this
                    // response.
                    initClient();
                }
            }
        });
    }

    //购房意向
    private void initClient() {
        // Without a client, the previous intention values and text are kept.
        if (customerEntity == null) {
            return;
        }
        clientId = customerEntity.getClientId();
        thinkArea = customerEntity.getThinkArea();
        houseType = customerEntity.getHouseType();
        buildType = customerEntity.getBuildType();
        thinkPriceMin = customerEntity.getThinkPriceMin();
        thinkPriceMax = customerEntity.getThinkPriceMax();
        thinkSizeMin = customerEntity.getThinkSizeMin();
        thinkSizeMax = customerEntity.getThinkSizeMax();
        text_client_detailIntention.setText(customerEntity.getClientBuyThink());
    }

    /**
     * 显示带看码弹窗
     */
    public void show(String custName, String imgCode) {
        // Stored in a field so the close button and the "closeAction" event can dismiss the same
        // dialog. Each call replaces the reference with a new dialog.
        takeLookDialogUtils = new TakeLookDialogUtils(context, custName, premiseName, reportPreId, imgCode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeLookDialogUtils.dismiss();
            }
        });
        takeLookDialogUtils.show();
    }


    @Override
    public void onDefaultEvent(String event, Intent data) {
        super.onDefaultEvent(event, data);
        // "setIntention" reloads everything, which refreshes the intention values after they are
        // edited elsewhere. "closeAction" shows a toast and closes any open take-look dialog.
        if (event.equals("setIntention")) {
            showClientReportDetails();
        } else if ("closeAction".equals(event)) {
            toast("已扫码报备客户成功");
            if (null != takeLookDialogUtils) {
                takeLookDialogUtils.dismiss();
            }
        }
    }
}
