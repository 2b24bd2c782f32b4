/*
 * Lists recommended rental houses in one of two modes chosen by the target_type argument. With 0
 * it hides its own list and hosts a head-tab child fragment with 待审核 and 已推荐 pages. With any other
 * value it shows its own pull-to-refresh list, which it serves through getData and onRenderView.
 * Each row shows rent, recommendation status and labels, and tapping it opens the rent detail
 * screen.
 */
package com.bravivio.dcxj.jjr.fragment.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.fragment.BravivioHeadTabFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.rent.RentDetailsActivity;
import com.bravivio.dcxj.jjr.entity.LeaseEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.PremisesTagUtils;

import java.util.List;

/**
 * 推荐租房
 */
public class RentHouseFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<LeaseEntity> {

    private FrameLayout fl_list;
    private BravivioSwipeRefreshRecyclerView<LeaseEntity> recyclerView;

    /**
     * Key the creator must use to put the mode into this fragment's arguments bundle.
     */
    public static final String EXTRA_TARGET_TYPE = "target_type";
    private int targetType; // 0 = 显示待审核/已推荐标签页  其他 = 直接显示列表

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rent_house, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires an arguments bundle to be set; Bundle.getInt returns 0 for a missing key, so an
        // absent key selects tab mode.
        targetType = getArguments().getInt(EXTRA_TARGET_TYPE);
        // initView must run before initData, because initData toggles fl_list and may register the
        // listener on recyclerView.
        initView();
        initData();
    }

    private void initView() {
        fl_list = (FrameLayout) getView(R.id.fl_list);
        recyclerView = (BravivioSwipeRefreshRecyclerView<LeaseEntity>) getView(R.id.recyclerView);
    }

    private void initData() {
        if (targetType == 0) {
            findViewById(R.id.ll_rent_container).setVisibility(View.VISIBLE);
            fl_list.setVisibility(View.GONE);
            BravivioHeadTabFragment bravivioHeadTabFragment = new BravivioHeadTabFragment();
            bravivioHeadTabFragment.setTabSpaceEqual(true);
            bravivioHeadTabFragment.addItem("待审核", new AuditRentFragment());
            bravivioHeadTabFragment.addItem("已推荐", new RecommendRentFragment());
            // The tab fragment is placed in ll_rent_container through the child fragment manager,
            // so its pages live inside this fragment; in this mode this fragment's own list never
            // gets a listener.
            getChildFragmentManager().beginTransaction().replace(R.id.ll_rent_container, bravivioHeadTabFragment).commit();
        } else {
            findViewById(R.id.ll_rent_container).setVisibility(View.GONE);
            fl_list.setVisibility(View.VISIBLE);
            recyclerView.setOnBravivioRecyclerDataListener(this);
        }
    }

    @Override
    public void getData(final int page, final PageDataCallBack<LeaseEntity> callBack) {
        // The listener is registered only in the nonzero branch of initData, so when this
        // fragment's list calls in, targetType is nonzero and -1 is sent as the third argument;
        // the second argument 2 differs from the 1 sent by the second-hand lists.
        RequestServer.secondPremisesList(page, 2, targetType == 0 ? 1 : -1, new SimpleHttpCallBack<List<LeaseEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String message, List<LeaseEntity> list) {
                super.onCallBackEntity(success, message, list);
                callBack.loadData(page, list);
            }
        });
    }

    @Override
    public int getItemViewLayout(LeaseEntity secondPremisesEntity, int i, int i1) {
        return R.layout.item_hosue_view;
    }

    @Override
    public void onRenderView(final LeaseEntity obj, int index, int type, BravivioViewHolder holder) {
        holder.displayImage(R.id.img_logo, obj.getHouseImageUrl(), R.mipmap.logo);
        holder.setTextView(R.id.tv_item_title, obj.getTitle());
        holder.setTextView(R.id.tv_village_name, obj.getVillageName());
        // Rental rows reuse the second-hand row layout but hide the room text; area is formatted
        // only when it is present and is left blank otherwise.
        holder.setVisibility(R.id.tv_room, View.GONE);
        holder.setTextView(R.id.tv_acreage, obj.getHouseArea() != null ? NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + "㎡" : "");
        holder.setTextView(R.id.tv_area, obj.getArea());
        holder.setTextView(R.id.tv_village_address, obj.getVillageAddress());
        holder.setTextView(R.id.tv_type, obj.getPremisesBuildTypeStr());
        TextView priceTextView = (TextView) holder.getView(R.id.tv_price);
        // A missing or non-positive price shows 租金面议 in the accent color. Otherwise the price is
        // grey and its unit depends on the build type: 3 or less always gives 元/月. Above 3,
        // amountUnit 0 gives 元/㎡/天, and a null or other amountUnit falls back to 元/月.
        if (obj.getPrice() != null && obj.getPrice() > 0) {
            priceTextView.setTextColor(0xff888888);

            if (obj.getPremisesBuildType() != null && obj.getPremisesBuildType() <= 3) {
                // 物业类型不大于 3 时按月显示租金
                priceTextView.setText(NumberUtils.numberFormat(obj.getPrice(), "#.##") + "元/月");
            } else {
                String bottomStr = obj.getAmountUnit() != null && obj.getAmountUnit() == 0 ? "元/㎡/天" : "元/月";

                priceTextView.setText(NumberUtils.numberFormat(obj.getPrice(), "#.##") + bottomStr);
            }
        } else {
            priceTextView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            priceTextView.setText("租金面议");
        }
        // The bottom buttons are hidden and the status label shown instead, so the only action on
        // a row is opening its detail screen.
        holder.setVisibility(R.id.ll_bottom_button, View.GONE);
        holder.setVisibility(R.id.tv_state, View.VISIBLE);
        // Only states 0 and 1 write a label; any other value leaves tv_state with the text it
        // already has.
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
                // The detail screen receives the lease id and a fixed target_type of 1.
                getActivity(RentDetailsActivity.class).putExtra("rent_id", obj.getHouseLeaseId()).putExtra("target_type", 1).startActivity();
            }
        });
    }
}
