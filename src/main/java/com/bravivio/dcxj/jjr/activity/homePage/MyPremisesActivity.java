/*
 * Lists the premises the user has collected, ordered against the device's position, with a search
 * box. No page is requested until location arrives: initData starts location, and each non-null
 * fix stores the coordinates and loads page 1. getData then sends the page, the search text and
 * the coordinates, and hands the result back with its page number. onRenderView fills each row
 * with image, price, area, house-type count, customer count and tags, and wires taps to the
 * premises detail, its customer list and the report screen.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.base.map.listener.OnBravivioLocationListener;
import com.bravivio.base.map.utils.BravivioMapUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.LableEntity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.PremisesTagUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * 我的楼盘
 */
public class MyPremisesActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<PremisesEntity> {
    private BravivioSwipeRefreshRecyclerView<PremisesEntity> recyclerView;
    /**
     * Both coordinates stay 0.0 until the first fix, so a search made before then sends 0,0.
     */
    private double latitude;
    private double longitude;
    private EditText etSearch;
    private String searchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_premises);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        //搜索框
        etSearch = getView(R.id.etSearch);
        //列表
        recyclerView = getView(R.id.recyclerView);
    }

    private void initData() {
        // Any non-null location is used, and every such callback reloads the list from page 1.
        BravivioMapUtils.newInstance(context).startLocation(new OnBravivioLocationListener() {
            @Override
            public void onLocation(AMapLocation location) {
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    recyclerView.loadData(1);
                }
            }
        });


    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; searchResult is null until then.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult = etSearch.getText().toString();
                    recyclerView.loadData(1);
                }
                return false;
            }
        });
    }

    @Override
    public void getData(int page, PageDataCallBack<PremisesEntity> dataCallBack) {
        RequestServer.showCollectedPremises(page, searchResult, latitude, longitude, new SimpleHttpCallBack<List<PremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String msg, List<PremisesEntity> premisesEntities) {
                super.onCallBackEntity(success, msg, premisesEntities);
                // The page number is passed back with the list, so the list can tell a fresh first
                // page from an appended one.
                dataCallBack.loadData(page, premisesEntities);
            }
        });

    }

    @Override
    public void onRenderView(PremisesEntity obj, int position, int viewType, BravivioViewHolder holder) {
        if (obj != null) {
            holder.displayImage(R.id.imgPremisePic, obj.getPremisesImageUrl(), R.mipmap.logo);
            //楼盘名称
            holder.setTextView(R.id.tv_premises_name, obj.getPremisesName());
            //距离
            holder.setTextView(R.id.tv_distance, obj.getDistanceStr());
            //地址
            holder.setTextView(R.id.tv_premises_address, obj.getPremisesAddress());
            //楼盘类型
            holder.setTextView(R.id.tv_house, obj.getPremisesBuildTypeStr());
            //房子价格
            if (obj.getPremisesPrice() > 0) {
                // A positive price is formatted with pattern "#.##"; zero or a negative price
                // shows the "price to be set" text instead.
                holder.setTextView(R.id.tv_premises_price,
                        "单价：¥" + NumberUtils.numberFormat(obj.getPremisesPrice(), "#.##") + "元/㎡");
            } else {
                holder.setTextView(R.id.tv_premises_price, getString(R.string.singprice) + "售价待定");
            }
            //户型
            holder.setTextView(R.id.tv_house_type, "户型：" + obj.getHouseTypeCount()+"种");
            //面积
            holder.setTextView(R.id.tv_hosue_acreage, getString(R.string.houseArceage) + obj.getPremisesAreaMin() + "-" + obj.getPremisesAreaMax() + getString(R.string.acreageUnit));
            //客户
            holder.setTextView(R.id.tv_customer_count, "客户(" + obj.getClientReports().size() + ")");
            //底部客户和报备客户
            if (obj.getType() == 0) {
                holder.setVisibility(R.id.ll_bottom, View.GONE);
            } else {
                holder.setVisibility(R.id.ll_bottom, View.VISIBLE);

            }

            holder.onClick(R.id.llPremisesDetails, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity(NewPremiseDetailActivity.class).putExtra("premises_id", obj.getPremisesId()).startActivity();
                }
            });
            holder.onClick(R.id.tv_customer_count, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity(PremisesCustomerActivity.class).putExtra("premises_id", obj.getPremisesId()).startActivity();
                }
            });
            //报备 客户跳转
            holder.onClick(R.id.tv_baobei_kehu, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the report screen without passing this row's premises id.
                    getActivity(ReportClientActivity.class).startActivity();
                }
            });
            //设置标签
            FlexboxLayout mFblLable = (FlexboxLayout) holder.getView(R.id.flexboxLable);
            // Set on every bind because rows are reused and a recycled row could otherwise keep an
            // earlier state.
            mFblLable.setVisibility(View.VISIBLE);
            List<LableEntity> premisesLable = obj.getPremisesLable();
            PremisesTagUtils.setTags(context, mFblLable, premisesLable);

        }
    }

    @Override
    public int getItemViewLayout(PremisesEntity obj, int position, int viewType) {
        // One layout for every row, the same one NearbyPremisesActivity uses.
        return R.layout.item_premises_view;
    }
}
