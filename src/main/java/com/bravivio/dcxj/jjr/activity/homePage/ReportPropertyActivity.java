/*
 * Lists recommended premises near the device's position in a paged list, with a text search.
 * initData requests a location fix, stores latitude and longitude and triggers the first load.
 * getData sends the page, coordinates and search text to the server. onRenderView fills each card
 * with the image, price, area range and tags, and opens the premises detail screen on tap.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.bravivio.dcxj.jjr.entity.LableEntity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.PremisesTagUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class ReportPropertyActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<PremisesEntity> {
    private BravivioSwipeRefreshRecyclerView<PremisesEntity> recyclerView;
    private EditText et_search;
    /**
     * Null until the first search. It is sent as is with every page request.
     */
    private String searchResult;
    /**
     * Both stay 0.0 until a successful location fix, and getData always sends the current values.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_property);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        et_search = (EditText) getView(R.id.et_search);
        recyclerView = getView(R.id.recyclerView);
    }

    private void initData() {
        // The first page is loaded from the location callback, not from onCreate, so the first
        // request carries real coordinates.
        BravivioMapUtils.newInstance(context).startLocation(new OnBravivioLocationListener() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                // An error code of 0 means the fix succeeded. Any other result leaves the
                // coordinates unchanged and does not load from here.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the value of EditorInfo.IME_ACTION_SEARCH. The search text is stored and
                // the list restarts at page 1.
                if (actionId == 3) {
                    searchResult = et_search.getText().toString();

                    recyclerView.loadData(1);
                }

                // Returning false lets the default editor handling run too.
                return false;
            }
        });
    }

    @Override
    public void getData(final int page, final PageDataCallBack<PremisesEntity> callBack) {
        // Longitude is passed before latitude.
        RequestServer.showIndexRecommend(page, longitude, latitude, searchResult, new SimpleHttpCallBack<List<PremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<PremisesEntity> data) {
                super.onCallBackEntity(isSuccess, message, data);
                // The data is passed on whether or not the request succeeded.
                callBack.loadData(page, data);
            }
        });
    }

    @Override
    public void onRenderView(final PremisesEntity data, int itemType, int viewType, BravivioViewHolder holder) {
        if (data != null) {
            holder.displayImage(R.id.imgPremisePic, data.getPremisesImageUrl(), R.mipmap.logo);

            holder.setTextView(R.id.tv_premises_name, data.getPremisesName());
            holder.setTextView(R.id.tv_distance, data.getDistanceStr());
            // The area and the street address are separated by four tab characters.
            holder.setTextView(R.id.tv_premises_address, data.getArea() + "\t\t\t\t" + data.getPremisesAddress());
            // A price of 0 or below shows the price-pending label instead of a number.
            if (data.getPremisesPrice() > 0) {
                holder.setTextView(R.id.tv_premises_price, "单价：¥" + NumberUtils.numberFormat(data.getPremisesPrice(), "#.##") + "元/㎡");
            } else {
                holder.setTextView(R.id.tv_premises_price, getString(R.string.singprice) + "售价待定");
            }
            holder.setTextView(R.id.tv_house_type, data.getPremisesBuildTypeStr());
            // The range is built as minimum, a hyphen, then maximum. For example, 89 and 120 give
            // "89-120", between the area label and the unit string.
            holder.setTextView(R.id.tv_hosue_acreage, getString(R.string.houseArceage) + data.getPremisesAreaMin() + "-" + data.getPremisesAreaMax() + getString(R.string.acreageUnit));
            holder.setVisibility(R.id.tv_house, View.GONE);
            holder.onClick(R.id.llPremisesDetails, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives show_or_hide_type set to 1.
                    getActivity(NewPremiseDetailActivity.class).putExtra("premises_id", data.getPremisesId())
                            .putExtra("show_or_hide_type", 1)
                            .startActivity();
                }
            });

            /** 添加flexbox布局 **/
            FlexboxLayout mFlexboxLayout = (FlexboxLayout) holder.getView(R.id.flexboxLable);
            // The tag row is made visible for every card before its tags are filled.
            mFlexboxLayout.setVisibility(View.VISIBLE);
            List<LableEntity> premisesLable = data.getPremisesLable();
            PremisesTagUtils.setTags(context, mFlexboxLayout, premisesLable);
        }
    }

    @Override
    public int getItemViewLayout(PremisesEntity data, int viewType, int itemType) {
        return R.layout.item_premises_view;
    }
}
