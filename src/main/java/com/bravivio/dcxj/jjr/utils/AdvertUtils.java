/*
 * Routes an advert tap by its jump type: an external link opens in the browser, a custom advert
 * opens a fixed info page with the uri as its id, and a premises type starts
 * NewPremiseDetailActivity. One shared instance serves all callers.
 */
package com.bravivio.dcxj.jjr.utils;

import android.content.Context;
import android.content.Intent;

import com.bravivio.android.base.AIntent;
import com.bravivio.dcxj.jjr.activity.homePage.NewPremiseDetailActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * 广告设置
 */
public class AdvertUtils {
    private static AdvertUtils utils;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static AdvertUtils getInstance() {
        if (utils == null)
            utils = new AdvertUtils();
        return utils;
    }

    /**
     * 楼盘广告
     * @param context
     * @param type
     * @param uri
     */
    public void setPremisesAdvert(Context context, int type, String uri) {
        if (StringUtils.isEmpty(uri))
            return;
        if (type == CommEnums.advertJumpTypeEnum.外部链接.ordinal()) {
            if (!uri.startsWith("http://") && !uri.startsWith("https://"))
                AIntent.startBrowser(context, "http://" + uri);
            else
                AIntent.startBrowser(context, uri);
        } else if (type == CommEnums.advertJumpTypeEnum.自定义广告.ordinal())
            AIntent.startBrowser(context, "https://www.app.example/app/mobile/common/advert/customInfo?infoId=" + uri);
        else if (type == CommEnums.advertJumpTypeEnum.楼盘详情.ordinal()) {
            Intent intent = new Intent(context, NewPremiseDetailActivity.class);
            // The uri must be numeric here, because Integer.valueOf throws on any other text.
            intent.putExtra("premises_id", Integer.valueOf(uri));
            context.startActivity(intent);
        }
    }
}
