/*
 * Lets the user pick a residential POI on an AMap map, starting from coordinates passed in or,
 * when both are 0, from one device location fix. Enabling the my-location layer makes the map call
 * activate, which starts the location client; onLocationChanged moves the camera and adds a centre
 * pin. Each time the camera settles, and each time the user submits a keyword, an asynchronous POI
 * search of type 住宅 in the passed city stores its items in data and reloads the list, whose
 * getData callback hands them over. Tapping a row posts the place as an EventBus Intent for
 * AddVillageActivity and closes the page.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.android.base.utils.ViewUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description 选择商圈
 */
public class AddVillageAddressActivity extends BravivioBaseSlidingActivity implements AMap.OnCameraChangeListener,
        LocationSource, AMapLocationListener, PoiSearch.OnPoiSearchListener, OnBravivioRecyclerDataListener<PoiItem> {

    private static final String TAG = AddVillageAddressActivity.class.getSimpleName();
    /**
     * Intent extra keys; their string values match the keys AddVillageActivity puts when it opens
     * this page.
     */
    public static final String EXTRA_CHOOSE_CITY = "choose_city";
    public static final String EXTRA_CHOOSE_LATITUDE = "choose_latitude";
    public static final String EXTRA_CHOOSE_LONGITUDE = "choose_longitude";
    private MapView mapView;
    private AMap aMap;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Added in onLocationChanged and moved to the screen centre after each camera move; while it
     * is still null, camera events skip moving it.
     */
    private Marker locationMarker; // 中间紫色的tag
    /**
     * Map centre of the last settled camera, used as the centre of the nearby search.
     */
    private LatLng latLng;
    private String searchResult; // 用户输入的信息
    private String currCity;
    /**
     * Start coordinates from the intent; 0.0 for both means none were given, so the device fix is
     * used instead.
     */
    private double latitude;
    private double longitude;
    private BravivioRecyclerView<PoiItem> recyclerView;
    private EditText et_search; // 检索信息的搜索栏

    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * Items of the latest non-empty search, nearby or by keyword; replaced as a whole each time
     * and read by getData.
     */
    List<PoiItem> data; // 检索的POI信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_village_address);
        setSlideEnable(false);
        // Missing extras give a null city and 0.0 coordinates.
        currCity = getIntent().getStringExtra(EXTRA_CHOOSE_CITY);
        latitude = getIntent().getDoubleExtra(EXTRA_CHOOSE_LATITUDE, 0.0);
        longitude = getIntent().getDoubleExtra(EXTRA_CHOOSE_LONGITUDE, 0.0);
        // 设置隐私政策已展示
        AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
        // 设置用户同意隐私政策
        AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
        // The privacy calls above run before initView builds the AMapLocationClient; the MapView
        // must get onCreate with the saved state before getMap, and onResume, onPause and
        // onDestroy below pass on the rest of the lifecycle.
        mapView = (MapView) getView(R.id.map);
        mapView.onCreate(savedInstanceState); // 此方法必须调用
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        initView();
        initData();
        initClick();
    }


    private void initView() {
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setLocationSource(this);// 设置定位监听
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per startLocation call, so onLocationChanged moves the camera and adds a pin
        // once for each activation.
        mLocationOption.setOnceLocation(true);// 设置定位一次
        mLocationOption.setOnceLocationLatest(true);//设置单次精确定位
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationListener(this);// 设置定位回调监听
        mLocationClient.setLocationOption(mLocationOption);// 给定位客户端对象设置定位参数
        // Turning this on makes the map call activate on the LocationSource set above, so
        // setLocationSource has to come first; activate starts locating and shows the progress
        // dialog.
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
    }

    private void initData() {

    }

    private void initClick() {
        recyclerView = (BravivioRecyclerView) getView(R.id.recyclerView);
        et_search = (EditText) getView(R.id.et_search);

        recyclerView.setOnBravivioRecyclerDataListener(this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query and an empty box does nothing; returning
                // false leaves the event to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    ViewUtils.closeKeyboard(AddVillageAddressActivity.this.getWindow().getDecorView());
                    // 进行搜索
                    searchResult = v.getText().toString();
                    if (StringUtils.isNotEmpty(searchResult)) {
                        showProgress("正在获取位置信息中，请稍后…");
                        // Keyword search of type 住宅 in the passed city, at most 20 items and no
                        // radius, unlike the map-centre search; the progress dialog shown above is
                        // closed by getData or by an empty result.
                        query = new PoiSearch.Query(searchResult, "住宅", currCity);
                        query.setPageSize(20);// 设置每页最多返回多少条poiitem
                        try {
                            poiSearch = new PoiSearch(context, query);
                            poiSearch.setOnPoiSearchListener(AddVillageAddressActivity.this);
                            poiSearch.searchPOIAsyn();
                        } catch (AMapException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * A result with items replaces data and reloads page 1; a null or empty result only closes the
     * progress dialog and leaves the list as it was.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // POI 检索结果回调函数
        if (poiResult != null && poiResult.getQuery() != null) {
            List<PoiItem> poiItems = poiResult.getPois();
            if (poiItems.size() != 0) {
                data = poiItems;
                recyclerView.loadData(1);
            } else {
                hideProgress();
            }
        } else {
            hideProgress();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        // 单条POI检索结果回调，这里不处理
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // 改变时回调此方法
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // 改变完成后回调此方法
        Point centerPoint = aMap.getProjection().toScreenLocation(cameraPosition.target); // 获取屏幕的几何中心点
        // The camera target converted to screen pixels is the visible centre, so the pin stays in
        // the middle after a pan.
        if (locationMarker != null) {
            locationMarker.setPositionByPixels(centerPoint.x, centerPoint.y); // 设置坐标点
        }
        // The search that follows uses an empty keyword inside a 500 m circle around this centre,
        // listing up to 20 住宅 POIs near it; the passed city still limits the query.
        latLng = cameraPosition.target; // 地图视图的中心
        // 检索地图中心附近的住宅
        query = new PoiSearch.Query("", "住宅", currCity);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 500)); // 搜索中心点和半径
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the page number and returns the whole stored list as one page with true as the
     * second argument; with nothing stored the callback is not called, and the progress dialog
     * closes in either case.
     */
    @Override
    public void getData(int page, PageDataCallBack<PoiItem> pageDataCallBack) {
        hideProgress();
        if (data != null && data.size() > 0) {
            pageDataCallBack.loadData(data, true);
        }
    }

    @Override
    public int getItemViewLayout(PoiItem obj, int position, int viewType) {
        return R.layout.item_add_village_address;
    }

    /**
     * Each row shows the POI title and snippet; a tap posts the snippet as the address, the title
     * as the name and the POI coordinates under AddVillageActivity's keys, with
     * EXTRA_ADRESS_ACTION as the action so onDefaultEvent there applies them.
     */
    @Override
    public void onRenderView(final PoiItem obj, int position, int viewType, BravivioViewHolder holder) {
        if (obj != null) {
            holder.setTextView(R.id.tvVillageName, obj.getTitle());
            holder.setTextView(R.id.tvAddress, obj.getSnippet());
            holder.onClick(R.id.llVillageItem, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 把选中的地址传回添加小区页面
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DO_ACTION", AddVillageActivity.EXTRA_ADRESS_ACTION);
                    intent.putExtra(AddVillageActivity.EXTRA_ADRESS, obj.getSnippet());
                    intent.putExtra(AddVillageActivity.EXTRA_VILLAGE_NAME, obj.getTitle());
                    intent.putExtra(AddVillageActivity.EXTRA_ADRESS_LATITUDE, obj.getLatLonPoint().getLatitude());
                    intent.putExtra(AddVillageActivity.EXTRA_ADRESS_LONGITUDE, obj.getLatLonPoint().getLongitude());
                    EventBus.getDefault().post(intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client and the map view along with the activity.
        mLocationClient.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        //启动定位
        mLocationClient.startLocation();
        // The dialog stays up after the location fix; only a later search result or getData closes
        // it.
        showProgress("正在获取位置信息中，请稍后…");
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Called by the map when it turns the location layer off.
        mLocationClient.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LatLng mLatLng;
        // Exact zeros for both mean no start point came in, e.g. AddVillageActivity's city search
        // had not returned yet; then the device fix is used.
        if (latitude == 0 && longitude == 0) {
            mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        } else {
            mLatLng = new LatLng(latitude, longitude);
        }
        // Animates to zoom level 16 over 1000 ms; the camera change ends in onCameraChangeFinish,
        // which centres the pin and runs the nearby search.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 16), 1000, null);
        addPositionMarker(mLatLng);
    }

    // 添加地图中心的位置标记
    private void addPositionMarker(LatLng latLng) {
        // Anchor 0.5, 0.5 centres the purple pin image on its point; each call adds a new marker
        // and the field keeps only the newest.
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.purple_pin))));
    }
}
