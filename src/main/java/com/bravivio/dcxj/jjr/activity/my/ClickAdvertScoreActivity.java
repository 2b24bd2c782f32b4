/*
 * Pages through the user's ad-click score records and shows the running total in a header. For
 * each page, getData calls RequestServer.myScoreInfo, passes the inner list
 * entity.getList().getList() to the recycler, and rewrites the header from entity.getAllScore().
 * Each record is drawn with the inviter item layout, filled with the premises image, name, ad
 * count, time and score.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.os.Bundle;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.LookAdvertEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 点击广告获得的积分
 */
public class ClickAdvertScoreActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<LookAdvertEntity.ListBeanX.ListBean> {

    private BravivioRecyclerView<LookAdvertEntity.ListBeanX.ListBean> recyclerView;
    private TextView tvMyAllScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click_advert_score);
        initView();
        initData();
        initClick();

    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
        tvMyAllScore = getView(R.id.tvMyAllScore);
    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    private void initData() {

    }

    @Override
    public void getData(int currPage, final PageDataCallBack<LookAdvertEntity.ListBeanX.ListBean> pageDataCallBack) {
        RequestServer.myScoreInfo(currPage,new SimpleHttpCallBack<LookAdvertEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, LookAdvertEntity entity) {
                super.onCallBackEntity(isSuccess, message, entity);
                // On failure nothing reaches pageDataCallBack and the header keeps its previous
                // text.
                if(isSuccess){
                    List<LookAdvertEntity.ListBeanX.ListBean> list = entity.getList().getList();
                    pageDataCallBack.loadData(list);
                    // A null or empty total is shown as 0, e.g. "" gives the label followed by
                    // "0"; otherwise the raw string is appended. The header is rewritten on every
                    // page load.
                    if(StringUtils.isEmpty(entity.getAllScore())){
                        tvMyAllScore.setText(getString(R.string.myzhuanfenji)+"0");
                    }else {
                        tvMyAllScore.setText(getString(R.string.myzhuanfenji)+entity.getAllScore());
                    }
                }
            }
        });
    }

    @Override
    public int getItemViewLayout(LookAdvertEntity.ListBeanX.ListBean entity, int index, int viewType) {
        // Reuses the inviter row layout; onRenderView maps the premises fields onto its user-named
        // views.
        return R.layout.view_item_wd_inviter;
    }

    @Override
    public void onRenderView(LookAdvertEntity.ListBeanX.ListBean entity, int index, int viewType, BravivioViewHolder viewHolder) {
        if (entity != null) {
             // logo is the placeholder while the premises image loads or if it fails.
             viewHolder.displayImage(R.id.userHeadImg, entity.getPremisesImageUrl(), R.mipmap.logo);
             viewHolder.setTextView(R.id.tvUserName, entity.getPremisesName());
             // Each label string is concatenated directly with its value, with no separator added.
             viewHolder.setTextView(R.id.tvphonenumber, getString(R.string.advertCi)+entity.getPremisesAdvert());
             viewHolder.setTextView(R.id.tvDateTime,getString(R.string.advertTime)+entity.getScoreDateTime());
             // A plus sign is prefixed to the score, e.g. 5 becomes "+5".
             viewHolder.setTextView(R.id.tvScore,"+"+entity.getScore());
        }
    }
}
