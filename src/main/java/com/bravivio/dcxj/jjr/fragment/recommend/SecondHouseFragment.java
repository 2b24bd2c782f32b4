/*
 * Lists recommended second-hand houses in one of two modes chosen by the target_type argument.
 * With 0 it hides its own list and hosts a head-tab child fragment whose pages are
 * AuditSecondFragment and RecommendedFragment. With any other value it shows its own
 * pull-to-refresh list, fed by getData and drawn by onRenderView. Rows follow the same room-text
 * rules as RecommendedFragment, but hide the bottom buttons and show a status label, so tapping
 * only opens the detail screen.
 */
package com.bravivio.dcxj.jjr.fragment.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.fragment.BravivioHeadTabFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.RecommendSecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.PremisesTagUtils;

import java.util.List;

/**
 * 推荐二手房
 */
public class SecondHouseFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<SecondPremisesEntity> {

    private FrameLayout fl_list;
    private BravivioSwipeRefreshRecyclerView<SecondPremisesEntity> recyclerView;

    /**
     * Key the creator must use to put the mode into this fragment's arguments bundle.
     */
    public static final String EXTRA_TARGET_TYPE = "target_type";
    private int targetType; // 0 = 显示待审核/已推荐标签页  其他 = 直接显示列表

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_second_hosue, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires an arguments bundle; Bundle.getInt returns 0 when the key is absent, which
        // selects tab mode.
        targetType = getArguments().getInt(EXTRA_TARGET_TYPE);
        initView();
        // initView binds fl_list and recyclerView, which initData then uses, so the order matters.
        initData();
    }

    private void initView() {
        fl_list = (FrameLayout) getView(R.id.fl_list);
        recyclerView = (BravivioSwipeRefreshRecyclerView<SecondPremisesEntity>) getView(R.id.recyclerView);
    }

    private void initData() {
        if (targetType == 0) {
            findViewById(R.id.ll_second_container).setVisibility(View.VISIBLE);
            fl_list.setVisibility(View.GONE);
            BravivioHeadTabFragment bravivioHeadTabFragment = new BravivioHeadTabFragment();
            bravivioHeadTabFragment.setTabSpaceEqual(true);
            bravivioHeadTabFragment.addItem("待审核", new AuditSecondFragment());
            bravivioHeadTabFragment.addItem("已推荐", new RecommendedFragment());
            // RecommendedFragment fetches with a fixed 1, 1, the same pair getData here would send
            // in tab mode; in this mode this fragment's own list gets no listener.
            getChildFragmentManager().beginTransaction().replace(R.id.ll_second_container, bravivioHeadTabFragment).commit();
        } else {
            findViewById(R.id.ll_second_container).setVisibility(View.GONE);
            fl_list.setVisibility(View.VISIBLE);
            recyclerView.setOnBravivioRecyclerDataListener(this);
        }
    }

    @Override
    public void getData(final int page, final PageDataCallBack<SecondPremisesEntity> callBack) {
        // The listener is set only in the nonzero branch of initData, so calls driven by this
        // fragment's list send -1 as the third argument; the second argument 1 is the value
        // RentHouseFragment replaces with 2.
        RequestServer.secondPremisesList(page, 1, targetType == 0 ? 1 : -1, new SimpleHttpCallBack<List<SecondPremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String message, List<SecondPremisesEntity> list) {
                super.onCallBackEntity(success, message, list);
                callBack.loadData(page, list);
            }
        });
    }

    @Override
    public int getItemViewLayout(SecondPremisesEntity secondPremisesEntity, int i, int i1) {
        return R.layout.item_hosue_view;
    }

    @Override
    public void onRenderView(final SecondPremisesEntity obj, int index, int type, BravivioViewHolder holder) {
        holder.displayImage(R.id.img_logo, obj.getPremisesImageUrl(), R.mipmap.logo);
        holder.setTextView(R.id.tv_item_title, obj.getTitle());
        holder.setTextView(R.id.tv_village_name, obj.getVillageName());
        holder.setTextView(R.id.tv_acreage, NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + "㎡");
        holder.setTextView(R.id.tv_area, obj.getArea());    // 区域
        holder.setTextView(R.id.tv_village_address, obj.getVillageAddress());
        holder.setTextView(R.id.tv_type, obj.getPremisesBuildTypeStr());
        // Total price uses the "#.##" pattern with 万元 appended, where RecommendedFragment appends
        // only 万.
        holder.setTextView(R.id.tv_price, NumberUtils.numberFormat(obj.getTotalPrice(), "#.##") + "万元");
        // 多种不同户型
        if (obj.getPremisesBuildType() < 3) {
            // 室 / 厅
            holder.setTextView(R.id.tv_room, obj.getRoom() + getString(R.string.room) + obj.getHall() + getString(R.string.hall));
        } else if (obj.getPremisesBuildType() == 3) {
            // 层 / 区 / 号
            holder.setTextView(R.id.tv_room, obj.getLayerNumber() + "层" + obj.getFloorNumber() + "区" + obj.getUnitNumber() + "号");
        } else {
            // 栋/号
            holder.setTextView(R.id.tv_room, obj.getFloorNumber() + getString(R.string.tung) + obj.getRoomNumber() + "号");
            // Type 6 replaces the 栋/号 text just set; both room and hall must be non-null before
            // the -1 test, and only both equal to -1 give 通间, so room -1 with hall 1 still shows
            // "-1间1大厅" plus the toilet count.
            if (obj.getPremisesBuildType() == 6) {
                // 间 / 大厅 / 卫
                holder.setTextView(R.id.tv_room, obj.getRoom() + "间" + obj.getHall()+"大厅"+ obj.getToilet() + getString(R.string.toilet));
                // 间和大厅都为 -1 时显示为通间
                if (obj.getRoom() != null && obj.getHall() != null && obj.getRoom() == -1 && obj.getHall() == -1)
                    holder.setTextView(R.id.tv_room, "通间");
            }
        }
        // Unlike RecommendedFragment, this list hides the withdraw and re-recommend buttons and
        // shows the status label instead.
        holder.setVisibility(R.id.ll_bottom_button, View.GONE);
        holder.setVisibility(R.id.tv_state, View.VISIBLE);
        // Only states 0 and 1 set the label; any other value leaves tv_state with whatever text it
        // already holds.
        if (obj.getRecommendState() == 0) {
            holder.setTextView(R.id.tv_state, "待审核");
        } else if (obj.getRecommendState() == 1) {
            holder.setTextView(R.id.tv_state, "已推荐");
        }
        // 标签
        LinearLayout tagContainer = (LinearLayout) holder.getView(R.id.ll_tag_container);
        PremisesTagUtils.setSecondTags(context, tagContainer, obj.getLabel());

        holder.onClick(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping opens the same detail screen as RecommendedFragment, keyed by the
                // secondhand premises id.
                getActivity(RecommendSecondPremisesDetailActivity.class).putExtra("second_premises_id", obj.getSecondhandPremisesId()).startActivity();
            }
        });
    }
}
