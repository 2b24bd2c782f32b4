/*
 * Shows one decoration customer's details to an agent and runs the actions allowed at each step of
 * that customer's carry (提拥) flow. onCreate reads the customer code from the intent, binds the
 * views and calls showDetails. showDetails fetches a DecorateEntity, and setData spreads it over
 * the views and chooses the action button and panels from the customer state, 0 to 5. The action
 * handlers send the same customer code to RequestServer and then either refresh through
 * showDetails or close the page. Two fields carry state between methods: selectId, written by taps
 * in showTYMode and read by applyTiyong, and customerState, written by setData and read by
 * onRenderView to highlight the current step.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.BankEntity;
import com.bravivio.dcxj.jjr.entity.CarryResultEntity;
import com.bravivio.dcxj.jjr.entity.CarryWayEntity;
import com.bravivio.dcxj.jjr.entity.DecorateEntity;
import com.bravivio.dcxj.jjr.entity.EnumEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CallphoneUtils;
import com.bravivio.dcxj.jjr.utils.ReportUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 装修用户详情（经纪人）
 */
public class DecorateCustDetailActivity  extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<EnumEntity> {

    /**
     * Intent extra key under which the caller passes the customer code; onCreate reads it once.
     */
    public static final String EXTRA_CUSTOMER_CODE = "code";

    /**
     * Sent with every request on this page; it is null if the intent lacked the extra.
     */
    private String customerCode;//客户ID
    /**
     * Last successfully loaded details; it stays null until the first load succeeds, and the
     * editor and house screens are opened with whatever it holds at click time.
     */
    private DecorateEntity decorateEntity;
    /**
     * Cached from the last loaded entity for the call and SMS buttons; it is null before the first
     * load completes.
     */
    private String customerPhone;
    /**
     * Cached by setData and opened by the tv_look button.
     */
    private String credentialsUrl;//图片地址
    /**
     * Copied from the entity in setData before the state strip reloads, so onRenderView compares
     * each step's id against the fresh value.
     */
    private int customerState;//客户状态
    /**
     * -1 means no carry way chosen, and applyTiyong refuses to proceed in that case; it is not
     * reset by showDetails, so a choice survives a refresh.
     */
    private int selectId = -1;//选择的提拥方式的id
    private TextView
            tv_name,//姓名
            tv_sex,//性别
            tv_phone,//手机号
            tv_works,//工作
            tv_workUnit,//公司
            tv_income,//月收入
            tv_marry,//婚姻状况
            tv_intention,//装修类型
            tv_remarks,//备注
            tv_start_time,//装修准备时间
            tv_modify,//修改
            tv_send,//引入客户置业顾问
            tv_ty_content,//提拥方案
            tv_ty_record,//提拥记录
            tv_give_time,//提拥打款时间
            tv_state2,//待审核-编辑
            tv_state3,//审核通过-绑卡
            tv_state5,//带放款-确认到账
            tv_state6,//无效客户-重新申请
            tv_reason,//无效原因
            tv_state4,//提拥中，还款中
            tv_tips;//提示
    private ImageView img_header;

    private LinearLayout
            ll_state1,//待提交
            ll_client_level,//客户等级
            ll_wuxiao_cus,//无效客户提示
            ll_get_yj,//到账佣金提示
            ll_ty_type,//提拥方式
            ll_ty_record;//提拥记录
    /**
     * Horizontal strip with one item per CustomerStateEnum value; the item whose id equals
     * customerState is drawn highlighted.
     */
    private BravivioRecyclerView<EnumEntity> recyclerView_states;//状态展示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decorate_cust_detail);
        // Read before initData, because showDetails needs the code for its request.
        customerCode = getIntent().getStringExtra(EXTRA_CUSTOMER_CODE);
        isEvent = true;

