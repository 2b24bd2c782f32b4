/*
 * Shows a list of sort options inside a popup menu and broadcasts the one the user picks. The
 * owner calls input to choose the enum set and attach the menu, and may call showSelectedIndex to
 * mark the current option. Both calls must happen before the view is attached, because attaching
 * calls loadData, which reaches getData and fetches the list. Each row is drawn by onRenderView.
 * Tapping a row posts an Intent on the EventBus with that option's id and closes the menu.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.EnumEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CommEnums;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 排序
 */

public class AllHouseSort extends FrameLayout implements OnBravivioRecyclerDataListener<EnumEntity> {

    private BravivioRecyclerView<EnumEntity> recyclerView;
    private BravivioPopupMenu bravivioPopupMenu;
    private int selectedIndex;
    /**
     * This names the enum set requested from the server; input switches it to the lease set only
     * when state is 1, and otherwise this default is kept.
     */
    private String showType = "HouseSrotEnum";

    public AllHouseSort(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_house_sort, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new SortItemDecoration());
        // 关联监听事件
        recyclerView.setOnBravivioRecyclerDataListener(this);
        addView(view);
    }

    // 当界面被映射之后请求页面
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 加载数据
        recyclerView.loadData(1);
    }

    /**
     * @param bravivioPopupMenu 对象
     * @param state           1：租房
     */
    public void input(BravivioPopupMenu bravivioPopupMenu, int state) {
        if (state == 1)
            showType = "LeaseSortEnum";
        this.bravivioPopupMenu = bravivioPopupMenu;
    }

    public void showSelectedIndex(int selectedIndex) {
        // This value is compared with each entry's id, not with its position in the list.
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void getData(int page, PageDataCallBack<EnumEntity> callBack) {
        RequestServer.showEnums(showType, new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String error, List<EnumEntity> enumEntities) {
                super.onCallBackEntity(success, error, enumEntities);
                // The whole enum list is delivered in one call as page 1, and the callback runs
                // whatever the success flag is.
                callBack.loadData(1, enumEntities, true);
            }
        });
    }

    @Override
    public void onRenderView(final EnumEntity obj, int viewType, int viewHolderType, BravivioViewHolder holder) {
        holder.setTextView(R.id.tv_sort, obj.getText());
        TextView tvSort = (TextView) holder.getView(R.id.tv_sort);
        LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
        // The row whose id equals selectedIndex is highlighted. Every other row is set back to
        // white, which also clears any highlight left on a recycled holder.
        if (selectedIndex == obj.getId()) {
            llItem.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            tvSort.setTextColor(Color.WHITE);
        } else {
            llItem.setBackgroundColor(Color.WHITE);
            tvSort.setTextColor(getResources().getColor(R.color.black));
        }
        holder.getItemView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int childSortId = obj.getId();
                Intent intent = new Intent();
                intent.putExtra("EXTRA_DO_ACTION", CommEnums.ScreenEnum.排序.name());
                // Receivers tell this event apart from other screen actions by its EXTRA_DO_ACTION
                // value, and read the chosen id from childSortId.
                intent.putExtra("childSortId", childSortId);
                EventBus.getDefault().post(intent);
                bravivioPopupMenu.close();
            }
        });
    }


    @Override
    public int getItemViewLayout(EnumEntity obj, int viewType, int viewHolderType) {
        return R.layout.item_sort_view;
    }

    /**
     * 分割线
     */
    public class SortItemDecoration extends RecyclerView.ItemDecoration {

        //此方法作用是设置Item与Item之间的间隔
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A 1 dp gap under every item shows as a divider between rows.
            outRect.bottom = DensityUtils.dip2px(1);
        }
    }

}
