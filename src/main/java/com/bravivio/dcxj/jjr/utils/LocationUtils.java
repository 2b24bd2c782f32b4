/*
 * Dialog that starts locating as soon as it is built and offers a switch when the located city
 * differs from the selected one. On a successful fix the coordinates are added to the OKHttpUtils
 * final params, the fix is kept in mapLocation, and the city is checked with
 * RequestServer.showCityByName. For an opened city, a non-empty stored city that differs shows the
 * dialog; otherwise city and province are stored and reload(true, …) is called directly. Confirm
 * stores the located city and province and reloads with true; cancel reloads with false and keeps
 * the stored city.
 */
package com.bravivio.dcxj.jjr.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.base.map.listener.OnBravivioLocationListener;
import com.bravivio.base.map.utils.BravivioMapUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.LocationEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 主页定位 定位城市 和 已定位城市不同时，显示弹框
 */

public class LocationUtils extends Dialog {
    /**
     * 定位地址信息
     */
    AMapLocation mapLocation = null;
    private TextView text_location_city;
    private TextView text_confirm;
    private TextView text_cancel;
    Context context;
    LocationBack locationBack;

    /**
     * Locating starts last, after the buttons are wired; show() and both buttons read mapLocation,
     * which only a successful fix assigns, so show() is reached from checkCityIsOpen.
     */
    public LocationUtils(Context context, LocationBack locationBack) {
        super(context, R.style.MyDialogStyleBottom);
        setContentView(R.layout.layout_location_utils);
        this.context = context;
        this.locationBack = locationBack;
        text_location_city = (TextView) this.findViewById(R.id.text_location_city);
        text_confirm = (TextView) this.findViewById(R.id.text_confirm);
        text_cancel = (TextView) this.findViewById(R.id.text_cancel);
        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm overwrites the shared city and province params with the located ones
                // before the caller is told.
                OKHttpUtils.addFinalParams("city", mapLocation.getCity());
                OKHttpUtils.addFinalParams("province", mapLocation.getProvince());
                if(locationBack!=null){
                    locationBack.reload(true,mapLocation);
                }
                dismiss();
            }
        });
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel keeps the stored city; reload(false, …) still passes the new fix.
                if(locationBack!=null){
                    locationBack.reload(false,mapLocation);
                }
                dismiss();
            }
        });
        location(context);
    }

    @Override
    public void show() {
        super.show();
        // The city text is refreshed on each show from the latest fix.
        text_location_city.setText(mapLocation.getCity());
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 去除窗口内边距
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // 设置显示位置
        getWindow().setAttributes(wl);
    }

    /**
     * 定位
     */
    public void location(final Context context) {
        BravivioMapUtils.getInstance(context).startLocation(new OnBravivioLocationListener() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // A failed fix is ignored, and stopAllLocation is called only within this
                    // success branch.
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        double longitude;
                        double latitude;
                        String city;
                        //设置语言
                        Locale.setDefault(Locale.CHINA);
                        mapLocation = aMapLocation;
                        city = aMapLocation.getCity();
                        latitude  = mapLocation.getLatitude();
                        longitude = mapLocation.getLongitude();

                        //全局OKHttpUtils请求头添加经纬度
                        OKHttpUtils.addFinalParams("latitude", latitude);
                        OKHttpUtils.addFinalParams("longitude", longitude);

                        // An empty city skips the open check, so the saved city stays unchanged.
                        // The switch prompt comes only from the open check, for an opened city.
                        if (StringUtils.isNotEmpty(city)) {
                            //判断定位城市是否开通
                            checkCityIsOpen(city);
                        }
                        //定位成功停止定位
                        BravivioMapUtils.stopAllLocation();
                    }
                }
            }
        });
    }

    public void checkCityIsOpen(String curCity) {
        // The stored city is read before the request, so the comparison uses the value from before
        // this check.
        String cityName = (String) OKHttpUtils.getFinalParams("city");
        RequestServer.showCityByName(curCity, new SimpleHttpCallBack<LocationEntity>() {
            @Override
            public void onCallBackEntity(boolean success, String message, LocationEntity entity) {
                super.onCallBackEntity(success, message, entity);
                // On failure nothing happens: no prompt, no reload, and the stored city stays as
                // it was.
                if (success) {
                    //0表示未开通
                    if (entity.getCityOpen() == 0) {
                        // An unopened city only gets a toast; no reload is reported.
                        ToastUtils.showToastLong(context, context.getResources().getString(R.string.nowCityUnopen));
                    } else {
                        //定位城市和已选城市不相等
                        if (StringUtils.isNotEmpty(cityName) && !cityName.equals(curCity)) {
                            //定位成功后判断已定位城市和定位城市是否相等，如果不一致，则提示用户可切换。
                            show();
                        } else {
                            // Reached when no city was stored or it equals the located one; for
                            // example, with nothing stored the located city is saved and
                            // reload(true) runs with no prompt.
                            OKHttpUtils.addFinalParams("city", curCity);
                            OKHttpUtils.addFinalParams("province", mapLocation.getProvince());
                            if(locationBack!=null){
                                locationBack.reload(true,mapLocation);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The change flag is true when the located city becomes the stored one, and false when the
     * user declines.
     */
    public interface LocationBack{
        public void reload(boolean change,AMapLocation location);
    }
}
