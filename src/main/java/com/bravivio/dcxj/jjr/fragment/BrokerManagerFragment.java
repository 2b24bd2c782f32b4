/*
 * Shows a paged, searchable list of a broker's customers for one client step, which is read once
 * from the fragment arguments. The swipe-refresh list calls getData for each page, and getData
 * sends the page, step and current search key to RequestServer.clientListByState. onRenderView
 * chooses a row layout by step and wires its clicks: detail screens, reporting a new client,
 * fetching a take-look code shown in a dialog, deleting a report, and releasing a client to the
 * public pool. Deletes and releases that succeed reload page 1. The fragment registers with
 * EventBus in onActivityCreated and unregisters in onDestroy; a "closeAction" event closes the
 * open dialog.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.ReportClientActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ReportDetailActivity;
import com.bravivio.dcxj.jjr.activity.my.CustomerManageDetailActivity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.entity.LookedClientEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CommEnums;
import com.bravivio.dcxj.jjr.utils.TakeLookDialogUtils;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ des：经纪人管理 我的客户
 */
public class BrokerManagerFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<CustomerEntity> {

    /**
     * Argument key for the step; it is read with getInt, so a Bundle without it yields step 0.
     */
    public static final String EXTRA_CURRENT_STEP = "current_step";

    private BravivioSwipeRefreshRecyclerView<CustomerEntity> recyclerView;
    private EditText et_search;
    /**
     * -1 marks new, unreported clients; other values are compared against CommEnums.ClientStepEnum
     * ordinals and the literal 7.
     */
    private int step;//客户步骤
    /**
     * Stays null until the first search and is sent as is with every page request; an empty search
     * box sends "" rather than null.
     */
    private String key;
    private TakeLookDialogUtils takeLookDialogUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_broker_manager, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard stops a second register call on the same instance, which EventBus rejects with
        // an exception.
        if(!EventBus.getDefault().isRegistered(BrokerManagerFragment.this)){
            EventBus.getDefault().register(this);
        }
        // getArguments must be non-null here or this line throws.
        step = getArguments().getInt(EXTRA_CURRENT_STEP);
        // initView must run first because initData and initClick use et_search and recyclerView.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        recyclerView = (BravivioSwipeRefreshRecyclerView) getView(R.id.recyclerView);
        et_search = (EditText) getView(R.id.et_search);
    }

    private void initData() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload. key is stored before
                // loadData(1) so that the getData call it starts uses the new text. Returning
                // false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key = et_search.getText().toString();
                    recyclerView.loadData(1);
                }
                return false;
            }
        });
    }

    private void initClick() {
        // Registering this listener is what makes the list call getData and onRenderView.
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    // 获取数据
    @Override
    public void getData(final int page, final PageDataCallBack<CustomerEntity> callBack) {
        // The result list is passed to loadData whether success is true or false.
        RequestServer.clientListByState(page, step,key, new SimpleHttpCallBack<List<CustomerEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String message, List<CustomerEntity> customerEntities) {
                super.onCallBackEntity(success, message, customerEntities);
                callBack.loadData(page, customerEntities);
            }
        });
    }

    @Override
    public int getItemViewLayout(CustomerEntity customerEntity, int position, int viewType) {
        return R.layout.item_content_view;
    }

    @Override
    public void onRenderView(final CustomerEntity customerEntity, int position, int viewType, BravivioViewHolder holder) {

        holder.setTextView(R.id.store_deter_name, customerEntity.getUserName());
        holder.setTextView(R.id.store_deter_phone, "电话：" + customerEntity.getUserPhone());
        holder.setTextView(R.id.store_name, customerEntity.getPremisesName());
        // step is the same for every row in this fragment, so each recycled row goes through the
        // same branch and gets the same visibility settings. At -1 the row switches to the
        // ll_client_state_01 block with a "报备" button. At the 报备 ordinal the button reads "带看".
        if (step == -1) {//新增客户
            holder.setVisibility(R.id.ll_client_state, View.GONE);
            holder.setVisibility(R.id.ll_client_state_01, View.VISIBLE);
            holder.setTextView(R.id.text_client_state, "报备");
            holder.setVisibility(R.id.text_client_state, View.VISIBLE);
        } else if (step == CommEnums.ClientStepEnum.报备.ordinal()) {//报备
            holder.setTextView(R.id.text_client_state, "带看");
            holder.setVisibility(R.id.text_client_state, View.VISIBLE);
        } else if (step == CommEnums.ClientStepEnum.带看.ordinal() || step == CommEnums.ClientStepEnum.成交.ordinal() ||
                step == CommEnums.ClientStepEnum.无效.ordinal() || step==7) {//带看,成交
            holder.setTextView(R.id.text_client_state, "带看");
            holder.setVisibility(R.id.text_client_state, View.GONE);
            holder.setVisibility(R.id.tv_seaspool,step!=CommEnums.ClientStepEnum.成交.ordinal()?View.VISIBLE:View.GONE);
            if (step == CommEnums.ClientStepEnum.带看.ordinal()) {
                holder.setVisibility(R.id.tvDelete, View.VISIBLE);
            }

        }

        // Step -1 opens the client detail screen keyed by client_id. Every other step opens the
        // report detail screen with report_preid and passes the step on as report_type.
        holder.onClick(R.id.ll_store_client, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step == -1) {
                    getActivity(CustomerManageDetailActivity.class)
                            .putExtra("client_id", customerEntity.getClientId())
                            .startActivity();
                } else {
                    getActivity(ReportDetailActivity.class)
                            .putExtra("report_preid", customerEntity.getReportPreId())
                            .putExtra("report_type", step)
                            .startActivity();
                }
            }
        });
        // At step -1 the whole entity is passed to the report screen. Otherwise lookedClient is
        // requested, and only on success its lookedImgCode is shown in the take-look dialog.
        holder.onClick(R.id.text_client_state, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step == -1) {//新增客户
                    getActivity(ReportClientActivity.class)
                            .putExtra("client_info", customerEntity)
                            .startActivity();
                } else {
                    RequestServer.lookedClient(customerEntity.getReportPreId(), customerEntity.getClientId(), customerEntity.getUserName(), new SimpleHttpCallBack<LookedClientEntity>() {

                        @Override
                        public void onCallBackEntity(boolean success, String message, LookedClientEntity lookedClientEntity) {
                            super.onCallBackEntity(success, message, lookedClientEntity);
                            if (success) {
                                String lookedImgCode = lookedClientEntity.getLookedImgCode();
                                show(customerEntity.getUserName(), customerEntity.getPremisesName(), customerEntity.getReportPreId(), lookedImgCode);
                            }
                        }
                    });
                }
            }
        });

        holder.onClick(R.id.tvDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRep(customerEntity.getReportPreId());

            }
        });
        holder.onClick(R.id.tv_seaspool, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Release goes through a confirm dialog, and releaseof runs only from its positive
                // button.
                DialogUtils.confirm(context,"温馨提示","是否释放公海池!",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        releaseof(customerEntity.getClientId());
                    }
                });
            }
        });
    }
    /**
     * The progress indicator is hidden and the server message is toasted on both outcomes. Only
     * success reloads page 1, so the released client drops out of the list.
     */
    private void releaseof(int clientId) {
        showProgress("释放公海池……");
        RequestServer.releasePublic(clientId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object data) {
                super.onCallBack(isSuccess, message, data);
                hideProgress();
                toast(message);
                if (isSuccess) {
                    recyclerView.loadData(1);
                }
            }
        });
    }

    /**
     * No progress indicator is shown here. The message is shown as a long toast, and page 1
     * reloads only on success.
     */
    private void deleteRep(Integer reportPreId){
        RequestServer.delClientReport(reportPreId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object data) {
                super.onCallBack(isSuccess, message, data);
                ToastUtils.showToastLong(context, message);
                if (isSuccess) {
                    recyclerView.loadData(1);
                }
            }
        });
    }

    /**
     * Each call builds a new dialog and overwrites the field. The field is then used both by the
     * dialog's own button listener and by onDefaultEvent to dismiss the latest dialog.
     */
    public void show(String clientName, String houseName, Integer reportPreId, String code) {

        takeLookDialogUtils= new TakeLookDialogUtils(getContext(), clientName, houseName, reportPreId, code, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeLookDialogUtils.dismiss();
            }
        });
        takeLookDialogUtils.show();
    }

    @Override
    public void onDefaultEvent(String action, Intent data) {
        super.onDefaultEvent(action, data);
        // Only "closeAction" is handled: it confirms the scan with a toast and dismisses the most
        // recent dialog, if one was ever created.
        if ("closeAction".equals(action)) {
            toast("已扫码报备客户成功");
            if(takeLookDialogUtils!=null){
                takeLookDialogUtils.dismiss();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded register, so unregister is only attempted when registration actually
        // happened.
        if(EventBus.getDefault().isRegistered(BrokerManagerFragment.this)){
            EventBus.getDefault().unregister(BrokerManagerFragment.this);
        }
    }
}
