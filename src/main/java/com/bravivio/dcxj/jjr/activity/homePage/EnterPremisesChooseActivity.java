/*
 * Lists nearby property projects for the broker to choose from, with keyword search. Auto-loading
 * starts switched off. A location callback stores the coordinates, then turns auto-loading on and
 * loads page 1. getData sends the page, the coordinates and the current keyword to the server and
 * passes the result to the list, which calls onRenderView for each item. Tapping an item opens
 * BrokerAgentActivity with that project's id. The keyboard search action reloads from page 1 with
 * the stored coordinates.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.base.map.listener.OnBravivioLocationListener;
import com.bravivio.base.map.utils.BravivioMapUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.LableEntity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.google.android.flexbox.FlexboxLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 进入楼盘选择
 */

public class EnterPremisesChooseActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<PremisesEntity> {
    private BravivioSwipeRefreshRecyclerView<PremisesEntity> recyclerView;
    private EditText et_search;
    /**
     * Keyword from the last search action. It is null until the first search and is sent as "key"
     * on every page request, so later pages keep the same keyword.
     */
    private String searchResult;
    /**
     * Set only by a successful location callback. Until then they hold the double default 0.0,
     * which is what getData sends if a search runs first.
     */
    private double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_premises_choose);
        initView();
        initData();
        initClick();
    }


    private void initView() {
        et_search = getView(R.id.et_search);
        recyclerView = getView(R.id.recyclerView);
        // Auto-loading stays off so the list does not ask for data before coordinates exist; the
        // location callback turns it on.
        recyclerView.setAutoLoad(false);
    }

    private void initData() {
        BravivioMapUtils.newInstance(context).startLocation(new OnBravivioLocationListener() {
            @Override
            public void onLocation(AMapLocation location) {
                // An error code of 0 marks a usable fix. Any other result leaves the list unloaded
                // until the user runs a search.
                if (location != null && location.getErrorCode() == 0) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    recyclerView.setAutoLoad(true);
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
                // Only the keyboard's search action reloads, and the text is read at that moment,
                // so an empty field sends an empty key. Returning false leaves the event
                // unconsumed, so the editor's default handling still runs.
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
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("searchType", 0);
        params.put("lat", latitude);
        params.put("lng", longitude);
        params.put("key", searchResult);
        RequestServer.showLocalPremises(params, new SimpleHttpCallBack<List<PremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<PremisesEntity> dataList) {
                super.onCallBackEntity(isSuccess, message, dataList);
                // The list gets a reply for every request, successful or not, tagged with the page
                // that was asked for.
                callBack.loadData(page, dataList);
            }
        });
    }

    @Override
    public void onRenderView(final PremisesEntity obj, int position, int viewType, BravivioViewHolder holder) {
        if (obj != null) {
            holder.displayImage(R.id.imgPremisePic, obj.getPremisesImageUrl());
            holder.setTextView(R.id.tv_premises_name, obj.getPremisesName());
            holder.setTextView(R.id.tv_distance, obj.getDistanceStr());
            // Area and address are separated by four tab characters.
            holder.setTextView(R.id.tv_premises_address, obj.getArea() + "\t\t\t\t" + obj.getPremisesAddress());
            // A price of 0 or less shows "售价待定" (price to be set) instead of a per-square-metre
            // figure.
            if (obj.getPremisesPrice() > 0) {
                holder.setTextView(R.id.tv_premises_price, getString(R.string.singprice) + NumberUtils.numberFormat(obj.getPremisesPrice(), "#.##") + "元/平米");
            } else {
                holder.setTextView(R.id.tv_premises_price, "售价待定");
            }
            holder.setTextView(R.id.tv_house_type, obj.getPremisesBuildTypeStr());
            // For example, a minimum of 80 and a maximum of 120 reads as the houseArceage text,
            // then "80-120", then the acreageUnit text.
            holder.setTextView(R.id.tv_hosue_acreage, getString(R.string.houseArceage) + obj.getPremisesAreaMin() + "-" + obj.getPremisesAreaMax() + getString(R.string.acreageUnit));
            // This list always hides the tv_house field of the shared item layout.
            holder.setVisibility(R.id.tv_house,View.GONE);
            holder.onClick(R.id.llPremisesDetails, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity(BrokerAgentActivity.class).putExtra("premises_id", obj.getPremisesId())
                            .startActivity();
                }
            });
            FlexboxLayout flexboxLayout = (FlexboxLayout) holder.getView(R.id.flexboxLable);
            flexboxLayout.setVisibility(View.VISIBLE);
            // Holders are reused, so the label box is cleared on every bind. Otherwise an item
            // without labels would show labels left over from an earlier item.
            flexboxLayout.removeAllViews();
            List<LableEntity> premisesLable = obj.getPremisesLable();
            if (premisesLable != null && premisesLable.size() > 0) {
                showPremisesLable(flexboxLayout, obj.getPremisesLable());
            }
        }
    }

    private void showPremisesLable(FlexboxLayout flexboxLayout, List<LableEntity> premisesLable) {
        flexboxLayout.removeAllViews();
        int index = 0;
        for (LableEntity tag : premisesLable) {
            // index counts the tags added, and only 0, 1 and 2 pass. At most the first three
            // labels appear; the loop still walks the rest without adding them.
            if (index <= 2) {
                View view = View.inflate(context, R.layout.item_tag_view, null);
                TextView tvTag = view.findViewById(R.id.tvTag);
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(DensityUtils.dip2px(2));
                tvTag.setText(tag.getName());
                // A label's type holds a colour string, trimmed and parsed by Color.parseColor for
                // both the text and a 1dp border. An empty type falls back to grey #888888. The
                // border box has 2dp corners.
                if (StringUtils.isNotEmpty(tag.getType())) {
                    tvTag.setTextColor(Color.parseColor(tag.getType().trim()));
                    gd.setStroke(DensityUtils.dip2px(1), Color.parseColor(tag.getType().trim()));
                } else {
                    tvTag.setTextColor(Color.parseColor("#888888"));
                    gd.setStroke(DensityUtils.dip2px(1), Color.parseColor("#888888"));
                }
                tvTag.setBackgroundDrawable(gd);
                flexboxLayout.addView(view);
                index++;
            }
        }
    }

    @Override
    public int getItemViewLayout(PremisesEntity obj, int position, int viewType) {
        return R.layout.item_premises_view;
    }
}
