/*
 * Lists premises near the device's position, with a search box. Automatic loading is switched off
 * in initView, so nothing is requested until a location callback with error code 0 or a keyboard
 * search triggers page 1. getData sends the page, the search text and the stored coordinates, and
 * hands the result back with its page number. Rows share the item layout of the collected-premises
 * list but hide its top build-type line, show the district before the address, and link only to
 * the premises detail.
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
 * 附近楼盘
 */
public class NearbyPremisesActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<PremisesEntity> {
    private EditText et_search;
    private BravivioSwipeRefreshRecyclerView<PremisesEntity> recyclerView;
    /**
     * Both coordinates stay 0.0 until a successful fix, so a search made before then sends 0,0.
     */
    private double latitude;
    private double longitude;
    private String searchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_premises);
        initView();
        initData();
        initClick();
    }
    /**
     * 初始化控件
     */
    private void initView() {
        et_search = getView(R.id.et_search);
        recyclerView=getView(R.id.recyclerView);
        // Stops the list from loading on its own, so the first page waits for real coordinates.
        recyclerView.setAutoLoad(false);

    }
    /**
     * 初始化数据
     */
    private void initData() {
        BravivioMapUtils.newInstance(context).startLocation(new OnBravivioLocationListener() {
            @Override
            public void onLocation(AMapLocation location) {
                // 错误码 0 表示定位成功
                if (location != null && location.getErrorCode() == 0) {
                    latitude =location.getLatitude();
                    longitude= location.getLongitude();
                    // Each successful fix reloads from page 1.
                    recyclerView.loadData(1);

                }
            }
        });


    }
    /**
     * 初始化事件
     */
    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
             @Override
             public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                 if (actionId == EditorInfo.IME_ACTION_SEARCH){
                     searchResult = et_search.getText().toString();
                     recyclerView.loadData(1);
                 }
                 // Returning false leaves the editor action to its default handling as well.
                 return false;
             }
         });
    }

    @Override
    public void getData(int page, PageDataCallBack<PremisesEntity> dataCallBack) {
        RequestServer.showNearbyPresmises(page, searchResult, latitude, longitude, new SimpleHttpCallBack<List<PremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String msg, List<PremisesEntity> premisesEntities) {
                super.onCallBackEntity(success, msg, premisesEntities);
                // The page is passed back so the list can tell the first page from later ones.
                dataCallBack.loadData(page,premisesEntities);
            }
        });
    }

    @Override
    public void onRenderView(PremisesEntity obj, int position, int viewType, BravivioViewHolder holder) {
        if (obj != null) {
            /*加载图片*/
            holder.displayImage(R.id.imgPremisePic, obj.getPremisesImageUrl(), R.mipmap.logo);
            //楼盘名称
            holder.setTextView(R.id.tv_premises_name,obj.getPremisesName());
            //距离
            holder.setTextView(R.id.tv_distance,obj.getDistanceStr());
            // 行政区 + 地址
            holder.setTextView(R.id.tv_premises_address, obj.getArea() + "\t\t\t\t" + obj.getPremisesAddress());
            //价格
            if (obj.getPremisesPrice() > 0) {
                holder.setTextView(R.id.tv_premises_price,
                        "单价：¥" + NumberUtils.numberFormat(obj.getPremisesPrice(), "#.##") + "元/㎡");
            } else {
                // A price of zero or below shows the "price to be set" text.
                holder.setTextView(R.id.tv_premises_price, getString(R.string.singprice) + "售价待定");
            }
            //楼盘类型
            holder.setTextView(R.id.tv_house_type,obj.getPremisesBuildTypeStr());
            //面积
            holder.setTextView(R.id.tv_hosue_acreage, getString(R.string.houseArceage)+obj.getPremisesAreaMin()+ "-"+obj.getPremisesAreaMax()+getString(R.string.acreageUnit));
            //最上面的楼盘类型隐藏
            holder.setVisibility(R.id.tv_house,View.GONE);
            //跳转到楼盘详情
            holder.onClick(R.id.llPremisesDetails, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity(NewPremiseDetailActivity.class).putExtra("premises_id",obj.getPremisesId()).startActivity();
                }
            });
            //设置标签
            FlexboxLayout mFblLable = (FlexboxLayout) holder.getView(R.id.flexboxLable);
            // Set on every bind because rows are reused and could otherwise keep an earlier state.
            mFblLable.setVisibility(View.VISIBLE);
            List<LableEntity> premisesLable = obj.getPremisesLable();
            PremisesTagUtils.setTags(context,mFblLable,premisesLable);
        }
    }

    @Override
    public int getItemViewLayout(PremisesEntity obj, int position, int viewType) {
        // Same row layout as MyPremisesActivity, which is why fields such as tv_house are hidden
        // above.
        return R.layout.item_premises_view;
    }
}
