/*
 * Lists rental listings awaiting review in a paged swipe-refresh list and lets the user recommend
 * or decline each one. The list calls getData for each page, which queries the server and returns
 * the rows through the page callback, then calls onRenderView per row using the layout from
 * getItemViewLayout. Each row's buttons post a recommend or not-recommend request with that row's
 * recommend id, and a successful reply reloads the list from page 1.
 */
package com.bravivio.dcxj.jjr.fragment.recommend;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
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

/**
 * 待审核的出租房源
 */

public class AuditRentFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<LeaseEntity> {

    /**
     * Paged list that drives getData and onRenderView once this fragment is set as its data
     * listener.
     */
    private BravivioSwipeRefreshRecyclerView<LeaseEntity> recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_audit_rent,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = getView(R.id.recyclerView);
        // Registered only after the view exists; from here the list asks this fragment for pages
        // and row bindings.
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(final int page, final PageDataCallBack<LeaseEntity> callBack) {
        // Same list request as the second-hand review screen, but with 2 instead of 1 as the
        // second argument.
        RequestServer.secondPremisesList(page, 2, 0, new SimpleHttpCallBack<List<LeaseEntity>>(){
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<LeaseEntity> bravivioEntities) {
                super.onCallBackEntity(isSuccess, message, bravivioEntities);
                // The result is handed on whether or not the request succeeded, with the page
                // number echoed so the list knows which page it received.
                callBack.loadData(page,bravivioEntities);
            }
        });
    }

    @Override
    public void onRenderView(final LeaseEntity obj, int position, int dataType, BravivioViewHolder holder) {
        holder.displayImage(R.id.img_logo,obj.getHouseImageUrl(),R.mipmap.logo);
        holder.setTextView(R.id.tv_item_title,obj.getTitle());
        holder.setTextView(R.id.tv_village_name,obj.getVillageName());
        // Rental rows never show the room line.
        holder.setVisibility(R.id.tv_room,View.GONE);
        // A null area leaves the field empty instead of formatting null.
        holder.setTextView(R.id.tv_acreage,obj.getHouseArea()!=null?NumberUtils.numberFormat(obj.getHouseArea(),"#.##")+"㎡":"");
        holder.setTextView(R.id.tv_area,obj.getArea());
        holder.setTextView(R.id.tv_village_address,obj.getVillageAddress());
        holder.setTextView(R.id.tv_type,obj.getPremisesBuildTypeStr());
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        // A positive price is shown in gray with a unit: building types up to 3 always use per
        // month; above 3, amountUnit 0 uses per square metre per day and any other value per
        // month. E.g. type 5, amountUnit 0, price 2.5 gives "2.5元/㎡/天". A null or non-positive
        // price shows the negotiable text in the accent color.
        if (obj.getPrice() != null && obj.getPrice() > 0) {
            tvPrice.setTextColor(Color.GRAY);
            if (obj.getPremisesBuildType() <= 3) {
                tvPrice.setText(NumberUtils.numberFormat(obj.getPrice(), "#.##") + "元/月");
            } else {
                String unit = obj.getAmountUnit() == 0 ? "元/㎡/天" : "元/月";
                tvPrice.setText(NumberUtils.numberFormat(obj.getPrice(), "#.##") + unit);
            }
        } else {
            tvPrice.setTextColor(context.getResources().getColor(R.color.colorAccent));
            tvPrice.setText("租金面议");
        }
        LinearLayout ll_tag_container=holder.getView(R.id.ll_tag_container);
        PremisesTagUtils.setSecondTags(context,ll_tag_container,obj.getLabel());
        holder.onClick(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the rental detail with the lease id and a target_type of 1.
                getActivity(RentDetailsActivity.class)
                        .putExtra("rent_id", obj.getHouseLeaseId())
                        .putExtra("target_type",1)
                        .startActivity();
            }
        });
        TextView tvLeft = (TextView) holder.getView(R.id.tv_left_button);
        TextView tvRight = (TextView) holder.getView(R.id.tv_right_button);
        tvLeft.setText("不推荐");
        tvRight.setText("推荐");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 弹窗
                DialogUtils.confirm(context,"温馨提示","确定取消推荐吗？取消推荐后此房源将不再展示！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        noRecommend(obj.getRecommendId());
                    }
                });
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike declining, recommending a rental is sent at once with no dialog.
                recommend(obj.getRecommendId());
            }
        });
    }

    private void noRecommend(int recommendId) {
        // The progress indicator is hidden in the callback on both success and failure, and the
        // server's message is shown either way.
        showProgress("提交……");
        RequestServer.notRecommend(recommendId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object entity) {
                super.onCallBack(isSuccess, message, entity);
                hideProgress();
                toast(message);
                // Only a successful reply reloads from page 1, so a failed request leaves the list
                // as it was.
                if(isSuccess){
                    // 刷新
                    recyclerView.loadData(1);
                }
            }
        });
    }

    // 推荐
    private void recommend(int recommendId) {
        showProgress("提交……");
        // Rental recommendations always send 2 and 1 as the extra arguments; the second-hand
        // screen sends its dialog choice where this sends 2.
        RequestServer.remmond(recommendId,2,1,new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object entity) {
                super.onCallBack(isSuccess, message, entity);
                hideProgress();
                toast(message);
                if(isSuccess){
                    // 刷新
                    recyclerView.loadData(1);
                }
            }
        });
    }

    @Override
    public int getItemViewLayout(LeaseEntity obj, int position, int dataType) {
        // Both review screens share this row layout, and each fills or hides its fields
        // differently.
        return R.layout.item_hosue_view;
    }
}
