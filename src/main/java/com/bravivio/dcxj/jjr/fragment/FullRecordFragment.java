/*
 * Shows a searchable, paged list of the broker's clients filtered by one step value, and changes
 * each row's buttons and click targets by that step. Enter in the search box stores the text as
 * the key and reloads from page 1. The same step decides the row layout, where a row tap leads,
 * and whether the state button opens the report form or fetches a look-around code. Release and
 * delete requests reload page 1 when they succeed. The fragment registers with EventBus in
 * onActivityCreated and unregisters in onDestroy, and the closeAction event dismisses the open
 * look-around dialog.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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

public class FullRecordFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<CustomerEntity> {

    public static String EXTRA_INFO_TYPE = "info_type";

    private BravivioSwipeRefreshRecyclerView<CustomerEntity> recyclerView;
    private EditText et_search;
    private TakeLookDialogUtils takeLookDialogUtils;

    /**
     * Starts at -2 and is set from the arguments in onActivityCreated, with 0 if the key is
     * absent. It serves as the request filter and also decides how each row is drawn and what its
     * clicks do.
     */
    private int step = -2;
    /**
     * The box text is stored as is, so an empty box sends an empty string rather than null.
     */
    private String key;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_client, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        step = getArguments().getInt(EXTRA_INFO_TYPE, 0);

        // The guard stops a second onActivityCreated on the same instance from registering twice.
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must come first, because the next two methods use the views it looks up.
        initView();
        initData();
        initClick();
    }


    private void initView() {
        et_search = getView(R.id.et_search);
        recyclerView = getView(R.id.recyclerView);
    }

    private void initData() {
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    key = et_search.getText().toString();
                    // Paging restarts at page 1 so the new key applies from the first page.
                    recyclerView.loadData(1);
                }
                return false;
            }
        });
    }

    /**
     * 点击事件
     */

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(final int page, final PageDataCallBack<CustomerEntity> callBack) {
        // Only page, step and key change between calls. The other arguments are fixed.
        RequestServer.clientListByState(page, step, key, 1, 0, "", "", new SimpleHttpCallBack<List<CustomerEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<CustomerEntity> page1) {
                super.onCallBackEntity(isSuccess, msg, page1);
                // The list is handed on even when isSuccess is false.
                callBack.loadData(page, page1);
            }
        });
    }

    @Override
    public int getItemViewLayout(CustomerEntity entity, int position, int viewType) {
        return R.layout.item_content_view;
    }


    @Override
    public void onRenderView(final CustomerEntity obj, int position, int viewType, BravivioViewHolder holder) {

        holder.setTextView(R.id.store_deter_name, obj.getUserName());
        holder.setTextView(R.id.store_deter_phone, "电话：" + obj.getUserPhone());
        holder.setTextView(R.id.store_name, obj.getPremisesName());

        // For step -1, ll_client_state is hidden, ll_client_state_01 is shown and the button reads
        // 报备. For the ordinal of 报备, the button reads 带看. For the ordinals of 带看, 成交 or 无效, or for
        // 7, the button is hidden. tv_seaspool then shows unless the step is 成交, and tvDelete
        // shows only for 带看. For example, step 7 shows tv_seaspool and leaves tvDelete as it was.
        if (step == -1) {
            holder.setVisibility(R.id.ll_client_state, View.GONE);
            holder.setVisibility(R.id.ll_client_state_01, View.VISIBLE);
            holder.setTextView(R.id.text_client_state, "报备");
            holder.setVisibility(R.id.text_client_state, View.VISIBLE);
        } else if (step == CommEnums.ClientStepEnum.报备.ordinal()) {
            holder.setTextView(R.id.text_client_state, "带看");
            holder.setVisibility(R.id.text_client_state, View.VISIBLE);
        } else if (step == CommEnums.ClientStepEnum.带看.ordinal() || step == CommEnums.ClientStepEnum.成交.ordinal() ||
                step == CommEnums.ClientStepEnum.无效.ordinal() || step == 7) {
            holder.setTextView(R.id.text_client_state, "带看");
            holder.setVisibility(R.id.text_client_state, View.GONE);
            holder.setVisibility(R.id.tv_seaspool, step != CommEnums.ClientStepEnum.成交.ordinal() ? View.VISIBLE : View.GONE);
            if (step == CommEnums.ClientStepEnum.带看.ordinal()) {
                holder.setVisibility(R.id.tvDelete, View.VISIBLE);
            }
        }


        holder.onClick(R.id.ll_store_client, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step -1 opens the client detail by client_id. Every other step opens the report
                // detail and passes the step along as report_type.
                if (step == -1) {
                    getActivity(CustomerManageDetailActivity.class).putExtra("client_id", obj.getClientId()).startActivity();
                } else {
                    getActivity(ReportDetailActivity.class)
                            .putExtra("report_preid", obj.getReportPreId())
                            .putExtra("report_type", step).startActivity();
                }

            }
        });

        holder.onClick(R.id.text_client_state, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This checks the fragment's step, not the row's own client step, so in any list
                // other than step -1 the button requests a look-around code.
                if (step == -1) {
                    // The whole entity is passed under client_info.
                    getActivity(ReportClientActivity.class).putExtra("client_info", obj).startActivity();
                } else {
                    RequestServer.lookedClient(obj.getReportPreId(), obj.getClientId(), obj.getUserName(), new SimpleHttpCallBack<LookedClientEntity>() {
                        @Override
                        public void onCallBackEntity(boolean isSuccess, String msg, LookedClientEntity entity) {
                            super.onCallBackEntity(isSuccess, msg, entity);
                            if (isSuccess) {
                                String code = entity.getLookedImgCode();
                                show(obj.getUserName(), obj.getPremisesName(), obj.getReportPreId(), code);
                            }
                        }
                    });
                }
            }
        });

        holder.onClick(R.id.tvDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion starts at once, with no confirmation dialog.
                deleteRep(obj.getReportPreId());
            }
        });

        holder.onClick(R.id.tv_seaspool, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // releaseof runs only after the user confirms the dialog.
                DialogUtils.confirm(context, "温馨提示", "是否释放公海池!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        releaseof(obj.getClientId());
                    }
                });
            }
        });
    }

    /**
     * Progress is hidden and the server message is shown whatever the outcome. Only a successful
     * release reloads the list from page 1.
     */
    private void releaseof(int clientd) {
        showProgress("释放公海池……");
        RequestServer.releasePublic(clientd, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String msg, Object obj) {
                super.onCallBack(isSuccess, msg, obj);
                hideProgress();
                toast(msg);
                if (isSuccess) {
                    recyclerView.loadData(1);
                }
            }
        });
    }

    /**
     * No progress indicator is shown here. The server message appears as a long toast, and a
     * successful delete reloads page 1.
     */
    private void deleteRep(Integer reportPreId) {
        RequestServer.delClientReport(reportPreId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String msg, Object obj) {
                super.onCallBack(isSuccess, msg, obj);
                ToastUtils.showToastLong(context, msg);
                if (isSuccess) {
                    recyclerView.loadData(1);
                }
            }
        });
    }

    /**
     * 带看弹窗
     */

    public void show(String lookedName, String lookedPremName, Integer reportId, String code) {

        // Each call replaces the field with a new dialog. Both the close button and onDefaultEvent
        // dismiss whatever the field holds at that moment.
        takeLookDialogUtils = new TakeLookDialogUtils(getContext(), lookedName,
                lookedPremName, reportId, code,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takeLookDialogUtils.dismiss();
                    }
                });
        takeLookDialogUtils.show();
    }


    @Override
    public void onDefaultEvent(String doAction, Intent intentData) {
        super.onDefaultEvent(doAction, intentData);
        // closeAction is the only action handled here. The null check covers the case where no
        // dialog was ever shown.
        if ("closeAction".equals(doAction)) {
            toast("已扫码报备客户成功");
            if (takeLookDialogUtils != null)
                takeLookDialogUtils.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard makes this call harmless when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