        // Views must be bound first: initData configures recyclerView_states, and setData writes
        // into every bound view.
        initView();
        initData();
        initListener();
    }


    private void initView() {
        tv_name = (TextView) getView(R.id.tv_name);
        tv_sex = (TextView) getView(R.id.tv_sex);
        tv_phone = (TextView) getView(R.id.tv_phone);
        tv_works = (TextView) getView(R.id.tv_works);
        tv_workUnit = (TextView) getView(R.id.tv_workUnit);
        tv_income = (TextView) getView(R.id.tv_income);
        tv_marry = (TextView) getView(R.id.tv_marry);
        tv_intention = (TextView) getView(R.id.tv_intention);
        tv_remarks = (TextView) getView(R.id.tv_remarks);
        tv_start_time = (TextView) getView(R.id.tv_start_time);
        tv_modify = (TextView) getView(R.id.tv_modify);
        tv_send = (TextView) getView(R.id.tv_send);
        tv_ty_content = (TextView) getView(R.id.tv_ty_content);
        tv_ty_record = (TextView) getView(R.id.tv_ty_record);
        tv_give_time = (TextView) getView(R.id.tv_give_time);
        tv_reason = (TextView) getView(R.id.tv_reason);
        tv_tips = (TextView) getView(R.id.tv_tips);
        img_header = (ImageView) getView(R.id.img_header);
        ll_client_level = (LinearLayout) getView(R.id.ll_client_level);
        ll_wuxiao_cus = (LinearLayout) getView(R.id.ll_wuxiao_cus);
        ll_get_yj = (LinearLayout) getView(R.id.ll_get_yj);
        ll_ty_record = (LinearLayout) getView(R.id.ll_ty_record);
        ll_ty_type = (LinearLayout) getView(R.id.ll_ty_type);
        recyclerView_states = (BravivioRecyclerView<EnumEntity>) getView(R.id.recyclerView_states);
        ll_state1 = (LinearLayout) getView(R.id.ll_state1);
        tv_state2 = (TextView) getView(R.id.tv_state2);
        tv_state3 = (TextView) getView(R.id.tv_state3);
        tv_state4 = (TextView) getView(R.id.tv_state4);
        tv_state5 = (TextView) getView(R.id.tv_state5);
        tv_state6 = (TextView) getView(R.id.tv_state6);
    }

    private void initData() {

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_states.setLayoutManager(manager);
        // With auto load off, the strip is filled only when setData calls loadData, after
        // customerState is known.
        recyclerView_states.setAutoLoad(false);
        recyclerView_states.setOnBravivioRecyclerDataListener(this);

        // Starts the asynchronous detail request; the views are filled later in the callback.
        showDetails();
    }

    private void initListener() {
        findViewById(R.id.ll_phone).setOnClickListener(this);
        findViewById(R.id.ll_chat).setOnClickListener(this);
        findViewById(R.id.ll_customer_follow).setOnClickListener(this);
        findViewById(R.id.ll_evaluation_advice).setOnClickListener(this);
        findViewById(R.id.ll_house_info).setOnClickListener(this);
        findViewById(R.id.ll_intolive_Info).setOnClickListener(this);
        findViewById(R.id.tv_look).setOnClickListener(this);
        tv_modify.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        tv_state2.setOnClickListener(this);
        tv_state3.setOnClickListener(this);
        tv_state5.setOnClickListener(this);
        tv_state6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both phone actions use the cached number, which is still null if the details have
            // not arrived yet.
            case R.id.ll_phone://点击拨打电话
                CallphoneUtils.callPhone(context, customerPhone);
                break;
            case R.id.ll_chat://点击发送短信
                CallphoneUtils.doSendSMSTo(context, customerPhone);
                break;
            case R.id.ll_customer_follow://查看客户跟踪
                getActivity(FollowRecordActivity.class)
                        .putExtra("customer_code", customerCode)
                        .startActivity();
                break;
            case R.id.ll_evaluation_advice://意向评估与建议
                getActivity(EvaluationAdviceActivity.class)
                        .putExtra("customer_code", customerCode)
                        .startActivity();
                break;
            // Passes null instead of failing when the details have not loaded, leaving the target
            // screen to handle a missing house.
            case R.id.ll_house_info://房源信息
                getActivity(HouseDetailActivity.class).
                        putExtra("data", decorateEntity != null ? decorateEntity.getCustomerHouse() : null).
                        startActivity();
                break;
            case R.id.ll_intolive_Info://入住人信息
                getActivity(HouseInliveDetailActivity.class)
                        .putExtra("family_data", decorateEntity != null ? decorateEntity.getCustomerFamily() : null)
                        .startActivity();
                break;
            // Opens the add/modify form in modify mode (add_or_modify 1) with the current entity;
            // tv_state2 below opens exactly the same form.
            case R.id.tv_modify://修改
                getActivity(AddDecarateClientActivity.class).
                        putExtra("modify_data", decorateEntity).
                        putExtra("add_or_modify", 1).
                        startActivity();
                break;
            case R.id.tv_send://引入客户置业顾问
                send();
                break;
            case R.id.tv_state2://编辑待第二状态
                getActivity(AddDecarateClientActivity.class).
                        putExtra("modify_data", decorateEntity).
                        putExtra("add_or_modify", 1).
                        startActivity();
                break;
            case R.id.tv_state3://绑卡
                checkBank();
                break;
            case R.id.tv_state5://确认到账
                confirmMoney();
                break;
            case R.id.tv_state6://重新申请/修改
                resetRepply();
                break;
            // Opens the credentials image from the URL cached by the last setData.
            case R.id.tv_look://查看图片
                AIntent.startShowImage(context,credentialsUrl);
                break;



        }
    }


    /**
     * 重新申请
     */
    private void resetRepply() {
        // Shows a progress dialog, asks the server to reapply for an invalid customer (state 5),
        // shows the server's message either way, and reloads the details on success so the new
        // state's buttons appear.
        showProgress("加载中……");
        RequestServer.reapply(customerCode, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String ruest, Object entity) {
                super.onCallBack(isSuccess, ruest, entity);
                hideProgress();
                toast(ruest);
                // Only a successful reapply changes the state, so only then is the page reloaded.
                if(isSuccess){
                    showDetails();
                }
            }
        });
    }

    /**
     * 确认到账
     */
    private void confirmMoney() {
        // Marks the paid commission as received for this customer, shows the server message, and
        // reloads on success so setData can disable the button through isConfirm.
        showProgress("加载中……");
        RequestServer.confirmAccount(customerCode, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String ruest, Object entity) {
                super.onCallBack(isSuccess, ruest, entity);
                hideProgress();
                toast(ruest);
                if(isSuccess){
                    //刷新
                    showDetails();
                }
            }
        });
    }

    /**
     * 检查银行卡，绑卡
     */
    private void checkBank() {
        // Asks whether the agent has a bank card on file; no progress dialog is shown, and a
        // failed check does nothing visible.
        RequestServer.checkBankCard(new SimpleHttpCallBack<List<BankEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String ruest, List<BankEntity> entity) {
                super.onCallBackEntity(isSuccess, ruest, entity);
                if (isSuccess) {
                    // A non-empty list counts as bound and goes straight to the carry application;
                    // null or empty offers to open the bind-card screen instead.
                    if (entity != null && entity.size() > 0) {
                        //已经绑卡，直接提拥
                        applyTiyong();
                    } else {
                        //还没绑卡
                        DialogUtils.confirm(context, "提示", "您还没预留银行卡号\n请点击确定绑定您的银行卡", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity(BindBankcardActivity.class).startActivity();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 提拥申请
     */
    private void applyTiyong() {
        // Guard for the -1 sentinel: the way must have been picked in showTYMode first, which is
        // only possible in state 2.
        if (selectId == -1) {
            toast("请选择提拥方式");
            return;
        }

        showProgress("提拥中……");
        RequestServer.applyCarry(customerCode, selectId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String ruest, Object entity) {
                super.onCallBack(isSuccess, ruest, entity);
                hideProgress();
                toast(ruest);
                // On success the whole detail page closes rather than refreshing.
                if (isSuccess) {
                    finish();
                }
            }
        });
    }

    /**
     * 引入客户置业顾问
     */
    private void send() {
        // Sends the customer on to a property adviser. On success a confirm dialog shows the
        // message and closing it finishes the page; on failure only a toast appears.
        RequestServer.sendCustomer(customerCode, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String ruest, Object entity) {
                super.onCallBack(isSuccess, ruest, entity);
                if (isSuccess) {
                    // 返回消息以 & 分隔为两行
                    String[] dialog = ruest.split("&");
                    DialogUtils.confirm(context, "提示", dialog[0] + "\n" + dialog[1], new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //关闭客户详情
                            finish();
                        }
                    });
                } else {
                    toast(ruest);
                }
            }
        });

    }

    /**
     * 获取详情
     */
    private void showDetails() {
        // Central refresh, called at start-up, after reapply or confirm, and on the release event.
        // Each call shows a progress dialog that the callback hides.
        showProgress("获取数据中……");
        RequestServer.showCustomerDetails(customerCode, new SimpleHttpCallBack<DecorateEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String ruest, DecorateEntity entity) {
                super.onCallBackEntity(isSuccess, ruest, entity);
                hideProgress();
                // On failure the previous decorateEntity and the views stay as they were.
                if (isSuccess) {
                    decorateEntity = entity;
                    setData(entity);
                }
            }
        });
    }

    /**
     * 展示数据
     *
     * @param entity
     */
    private void setData(DecorateEntity entity) {
        // A null entity leaves every view and cached field unchanged.
        if (entity != null) {
            customerPhone = entity.getCustomerPhone();
            credentialsUrl = entity.getCredentialsUrl();
            ImageUtils.displayImage(img_header, entity.getCustomerImgUrl(), R.mipmap.icon_headdefault_me);
            tv_name.setText(entity.getCustomerName());
            tv_sex.setText(entity.getCustomerSexStr());
            tv_phone.setText(entity.getCustomerPhone());
            tv_works.setText(entity.getCustomerJob());
            tv_workUnit.setText(entity.getWorkUnits());
            tv_income.setText(entity.getCustomerSalary());
            tv_marry.setText(entity.getIsMarriedStr());
            tv_intention.setText(entity.getDemandTypeStr());
            tv_remarks.setText(entity.getNote());
            tv_start_time.setText(entity.getPredictDecorationTime());
            tv_reason.setText(entity.getInvalidWhy());

            // The level is drawn into ll_client_level by ReportUtils from this number.
            int customerLevel = entity.getCustomerLevel();
            //初始化客户等级
            ReportUtils.createLinearLayoutClientLevel(context, ll_client_level, customerLevel);

            // isSend 1 hides the send-to-adviser button; any other value shows it.
            if (entity.getIsSend() == 1) {
                tv_send.setVisibility(View.GONE);
            } else {
                tv_send.setVisibility(View.VISIBLE);
            }
            // Rebuilt on every load; the carry ways are selectable only when the state is 2.
            showTYMode(entity.getCarryList(), entity.getCustomerState());

            //提拥信息
            CarryResultEntity carryEntity = entity.getCarryRecord();
            // Without a carry record, the three record texts keep whatever a previous load set.
            if (carryEntity != null) {
                tv_ty_content.setText(carryEntity.getShowText());
                tv_ty_record.setText("申请提拥时间：" + carryEntity.getCarryTime());
                tv_give_time.setText("打款佣金时间：" + carryEntity.getIssueTime());
            }

            //到账成功
            if (entity.getIsConfirm() == 0) {
                // isConfirm 0 leaves the confirm-received button clickable with a light grey
                // background; any other value disables it and paints it with the fixed colour.
                tv_state5.setEnabled(true);
                tv_state5.setBackgroundColor(context.getResources().getColor(R.color.colorLightGrey));
            } else {
                tv_state5.setEnabled(false);
                tv_state5.setBackgroundColor(Color.parseColor("#10ABCC"));
            }

            // Must be set before loadData so the strip highlights the state just loaded.
            customerState = entity.getCustomerState();
            // Requests page 1 of the strip, which reaches getData on this activity.
            recyclerView_states.loadData(1);
            // Tips show for states 0 to 3 only; for example, state 4 hides them.
            tv_tips.setVisibility(customerState < 4 ? View.VISIBLE : View.GONE);

            // Baseline for every load: optional panels are hidden and the carry-way list is shown,
            // and the state branches below only override from here. A state outside 0 to 5 leaves
            // the action buttons as the previous load left them.
            ll_wuxiao_cus.setVisibility(View.GONE);
            ll_get_yj.setVisibility(View.GONE);
            ll_ty_record.setVisibility(View.GONE);
            tv_give_time.setVisibility(View.GONE);
            ll_ty_type.setVisibility(View.VISIBLE);

            if (customerState == 0) {//待提交
                ll_state1.setVisibility(View.VISIBLE);
                tv_state2.setVisibility(View.GONE);
                tv_state3.setVisibility(View.GONE);
                tv_state4.setVisibility(View.GONE);
                tv_state5.setVisibility(View.GONE);
                tv_state6.setVisibility(View.GONE);
            } else if (customerState == 1) {//待审核
                ll_state1.setVisibility(View.GONE);
                tv_state2.setVisibility(View.VISIBLE);
                tv_state3.setVisibility(View.GONE);
                tv_state4.setVisibility(View.GONE);
                tv_state5.setVisibility(View.GONE);
                tv_state6.setVisibility(View.GONE);
            } else if (customerState == 2) {//审核通过，待打款
                ll_state1.setVisibility(View.GONE);
                tv_state2.setVisibility(View.GONE);
                tv_state3.setVisibility(View.VISIBLE);
                tv_state4.setVisibility(View.GONE);
                tv_state5.setVisibility(View.GONE);
                tv_state6.setVisibility(View.GONE);
            } else if (customerState == 3) {//提拥中,还款中
                ll_state1.setVisibility(View.GONE);
                tv_state2.setVisibility(View.GONE);
                tv_state3.setVisibility(View.GONE);
                tv_state4.setVisibility(View.VISIBLE);
                tv_state5.setVisibility(View.GONE);
                tv_state6.setVisibility(View.GONE);

                // While the carry is in progress, the record replaces the way list because the way
                // can no longer be chosen.
                ll_ty_record.setVisibility(View.VISIBLE);
                ll_ty_type.setVisibility(View.GONE);

            } else if (customerState == 4) {//待放款
                ll_state1.setVisibility(View.GONE);
                tv_state2.setVisibility(View.GONE);
                tv_state3.setVisibility(View.GONE);
                tv_state4.setVisibility(View.GONE);
                tv_state5.setVisibility(View.VISIBLE);
                tv_state6.setVisibility(View.GONE);

                // Awaiting payout adds the commission notice and the payout time to the record,
                // and hides the way list.
                ll_get_yj.setVisibility(View.VISIBLE);
                ll_ty_record.setVisibility(View.VISIBLE);
                tv_give_time.setVisibility(View.VISIBLE);
                ll_ty_type.setVisibility(View.GONE);
            } else if (customerState == 5) {//无效客户
                // Invalid customer: only the reapply button and the invalid-reason panel are
                // shown.
                ll_state1.setVisibility(View.GONE);
                tv_state2.setVisibility(View.GONE);
                tv_state3.setVisibility(View.GONE);
                tv_state4.setVisibility(View.GONE);
                tv_state5.setVisibility(View.GONE);
                tv_state6.setVisibility(View.VISIBLE);
                ll_wuxiao_cus.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * 提拥模式
     *
     * @param list
     * @param customerState
     */
    private void showTYMode(List<CarryWayEntity> list, final int customerState) {
        // Clears old rows so each call redraws the full list; this is how a tap refreshes the
        // selection markers.
        ll_ty_type.removeAllViews();
        if (list != null && list.size() > 0) {
            // One inflated row per way; a null or empty list leaves the container empty.
            for (final CarryWayEntity entity : list) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_carry_way, null);
                ImageView img_point = (ImageView) v.findViewById(R.id.img_point);
                TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                LinearLayout ll_item = (LinearLayout) v.findViewById(R.id.ll_item);

                // Selection dots appear only in state 2, matching the click guard below.
                img_point.setVisibility((customerState == 2) ? View.VISIBLE : View.GONE);
                tv_name.setText(entity.getShowText());
                // Compares against selectId, so after a tap exactly the tapped way shows the
                // selected icon.
                if (selectId == entity.getId()) {
                    img_point.setImageResource(R.mipmap.icon_selected);
                } else {
                    img_point.setImageResource(R.mipmap.icon_unselect);
                }

                // The listener captures this call's list and state, so a tap redraws from the same
                // data even if a reload has since happened.
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside state 2 a tap does nothing, so selectId keeps its previous
                        // value.
                        if (customerState == 2) {
                            selectId = entity.getId();
                            // Redraws every row instead of updating icons one by one.
                            showTYMode(list, customerState);
                        }
                    }
                });
                ll_ty_type.addView(v);
            }
        }

    }

    /**
     * Loads the strip's content as the CustomerStateEnum list in one shot. The requested page is
     * ignored and page 1 is always reported; the callback runs even on failure, so a null list can
     * be passed on.
     */
    @Override
    public void getData(int page, final PageDataCallBack<EnumEntity> callBack) {
        RequestServer.showEnums("CustomerStateEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String ruest, List<EnumEntity> entity) {
                super.onCallBackEntity(isSuccess, ruest, entity);
                callBack.loadData(1, entity, true);
            }
        });
    }

    /**
     * Every step in the strip uses the same item layout, whatever its index or view type.
     */
    @Override
    public int getItemViewLayout(EnumEntity entity, int index, int viewType) {
        return R.layout.item_customer_state;
    }

    /**
     * Draws one step of the strip: connector lines on both sides except the outer ends, and the
     * marker enlarged and highlighted for the current state.
     */
    @Override
    public void onRenderView(EnumEntity entity, int index, int viewType, BravivioViewHolder holder) {
        View view_point1 = holder.findViewById(R.id.view_point_left);
        View view_point2 = holder.findViewById(R.id.view_point_right);
        ImageView img_point = holder.findViewById(R.id.img_point);
        TextView tv_state_name = holder.findViewById(R.id.tv_state_name);
        // Ends of the line: with 6 steps, index 0 hides its left connector, index 5 hides its
        // right one, and 1 to 4 show both. A single step hits the index 0 branch first.
        if (index == 0) {
            view_point1.setVisibility(View.GONE);
            view_point2.setVisibility(View.VISIBLE);
        } else if (index == (recyclerView_states.getData().size() - 1)) {
            view_point1.setVisibility(View.VISIBLE);
            view_point2.setVisibility(View.GONE);
        } else {
            view_point1.setVisibility(View.VISIBLE);
            view_point2.setVisibility(View.VISIBLE);
        }
        tv_state_name.setText(entity.getText());

        // Resets the marker to 10dp on every bind, because recycled holders may still carry the
        // 15dp size from a previously highlighted step.
        ViewGroup.LayoutParams params = img_point.getLayoutParams();
        params.width = DensityUtils.dip2px(10);
        params.height = DensityUtils.dip2px(10);
        img_point.setLayoutParams(params);

        // Step ids share the numbering of customerState, so exactly the matching step is drawn at
        // 15dp with the accent text colour; the rest get the unreached icon and text colour.
        if (entity.getId() == customerState) {
            ViewGroup.LayoutParams params2 = img_point.getLayoutParams();
            params2.width = DensityUtils.dip2px(15);
            params2.height = DensityUtils.dip2px(15);
            img_point.setLayoutParams(params2);
            img_point.setImageResource(R.mipmap.icon_customer_state_to);
            tv_state_name.setTextColor(getColorAccent());
        } else {
            img_point.setImageResource(R.mipmap.icon_customer_state_unto);
            tv_state_name.setTextColor(context.getResources().getColor(R.color.textColor6));
        }
    }

    /**
     * Any other event string is ignored.
     */
    @Subscribe
    public void onEvent(String action){
        // Only this exact action string triggers a detail reload.
        if("releaseSuccessAction".equals(action)){
            showDetails();
        }

    }
}
