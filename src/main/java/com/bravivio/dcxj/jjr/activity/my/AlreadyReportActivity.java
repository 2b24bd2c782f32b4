/*
 * Lists every report filed for one client by fetching the client's details and feeding its report
 * list into the recycler. The recycler calls getData to load and getItemViewLayout and
 * onRenderView to build each row. A row shows the premises name, a step strip built by
 * ReportUtils, a sale or rental icon, an invalid label with its reason, a call button for the
 * premises phone and a link to the report detail screen.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.ReportDetailActivity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.entity.ReportDetailEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CallphoneUtils;
import com.bravivio.dcxj.jjr.utils.CommEnums;
import com.bravivio.dcxj.jjr.utils.ReportUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * @类 名：{@link AlreadyReportActivity}
 * @功 能：客户已报备页面
 */
public class AlreadyReportActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<ReportDetailEntity> {
    public static final String EXTRA_CLIENT_ID="client_id";
    private BravivioRecyclerView<ReportDetailEntity> recyclerView;
    private int clientId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_report);
        // Defaults to 0 when the extra is missing.
        clientId=getIntent().getIntExtra(EXTRA_CLIENT_ID,0);
        initView();
        initData();
        initClick();
    }

    private void initView() {
      recyclerView= (BravivioRecyclerView<ReportDetailEntity>) getView(R.id.recyclerView);
    }

    private void initClick() {
      recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    private void initData() {

    }

    @Override
    public int getItemViewLayout(ReportDetailEntity entity, int viewType, int dataType) {
        return R.layout.view_item_client_report;
    }

    @Override
    public void getData(int page, PageDataCallBack<ReportDetailEntity> callBack) {
        // The progress dialog is hidden in the callback whatever the result, but the list is fed
        // only on success, so a failed request leaves it unchanged.
        showProgress("加载中...");
        RequestServer.showClientDetails(clientId, new SimpleHttpCallBack<CustomerEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, CustomerEntity entity) {
                super.onCallBackEntity(isSuccess, message, entity);
                hideProgress();
                if (isSuccess){
                    // The page number is ignored: the client's full report list is delivered in
                    // one call.
                    callBack.loadData(entity.getReports(), true);
                }
            }
        });
    }

    @Override
    public void onRenderView(final ReportDetailEntity obj, int position, int dataType, BravivioViewHolder holder) {
        holder.setTextView(R.id.text_report_premise,obj.getPremisesName());
        LinearLayout llClientStep = (LinearLayout) holder.getView(R.id.llClientStep);
        // ReportUtils fills the row's step container from this report.
        ReportUtils.createLinearLayoutClientStep(context,obj, llClientStep);
        // Sale type 0 shows the sale icon; any other value shows the rental icon.
        holder.displayImage(R.id.imgTag,obj.getPremisesSaleType()==0?R.mipmap.icon_sale:R.mipmap.icon_live);
        TextView tvWuxiao = (TextView) holder.getView(R.id.tvWuxiao);
        // Compares against the ordinal of the 无效 constant, so the order of ClientStepEnum must
        // match the server's step codes. With reason "X" the label reads "无效(X)", and without one
        // it reads just "无效".
        if (obj.getClientStep()== CommEnums.ClientStepEnum.无效.ordinal()){
            if (StringUtils.isNotEmpty(obj.getInvalidReason())){
                tvWuxiao.setText(String.valueOf("无效("+obj.getInvalidReason()+")"));
            } else {
                tvWuxiao.setText("无效");
            }
            // Visibility is set in both branches, so a row's label depends only on its current
            // report.
            tvWuxiao.setVisibility(View.VISIBLE);
        } else {
            tvWuxiao.setVisibility(View.GONE);
        }
        holder.onClick(R.id.ll_connect_manager, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the premises phone number through CallphoneUtils.
                CallphoneUtils.callPhone(context,obj.getPremisesPhone());
            }
        });
        holder.onClick(R.id.ll_reportedDetail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key "report_preid" must match the one ReportDetailActivity reads.
                getActivity(ReportDetailActivity.class).putExtra("report_preid",obj.getReportPreId()).startActivity();
            }
        });
    }
}
