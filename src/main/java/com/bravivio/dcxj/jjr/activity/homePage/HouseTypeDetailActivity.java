/*
 * Shows one house type fetched by the id passed in EXTRA_HOUSE_TYPE_ID. onCreate reads the id and
 * binds the views, then initData requests the details and fills every view inside the callback.
 * Until that request returns, only the layout's default content is visible. The response also
 * drives an optional list of other house types and an image banner, and a tap on the banner opens
 * a full-screen viewer over the same URL list held in pathList.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.adapter.AnotherHouseTypeAdapter;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.bravivio.dcxj.jjr.entity.HouseTypeEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.view.BannerView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HouseTypeDetailActivity extends BravivioBaseSlidingActivity {

    private TextView tv_premises_name, tv_premises_state, tv_sing_price, tv_all_price, tv_on_sale, tv_deal, tv_acreage, tv_youhui, tv_direction, tv_renovation
            , tv_introduce, tv_floor_height;

    /**
     * Intent extra key that callers must set; without it houseTypeId is null and is sent to the
     * request unchanged.
     */
    public static final String EXTRA_HOUSE_TYPE_ID = "house_type_id";
    private String houseTypeId;
    private RecyclerView recyclerView;
    private LinearLayout llViewPager, ll_other_apartment;
    /**
     * Image URLs collected from the response; the banner and its click handler both read this one
     * list, so tap positions line up with banner pages.
     */
    private List<String> pathList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_type_detail);

        // Read before initData, which sends this id in the request.
        houseTypeId = getIntent().getStringExtra(EXTRA_HOUSE_TYPE_ID);

        initView();
        initData();
        initClick();
    }

    private void initView() {
        tv_premises_name = getView(R.id.tv_premises_name);
        tv_premises_state = getView(R.id.tv_premises_state);
        tv_sing_price = getView(R.id.tv_sing_price);
        tv_all_price = getView(R.id.tv_all_price);
        tv_on_sale = getView(R.id.tv_on_sale);
        tv_deal = getView(R.id.tv_deal);
        tv_acreage = getView(R.id.tv_acreage);
        tv_youhui = getView(R.id.tv_youhui);
        tv_direction = getView(R.id.tv_direction);
        tv_renovation = getView(R.id.tv_renovation);
        tv_introduce = getView(R.id.tv_introduce);
        tv_floor_height = getView(R.id.tv_floor_height);

        recyclerView = getView(R.id.recyclerView);
        llViewPager = getView(R.id.llViewPager);
        ll_other_apartment = getView(R.id.ll_other_apartment);
    }

    private void initData() {
        // The progress indicator is hidden first thing in the callback, whatever the outcome.
        showProgress("加载中……");
        RequestServer.showHouseTypeDetails(houseTypeId, new SimpleHttpCallBack<HouseTypeEntity>() {
            @Override
            public void onCallBackEntity(boolean success, String message, HouseTypeEntity entity) {
                super.onCallBackEntity(success, message, entity);
                hideProgress();
                // On failure nothing is filled in, so the layout's default texts remain.
                if (success) {
                    // State 0 puts the undecided-price text in both price fields and skips the
                    // arithmetic; any other state formats a unit price and a total.
                    if (entity.getHouseTypeState() == 0) {
                        tv_sing_price.setText("售价未定");
                        tv_all_price.setText("售价未定");
                    } else {
                        // A price of zero or less shows the pending text for the unit price, yet
                        // the total below is still computed and so comes out as 0.
                        if (entity.getHousePrice() > 0) {
                            tv_sing_price.setText(getString(R.string.singprice) + NumberUtils.numberFormat(entity.getHousePrice(), "#.##") + getString(R.string.priceUnit));
                        } else {
                            tv_sing_price.setText(getString(R.string.singprice) + "售价待定");
                        }
                        // The total is unit price times area, e.g. 12000 * 90 = 1080000, followed
                        // by the currency unit string.
                        tv_all_price.setText(getString(R.string.allprice) + NumberUtils.numberFormat(entity.getHousePrice() * entity.getHouseArea(), "#.##") + getString(R.string.yuan));
                    }

                    tv_premises_name.setText(entity.getHouseTypeName());
                    tv_premises_state.setText(entity.getHouseTypeStateStr());
                    tv_on_sale.setText(getString(R.string.onSale) + entity.getOnSaleNumber() + getString(R.string.tao));
                    tv_deal.setText("成交" + entity.getDealNumber() + getString(R.string.tao));

                    tv_acreage.setText(NumberUtils.numberFormat(entity.getHouseArea(), "#.##") + getString(R.string.acreageUnit));
                    tv_youhui.setText(entity.getPreferential());
                    tv_direction.setText(entity.getDirectionStr());
                    tv_renovation.setText(entity.getFinishTypeStr());
                    tv_introduce.setText(entity.getHouseTypeDetails());
                    // A non-positive height is treated as unknown; a height of 3 is shown as "3m".
                    if (entity.getFloorHeight() > 0) {
                        tv_floor_height.setText(NumberUtils.numberFormat(entity.getFloorHeight(), "#.##") + "m");
                    } else {
                        tv_floor_height.setText("不详");
                    }

                    List<HouseTypeEntity> anotherHouseType = entity.getAnotherHouseType();
                    // When the list is null or empty, the whole other-apartments section is
                    // hidden, not just the list.
                    if (anotherHouseType != null && anotherHouseType.size() > 0) {
                        ll_other_apartment.setVisibility(View.VISIBLE);
                        // The layout manager and adapter are set only here, once data has arrived.
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        AnotherHouseTypeAdapter adapter = new AnotherHouseTypeAdapter(context, anotherHouseType);
                        recyclerView.setAdapter(adapter);
                    } else {
                        ll_other_apartment.setVisibility(View.GONE);
                    }

                    List<FileEntity> houseTypeImages = entity.getHouseTypeImages();
                    // Each image URL is appended in response order, and that order becomes the
                    // banner page order.
                    if (houseTypeImages != null && houseTypeImages.size() > 0) {
                        for (FileEntity fileEntity : houseTypeImages) {
                            pathList.add(fileEntity.getFilePathUrl());
                        }
                    }


                    // Clearing the container first ensures only one banner is shown; a banner is
                    // still created when the list is empty.
                    llViewPager.removeAllViews();
                    BannerView bannerView = new BannerView(context, pathList);
                    llViewPager.addView(bannerView);
                    bannerView.getBanner().setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The array is rebuilt on each tap. position indexes the same list the
                            // banner was built from, and the full array is passed so the viewer
                            // can page across all images.
                            String[] urlImages = pathList.toArray(new String[pathList.size()]);
                            AIntent.startShowImage(context, urlImages[position], urlImages);
                        }
                    });
                }
            }
        });

    }

    private void initClick() {

    }
}
