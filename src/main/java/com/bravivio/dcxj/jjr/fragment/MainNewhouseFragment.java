/*
 * Shows the new-house projects of one broker as a list, with the broker id taken from the
 * arguments. The list calls getData to load, and the whole result comes from a single request that
 * ignores paging. Each row shows image, name, area with address and price, and the first row also
 * shows a recommend header. Tapping a row opens NewPremiseDetailActivity with that project's id.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.NewPremiseDetailActivity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

public class MainNewhouseFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<PremisesEntity> {

    public static final String EXTRA_BROKER_ID = "broker_id";
    private BravivioRecyclerView<PremisesEntity> recyclerView;
    private int brokerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_new_house, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to broker id 0 when the argument is missing.
        brokerId = getArguments().getInt(EXTRA_BROKER_ID, 0);
        recyclerView = (BravivioRecyclerView<PremisesEntity>) getView(R.id.recyclerView);
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }


    @Override
    public void getData(final int page, final PageDataCallBack<PremisesEntity> callBack) {
        // The request takes no page number. Whatever page the list asks for, the result is
        // reported as page 1, with the extra true flag passed to loadData, and this happens
        // whether or not the request succeeded.
        RequestServer.brokerMajorPremises(brokerId, new SimpleHttpCallBack<List<PremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<PremisesEntity> obj) {
                super.onCallBackEntity(isSuccess, msg, obj);
                callBack.loadData(1, obj, true);
            }
        });
    }

    @Override
    public void onRenderView(final PremisesEntity obj, int position, int viewType, BravivioViewHolder holder) {
        if (obj != null) {
            // Only position 0 shows the tvRecommend header. Both branches set visibility
            // explicitly because row views are reused, so a recycled first row would otherwise
            // keep its header.
            if (position != 0) {
                holder.setVisibility(R.id.tvRecommend, View.GONE);
            } else {
                holder.setVisibility(R.id.tvRecommend, View.VISIBLE);
            }
            holder.displayImage(R.id.ivrecommend, obj.getPremisesImageUrl(), R.drawable.android_base_default_img);
            holder.setTextView(R.id.tvrecommend, obj.getPremisesName());
            holder.setTextView(R.id.tvrecommend1, obj.getArea() + obj.getPremisesAddress());
            // A positive price is shown per square metre with a "￥" prefix; a price of zero or
            // less shows the fixed "price to be decided" text instead.
            holder.setTextView(R.id.tvrecommend3, obj.getPremisesPrice() > 0 ? ("￥" + obj.getPremisesPrice() + "元/㎡") : "售价待定");
            holder.onClick(R.id.ll_recommend, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity(NewPremiseDetailActivity.class)
                            .putExtra("premises_id", obj.getPremisesId())
                            .startActivity();

                }
            });

        }

    }

    @Override
    public int getItemViewLayout(PremisesEntity obj, int position, int viewType) {
        return R.layout.item_main_newhouse;
    }
}
