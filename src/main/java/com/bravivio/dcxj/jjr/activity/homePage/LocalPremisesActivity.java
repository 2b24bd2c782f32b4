/*
 * Lists premises near the device's current location, with an optional keyword search. Auto-loading
 * is off, so the first page is requested only after a successful location fix stores latitude and
 * longitude. A search action then reloads page 1 with the typed keyword. getData builds each
 * request from these fields and hands the page to the list's callback, while onRenderView binds
 * each row, its tags and its detail link.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.base.map.listener.OnBravivioLocationListener;
import com.bravivio.base.map.utils.BravivioMapUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.PremisesTagUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalPremisesActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<PremisesEntity> {

    /**
     * Paged list that calls getData and onRenderView through the listener registered in initClick.
     */
    private BravivioSwipeRefreshRecyclerView<PremisesEntity> recyclerView;
    /**
     * Stays 0.0 until a location fix arrives.
     */
    private double latitude;
    private double longitude;
    private EditText et_search;
    /**
     * Null until the first search, so the earliest requests send a null key.
     */
    private String searchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_premises);

        initView();
        initData();
        initClick();
    }

    private void initView() {
        et_search = getView(R.id.et_search);
        recyclerView = getView(R.id.recyclerView);
        // Stops the list from fetching before coordinates exist; initData triggers the first load
        // instead.
        recyclerView.setAutoLoad(false);
    }

    private void initData() {
        BravivioMapUtils.newInstance(context).startLocation(new OnBravivioLocationListener() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                // A null result or any non-success error code leaves the list empty and triggers
                // no load.
                if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    recyclerView.loadData(1);
                }
            }
        });
    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action triggers a load; returning false lets the default
                // handling run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult = et_search.getText().toString();
                    recyclerView.loadData(1);
                }
                return false;
            }
        });
    }


    @Override
    public void getData(final int page, final PageDataCallBack<PremisesEntity> callBack) {
        Map<String, Object> mapParams = new HashMap<>();
        // searchType is always 0 here; page comes from the list, and fresh loads start at 1.
        mapParams.put("page", page);
        mapParams.put("searchType", 0);
        mapParams.put("lat", latitude);
        mapParams.put("lng", longitude);
        mapParams.put("key", searchResult);

        RequestServer.showLocalPremises(mapParams, new SimpleHttpCallBack<List<PremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String message, List<PremisesEntity> premisesEntities) {
                super.onCallBackEntity(success, message, premisesEntities);
                // Forwarded even on failure, with whatever list the callback received.
                callBack.loadData(page, premisesEntities);
            }
        });
    }

    @Override
    public void onRenderView(final PremisesEntity obj, int position, int viewType, BravivioViewHolder holder) {
        // A null row renders nothing and keeps the holder's previous content.
        if (obj == null) return;
        holder.displayImage(R.id.imgPremisePic, obj.getPremisesImageUrl(), R.mipmap.logo);
        holder.setTextView(R.id.tv_premises_name, obj.getPremisesName());
        holder.setTextView(R.id.tv_distance, obj.getDistanceStr());
        // Area and address are joined by four tab characters.
        holder.setTextView(R.id.tv_premises_address, obj.getArea() + "\t\t\t\t" + obj.getPremisesAddress());

        // A non-positive price shows the pending text; a price of 9500 shows as a unit price of
        // 9500 yuan per square metre.
        if (obj.getPremisesPrice() > 0) {
            holder.setTextView(R.id.tv_premises_price, "单价：¥" + NumberUtils.numberFormat(obj.getPremisesPrice(), "#.##") + "元/㎡");
        } else {
            holder.setTextView(R.id.tv_premises_price, getString(R.string.singprice) + "售价待定");
        }

        holder.setTextView(R.id.tv_house_type, obj.getPremisesBuildTypeStr());
        // Min and max are shown as received, e.g. 80-140 followed by the area unit.
        holder.setTextView(R.id.tv_hosue_acreage, getString(R.string.houseArceage) + obj.getPremisesAreaMin() + "-" + obj.getPremisesAreaMax() + getString(R.string.acreageUnit));

        // The item layout is shared with other screens; this one hides tv_house and forces the tag
        // row visible.
        holder.setVisibility(R.id.tv_house, View.GONE);
        holder.onClick(R.id.llPremisesDetails, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen keyed by this row's premises id under "premises_id".
                getActivity(NewPremiseDetailActivity.class)
                        .putExtra("premises_id", obj.getPremisesId())
                        .startActivity();
            }
        });

        FlexboxLayout flexboxLayout = (FlexboxLayout) holder.getView(R.id.flexboxLable);
        flexboxLayout.setVisibility(View.VISIBLE);
        PremisesTagUtils.setTags(context, flexboxLayout, obj.getPremisesLable());
    }

    @Override
    public int getItemViewLayout(PremisesEntity premisesEntity, int position, int viewType) {
        return R.layout.item_premises_view;
    }
}
