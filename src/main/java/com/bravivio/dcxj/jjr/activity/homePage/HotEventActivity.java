/*
 * Shows a paged list of events. The recycler view asks getData for each page, and getData passes
 * the server's list straight back. onRenderView binds each item's time range and image. Tapping an
 * item opens either an in-app browser on the event link or PicActionActivity with the whole
 * entity, depending on the event's jump type.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.view.View;

import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.activity.BravivioBrowserActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.ActivityEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

/**
 * 活动界面
 */

public class HotEventActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<ActivityEntity> {
    private BravivioSwipeRefreshRecyclerView<ActivityEntity> recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_event);
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }


    @Override
    public void getData(final int page, final PageDataCallBack<ActivityEntity> callBack) {
        // The requested page number is passed to the server and echoed back to the list. The list
        // gets a reply for every request, including failed ones.
        RequestServer.showActivity(page, new SimpleHttpCallBack<List<ActivityEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<ActivityEntity> dataList) {
                super.onCallBackEntity(isSuccess, message, dataList);
                callBack.loadData(page, dataList);
            }
        });
    }

    @Override
    public int getItemViewLayout(ActivityEntity obj, int position, int viewType) {
        return R.layout.item_hot_events_view;
    }


    @Override
    public void onRenderView(final ActivityEntity obj, int position, int viewType, BravivioViewHolder holder) {
        // For example, start "A" and stop "B" read as the actionTime text followed by "A-B".
        holder.setTextView(R.id.text_activity_time, getString(R.string.actionTime) + obj.getActivityStartTime() + "-" + obj.getActivityStopTime());
        // The logo mipmap is passed with the image URL as the third argument of displayImage.
        holder.displayImage(R.id.img_activity, obj.getActivityImageUrl(),R.mipmap.logo);
        holder.onClick(R.id.llItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jump type 0 opens the link URL in the base browser activity. Type 1 hands the
                // entity itself to PicActionActivity under its EXTRA_DATA key. Any other value
                // makes the tap do nothing.
                if(obj.getActivityJumpType() == 0) {
                    getActivity(BravivioBrowserActivity.class)
                            .putExtra(AConstant.BravivioBrowserActivity.EXTRA_URL.name(),obj.getLinkUrl())
                            .startActivity();
                }else if (obj.getActivityJumpType() == 1){
                    getActivity(PicActionActivity.class)
                            .putExtra(PicActionActivity.EXTRA_DATA,obj)
                            .startActivity();
                }
            }
        });
    }

}
