/*
 * Collects a new community (小区) entry and saves it to the server. Picking a region stores the
 * province, city and area ids and names, and starts an asynchronous POI search whose first hit
 * supplies a city name and coordinates. Those values are passed to AddVillageAddressActivity,
 * which sends the chosen place back as an EventBus Intent handled in onDefaultEvent. confirm
 * checks the name, region and address, sends everything through RequestServer.baoCunVillage, and
 * on success posts a "villageAction" Intent with the saved name before closing.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.ViewUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.interfaces.addVillageInterface.OnOptionsSelectResultListener;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;
import com.bravivio.dcxj.jjr.view.BravivioPickerView;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description 添加小区
 */
public class AddVillageActivity extends BravivioBaseSlidingActivity implements PoiSearch.OnPoiSearchListener {
    /**
     * Extra keys shared with AddVillageAddressActivity: it puts its chosen place under these keys,
     * and EXTRA_ADRESS_ACTION is the action value that onDefaultEvent matches.
     */
    public static String EXTRA_VILLAGE_NAME = "village_name";
    public static String EXTRA_ADRESS_ACTION = "adress_action";
    public static String EXTRA_ADRESS = "adress";
    public static String EXTRA_ADRESS_LATITUDE = "adress_latitude";
    public static String EXTRA_ADRESS_LONGITUDE = "adress_longitude";

    private TextView tvVillageName; // 小区（商业）名称
    private TextView tvVillageArea; // 所在地区
    private EditText etVillageAddress; // 详细地址


