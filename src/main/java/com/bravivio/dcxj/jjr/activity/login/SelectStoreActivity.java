/*
 * Lists stores in a city so the user can pick one for registration. The city comes from saved
 * request parameters, or from a location fix when none are saved, and the city picker can change
 * it. The search box and the picker set searchResult. Each reload passes city and searchResult to
 * RequestServer.showStoredata through the list's getData callback. Tapping a row closes the screen
 * and posts an Intent on EventBus that carries the "selectShopAction" type and the store code and
 * name RegisterActivity picks up.
 */
package com.bravivio.dcxj.jjr.activity.login;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.android.base.utils.ViewUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.base.map.listener.OnBravivioLocationListener;
import com.bravivio.base.map.utils.BravivioMapUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.MapStoreEntity;
import com.bravivio.dcxj.jjr.interfaces.addVillageInterface.OnOptionsSelectResultListener;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.view.BravivioPickerView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/***
 * 选择门店
 */
public class SelectStoreActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<MapStoreEntity> {
    private BravivioRecyclerView<MapStoreEntity> recyclerView;
    private EditText et_search;
    /**
     * city and searchResult are the only query inputs; getData reads whatever they hold at reload
     * time, and either may still be null.
     */
    private String city, searchResult;
    private TextView tv_city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_store);

        initView();
        initData();
        initClick();
    }

    private void initView() {
        recyclerView = (BravivioRecyclerView<MapStoreEntity>) getView(R.id.recyclerView);
        et_search = (EditText) getView(R.id.et_search);
        tv_city = (TextView) getView(R.id.tv_city);
    }

    private void initData() {
        city = (String) OKHttpUtils.getFinalParams("city");
        String province = (String) OKHttpUtils.getFinalParams("province");
        // A location fix is requested only when both saved values are empty; if the fix fails,
        // city stays empty and no reload is triggered from here.
        if (StringUtils.isEmpty(city) && StringUtils.isEmpty(province)) {
            BravivioMapUtils.getInstance(context).startLocation(new OnBravivioLocationListener() {
                @Override
                public void onLocation(AMapLocation aMapLocation) {
                    // An error code of 0 means the location fix succeeded. The city is stored,
                    // shown and the list reloaded for it.
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        city = aMapLocation.getCity();
                        tv_city.setText(aMapLocation.getProvince() + " " + city);
                        recyclerView.loadData(1);
                    }
                }
            });
        } else {
            tv_city.setText(province + " " + city);
        }

        // The decoration and data listener are attached on both branches, whether or not a
        // location fix was needed.
        recyclerView.addItemDecoration(new StoreItemDecoration());
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    private void initClick() {
        findViewById(R.id.ll_area).setOnClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The raw text is stored even when it is empty, and the list restarts at page
                    // 1.
                    searchResult = v.getText().toString();
                    recyclerView.loadData(1);
                }
                // Returning false leaves the editor action unconsumed, so the input method's
                // default handling still runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_area) {
            ViewUtils.closeKeyboard(et_search);
            BravivioPickerView.getInstance().showCityForServer(context, true, new OnOptionsSelectResultListener() {
                @Override
                public void cityInfo(String country, String province, String provinceCode, String city, String cityCode, String area) {
                    SelectStoreActivity.this.city = city;
                    tv_city.setText(province + " " + city);
                    // Choosing a city replaces any typed search text with this fixed keyword
                    // before reloading.
                    searchResult = "自由经纪人注册";
                    recyclerView.loadData(1);
                }
            });
        }
    }

    @Override
    public void getData(int page, PageDataCallBack<MapStoreEntity> callBack) { //加载数据
        showProgress("加载数据……");
        RequestServer.showStoredata(city, searchResult, new SimpleHttpCallBack<List<MapStoreEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<MapStoreEntity> listAll) {
                super.onCallBackEntity(isSuccess, message, listAll);
                hideProgress();
                // loadDone runs on success and on failure, so the list's loading state ends either
                // way; on failure no data is passed.
                callBack.loadDone();
                if (isSuccess) {
                    callBack.loadData(1, listAll, true);
                }
            }
        });
    }

    @Override
    public int getItemViewLayout(MapStoreEntity mapStoreEntity, int index, int type) {
        return R.layout.item_map_search_view;
    }

    @Override
    public void onRenderView(MapStoreEntity entity, int index, int type, BravivioViewHolder viewHolder) {
        // Row text is the shop name followed by its branch alias in parentheses.
        viewHolder.setTextView(R.id.tv_premises_name, entity.getShopName() + "(" + entity.getBranchAlias() + ")");
        viewHolder.onClick(R.id.ll_search_result, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The Intent is never started as an activity; it is only posted as an event object
                // after the screen is finished.
                Intent intent = new Intent();
                intent.putExtra("EXTRA_DO_ACTION", "selectShopAction");
                // The shop code name becomes RegisterActivity's storeCode.
                intent.putExtra("storeCode", entity.getShopCodeName()); //门店编号
                intent.putExtra("storeName", entity.getShopName());
                EventBus.getDefault().post(intent);
            }
        });
    }

    /**
     * Gives every row a 1dp bottom gap and the last row an extra 1dp top gap; with 5 stores, only
     * position 4 gets the top offset. The last index comes from recyclerView's data list.
     */
    public class StoreItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);
            outRect.top = 0;
            if (position == recyclerView.getData().size() - 1) {
                outRect.top = DensityUtils.dip2px(1);
            }
            outRect.bottom = DensityUtils.dip2px(1);
        }
    }
}
