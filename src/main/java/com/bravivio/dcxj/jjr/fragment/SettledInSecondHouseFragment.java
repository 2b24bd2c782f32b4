/*
 * Lists the second-hand premises returned for one broker id in a single load and opens the detail
 * screen when a row is tapped. onActivityCreated reads EXTRA_BROKER_ID and registers this fragment
 * as the list's data source, after which the list calls getData and, for each row,
 * getItemViewLayout and onRenderView.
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

public class SettledInSecondHouseFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<SecondPremisesEntity> {

    private BravivioRecyclerView<SecondPremisesEntity> recyclerView;
    private int brokerId;
    public static final String EXTRA_BROKER_ID = "brokerId";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settledin_second_house, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing broker id falls back to 0, which is still sent to the server unchanged.
        brokerId = getArguments().getInt(EXTRA_BROKER_ID, 0);
        recyclerView = (BravivioRecyclerView<SecondPremisesEntity>) getView(R.id.recyclerView);
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(final int page, final PageDataCallBack<SecondPremisesEntity> callBack) {
        // The requested page is ignored: every call fetches the same broker list and reports it to
        // loadData as page 1 with the flag true, whether or not success is true.
        RequestServer.brokerFieldPremisesList(brokerId, new SimpleHttpCallBack<List<SecondPremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String responseInfo, List<SecondPremisesEntity> obj) {
                super.onCallBackEntity(success, responseInfo, obj);
                callBack.loadData(1, obj, true);
            }
        });
    }

    @Override
    public int getItemViewLayout(SecondPremisesEntity obj, int position, int viewType) {
        return R.layout.item_main_village;
    }

    @Override
    public void onRenderView(final SecondPremisesEntity obj, int position, int viewType, BravivioViewHolder holder) {
        holder.displayImage(R.id.imgintermediary, obj.getPremisesImageUrl(), R.drawable.android_base_default_img);
        holder.setTextView(R.id.tvintermediary, obj.getTitle());
        holder.setTextView(R.id.tvintermediary1, obj.getVillageName());
        holder.setTextView(R.id.tvStreet, obj.getVillageAddress());
        // The total price is formatted with the pattern "#.##" and followed by a fixed unit
        // character.
        holder.setTextView(R.id.tvintermediary2, NumberUtils.numberFormat(obj.getTotalPrice(),"#.##") + "万");
        // Rooms and halls are shown for every row without checking the build type; a null count
        // prints as "null" through string concatenation.
        holder.setTextView(R.id.tvintermediary3, obj.getRoom()+getString(R.string.room) + obj.getHall() + getString(R.string.hall));
        holder.setTextView(R.id.tvintermediary4, NumberUtils.numberFormat(obj.getHouseArea(),"#.##") + "㎡");

        holder.onClick(R.id.llintermediary, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the premises id is passed, with no "type" extra as the other list sends.
                getActivity(SecondPremisesDetailActivity.class).putExtra("second_premises_id",obj.getSecondhandPremisesId()).startActivity();
            }
        });
    }
}