    // 数据
    private String provinceIds;
    /**
     * Together with provinceIds above, these names and ids are set only by the region picker
     * callback and sent unchanged to baoCunVillage; they stay null until a region is picked.
     */
    private String provinces;
    private String cityIds;
    private String citys;
    private String areaIds;
    private String areas;
    private PoiSearch poiSearch;
    /**
     * Filled from the first result of the searchCity POI search and forwarded to the address
     * picker; they keep their earlier values (null and 0 at first) when that search fails or finds
     * nothing.
     */
    private double currentLatitude; // 当前城市纬度
    private double currentLongitude; // 当前城市经度
    private String currentCity; // 当前城市
    /**
     * Coordinates of the place picked in AddVillageAddressActivity, set in onDefaultEvent; a
     * missing extra gives 0.
     */
    private double latitude;// 所选地址纬度
    private double longitude; // 所选地址经度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_village);
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
        tvVillageName = (TextView) getView(R.id.tvVillageName);
        tvVillageArea = (TextView) getView(R.id.tvVillageArea);
        etVillageAddress = (EditText) getView(R.id.etVillageAddress);
    }

    private void initData() {

    }

    // 点击操作
    public void onClickVillage(View view) {
        switch (view.getId()) {
            case R.id.llVillageArea:
                // 选择地区
                ViewUtils.closeKeyboard(view);
                // The picker reports all six values in one callback; the label joins them with
                // single spaces, e.g. province A, city B, area C shows "A B C", and the city name
                // starts the coordinate lookup.
                BravivioPickerView.getInstance().showCityForServer(context, false, new OnOptionsSelectResultListener() {
                    @Override
                    public void cityInfo(String provinceId, String province, String cityId, String city, String areaId, String area) {
                        provinceIds = provinceId;
                        provinces = province;
                        cityIds = cityId;
                        citys = city;
                        areaIds = areaId;
                        areas = area;
                        tvVillageArea.setText(String.valueOf(province + " " + city + " " + area));
                        searchCity(city);
                    }
                });
                break;
            // Only the area label is checked; the current* values come from the asynchronous
            // search and may still be unset, in which case the picker receives a null city and 0
            // coordinates.
            case R.id.llVillageName:
                // 选择小区（商业）名称
                if (StringUtils.isEmpty(tvVillageArea.getText().toString())) {
                    toast("请选择所在地区");
                    return;
                }
                // 确保有地区信息才能跳转
                getActivity(AddVillageAddressActivity.class)
                        .putExtra("choose_city", currentCity)
                        .putExtra("choose_latitude", currentLatitude)
                        .putExtra("choose_longitude", currentLongitude)
                        .startActivity();
                break;
            case R.id.btnBaocun:
                // 保存
                confirm();
                break;
            default:
                break;
        }
    }

    private void initClick() {
    }

    // 检索当前城市的经纬度
    private void searchCity(String city) {
        // Empty keyword with the type 小区 limited to the chosen city, so any community there
        // matches; onPoiSearched reads only the first of at most two items.
        PoiSearch.Query query = new PoiSearch.Query("", "小区", city);
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称
        query.setPageSize(2);// 设置每页最多返回多少条poiitem
        try {
            poiSearch = new PoiSearch(context, query);
            poiSearch.searchPOIAsyn();
            poiSearch.setOnPoiSearchListener(this);
        } catch (AMapException e) {
            // On failure no search runs and the current* fields keep their previous values.
            e.printStackTrace();
        }
    }

    // 确认
    private void confirm() {
        final String villageName = tvVillageName.getText().toString();
        String areaName = tvVillageArea.getText().toString();
        String address = etVillageAddress.getText().toString();
        // Checks run in screen order and stop at the first empty field with its own toast; in this
        // code the name label is filled only by onDefaultEvent, which also sets latitude and
        // longitude.
        if (StringUtils.isEmpty(villageName)) {
            ToastUtils.showToastLong(context, "请选择小区(商业)");
            return;
        }
        if (StringUtils.isEmpty(areaName)) {
            ToastUtils.showToastLong(context, "请选择所在地区");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtils.showToastLong(context, "请输入详细地址");
            return;
        }
        // Longitude is passed before latitude, then city, area and province, each name followed by
        // its id.
        RequestServer.baoCunVillage(-1, villageName, address, longitude, latitude, citys, cityIds, areas, areaIds, provinces, provinceIds, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean b, String msg, Object response) {
                super.onCallBack(b, msg, response);
                // The server message is shown either way; on failure the page stays open so the
                // user can retry.
                ToastUtils.showToastLong(context, msg);
                if (b) {
                    // 通知保存成功的小区名称
                    Intent intent = new Intent();
                    // Uses the same EXTRA_DO_ACTION key as the address picker's event; receivers
                    // tell the two apart by the value.
                    intent.putExtra("EXTRA_DO_ACTION", "villageAction");
                    intent.putExtra("villageName", villageName);
                    EventBus.getDefault().post(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onDefaultEvent(String action, Intent data) {
        super.onDefaultEvent(action, data);
        // Handles only the address picker's event, and only when the Intent carries extras.
        if (EXTRA_ADRESS_ACTION.equals(action) && data.getExtras() != null) {
            String address = data.getStringExtra(EXTRA_ADRESS);
            String villageName = data.getStringExtra(EXTRA_VILLAGE_NAME);
            latitude = data.getDoubleExtra(EXTRA_ADRESS_LATITUDE, 0);
            longitude = data.getDoubleExtra(EXTRA_ADRESS_LONGITUDE, 0);
            etVillageAddress.setText(address); // 地址
            tvVillageName.setText(villageName); // 小区（商业）
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result or an empty list leaves the current city and coordinates unchanged.
        ArrayList<PoiItem> pioItems = poiResult != null ? poiResult.getPois() : null;
        if (pioItems != null && pioItems.size() > 0) {
            currentCity = pioItems.get(0).getCityName(); // 当前城市名称
            currentLatitude = pioItems.get(0).getLatLonPoint().getLatitude(); // 当前城市纬度
            currentLongitude = pioItems.get(0).getLatLonPoint().getLongitude(); // 当前城市经度
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        // 单条POI检索结果回调，这里不处理
    }
}
