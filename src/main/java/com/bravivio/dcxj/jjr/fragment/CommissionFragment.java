/*
 * Shows a paged list of broker commission records for one commission state, which is read from the
 * fragment arguments. The swipe-refresh list calls getData, and getData forwards the page and
 * state to RequestServer.showBrokerCommission. onRenderView fills each row with the client level
 * letter, names, area and prices, and three commission figures derived from the record. It also
 * wires a phone-call click and a detail-screen click. While registered with EventBus (from
 * onActivityCreated until onDestroy), a posted "refreshing" string reloads page 1.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.CommissionDetailActivity;
import com.bravivio.dcxj.jjr.entity.CommissionQureyEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CallphoneUtils;
import com.bravivio.dcxj.jjr.utils.CommEnums;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @ des：我的佣金fragment
 */
public class CommissionFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<CommissionQureyEntity> {

    public static final String EXTRA_COMMISSION_STATE = "commission_state";

    private BravivioSwipeRefreshRecyclerView<CommissionQureyEntity> recyclerView;

    private int commissionState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not applied.
        return inflater.inflate(R.layout.fragment_commission, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        commissionState = getArguments().getInt(EXTRA_COMMISSION_STATE);
        // Registration is paired with unregister in onDestroy, and onRefreshEvent only receives
        // events in between.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        recyclerView = (BravivioSwipeRefreshRecyclerView) getView(R.id.recyclerView);

        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    /**
     * Every String posted to EventBus reaches this method, but only "refreshing" triggers a
     * reload.
     */
    @Subscribe
    public void onRefreshEvent(String action) {
        if ("refreshing".equals(action)) {
            recyclerView.loadData(1);
        }
    }

    @Override
    public void getData(final int page, final PageDataCallBack<CommissionQureyEntity> callBack) {
        RequestServer.showBrokerCommission(page, commissionState, new SimpleHttpCallBack<List<CommissionQureyEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String message, List<CommissionQureyEntity> commissionQureyEntities) {
                super.onCallBackEntity(success, message, commissionQureyEntities);
                // The list is forwarded whether or not the request succeeded.
                callBack.loadData(page, commissionQureyEntities);
            }
        });
    }

    @Override
    public void onRenderView(final CommissionQureyEntity obj, int position, int viewType, BravivioViewHolder holder) {
        // A null entry leaves the row's views exactly as they were.
        if (obj != null){
            TextView tv_level = (TextView) holder.getView(R.id.tv_level);
            // The level number is matched against the ordinals of A to E and shown as that letter,
            // so the ordinal of C shows "C". Any other value leaves tv_level unchanged.
            if (obj.getClientLevel() == CommEnums.ClientLevelEnum.A.ordinal()){
                tv_level.setText(CommEnums.ClientLevelEnum.A.name());
            }else if (obj.getClientLevel() == CommEnums.ClientLevelEnum.B.ordinal()){
                tv_level.setText(CommEnums.ClientLevelEnum.B.name());
            }else if (obj.getClientLevel() == CommEnums.ClientLevelEnum.C.ordinal()){
                tv_level.setText(CommEnums.ClientLevelEnum.C.name());
            }else if (obj.getClientLevel() == CommEnums.ClientLevelEnum.D.ordinal()){
                tv_level.setText(CommEnums.ClientLevelEnum.D.name());
            }else if (obj.getClientLevel() == CommEnums.ClientLevelEnum.E.ordinal()){
                tv_level.setText(CommEnums.ClientLevelEnum.E.name());
            }
            holder.setTextView(R.id.text_Commission_name, obj.getUserName());
            holder.setTextView(R.id.tvCommissionPremisesName, obj.getPremisesName());
            //面积
            holder.setTextView(R.id.tv_area, NumberUtils.numberFormat(Double.valueOf(obj.getPaymentArea()), "#.##") + "㎡");
            //单价
            holder.setTextView(R.id.tv_unit_price, obj.getPaymentBargainPrice() + "元/㎡");
            //总价
            holder.setTextView(R.id.tv_all_price, obj.getPaymentAllPrice() + "元");
            //备注
            holder.setTextView(R.id.tv_commission_title, obj.getCommissionTitle());
            //可拿佣金
            int num1 = NumberUtils.formatToInt(obj.getBrokerCommission());
            //已拿佣金
            int num2 = obj.getCommissioned();
            // Formats the finished commission to at most two decimals, parses it back and
            // truncates it with intValue, so 1234.567 becomes "1234.57" and then 1234.
            int num3 = Double.valueOf(NumberUtils.numberFormat(obj.getBrokerFinishCommission(), "#.##")).intValue();
            // The total shows num1. Withdrawable is num3 minus num2, so 1234 finished and 1000
            // already taken shows "234元".
            holder.setTextView(R.id.tv_all_commission, num1 + "元");
            //可提现 佣金
            holder.setTextView(R.id.tv_can_commission, num3 - num2 + "元");
            holder.setTextView(R.id.tv_already_commission, num2 + "元");
            // Surplus is num1 minus num2, so 5000 and 1000 show "4000元". It is written only when
            // all three figures are non-negative; otherwise tv_surplus_commission keeps whatever
            // text it had.
            if (num1>=0 && num2>=0 && num3>=0){
                //剩余佣金
                holder.setTextView(R.id.tv_surplus_commission, num1 - num2 + "元");
            }
            //电话
            holder.onClick(R.id.ll_call_phone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallphoneUtils.callPhone(context,obj.getUserPhone());
                }
            });
            //查看详情
            holder.onClick(R.id.ll_commission_detail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list's own commissionState is passed along as the detail screen's
                    // commission type.
                    getActivity(CommissionDetailActivity.class)
                            .putExtra("reportpre_id", obj.getReportPreId())
                            .putExtra(CommissionDetailActivity.EXTRA_COMMISSION_TYPE, commissionState)
                            .startActivity();
                }
            });
        }

    }

    @Override
    public int getItemViewLayout(CommissionQureyEntity obj, int position, int viewType) {
        return R.layout.item_commission_view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters without a check, so it relies on the register call made in
        // onActivityCreated.
        EventBus.getDefault().unregister(this);
    }
}
