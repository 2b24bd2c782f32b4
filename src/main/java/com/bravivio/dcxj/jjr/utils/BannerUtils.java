/*
 * Fills a banner container sized to two thirds of the screen width with a BannerView of image
 * entries. Each tap goes through AdvertUtils using the advert at the same index, and with no
 * images the container shows the logo background instead.
 */
package com.bravivio.dcxj.jjr.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.AdvertEntity;
import com.bravivio.dcxj.jjr.view.BannerView;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class BannerUtils {

    public static void setBannerView(final Activity activity, LinearLayout linearLayout, List<String> stringList, final List<AdvertEntity> advertList) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // Height follows width so the banner keeps a 3:2 shape; for example, a 1080 px wide screen
        // gives 720 px.
        params.height = getScreenWidth(activity) * 2 / 3;
        linearLayout.setLayoutParams(params);
        // Clearing first stops repeated calls from stacking banners in the same container.
        linearLayout.removeAllViews();
        if (stringList != null && stringList.size() > 0) {
            BannerView bannerView = new BannerView(activity, stringList);
            bannerView.getBanner().setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The position indexes advertList directly, so advertList must hold an entry
                    // for every image in stringList, in the same order.
                    AdvertUtils.getInstance().setPremisesAdvert(activity, advertList.get(position).getJumpType(), advertList.get(position).getAdvertUrl());
                }
            });
            linearLayout.addView(bannerView);
        } else {
            linearLayout.setBackgroundResource(R.mipmap.logo);
        }
    }


    /**
     * 获取屏幕宽
     *
     * @param activity
     * @return
     */
    public static int getScreenWidth(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
