/*
 * Shows a searchable, paged list of reported clients for one premises and one client step, with
 * actions on each row. Both values come from the fragment arguments in onActivityCreated and are
 * sent, with the current search key, on every page request. Registering this fragment as the
 * list's data listener routes paging to getData and row drawing to getItemViewLayout and
 * onRenderView. Tapping a row opens the report detail. Tapping the state label either opens the
 * report form or fetches a look-around code and shows it in a dialog.
 */
package com.bravivio.dcxj.jjr.fragment;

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
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.ReportClientActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ReportDetailActivity;
import com.bravivio.dcxj.jjr.entity.LookedClientEntity;
import com.bravivio.dcxj.jjr.entity.ReportDetailEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CommEnums;
import com.bravivio.dcxj.jjr.utils.TakeLookDialogUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FullClientFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<ReportDetailEntity> {

    public static final String EXTRA_PREMISES = "premises_id";
    public static final String EXTRA_INFO_TYPE = "info_type";

    private BravivioSwipeRefreshRecyclerView<ReportDetailEntity> recycler_fullrecord;
    private EditText et_search;
    private TakeLookDialogUtils takeLookDialogUtils;

    /**
     * Both fields start at -2 and are overwritten from the arguments in onActivityCreated, where a
     * missing key gives 0. A step of -1 switches rows to the report-button layout and changes the
     * click rules below.
     */
    private int step = -2;
    private int premisesId = -2;
    /**
     * Search text sent with every page request. It is null until a non-empty search is entered,
     * and goes back to null when Enter is pressed on an empty box.
     */
    private String key;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_client, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        step = getArguments().getInt(EXTRA_INFO_TYPE, 0);
        premisesId = getArguments().getInt(EXTRA_PREMISES, 0);
        // initView must run first, because initData and initClick use the views it looks up.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        et_search = getView(R.id.et_search);
        recycler_fullrecord = getView(R.id.recyclerView);
    }

    private void initData() {
        // Enter reloads from page 1. An empty box clears key. Returning false lets the
        // EditText still handle the key.
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!StringUtils.isEmpty(et_search.getText().toString())) {
                        key = et_search.getText().toString();
                    } else {
                        key = null;
                    }
                    recycler_fullrecord.loadData(1);
                }
                return false;
            }
        });
    }


    /**
     * 点击事件
     */

    private void initClick() {
        // From here on the list calls back into getData for pages and into getItemViewLayout and
        // onRenderView for rows.
        recycler_fullrecord.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(final int page, final PageDataCallBack<ReportDetailEntity> callBack) {
        // The current step, key and premisesId go into every page request, so a new search changes
        // the results only once loadData(1) asks again.
        RequestServer.brokerPremisesClient(page, step, key, premisesId, new SimpleHttpCallBack<List<ReportDetailEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<ReportDetailEntity> entityList) {
                super.onCallBackEntity(isSuccess, msg, entityList);
                // The list is handed on whether or not isSuccess is true, so the recycler gets its
                // callback for this page even when the request failed.
                callBack.loadData(page, entityList);
            }
        });

    }

    @Override
    public int getItemViewLayout(ReportDetailEntity entity, int position, int viewType) {
        return R.layout.item_content_view;
    }

    @Override
    public void onRenderView(final ReportDetailEntity obj, int position, int viewType, BravivioViewHolder holder) {

        holder.setTextView(R.id.store_deter_name, obj.getUserName());
        holder.setTextView(R.id.store_deter_phone, obj.getUserPhone());
        holder.setTextView(R.id.store_name, obj.getPremisesName());

        //判断是否派客
        if (step == -1) {
            holder.setTextView(R.id.text_client_state, "报备");
            holder.setVisibility(R.id.ll_client_state_01, View.VISIBLE);
            holder.setVisibility(R.id.viewLine, View.VISIBLE);
        } else if (step == CommEnums.ClientStepEnum.报备.ordinal() || step == CommEnums.ClientStepEnum.报备.ordinal()) {
            holder.setVisibility(R.id.text_client_state, View.VISIBLE);
        }
        holder.onClick(R.id.ll_store_client, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In a step -1 list, tapping the row does nothing. Otherwise ReportDetailActivity
                // opens with the row's report id under report_preid.
                if (step != -1) {
                    startActivity(new Intent(getContext(), ReportDetailActivity.class).putExtra("report_preid", obj.getReportPreId()));

                }
            }
        });

        // This follows the row's own getClientStep(), not the fragment's step. -1 opens the report
        // form with the client, and 0 or 1 fetches a look-around code. Any other value does nothing.
        holder.onClick(R.id.text_client_state, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是-1 派遣客户就跳转报备客户
                if (obj.getClientStep() == -1) {
                    startActivity(new Intent(getActivity(), ReportClientActivity.class).putExtra(ReportClientActivity.EXTRA_CLIENT_INFO, obj.getClient()));
                } else if (obj.getClientStep() == 0 || obj.getClientStep() == 1) {
                    RequestServer.lookedClient(obj.getReportPreId(), obj.getClientId(), obj.getUserName(), new SimpleHttpCallBack<LookedClientEntity>() {
                        @Override
                        public void onCallBackEntity(boolean isSuccess, String msg, LookedClientEntity entity) {
                            super.onCallBackEntity(isSuccess, msg, entity);
                            // On failure no dialog opens. On success the code from the response is
                            // shown with the row's user name and premises name.
                            if (isSuccess) {
                                String code = entity.getLookedImgCode();
                                show(obj.getUserName(), obj.getPremisesName(), obj.getReportPreId(), code);
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * 带看弹窗
     */
    public void show(String lookedName, String lookedPremName, Integer reportId, String code) {

        // Each call builds a new dialog and stores it in the field. The close button dismisses
        // whatever the field holds when it is tapped, which is the latest dialog.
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

}
