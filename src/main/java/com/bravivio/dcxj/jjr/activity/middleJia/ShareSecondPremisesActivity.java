/*
 * Paged list of second-hand listings shared by other brokers. The swipe-refresh recycler calls
 * getData for each page, which queries the second-hand index with the current broker excluded and
 * passes the result straight to the page callback. onRenderView fills each row and opens the
 * detail screen on tap, and getItemViewLayout returns the same layout for every row.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.os.Bundle;
import android.view.View;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 共享二手房列表
 */
public class ShareSecondPremisesActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<SecondPremisesEntity> {

    private BravivioSwipeRefreshRecyclerView<SecondPremisesEntity> recyclerView;//共享房源列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_second_premises);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        recyclerView = (BravivioSwipeRefreshRecyclerView<SecondPremisesEntity>) getView(R.id.recyclerView);
    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(final int page, final PageDataCallBack<SecondPremisesEntity> callBack) {//二手房共享列表页
        // Filters are searchType 1, an empty brokerId, exBrokerId set to the current broker and
        // publish type 2. The broker id is read directly from the user info, so this needs a
        // logged-in user.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("searchType", 1);
        map.put("brokerId", "");
        map.put("exBrokerId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        map.put("secondhandPublishType", 2);
        RequestServer.showSecondHouseIndex(map, new SimpleHttpCallBack<List<SecondPremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean isLoadSuccess, String message, List<SecondPremisesEntity> entity) {
                super.onCallBackEntity(isLoadSuccess, message, entity);
                // The list is passed on regardless of isLoadSuccess, together with the page that
                // was requested, so the recycler decides how to handle a null or empty page.
                callBack.loadData(page, entity);
            }
        });

    }

    @Override
    public void onRenderView(final SecondPremisesEntity obj, int position, int viewType, BravivioViewHolder holder) {
        if (obj != null) {
            holder.displayImage(R.id.img_photo, obj.getPremisesImageUrl(), R.mipmap.logo);
            holder.setTextView(R.id.tv_title, obj.getTitle());//标题
            holder.setTextView(R.id.tv_village_name, obj.getVillageName());//小区名称
            holder.setTextView(R.id.tv_village_hosueArea, NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + getString(R.string.acreageUnit));//最多保留两位小数
            holder.setTextView(R.id.tv_area, obj.getArea());//区域
            holder.setTextView(R.id.tv_load, obj.getVillageAddress());//小区地址
            holder.setTextView(R.id.tv_house_type, obj.getPremisesBuildTypeStr());
            holder.setTextView(R.id.tv_money, NumberUtils.numberFormat(obj.getTotalPrice(), "#.##") + getString(R.string.rentUnit));

            // Both layout-dependent fields are cleared first because row holders are reused; only
            // one of them is filled again below, depending on the build type.
            holder.setTextView(R.id.tv_village_bigsmall, "");
            holder.setTextView(R.id.tvintermediary3, "");
            // A build type below 3 shows rooms and halls, e.g. room 2 and hall 1 give "2" plus the
            // room label plus "1" plus the hall label. Type 3 shows the layer, zone and unit
            // number, and any higher type shows the building and room number in the second field.
            if (obj.getPremisesBuildType() < 3) {
                holder.setTextView(R.id.tv_village_bigsmall, obj.getRoom() + getString(R.string.room) + obj.getHall() + getString(R.string.hall));//室 + 厅
            } else if (obj.getPremisesBuildType() == 3) {
                holder.setTextView(R.id.tv_village_bigsmall, obj.getLayerNumber() + "层" + obj.getFloorNumber() + "区" + obj.getUnitNumber() + "号");
            } else {
                holder.setTextView(R.id.tvintermediary3, obj.getFloorNumber() + getString(R.string.tung) + obj.getRoomNumber() + "号");
                // Type 6 overwrites that with rooms, halls and toilets. A room and hall that are
                // both -1 show a single fixed label instead, and the null checks guard the
                // unboxing.
                if (obj.getPremisesBuildType() == 6) {
                    holder.setTextView(R.id.tvintermediary3, obj.getRoom() + "间" + obj.getHall() + "大厅" + obj.getToilet() + getString(R.string.toilet));
                    if (obj.getRoom() != null && obj.getHall() != null && obj.getRoom() == -1 && obj.getHall() == -1) {
                        holder.setTextView(R.id.tvintermediary3, "通间");
                    }
                }
            }
            holder.onClick(R.id.ll_second_premises_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives only the listing id.
                    getActivity(SecondPremisesDetailActivity.class).putExtra("second_premises_id", obj.getSecondhandPremisesId()).startActivity();
                }
            });
        }
    }


    @Override
    public int getItemViewLayout(SecondPremisesEntity itemData, int position, int viewType) {
        return R.layout.item_share_second_premises_view;
    }


    private void initData() {

    }
}
