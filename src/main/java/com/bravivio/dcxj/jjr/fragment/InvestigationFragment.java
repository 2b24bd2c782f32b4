/*
 * Shows a pull-to-refresh list of second-hand listings that belong to the current user's shop,
 * filtered by a state string taken from the fragment arguments. onActivityCreated reads the
 * arguments, looks up the list view and registers this fragment as its data listener. From then on
 * the list calls getData for each page and onRenderView for each row. The same state string
 * decides both what is requested and how each row's status label is drawn. type is not used for
 * loading and is only forwarded to the exploration screen when a row is tapped.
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
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.middleJia.HouseExplorationActivity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

public class InvestigationFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<SecondPremisesEntity> {

    /**
     * Argument key for the integer that is forwarded to HouseExplorationActivity as
     * "sruveyed_type".
     */
    public static final String EXTRA_TYPE = "type";
    /**
     * Argument key for the state filter string, which is sent to the server and also checked in
     * onRenderView.
     */
    public static final String EXTRA_STATE = "state";
    private BravivioSwipeRefreshRecyclerView<SecondPremisesEntity> recyclerView;
    private int type;
    /**
     * This initializer is replaced in onActivityCreated by whatever the arguments hold under
     * EXTRA_STATE, so callers are expected to supply that key.
     */
    private String state = "0,2";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_investigation, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must have been set by the creator of this fragment; type falls back to 0
        // when the key is absent.
        type = getArguments().getInt(EXTRA_TYPE, 0);
        state = getArguments().getString(EXTRA_STATE);
        // initView has to run before initClick, because initClick registers the listener on the
        // recyclerView that initView assigns.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        recyclerView = (BravivioSwipeRefreshRecyclerView<SecondPremisesEntity>) getView(R.id.recyclerView);
    }

    private void initData() {
    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);

    }

    @Override
    public int getItemViewLayout(SecondPremisesEntity obj, int position, int viewType) {
        return R.layout.item_surveyed_second_premises_view;
    }

    @Override
    public void getData(int page, final PageDataCallBack<SecondPremisesEntity> callBack) {
        // Sends the page number, the shop id of the logged-in user, the state filter and the
        // "city" value from OKHttpUtils' final params. The result list is handed to the list for
        // that page whatever isSuccess says.
        RequestServer.userMemberSecondhandList(page, JJRApplication.getInstance().getUserInfo().getShopId(), state, (String) OKHttpUtils.getFinalParams("city"), new SimpleHttpCallBack<List<SecondPremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<SecondPremisesEntity> obj) {
                super.onCallBackEntity(isSuccess, msg, obj);
                callBack.loadData(page, obj);
            }
        });

    }

    @Override
    public void onRenderView(final SecondPremisesEntity obj, int position, int viewType, BravivioViewHolder holder) {
        holder.displayImage(R.id.img_photo, obj.getPremisesImageUrl(), R.mipmap.logo);
        holder.setTextView(R.id.tv_date, obj.getHouseDateTime());
        holder.setTextView(R.id.tv_title, obj.getTitle());
        holder.setTextView(R.id.tv_village_hosueArea, NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + getString(R.string.acreageUnit));
        holder.setTextView(R.id.tv_area, obj.getArea());
        holder.setTextView(R.id.tv_load, obj.getVillageAddress());
        holder.setTextView(R.id.tv_money, NumberUtils.numberFormat(obj.getTotalPrice(), "#.##") + getString(R.string.rentUnit));

        // States "1" and "3" hide the label. Any other state shows it: the combined "0,2" filter
        // maps each row's own secondhandState to one of two fixed strings (for example, a row with
        // state 2 gets weikanfangyuan), and every other filter shows the server's
        // secondhandStateStr.
        if (state.equals("1") || state.equals("3")) {
            holder.setVisibility(R.id.tv_type, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_type, View.VISIBLE);
            if (state.equals("0,2")) {
                if (obj.getSecondhandState() == Integer.valueOf("0")) {
                    holder.setTextView(R.id.tv_type, getString(R.string.keqiangkanfangyuan));
                } else if (obj.getSecondhandState() == Integer.valueOf("2")) {
                    holder.setTextView(R.id.tv_type, getString(R.string.weikanfangyuan));
                }
            } else {
                holder.setTextView(R.id.tv_type, obj.getSecondhandStateStr());
            }
        }
        // Tapping a row opens the exploration screen, passing the row's secondhandId together with
        // the fragment's type.
        holder.onClick(R.id.ll_shikan_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity(HouseExplorationActivity.class)
                        .putExtra("second_premises_id", obj.getSecondhandId())
                        .putExtra("sruveyed_type", type)
                        .startActivity();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume; because initData is empty, this is also what
        // triggers the first load.
        recyclerView.loadData(1);
    }
}
