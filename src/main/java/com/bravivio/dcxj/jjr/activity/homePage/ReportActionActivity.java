/*
 * Shows the progress steps of one client report as a vertical timeline. getData fetches the steps
 * by report id and also keeps them in list, so that onRenderView can tell which row is first,
 * which is last and which are in between. Each row shows exactly one of three connector layouts,
 * plus the step's type and time.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.BrokerActionEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

/**
 * 报备进度
 */
public class ReportActionActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<BrokerActionEntity> {

    public static final String EXTRA_REPORTPRE_ID = "reportpre_id";
    private BravivioRecyclerView<BrokerActionEntity> recyclerView;
    private int reportpreId;
    /**
     * Holds the latest response so that onRenderView can compare a row's position with the total
     * count.
     */
    private List<BrokerActionEntity> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_action);

        // Defaults to 0 when the intent carries no report id.
        reportpreId = getIntent().getIntExtra(EXTRA_REPORTPRE_ID, 0);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }


    @Override
    public int getItemViewLayout(BrokerActionEntity dataItem, int dataOridinal, int viewType) {
        return R.layout.view_item_action;
    }

    @Override
    public void getData(int pageNo, final PageDataCallBack<BrokerActionEntity> pageDataCallBack) {
        RequestServer.showClientReportAction(reportpreId, new SimpleHttpCallBack<List<BrokerActionEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String responseMsg, List<BrokerActionEntity> datas) {
                super.onCallBackEntity(success, responseMsg, datas);
                // The list must be assigned before loadData is called, so that rendering triggered
                // by loadData sees the new size.
                list = datas;
                pageDataCallBack.loadData(datas, true);
            }
        });
    }

    @Override
    public void onRenderView(BrokerActionEntity dataItem, int dataOridinal, int viewType, BravivioViewHolder holder) {
        final LinearLayout llBottom = (LinearLayout) holder.getView(R.id.ll_bottom);
        LinearLayout llTop = (LinearLayout) holder.getView(R.id.ll_top);
        LinearLayout llCenter = (LinearLayout) holder.getView(R.id.ll_center);
        // For example, with 3 steps, row 0 shows ll_bottom, row 2 shows ll_top because 3 equals 2
        // + 1, and row 1 shows ll_center; with a single step, row 0 takes this first branch and
        // shows ll_bottom.
        if (dataOridinal == 0) {
            llBottom.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.GONE);
            llCenter.setVisibility(View.GONE);
        } else if (list.size() == dataOridinal + 1) {
            llBottom.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llCenter.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.GONE);
            llTop.setVisibility(View.GONE);
            llCenter.setVisibility(View.VISIBLE);
        }
        // The step's type text and time are taken as given from the entity, without formatting.
        holder.setTextView(R.id.text_actionTypeStr, dataItem.getActionTypeStr());
        holder.setTextView(R.id.text_actionTime, dataItem.getActionTime());
    }

    private void initData() {

    }
}
