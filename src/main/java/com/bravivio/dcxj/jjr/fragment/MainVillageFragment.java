/*
 * Shows the second-hand listings of one broker as a paged list, with the broker id taken from the
 * arguments. The list calls getData for each page and onRenderView for each row. Each row shows
 * image, title, community name and address, total price, layout and area. Tapping a row opens
 * SecondPremisesDetailActivity.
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
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

public class MainVillageFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<SecondPremisesEntity> {

    public static final String EXTRA_BROKER_ID = "broker_id";
    private BravivioRecyclerView<SecondPremisesEntity> recyclerView;
    private int brokerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_village, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to broker id 0 when the argument is missing.
        brokerId = getArguments().getInt(EXTRA_BROKER_ID, 0);
        recyclerView = (BravivioRecyclerView<SecondPremisesEntity>) getView(R.id.recyclerView);
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(final int page, final PageDataCallBack<SecondPremisesEntity> callBack) {
        // Passes the requested page along with a fixed 1, the broker id and null for the last
        // filter, so each page is loaded by its own request.
        RequestServer.mainVillager(page, 1, brokerId, null, new SimpleHttpCallBack<List<SecondPremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<SecondPremisesEntity> obj) {
                super.onCallBackEntity(isSuccess, msg, obj);
                // The result is stored under the same page number that was asked for, whatever
                // isSuccess says.
                callBack.loadData(page, obj);
            }
        });
    }

    @Override
    public void onRenderView(final SecondPremisesEntity obj, int position, int viewType, BravivioViewHolder holder) {
        holder.displayImage(R.id.imgintermediary, obj.getPremisesImageUrl(), R.drawable.android_base_default_img);
        holder.setTextView(R.id.tvintermediary, obj.getTitle());
        holder.setTextView(R.id.tvintermediary1, obj.getVillageName());
        holder.setTextView(R.id.tvStreet, obj.getVillageAddress());
        // Total price is formatted with the "#.##" pattern and given the 万 unit suffix.
        holder.setTextView(R.id.tvintermediary2, NumberUtils.numberFormat(obj.getTotalPrice(), "#.##") + "万");
        // The layout text is built from room count plus the room string, then hall count plus the
        // hall string.
        holder.setTextView(R.id.tvintermediary3, obj.getRoom() + getString(R.string.room) + obj.getHall() + getString(R.string.hall));
        holder.setTextView(R.id.tvintermediary4, NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + "㎡");
        holder.onClick(R.id.llintermediary, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is opened with getSecondhandPremisesId as its
                // "second_premises_id" extra.
                getActivity(SecondPremisesDetailActivity.class)
                        .putExtra("second_premises_id", obj.getSecondhandPremisesId())
                        .startActivity();
            }
        });
    }

    @Override
    public int getItemViewLayout(SecondPremisesEntity obj, int position, int viewType) {
        return R.layout.item_main_village;
    }
}
