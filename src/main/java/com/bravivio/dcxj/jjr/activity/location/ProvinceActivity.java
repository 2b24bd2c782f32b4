/*
 * Lists provinces as the first step of choosing a city and forwards the pick to CityActivtiy.
 * getData fetches all provinces, and tapping a row opens CityActivtiy with the province id, the
 * province name and this screen's isShowLocation flag. Relocation posts a chooseCity Intent with
 * the located city on the default EventBus and closes the screen. onDefaultEvent also closes this
 * screen when a chooseCity action arrives, so a chooseCity message from CityActivtiy closes it
 * too.
 */
package com.bravivio.dcxj.jjr.activity.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.base.map.listener.OnBravivioLocationListener;
import com.bravivio.base.map.utils.BravivioMapUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.LocationEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProvinceActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<LocationEntity> {

    private BravivioRecyclerView<LocationEntity> recyclerView;
    private String cityName;
    private TextView text_province_city;
    private LinearLayout ll_location;
    private boolean isShowLocation = true;//默认是显示定位的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        // Reads the flag under isShowLocation, the same key the chooseCity Intent carries. Extras
        // that lack it give false, which replaces the default of true.
        if (getIntent().getExtras() != null) {
            isShowLocation = getIntent().getExtras().getBoolean("isShowLocation");
        }
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    public void initView() {
        text_province_city = (TextView) getView(R.id.text_province_city);
        recyclerView = (BravivioRecyclerView<LocationEntity>) getView(R.id.recyclerView);
        ll_location = (LinearLayout) getView(R.id.ll_location);
    }

    private void initData() {
        // cityName is only shown here; picks leave this screen through the EventBus or
        // CityActivtiy.
        cityName = (String) OKHttpUtils.getFinalParams("city");
        text_province_city.setText(cityName);
        if (!isShowLocation) {
            ll_location.setVisibility(View.GONE);
        }
    }

    private void initClick() {
        findViewById(R.id.text_location_used).setOnClickListener(this);
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_location_used://重新定位
                BravivioMapUtils.getInstance(context).startLocation(new OnBravivioLocationListener() {
                    @Override
                    public void onLocation(AMapLocation location) {
                        // Same success test as in CityActivtiy, a non-null fix with error code 0.
                        // Any failure leaves the screen open without a message.
                        if (location != null && location.getErrorCode() == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("EXTRA_DO_ACTION", "chooseCity");
                            intent.putExtra("isShowLocation", isShowLocation);
                            intent.putExtra("cityName", location.getCity());
                            EventBus.getDefault().post(intent);
                            finish();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onDefaultEvent(String action, Intent data) {
        super.onDefaultEvent(action, data);
        // Only chooseCity closes the screen; other actions get just the base handling above.
        if (action.equals("chooseCity")) {
            finish();
        }
    }

    @Override
    public void getData(int pageIndex, PageDataCallBack<LocationEntity> callBack) {
        // Fetches every province in one request and passes the returned list to the page callback.
        RequestServer.showProvince(new SimpleHttpCallBack<List<LocationEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String info, List<LocationEntity> entity) {
                super.onCallBackEntity(success, info, entity);
                callBack.loadData(entity, true);
            }
        });
    }

    @Override
    public int getItemViewLayout(LocationEntity entity, int position, int viewType) {
        // A single row layout, the same one CityActivtiy uses for city rows, serves every
        // province.
        return R.layout.item_province_view;
    }

    @Override
    public void onRenderView(final LocationEntity entity, int position, int viewType, BravivioViewHolder holder) {
        // A null entity renders nothing, so the row keeps its inflated content.
        if (entity != null) {
            holder.setTextView(R.id.text_province, entity.getProvince());
            holder.onClick(R.id.ll_province, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens CityActivtiy through the base class's getActivity builder. The
                    // province id selects which cities it loads, and isShowLocation is passed on
                    // so its location row is shown or hidden the same way as here.
                    getActivity(CityActivtiy.class).putExtra(CityActivtiy.EXTRA_PROVINCE_ID, entity.getProvinceId())
                            .putExtra(CityActivtiy.EXTRA_PROVINCE_NAME, entity.getProvince())
                            .putExtra(CityActivtiy.EXTRA_IS_SHOW_LOCATION, isShowLocation)
                            .startActivity();
                }
            });
        }
    }
}
