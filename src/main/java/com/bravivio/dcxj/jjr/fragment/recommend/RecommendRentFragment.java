/*
 * Shows a paged list of lease listings, each with a button that withdraws its recommendation.
 * onActivityCreated hooks the list view to this fragment. getData then fetches pages from
 * RequestServer, and getItemViewLayout and onRenderView fill each row. The withdraw button leads
 * through a confirmation dialog to noRecommend, which reloads the list from page 1 after a
 * successful withdrawal.
 */
package com.bravivio.dcxj.jjr.fragment.recommend;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.rent.RentDetailsActivity;
import com.bravivio.dcxj.jjr.entity.LeaseEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.PremisesTagUtils;

import java.util.List;

public class RecommendRentFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<LeaseEntity> {

    private BravivioSwipeRefreshRecyclerView<LeaseEntity> recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend_rent, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view is kept in a field because noRecommend needs it later, inside a network
        // callback, to reload the list.
        recyclerView = (BravivioSwipeRefreshRecyclerView<LeaseEntity>) getView(R.id.recyclerView);
        // Registering this fragment as the data listener is what connects getData,
        // getItemViewLayout and onRenderView to the list.
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(final int page, final PageDataCallBack<LeaseEntity> callBack) {
        // The fixed arguments 2 and 1 are passed as given for every page, so only the page number
        // varies. The callback hands the received list to the pager under the same page number
        // whether or not isSuccess is true.
        RequestServer.secondPremisesList(page, 2, 1, new SimpleHttpCallBack<List<LeaseEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<LeaseEntity> leaseEntities) {
                super.onCallBackEntity(isSuccess, message, leaseEntities);
                callBack.loadData(page, leaseEntities);
            }
        });
    }

    @Override
    public void onRenderView(final LeaseEntity obj, int position, int viewType, BravivioViewHolder holder) {
        holder.displayImage(R.id.img_logo, obj.getHouseImageUrl(), R.mipmap.logo);
        holder.setTextView(R.id.tv_item_title, obj.getTitle());
        holder.setTextView(R.id.tv_village_name, obj.getVillageName());
        // Lease rows hide the room field of the shared row layout instead of filling it.
        holder.setVisibility(R.id.tv_room, View.GONE);
        // A null area leaves the text empty instead of printing a bare unit. Otherwise the area is
        // formatted with the pattern "#.##" and suffixed with square metres.
        holder.setTextView(R.id.tv_acreage, obj.getHouseArea() != null ? NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + "㎡" : "");
        holder.setTextView(R.id.tv_area, obj.getArea());
        holder.setTextView(R.id.tv_village_address, obj.getVillageAddress());
        holder.setTextView(R.id.tv_type, obj.getPremisesBuildTypeStr());
        TextView tvPrice = holder.getView(R.id.tv_price);
        // Only a positive price is shown as an amount in grey. A null, zero or negative price
        // shows the accent-coloured "rent negotiable" text instead.
        if (obj.getPrice() != null && obj.getPrice() > 0) {
            tvPrice.setTextColor(Color.GRAY);
            // Building types up to 3 always use a monthly unit. Above 3, amountUnit 0 switches to
            // a per-square-metre-per-day unit, and a null or other amountUnit falls back to
            // monthly. For example, a price formatted as 3500 with type 5 reads 3500元/㎡/天 when
            // amountUnit is 0 and 3500元/月 when it is 1.
            if (obj.getPremisesBuildType() <= 3) {
                tvPrice.setText(NumberUtils.numberFormat(obj.getPrice(), "#.##") + "元/月");
            } else {
                tvPrice.setText(NumberUtils.numberFormat(obj.getPrice(), "#.##") + ((obj.getAmountUnit() != null && obj.getAmountUnit() == 0) ? "元/㎡/天" : "元/月"));
            }
        } else {
            tvPrice.setTextColor(context.getResources().getColor(R.color.colorAccent));
            tvPrice.setText("租金面议");
        }

        LinearLayout llTagContainer = holder.getView(R.id.ll_tag_container);
        PremisesTagUtils.setSecondTags(context, llTagContainer, obj.getLabel());

        holder.onClick(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the lease detail screen with the lease id and a fixed target_type of 1.
                getActivity(RentDetailsActivity.class).putExtra("rent_id", obj.getHouseLeaseId())
                        .putExtra("target_type",1).startActivity();
            }
        });

        TextView tvLeftButton = holder.getView(R.id.tv_left_button);
        TextView tvRightButton = holder.getView(R.id.tv_right_button);
        // Only the left button is used here, relabelled as cancel recommendation, and the right
        // button is hidden.
        tvRightButton.setVisibility(View.GONE);
        tvLeftButton.setText("取消推荐");
        tvLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only if the user confirms. The row's recommendId, not its
                // lease id, identifies what to withdraw.
                DialogUtils.confirm(context, "温馨提示", "确定取消推荐吗？取消推荐后此房源将不再展示！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        noRecommend(obj.getRecommendId());
                    }
                });
            }
        });
    }

    /**
     * Shows a progress indicator, then on the response hides it and toasts the server message in
     * both outcomes. Only a success fetches the list again from page 1.
     */
    private void noRecommend(int id) {
        showProgress("提交……");
        RequestServer.notRecommend(id, new SimpleHttpCallBack(){
            @Override
            public void onCallBack(boolean isSuccess, String message, Object obj) {
                super.onCallBack(isSuccess, message, obj);
                hideProgress();
                toast(message);
                if (isSuccess) {
                    recyclerView.loadData(1);
                }
            }
        });
    }

    @Override
    public int getItemViewLayout(LeaseEntity obj, int position, int viewType) {
        // Every lease row uses the same house item layout regardless of position or view type.
        return R.layout.item_hosue_view;
    }
}
