/*
 * Lists notices in a paged swipe-refresh recycler, using 0 as the request's second argument, and
 * opens each tapped notice's target. The recycler calls getData per page, the reply is forwarded
 * to the page callback, and onRenderView binds each row. Unlike the other notice lists, this
 * screen does not call fullScreen, and it checks a link's scheme before opening it.
 */
package com.bravivio.dcxj.jjr.activity.chat;

import android.os.Bundle;
import android.view.View;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.NewPremiseDetailActivity;
import com.bravivio.dcxj.jjr.entity.NoticeEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SystemMsgActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<NoticeEntity> {

    private BravivioSwipeRefreshRecyclerView<NoticeEntity> recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        initView();
        initClick();
    }

    private void initView(){
        // initClick relies on this field, so the order in onCreate matters.
        recyclerView=(BravivioSwipeRefreshRecyclerView)getView(R.id.recyclerView);
    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(int page, final PageDataCallBack<NoticeEntity> callBack) {
        // The reply list is passed to callBack with the same page number regardless of
        // isRequestSuccess.
        RequestServer.showMyNotice(page, 0, new SimpleHttpCallBack<List<NoticeEntity>>() {

            @Override
            public void onCallBackEntity(boolean isRequestSuccess, String message, List<NoticeEntity> noticeEntities) {
                super.onCallBackEntity(isRequestSuccess, message, noticeEntities);
                callBack.loadData(page,noticeEntities);
            }
        });
    }

    @Override
    public void onRenderView(final NoticeEntity notice, int i, int i1, BravivioViewHolder holder) {
        // A null notice leaves its row without text or click handling.
        if (notice!=null){
            holder.setTextView(R.id.tvTime,notice.getNoticeDateTime());
            holder.setTextView(R.id.tvTitle,notice.getNoticeTitle());
            holder.setTextView(R.id.tvContent,notice.getNoticeContent());

            holder.onClick(R.id.llItem, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 0 opens the new-premises detail screen for the target id, type 1 opens
                    // a link, and other types do nothing.
                    if(notice.getNoticeJumpType()==0){
                        getActivity(NewPremiseDetailActivity.class).putExtra("premises_id",notice.getTargetId()).startActivity();
                    }else if(notice.getNoticeJumpType()==1){
                        String target=notice.getNoticeUrl();

                        // a url without scheme falls through to the "http://" branch
                        int schemeEnd=target.indexOf(":");
                        String pre=schemeEnd>=0?target.substring(0,schemeEnd):"";

                        if(StringUtils.isNotEmpty(pre)){
                            if("http".equals(pre)||"https".equals(pre)){
                                AIntent.startBrowser(context,target);
                            }
                        }else {
                            AIntent.startBrowser(context,"http://"+notice.getNoticeUrl());
                        }

                    }
                }
            });
        }
    }

    @Override
    public int getItemViewLayout(NoticeEntity noticeEntity, int i, int i1) {
        // Every notice uses the same row layout, whatever its type or position.
        return R.layout.item_system_notice_view;
    }
}
