/*
 * Shows the cities of one province in a letter-grouped list and reports the user's choice. The
 * province id from the launching Intent drives the city request in getData, and each row is either
 * a letter header or a city row, chosen by viewType. Picking an open city, or a successful
 * relocation, goes through sendIntent. It posts an Intent with action chooseCity, the city name
 * and the isShowLocation flag on the default EventBus, then closes this screen. The header text
 * comes from the stored city param, and the location row hides when the flag is false.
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
import com.bravivio.android.base.listener.OnBravivioLetterListener;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioLetterRecyclerView;
import com.bravivio.android.base.views.list.BravivioViewTypeEnum;
import com.bravivio.base.map.listener.OnBravivioLocationListener;
import com.bravivio.base.map.utils.BravivioMapUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.LocationEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityActivtiy extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<LocationEntity>, OnBravivioLetterListener<LocationEntity> {

    private BravivioLetterRecyclerView<LocationEntity> recyclerView;
    private String provinceId, provinceName;
    private TextView text_province_city;
    private LinearLayout ll_location;
    private boolean isShowLocation = true;//是否显示定位
    public static final String EXTRA_PROVINCE_ID = "province_id";
    public static final String EXTRA_PROVINCE_NAME = "province_name";//这个参数用不上（省名称）
    public static final String EXTRA_IS_SHOW_LOCATION = "is_show_location";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__city);
        // When extras exist but lack is_show_location, getBoolean yields false, so the default of
        // true holds only when the Intent carries no extras at all.
        if (getIntent().getExtras() != null) {
            isShowLocation = getIntent().getExtras().getBoolean(EXTRA_IS_SHOW_LOCATION);
        }
        provinceId = getIntent().getStringExtra(EXTRA_PROVINCE_ID);
        provinceName = getIntent().getStringExtra(EXTRA_PROVINCE_NAME);
        initView();
        initData();
        initClick();
    }

    public void initView() {
        text_province_city = (TextView) getView(R.id.text_province_city);
        recyclerView = (BravivioLetterRecyclerView<LocationEntity>) getView(R.id.recyclerView);
        ll_location = (LinearLayout) getView(R.id.ll_location);
    }

    private void initData() {
        // Shows the value stored under the city key of OKHttpUtils' final params, cast to String.
        String str = (String) OKHttpUtils.getFinalParams("city");
        text_province_city.setText(str);
        if (!isShowLocation) {
            ll_location.setVisibility(View.GONE);
        }
    }

    private void initClick() {
        findViewById(R.id.text_location_used).setOnClickListener(this);//重新定位
        recyclerView.setOnBravivioLetterListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_location_used://重新定位
                BravivioMapUtils.getInstance(context).startLocation(new OnBravivioLocationListener() {
                    @Override
                    public void onLocation(AMapLocation location) {
                        // Only a non-null fix with error code 0 is used. Otherwise nothing happens
                        // and the screen stays open.
                        if (location != null && location.getErrorCode() == 0) {
                            sendIntent(location.getCity());
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void getData(int pageIndex, PageDataCallBack<LocationEntity> callBack) {
        // Loads the whole city list of provinceId in one request and hands the returned list to
        // the page callback as it is.
        RequestServer.showCity(provinceId, new SimpleHttpCallBack<List<LocationEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String info, List<LocationEntity> entity) {
                super.onCallBackEntity(success, info, entity);
                callBack.loadData(entity, true);
            }
        });
    }

    @Override
    public int getItemViewLayout(LocationEntity entity, int position, int viewType) {
        // Letter header rows are recognised by the ordinal of BravivioViewTypeEnum.LetterView;
        // every other row uses the city row layout.
        if (viewType == BravivioViewTypeEnum.LetterView.ordinal()) {
            return R.layout.android_base_item_letter;
        }
        return R.layout.item_province_view;
    }

    @Override
    public void onRenderView(final LocationEntity entity, int position, int viewType, BravivioViewHolder holder) {
        if (viewType == BravivioViewTypeEnum.LetterView.ordinal()) {
            holder.setTextView(R.id.android_base_tvLetter, getLetter(entity));
        } else {
            holder.setTextView(R.id.text_province, entity.getCity());
            holder.onClick(R.id.ll_province, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A city whose open flag is 0 shows a toast and is not chosen; any other value
                    // lets the choice through.
                    if (entity.getCityOpen()==0){
                        toast("此城市未开通");
                        return;
                    }
                    sendIntent(entity.getCity());
                }
            });
        }
    }

    @Override
    public String getLetter(LocationEntity entity) {
        // The header letter is the first character of the city's full first-letter string,
        // upper-cased, so that string needs at least one character; for example, a value starting
        // with b yields B.
        return entity.getCityAllFirstLetter().substring(0, 1).toUpperCase();
    }

    /**
     * The result is a message posted on the default EventBus, not a started activity, and
     * isShowLocation travels with it. finish runs right after posting.
     */
    private void sendIntent(String city) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_DO_ACTION", "chooseCity");
        intent.putExtra("isShowLocation", isShowLocation);
        intent.putExtra("cityName", city);
        EventBus.getDefault().post(intent);
        finish();
    }
}
