/*
 * Shows a map with markers and a clickable list below it, both rebuilt from one reply at a time.
 * The tab sets houseType. The new-house tab loads premises near the user, and the other two load
 * areas first, and each area or hot-area tap loads the next level down. Level and areaId are set
 * when a request starts, and show reads them when the reply comes, to choose the zoom and whether
 * to show the back button. Taps at the last level show a detail card. MapView receives the
 * activity's lifecycle calls as the map requires.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.AreaHouseCountEntity;
import com.bravivio.dcxj.jjr.entity.HotAreaEntity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.entity.VillageByHotAreaEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.view.VillagePremisesView;
import com.bravivio.dcxj.jjr.view.XFPremisesView;

import java.util.List;

/**
 * 地图找房. New houses near the user, or second-hand and rental listings by drilling down from the
 * city's areas to their hot areas to their villages. Each level is marked on the map and listed
 * below it; a village or premises shows its card.
 */
public class MapfindRoomActivity extends BravivioBaseSlidingActivity {
    private MapView mapView;
    private AMap aMap;
    private LinearLayout ll_items;
    private FrameLayout fl_detail;
    private TextView tv_level_back;
    private TextView[] tabs;
    private int houseType;// 0 新房, 1 二手房, 2 租房
    private int level;// 0 区域, 1 板块, 2 小区
    /**
     * The area whose hot areas were last requested. Back from the village level reloads its hot
     * areas.
     */
    private String areaId;
    private String city;
    private double longitude, latitude;
    /**
     * The first item with coordinates in the latest reply; the camera centres on it.
     */
    private LatLng focus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapfind_room);
        setTitle("地图找房");
        setSlideEnable(false);
        mapView = getView(R.id.map_view);
        // AMap's MapView must get the saved state here, and pause, resume and destroy are passed
        // on below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        ll_items = getView(R.id.ll_items);
        fl_detail = getView(R.id.fl_detail);
        tv_level_back = getView(R.id.tv_level_back);
        tabs = new TextView[]{getView(R.id.tv_new_house), getView(R.id.tv_second_house), getView(R.id.tv_rent_house)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        tv_level_back.setOnClickListener(this);
        city = (String) OKHttpUtils.getFinalParams("city");
        longitude = NumberUtils.formatToDouble(OKHttpUtils.getFinalParams("longitude"));
        latitude = NumberUtils.formatToDouble(OKHttpUtils.getFinalParams("latitude"));
        // The screen opens on the second-hand tab, which starts the drill-down at the area level.
        selectType(1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_new_house:
                selectType(0);
                break;
            case R.id.tv_second_house:
                selectType(1);
                break;
            case R.id.tv_rent_house:
                selectType(2);
                break;
            case R.id.tv_level_back:
                // Back steps up one level: villages return to the remembered area's hot areas, and
                // hot areas return to the areas. The button shows only when houseType is not 0 and
                // level is above 0.
                if (level == 2) {
                    loadHotAreas(areaId);
                } else {
                    loadAreas();
                }
                break;
        }
    }

    private void selectType(int type) {
        houseType = type;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == type ? 0xFF3B7CFF : 0xFF333333);
        }
        // Tabs 1 and 2 load the same areas, hot areas and villages; houseType only decides whether
        // the back button shows and which mode the village card gets.
        if (type == 0) {
            level = 0;
            RequestServer.showNewHouseList(-2, "1", longitude, latitude, new SimpleHttpCallBack<List<PremisesEntity>>() {
                @Override
                public void onCallBackEntity(boolean isSuccess, String msg, List<PremisesEntity> list) {
                    super.onCallBackEntity(isSuccess, msg, list);
                    show(isSuccess, msg, list);
                }
            });
        } else {
            loadAreas();
        }
    }

    private void loadAreas() {
        level = 0;
        RequestServer.getCityArea(20, new SimpleHttpCallBack<List<AreaHouseCountEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<AreaHouseCountEntity> list) {
                super.onCallBackEntity(isSuccess, msg, list);
                show(isSuccess, msg, list);
            }
        });
    }

    private void loadHotAreas(String id) {
        level = 1;
        areaId = id;
        RequestServer.getHotArea(id, city, longitude, latitude, 20, new SimpleHttpCallBack<List<HotAreaEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<HotAreaEntity> list) {
                super.onCallBackEntity(isSuccess, msg, list);
                show(isSuccess, msg, list);
            }
        });
    }

    private void loadVillages(String hotAreaId) {
        level = 2;
        RequestServer.getVillageByHotArea(hotAreaId, city, longitude, latitude, 20, new SimpleHttpCallBack<List<VillageByHotAreaEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<VillageByHotAreaEntity> list) {
                super.onCallBackEntity(isSuccess, msg, list);
                show(isSuccess, msg, list);
            }
        });
    }

    private void show(boolean isSuccess, String msg, List<?> items) {
        // A failed reply only shows its message, leaving the earlier markers and list in place.
        if (!isSuccess) {
            toast(msg);
            return;
        }
        aMap.clear();
        ll_items.removeAllViews();
        fl_detail.removeAllViews();
        fl_detail.setVisibility(View.GONE);
        // The back button hides for new houses and at the area level, where there is nothing above
        // to return to.
        tv_level_back.setVisibility(houseType != 0 && level > 0 ? View.VISIBLE : View.GONE);
        focus = null;
        if (items != null) {
            for (Object item : items) {
                addItem(item);
            }
        }
        if (focus != null) {
            // Zoom rises by 2 per level: areas and new houses use 11, hot areas 13 and villages
            // 15, with a 500 ms animation.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(focus, 11 + 2 * level), 500, null);
        }
    }

    private void addItem(final Object item) {
        String name;
        Double lat, lng;
        // Stays null for premises, which carry no count, so their label is the name alone.
        Integer count = null;
        if (item instanceof AreaHouseCountEntity) {
            AreaHouseCountEntity area = (AreaHouseCountEntity) item;
            name = area.getArea();
            lat = area.getAreaLat();
            lng = area.getAreaLng();
            count = area.getCount();
        } else if (item instanceof HotAreaEntity) {
            HotAreaEntity hotArea = (HotAreaEntity) item;
            name = hotArea.getHotArea();
            lat = hotArea.getHotAreaLat();
            lng = hotArea.getHotAreaLng();
            count = hotArea.getCount();
        } else if (item instanceof VillageByHotAreaEntity) {
            VillageByHotAreaEntity village = (VillageByHotAreaEntity) item;
            name = village.getVillageName();
            lat = village.getVillageLat();
            lng = village.getVillageLng();
            count = village.getCount();
        } else {
            // Any type not matched above is cast to PremisesEntity, so only the four loaded types
            // may reach here.
            PremisesEntity premises = (PremisesEntity) item;
            name = premises.getPremisesName();
            lat = premises.getPremisesLatitude();
            lng = premises.getPremisesLongitude();
        }
        // An item without both coordinates gets no marker and cannot become the focus, but it is
        // still listed.
        if (lat != null && lng != null) {
            LatLng point = new LatLng(lat, lng);
            aMap.addMarker(new MarkerOptions().position(point).title(name));
            if (focus == null) {
                focus = point;
            }
        }
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_mapfind_room, ll_items, false);
        // A village called Oak with 12 listings is labelled "Oak 12套".
        textView.setText(count == null ? name : name + " " + count + "套");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
        ll_items.addView(textView);
    }

    private void open(Object item) {
        if (item instanceof AreaHouseCountEntity) {
            loadHotAreas(((AreaHouseCountEntity) item).getAreaId());
        } else if (item instanceof HotAreaEntity) {
            loadVillages(((HotAreaEntity) item).getHotAreaId());
        } else {
            // Cleared first, so only one card shows at a time.
            fl_detail.removeAllViews();
            if (item instanceof PremisesEntity) {
                fl_detail.addView(new XFPremisesView(this, (PremisesEntity) item));
            } else {
                // Tab 2 passes mode 2 to the card; tab 1 passes 0.
                fl_detail.addView(new VillagePremisesView(this, (VillageByHotAreaEntity) item, houseType == 2 ? 2 : 0));
            }
            fl_detail.setVisibility(View.VISIBLE);
        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
