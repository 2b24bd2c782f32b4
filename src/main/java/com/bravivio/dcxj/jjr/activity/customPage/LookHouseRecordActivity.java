/*
 * Shows a paged, pull-to-refresh list of house-viewing records. The activity acts as the list's
 * data listener: the list calls getData with a page number, records are fetched using the ids read
 * from the intent, and onRenderView fills one row layout per record.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

/**
 * 带看记录列表
 */

public class LookHouseRecordActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<CustomerEntity> {
    private BravivioSwipeRefreshRecyclerView<CustomerEntity> recyclerView;
    /**
     * Filters taken from the intent; each defaults to 0 when its extra is absent.
     */
    private int targetId, targetType;
    private int brokerId;
    private int clientId;
    public static final String extra_target_ID = "target_id";
    public static final String EXTRA_TARGET_TYPE = "target_type";
    public static final String EXTRA_BROKER_ID = "broker_id";
    public static final String EXTRA_CLIENT_ID = "client_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_house_record);
        // The literal keys equal the values of the EXTRA constants above.
        targetId = getIntent().getIntExtra("target_id", 0);
        targetType = getIntent().getIntExtra("target_type", 0);
        brokerId = getIntent().getIntExtra("broker_id", 0);
        clientId = getIntent().getIntExtra("client_id", 0);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
    }

    private void initData() {
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    private void initClick() {
        // Registering the activity lets the list request pages and render rows through the methods
        // below.
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(final int page, final PageDataCallBack<CustomerEntity> callBack) {
        // The four intent ids are passed with the page; the remaining arguments are fixed as -1
        // and three empty strings.
        RequestServer.clientLookHouseList(page, targetId, targetType, clientId, brokerId, -1, "", "", "", new SimpleHttpCallBack<List<CustomerEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<CustomerEntity> value) {
                super.onCallBackEntity(isSuccess, msg, value);
                // loadData is called for the requested page without checking isSuccess.
                callBack.loadData(page, value);
            }
        });
    }

    @Override
    public void onRenderView(CustomerEntity entity, int position, int viewType, BravivioViewHolder holder) {
        // The viewing time is shown after a fixed prefix label; the other fields are set as given.
        holder.setTextView(R.id.tv_look_house_time, "看房时间：" + entity.getLookHouseDatetime());
        holder.setTextView(R.id.text_client_list_name, entity.getClientName());
        holder.setTextView(R.id.text_client_level, entity.getClientLevelStr());
        holder.setTextView(R.id.text_client_list_phone, entity.getClientPhone());
        holder.setTextView(R.id.tv_beizhu, entity.getComment());
        holder.setTextView(R.id.tv_look_house_remark, entity.getLookHouseComment());
    }

    @Override
    public int getItemViewLayout(CustomerEntity entity, int position, int viewType) {
        // Every record uses the same row layout, so viewType plays no part.
        return R.layout.item_look_house_record_view;
    }
}
