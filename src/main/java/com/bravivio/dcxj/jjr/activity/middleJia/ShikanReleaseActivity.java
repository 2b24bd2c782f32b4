/*
 * Hub screen for broker survey features. It loads an advert banner and routes each of five menu
 * rows to its own activity. initData requests adverts and builds the banner from their image URLs;
 * initClick registers this activity as the click listener, and onClick maps each row id to its
 * destination.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.AdvertEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class ShikanReleaseActivity extends BravivioBaseSlidingActivity {

    private LinearLayout ll_advert_container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shikan_release);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        ll_advert_container = (LinearLayout) getView(R.id.ll_advert_container);
    }

    private void initData() {
        RequestServer.showAdvert(10, new SimpleHttpCallBack<List<AdvertEntity>>() {
            @Override
            public void onCallBackEntity(boolean isLoadSuccess, String message, List<AdvertEntity> advertEntities) {
                super.onCallBackEntity(isLoadSuccess, message, advertEntities);
                // Only a successful, non-empty response replaces the banner. The container is
                // cleared first so that a repeated load does not stack banners.
                if (isLoadSuccess && advertEntities.size() > 0) {
                    List<String> imgList = new ArrayList<>();
                    // The banner receives only the image URLs, in the order the server returned
                    // them.
                    for (AdvertEntity advertEntity : advertEntities) {
                        imgList.add(advertEntity.getAdvertImageUrl());
                    }
                    ll_advert_container.removeAllViews();
                    BannerView bannerView = new BannerView(context, imgList);
                    ll_advert_container.addView(bannerView);
                }
            }
        });
    }

    private void initClick() {
        findViewById(R.id.ll_share_second_premises).setOnClickListener(this);//共享二手房
        findViewById(R.id.ll_second_premises_shikan).setOnClickListener(this);//已看二手房
        findViewById(R.id.ll_look_mypremises).setOnClickListener(this);//查看我的房源
        findViewById(R.id.ll_map_find_premises).setOnClickListener(this);//地图找房源
        findViewById(R.id.ll_hezuojiameng).setOnClickListener(this);//合作加盟
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the switch; ids not listed here take no further
        // action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_share_second_premises://共享二手房
                getActivity(ShareSecondPremisesActivity.class).startActivity();
                break;
            case R.id.ll_second_premises_shikan://已看二手房
                getActivity(SurveyedSecondPremisesActivity.class).startActivity();
                break;
            case R.id.ll_look_mypremises://查看我的房源
                getActivity(LookMyPremisesActivity.class).startActivity();
                break;
            case R.id.ll_map_find_premises://地图找房源
                getActivity(MapfindRoomActivity.class).startActivity();
                break;
            case R.id.ll_hezuojiameng://合作加盟
                getActivity(CooperationJoinActivity.class).startActivity();
                break;
        }

    }
}
