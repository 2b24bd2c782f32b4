/*
 * Lists the people the user has invited as a paged pull-to-refresh list, with an integer type from
 * the arguments sent along with each request. Each response is parsed from JSON into
 * InviterEntity, and the parsed entity has two uses. Its nested person list feeds the rows, and
 * its total score is broadcast on the default EventBus so that a subscriber elsewhere can show it.
 * Rows show the invitee's avatar, name, phone, invite time and the score earned for that invite.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.InviterEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InviterPersonFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<InviterEntity.InviterPersonEntity.PersonEntity> {

    public static final String EXTRA_TYPE = "type";
    private BravivioSwipeRefreshRecyclerView<InviterEntity.InviterPersonEntity.PersonEntity> recyclerView;
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inviter_person, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        // Read here rather than in onActivityCreated; getInt without a default gives 0 when the
        // key is missing.
        type = getArguments().getInt(EXTRA_TYPE);
        recyclerView = (BravivioSwipeRefreshRecyclerView<InviterEntity.InviterPersonEntity.PersonEntity>) getView(R.id.recyclerView);
    }

    private void initData() {
    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);

    }

    @Override
    public int getItemViewLayout(InviterEntity.InviterPersonEntity.PersonEntity obj, int position, int viewType) {
        return R.layout.view_item_wd_inviter;
    }

    @Override
    public void getData(final int page, final PageDataCallBack<InviterEntity.InviterPersonEntity.PersonEntity> callBack) {
        // Uses the untyped callback, so the raw response object is turned back into text with
        // toString() and parsed into InviterEntity by fastjson.
        RequestServer.showInviterPewrson(page, type, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String msg, Object obj) {
                super.onCallBack(isSuccess, msg, obj);
                if (isSuccess) {
                    InviterEntity inviterEntity = JSON.parseObject(obj.toString(), InviterEntity.class);
                    // The Intent is not started; it only carries the message through EventBus, and
                    // subscribers recognise it by EXTRA_DO_ACTION "callbackData". It is posted on
                    // every successful page, not just the first one.
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DO_ACTION", "callbackData");
                    intent.putExtra("score", inviterEntity.getAllScore());
                    EventBus.getDefault().post(intent);
                    InviterEntity.InviterPersonEntity inviterPersons = inviterEntity.getList();
                    // When the response has no nested list object, loadDone ends the loading state
                    // without adding rows instead of calling loadData.
                    if (inviterPersons != null) {
                        List<InviterEntity.InviterPersonEntity.PersonEntity> list = inviterEntity.getList().getList();
                        callBack.loadData(page, list);
                    } else {
                        callBack.loadDone();
                    }
                } else {
                    // A failed request also just ends loading, and no score event is posted.
                    callBack.loadDone();
                }
            }
        });
    }

    @Override
    public void onRenderView(final InviterEntity.InviterPersonEntity.PersonEntity obj, int position, int viewType, BravivioViewHolder holder) {
        // A null row is skipped entirely, so its views are left as they were.
        if (obj != null) {
            holder.displayImage(R.id.userHeadImg, obj.getBrokerImageUrl(), R.mipmap.icon_headdefault_me);
            holder.setTextView(R.id.tvUserName, obj.getBrokerName());
            holder.setTextView(R.id.tvphonenumber, getString(R.string.phoneNumberM) + obj.getBrokerPhone());
            holder.setTextView(R.id.tvDateTime, getString(R.string.inviterTime) + obj.getBrokerDateTime());
            // The score is shown with a leading "+" because it is the amount gained from this
            // invite.
            holder.setTextView(R.id.tvScore, "+" + obj.getScore());
        }
    }
}
