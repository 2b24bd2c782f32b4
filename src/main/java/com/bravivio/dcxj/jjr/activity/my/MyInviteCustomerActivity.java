/*
 * Lists the customers the broker invited in a paged list that supports swipe-to-refresh. For each
 * page the list calls getData, which requests eight people from the server, parses the JSON with
 * fastjson and hands the people back through the page callback. onRenderView fills each row and,
 * on tap, opens a detail screen with that person's member id.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.InviterEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

/**
 * @description:我邀请的客户
 */
public class MyInviteCustomerActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<InviterEntity.InviterPersonEntity.PersonEntity> {

    private BravivioSwipeRefreshRecyclerView<InviterEntity.InviterPersonEntity.PersonEntity> refreshRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite_customer);

        refreshRecyclerView = getView(R.id.recyclerView);
        // Registering this activity makes the list call back into getData, onRenderView and
        // getItemViewLayout below.
        refreshRecyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(final int page, final PageDataCallBack<InviterEntity.InviterPersonEntity.PersonEntity> callBack) {
        // Page size is fixed at 8; the page number from the list is passed through unchanged and
        // echoed back to loadData with the rows.
        RequestServer.showInviterPewrson(page, 8, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object jsonData) {
                super.onCallBack(isSuccess, message, jsonData);
                if (isSuccess) {
                    // The parsed object has an outer list field that wraps another object holding
                    // the actual people, hence the double getList.
                    InviterEntity inviterEntity = JSON.parseObject(jsonData.toString(), InviterEntity.class);
                    if (inviterEntity.getList() != null) {
                        List<InviterEntity.InviterPersonEntity.PersonEntity> list = inviterEntity.getList().getList();
                        callBack.loadData(page, list);
                    } else {
                        // A missing outer list and a failed request both end in loadDone instead
                        // of loadData, so no rows are added for this page.
                        callBack.loadDone();
                    }
                } else {
                    callBack.loadDone();
                }
            }
        });
    }

    @Override
    public void onRenderView(final InviterEntity.InviterPersonEntity.PersonEntity obj, int position, int index, BravivioViewHolder holder) {
        if (obj != null) {
            holder.displayImage(R.id.userHeadImg, obj.getBrokerImageUrl(), R.mipmap.icon_headdefault_me);
            holder.setTextView(R.id.tvUserName, obj.getBrokerName());
            holder.setTextView(R.id.tvphonenumber, getString(R.string.phoneNumberM) + obj.getBrokerPhone());
            holder.setTextView(R.id.tvDateTime, getString(R.string.inviterTime) + obj.getBrokerDateTime());
            holder.onClick(R.id.llItem, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // obj is final so this listener, run later on tap, still reads the entity of
                    // the row it was bound to.
                    getActivity(GuanzhuPremisesActivity.class).putExtra("member_id", obj.getMemberId()).startActivity();
                }
            });
        }
    }

    @Override
    public int getItemViewLayout(InviterEntity.InviterPersonEntity.PersonEntity obj, int position, int index) {
        return R.layout.view_item_wd_inviter;
    }
}
