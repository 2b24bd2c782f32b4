/*
 * Shows one point on an AMap map and, on request, searches the area around it and draws the hits
 * as markers. setPoint stores the coordinates, and onActivityCreated marks them and moves the
 * camera. A String event then chooses a keyword and starts an asynchronous search, and
 * onPoiSearched redraws the markers when the answer comes. Every step reads the same two fields,
 * so setPoint must come first, or the point is the doubles' default 0, 0.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.dcxj.jjr.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Small map of a house's location. The String events "education", "traffic", "shopping",
 * "hospital" and "restaurant" mark the places of that kind within 1 km.
 */
public class MapFragment extends BravivioBaseFragment implements PoiSearch.OnPoiSearchListener {
    private MapView mapView;
    private AMap aMap;
    private double longitude;
    private double latitude;

    /**
     * Longitude first. May be called before the fragment is added.
     */
    public void setPoint(double longitude, double latitude) {
        // Kept as given; the swap to latitude-first happens wherever a LatLng or LatLonPoint is
        // built, e.g. setPoint(120.15, 30.25) becomes LatLng(30.25, 120.15).
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mapView = getView(R.id.map_view);
        // MapView must receive onCreate with the saved state before getMap is used, and onResume,
        // onPause and onDestroy below forward to it the same way.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        LatLng point = new LatLng(latitude, longitude);
        aMap.addMarker(new MarkerOptions().position(point));
        // Zoom level 15, animated over 1000 ms, with no callback when it ends.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 15), 1000, null);
        // EventBus throws on registering the same object twice, and onActivityCreated can run more
        // than once for one instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFacilityEvent(String facility) {
        String keyword;
        if ("education".equals(facility)) {
            keyword = "学校";
        } else if ("traffic".equals(facility)) {
            keyword = "站";
        } else if ("shopping".equals(facility)) {
            keyword = "商场";
        } else if ("hospital".equals(facility)) {
            keyword = "医院";
        } else if ("restaurant".equals(facility)) {
            keyword = "餐厅";
        } else {
            // Any other String on the bus, such as the "refreshing" or "finish" that other
            // fragments listen for, ends here without a search.
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(20);
        try {
            PoiSearch poiSearch = new PoiSearch(context, query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // The result code is not checked; a null result or place list keeps whatever markers are
        // already on the map.
        if (aMap == null || result == null || result.getPois() == null) {
            return;
        }
        // clear also removes the house marker, so it is put back before the new places, and each
        // search replaces the previous kind's markers.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)));
        for (PoiItem item : result.getPois()) {
            LatLonPoint p = item.getLatLonPoint();
            aMap.addMarker(new MarkerOptions().position(new LatLng(p.getLatitude(), p.getLongitude())).title(item.getTitle()));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
    }
}
