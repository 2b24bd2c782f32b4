/*
 * Shows the managed shops as a list with a synthetic "全部" (all) entry first. Tapping a row posts
 * an Intent on the default EventBus carrying action "selectShopAction", the shop id, the shop name
 * and the type this screen was started with, then closes the screen. The selection is delivered to
 * whoever subscribes to that bus, not through an activity result.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.ManageShopEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择门店
 */
public class ChooseStoreActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<ManageShopEntity> {

    private BravivioSwipeRefreshRecyclerView<ManageShopEntity> recyclerView;
    /**
     * Read once from the launch intent (default 0) and echoed unchanged in every selection event.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_store);
        type = getIntent().getIntExtra("type", 0);
        initView();
        initData();
        initClikc();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void initClikc() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(int currPage, final PageDataCallBack<ManageShopEntity> pageDataCallBack) {
        // currPage is not passed to the request, so every page load fetches the same full list.
        RequestServer.showManageShop(new SimpleHttpCallBack<List<ManageShopEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<ManageShopEntity> entity) {
                super.onCallBackEntity(isSuccess, message, entity);
                // Only the name is set on this entry, so selecting it posts whatever default
                // getShopId returns.
                ManageShopEntity shopEntity = new ManageShopEntity();
                shopEntity.setShopName("全部");
                // isSuccess is not checked; a null list is replaced with an empty one so the "all"
                // entry still appears alone.
                if (entity == null) {
                    entity = new ArrayList<>();
                }
                // Inserted at index 0 so it always heads the list, ahead of the server's order.
                entity.add(0, shopEntity);
                pageDataCallBack.loadData(entity, true);
            }
        });
    }

    @Override
    public void onRenderView(final ManageShopEntity entity, int index, int viewType, BravivioViewHolder viewHolder) {
        if (entity != null) {
            viewHolder.setTextView(R.id.text_utils_name, entity.getShopName());
            viewHolder.onClick(R.id.ll_list_store, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DO_ACTION", "selectShopAction");
                    intent.putExtra("shopId", entity.getShopId());
                    intent.putExtra("shopName", entity.getShopName());
                    intent.putExtra("type", type);
                    // Posted before finish so the event is sent while this screen still exists.
                    EventBus.getDefault().post(intent);
                    finish();
                }
            });

        }

    }

    private void initData() {

    }

    @Override
    public int getItemViewLayout(ManageShopEntity manageShopEntity, int index, int viewType) {
        return R.layout.view_listutils;
    }
}
