/*
 * Lists the premises the broker has collected, one page at a time. Tapping a row opens
 * NewPremiseDetailActivity with the premises id. Long-pressing the same row shows a popup with
 * "取消收藏" (cancel collection), which calls RequestServer.brokerLikePremises for that id and, on
 * success, reloads the list from page 1.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.os.Bundle;
import android.view.View;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioMenuClick;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.android.base.views.menu.BravivioMenuItem;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.NewPremiseDetailActivity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import java.util.List;

/**
 * 楼盘收藏
 */

public class CollectedActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<PremisesEntity> {

    private BravivioSwipeRefreshRecyclerView<PremisesEntity> recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collected);
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setOnBravivioRecyclerDataListener(this);

    }

    @Override
    public void getData(int currPage, final PageDataCallBack<PremisesEntity> pageDataCallBack) {
        // Only the page number varies; the other three arguments are fixed at null, 0 and 0.
        RequestServer.showCollectedPremises(currPage,null,0d,0d,new SimpleHttpCallBack<List<PremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<PremisesEntity> entity) {
                super.onCallBackEntity(isSuccess, message, entity);
                    // The result is passed on whatever isSuccess says, so the list callback also
                    // sees a null entity.
                    pageDataCallBack.loadData(entity);
            }
        });
    }

    @Override
    public int getItemViewLayout(PremisesEntity entity, int index, int viewType) {
        return R.layout.item_collected_view;
    }

    @Override
    public void onRenderView(final PremisesEntity entity, int index, int viewType, BravivioViewHolder viewHolder) {
        if(entity != null){
            viewHolder.displayImage(R.id.imgPremisePic,entity.getPremisesImageUrl(),R.mipmap.logo);
            viewHolder.setTextView(R.id.tv_premises_name,entity.getPremisesName());
            viewHolder.setTextView(R.id.tv_premises_address,entity.getPremisesAddress());
            // A positive price is formatted with at most two decimals, e.g. 12345.678 becomes
            // "12345.68元/㎡"; zero or negative shows "售价待定" (price to be decided).
            if(entity.getPremisesPrice()>0){
                viewHolder.setTextView(R.id.tv_premises_price,NumberUtils.numberFormat(entity.getPremisesPrice(), "#.##")+"元/㎡");
            }else {
                viewHolder.setTextView(R.id.tv_premises_price,"售价待定");
            }
            // The view returned by onClick is reused as the long-press target, so tap and long
            // press both act on the same row.
            View itemView = viewHolder.onClick(R.id.llPremisesDetails, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity(NewPremiseDetailActivity.class)
                            .putExtra("premises_id", entity.getPremisesId())
                            .startActivity();
                }
            });
            // A new popup menu is built and bound each time a row is rendered, and the menu closes
            // over this row's entity.
            BravivioPopupMenu.newInstance(context)
                    .addItem("取消收藏", new OnBravivioMenuClick() {
                        @Override
                        public void onClick(BravivioMenuItem bravivioMenuItem, View view) {
                            cancelCollectedPremises(entity.getPremisesId());

                        }
                    })
                    .bindLongClick(itemView);
        }
    }

    /**
     * Success reloads from page 1 so the removed item disappears; on failure only the server
     * message is shown and the list is left as is.
     */
    private void cancelCollectedPremises(int premisesId) {
        RequestServer.brokerLikePremises(premisesId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object entity) {
                super.onCallBack(isSuccess, message, entity);
                ToastUtils.showToastLong(context, message);
                if (isSuccess) {
                    recyclerView.loadData(1);
                }
            }
        });
    }
}
