/*
 * Lists the current user's share records page by page, together with their total earned score.
 * `getData` asks the server for one page, parses the raw JSON into a `ShareIntegralEntity`,
 * updates the total label from it and hands its result list to the page callback. `onRenderView`
 * matches each record's share type to a `CommEnums.ShareTyepEnum` constant to choose the platform
 * icon and label.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.ShareIntegralEntity;
import com.bravivio.dcxj.jjr.entity.ShareJFItemEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CommEnums;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ShareRecordActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<ShareJFItemEntity> {

    private BravivioSwipeRefreshRecyclerView<ShareJFItemEntity> recyclerView;
    /**
     * Rewritten on every successful page load, so it always shows the total from the most recent
     * response.
     */
    private TextView tvMyAllScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_record);
        initView();
        initData();
        initClick();
    }

    private void initView(){
        recyclerView = (BravivioSwipeRefreshRecyclerView<ShareJFItemEntity>) getView(R.id.recyclerView);
        tvMyAllScore = (TextView) getView(R.id.tvMyAllScore);
    }

    private void initClick(){
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    private void initData(){

    }

    @Override
    public int getItemViewLayout(ShareJFItemEntity data, int position, int rowType) {
        return R.layout.view_item_wd_inviter;
    }

    @Override
    public void onRenderView(ShareJFItemEntity shareJFItemEntity, int i, int i1, BravivioViewHolder bravivioViewHolder) {
        // A null item leaves its whole row unfilled.
        if(shareJFItemEntity!=null){
            bravivioViewHolder.setTextView(R.id.tvUserName,shareJFItemEntity.getShareTitle());
            bravivioViewHolder.setTextView(R.id.tvDateTime, "分享时间: "+shareJFItemEntity.getTime());
            bravivioViewHolder.setTextView(R.id.tvScore, "+"+shareJFItemEntity.getScore());
            int shareType = shareJFItemEntity.getShareType();
            // The share type is compared with the enum's ordinal, so the mapping depends on the
            // order in which `ShareTyepEnum` declares its constants. The platform label is the
            // constant's name. A type that matches none of the four branches leaves the icon and
            // the platform text unset.
            if(CommEnums.ShareTyepEnum.QQ.ordinal()==shareType){
                bravivioViewHolder.displayImage(R.id.userHeadImg,R.mipmap.qq);
                bravivioViewHolder.setTextView(R.id.tvphonenumber, "分享至: " + CommEnums.ShareTyepEnum.QQ.name());
            }
            else if(CommEnums.ShareTyepEnum.微信聊天.ordinal()==shareType){
                bravivioViewHolder.displayImage(R.id.userHeadImg,R.mipmap.wechat);
                bravivioViewHolder.setTextView(R.id.tvphonenumber,"分享至: "+CommEnums.ShareTyepEnum.微信聊天.name());
            }else if(CommEnums.ShareTyepEnum.朋友圈.ordinal()==shareType){
                bravivioViewHolder.displayImage(R.id.userHeadImg,R.mipmap.wxfriends);
                bravivioViewHolder.setTextView(R.id.tvphonenumber,"分享至: "+CommEnums.ShareTyepEnum.朋友圈.name());
            }else if(CommEnums.ShareTyepEnum.新浪微博.ordinal()==shareType){
                bravivioViewHolder.displayImage(R.id.userHeadImg,R.mipmap.sinaweibo);
                bravivioViewHolder.setTextView(R.id.tvphonenumber,"分享至: "+CommEnums.ShareTyepEnum.新浪微博.name());
            }
        }
    }

    @Override
    public void getData(int page, PageDataCallBack<ShareJFItemEntity> callBack) {
        // A raw `SimpleHttpCallBack` is used with `onCallBack`, so the response arrives unparsed
        // and is mapped here by fastjson.
        RequestServer.myShareInfo(page, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String msg, Object responseResult) {
                super.onCallBack(isSuccess, msg, responseResult);
                if (isSuccess) {
                    // The response object's `toString()` is parsed as the JSON of a
                    // `ShareIntegralEntity`, which holds both the page's list and the total score.
                    ShareIntegralEntity shareIntegralEntity = JSON.parseObject(responseResult.toString(), ShareIntegralEntity.class);
                    List<ShareJFItemEntity> result = shareIntegralEntity.getResult();
                    // A null or empty total is shown as 0.
                    if(StringUtils.isNotEmpty(shareIntegralEntity.getAllScore())){
                        tvMyAllScore.setText("我赚的总积分: "+shareIntegralEntity.getAllScore());
                    }else{
                        tvMyAllScore.setText("我赚的总积分: 0");
                    }
                    // This call does not pass the page number, unlike the score record list.
                    callBack.loadData(result);
                }else {
                    // On failure no rows are added, and the list is only told that loading has
                    // finished.
                    callBack.loadDone();
                }
            }
        });

    }

}
