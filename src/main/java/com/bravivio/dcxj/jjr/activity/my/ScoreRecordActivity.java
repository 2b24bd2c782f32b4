/*
 * Shows a paged list of score changes. The recycler view asks `getData` for each page, and
 * `getData` passes the server list straight back through the page callback. `onRenderView` then
 * fills each row with a type icon, a title, a trimmed time and a signed, coloured amount.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.ScorerecordEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Desc 积分记录
 */
public class ScoreRecordActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<ScorerecordEntity> {

    private BravivioSwipeRefreshRecyclerView<ScorerecordEntity> recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_record);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        recyclerView = (BravivioSwipeRefreshRecyclerView<ScorerecordEntity>) getView(R.id.recyclerView);
    }

    private void initData() {
    }

    private void initListener() {
        // Nothing else loads data on this screen, so rows only arrive once this listener is
        // registered and the list asks `getData` for pages.
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public int getItemViewLayout(ScorerecordEntity data, int position, int rowType) {
        // Every row uses the same layout, whatever its position or row type.
        return R.layout.item_score_record;
    }

    @Override
    public void onRenderView(ScorerecordEntity scorerecordEntity, int i, int i1, BravivioViewHolder bravivioViewHolder) {
        // Score types 0 to 13 map in order to icons 1 to 14, for example type 4 shows
        // `icon_scorerecord5`. Any other type sets no image.
        switch (scorerecordEntity.getScoreType()){
            case 0:bravivioViewHolder.displayImage(R.id.cir_tag, R.mipmap.icon_scorerecord1);break;
            case 1:bravivioViewHolder.displayImage(R.id.cir_tag, R.mipmap.icon_scorerecord2);break;
            case 2:bravivioViewHolder.displayImage(R.id.cir_tag, R.mipmap.icon_scorerecord3);break;
            case 3:bravivioViewHolder.displayImage(R.id.cir_tag, R.mipmap.icon_scorerecord4);break;
            case 4:bravivioViewHolder.displayImage(R.id.cir_tag, R.mipmap.icon_scorerecord5);break;
            case 5:bravivioViewHolder.displayImage(R.id.cir_tag, R.mipmap.icon_scorerecord6);break;
            case 6:bravivioViewHolder.displayImage(R.id.cir_tag, R.mipmap.icon_scorerecord7);break;
            case 7:bravivioViewHolder.displayImage(R.id.cir_tag, R.mipmap.icon_scorerecord8);break;
            case 8:bravivioViewHolder.displayImage(R.id.cir_tag, R.mipmap.icon_scorerecord9);break;
            case 9:bravivioViewHolder.displayImage(R.id.cir_tag, R.mipmap.icon_scorerecord10);break;
            case 10:bravivioViewHolder.displayImage(R.id.cir_tag, R.mipmap.icon_scorerecord11);break;
            case 11:bravivioViewHolder.displayImage(R.id.cir_tag, R.mipmap.icon_scorerecord12);break;
            case 12:bravivioViewHolder.displayImage(R.id.cir_tag, R.mipmap.icon_scorerecord13);break;
            case 13:bravivioViewHolder.displayImage(R.id.cir_tag, R.mipmap.icon_scorerecord14);break;
        }
        bravivioViewHolder.setTextView(R.id.tv_name,scorerecordEntity.getTargetTitle());
        if(StringUtils.isNotEmpty(scorerecordEntity.getScoreDateTime())){
            // Drops everything from the last colon onward, which removes the seconds: "12:05:40"
            // becomes "12:05". An empty or null time leaves the field unset.
            bravivioViewHolder.setTextView(R.id.tv_time,scorerecordEntity.getScoreDateTime().substring(0,scorerecordEntity.getScoreDateTime().lastIndexOf(":")));
        }
        TextView tv_score=(TextView) bravivioViewHolder.getView(R.id.tv_score);
        // Positive scores get a "+" and the yellow colour, while zero and negative scores are
        // shown as they are in red. For example, 5 shows as "+5", and both 0 and -3 are red.
        if(scorerecordEntity.getScore()>0){
            tv_score.setText("+"+scorerecordEntity.getScore());
            tv_score.setTextColor(Color.parseColor("#EBC301"));
        }else{
            tv_score.setText(String.valueOf(scorerecordEntity.getScore()));
            tv_score.setTextColor(Color.parseColor("#F34949"));
        }
    }

    @Override
    public void getData(int page, PageDataCallBack<ScorerecordEntity> callBack) {
        RequestServer.scoreRecord(page, new SimpleHttpCallBack<List<ScorerecordEntity>>(){
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<ScorerecordEntity> scorerecordEntities) {
                super.onCallBackEntity(isSuccess, msg, scorerecordEntities);
                // The page number and the list are passed on whether or not the request succeeded,
                // so a failed request hands over whatever list the callback received.
                callBack.loadData(page,scorerecordEntities);
            }
        });
    }
}
