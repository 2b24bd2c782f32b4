/*
 * Lists second-hand housing listings in a paged, pull-to-refresh list, filtered by a search box
 * and four header popups. Filter choices arrive through onDefaultEvent, which writes them into the
 * shared params map. For price, layout and sort it also keeps them in fields that are passed back
 * to the popups, so those reopen showing the current choice. Every handled event and every search
 * submit reloads page 1. getData adds paging and search fields to the same map before each
 * request, so filters persist across pages and searches until replaced. Rows are drawn by
 * onRenderView, and tapping one opens the detail screen with the listing id.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CommEnums;
import com.bravivio.dcxj.jjr.utils.PremisesTagUtils;
import com.bravivio.dcxj.jjr.view.AllHouseSort;
import com.bravivio.dcxj.jjr.view.Apartment;
import com.bravivio.dcxj.jjr.view.ErShouFangPrice;
import com.bravivio.dcxj.jjr.view.TypeFilterPanel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SecondPremisesActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<SecondPremisesEntity> {

    private EditText et_search;

    /**
     * Request parameters shared by every page load; entries are overwritten in place and never
     * cleared, so a filter stays active once set.
     */
    private Map<String, Object> params = new HashMap<>();

    private BravivioSwipeRefreshRecyclerView<SecondPremisesEntity> recyclerView;
    /**
     * Last chosen sort id, -1 until a sort is picked; passed back to AllHouseSort so it marks the
     * selected entry.
     */
    private int childSort = -1;
    /**
     * Search text sent as "key"; null until the first search is submitted.
     */
    private String searcheResult;
    private String unitPrice;
    private String totalPrice;
    /**
     * Selections from the Apartment panel, -1 meaning none chosen, kept so the panel can reopen
     * with them marked.
     */
    private int houseTypeId = -1;
    private int finishTypeId = -1;
    private int huxingId = -1;
    private String houseArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_premises);
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
        et_search = (EditText) getView(R.id.et_search);
        recyclerView = (BravivioSwipeRefreshRecyclerView<SecondPremisesEntity>) getView(R.id.recyclerView);
    }

    private void initData() {

    }

    private void initClick() {
        // Makes this activity the list's data source, so the list calls getData, getItemViewLayout
        // and onRenderView here.
        recyclerView.setOnBravivioRecyclerDataListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the keyboard search action (EditorInfo.IME_ACTION_SEARCH); other actions
                // leave the stored query unchanged.
                if (actionId == 3) {
                    searcheResult = v.getText().toString();
                    // Reloading from page 1 sends the new key together with whatever filters are
                    // already in params.
                    recyclerView.loadData(1);
                }
                // Returning false lets the editor's default handling of the action run as well.
                return false;
            }
        });
    }

    /**
     * Routes header filter taps by view id; each tap builds a new popup and panel, shown dropping
     * from llHeadFilter.
     */
    public void onClickByESF(View view) {
        switch (view.getId()) {
            case R.id.llFilterAddress:
                BravivioPopupMenu popupMenu = BravivioPopupMenu.newInstance(context);
                TypeFilterPanel view1 = new TypeFilterPanel(context, popupMenu);
                // Address panel gets half the screen height, e.g. 960 px on a 1920 px tall screen,
                // and unlike the others is not given the previous choice.
                popupMenu.addItem(view1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtils.getHeightInPx() * 0.5)))
                        .showFromTop(findViewById(R.id.llHeadFilter));
                break;
            case R.id.llFilterPrice:
                BravivioPopupMenu mBravivioBaseMenuView = BravivioPopupMenu.newInstance(context);
                ErShouFangPrice priceAddressFilterView = new ErShouFangPrice(context, 1);
                priceAddressFilterView.setObject(mBravivioBaseMenuView);
                // Current unit and total price go in so the panel reopens with them selected.
                priceAddressFilterView.showSelectedIndex(unitPrice, totalPrice);
                mBravivioBaseMenuView.addItem(priceAddressFilterView)
                        .showFromTop(findViewById(R.id.llHeadFilter));
                break;
            case R.id.llFilterSort:
                BravivioPopupMenu mHouseTypeMenuView = BravivioPopupMenu.newInstance(context);
                AllHouseSort allHouseSort = new AllHouseSort(context);
                allHouseSort.input(mHouseTypeMenuView, 0);
                allHouseSort.showSelectedIndex(childSort);
                mHouseTypeMenuView.addItem(allHouseSort)
                        .showFromTop(findViewById(R.id.llHeadFilter));
                break;
            case R.id.llFilter:
                BravivioPopupMenu popupMenu4 = BravivioPopupMenu.newInstance(context);
                Apartment houseTypeFilterView = new Apartment(context, 0);
                houseTypeFilterView.setObject(popupMenu4);
                // All four layout selections go back in, so reopening shows the last applied
                // filter.
                houseTypeFilterView.showSelectedIndex(houseTypeId, finishTypeId, huxingId, houseArea);
                popupMenu4.addItem(houseTypeFilterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtils.getHeightInPx() * 0.5)))
                        .showFromTop(findViewById(R.id.llHeadFilter));
                break;
        }
    }

    @Override
    public void getData(int page, PageDataCallBack<SecondPremisesEntity> callBack) {
        // page comes from the list, so loading page 1 after a filter change restarts paging with
        // the same map.
        params.put("page", page);
        params.put("searchType", 1);
        params.put("brokerId", "");
        params.put("identityType", 1);
        // Holds null before any search has been submitted.
        params.put("key", searcheResult);
        RequestServer.showSecondHouseIndex(params, new SimpleHttpCallBack<List<SecondPremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean isRequestSuccess, String message, List<SecondPremisesEntity> entity) {
                super.onCallBackEntity(isRequestSuccess, message, entity);
                // entity is forwarded whether or not the request succeeded, so the list is told
                // about every response for this page.
                callBack.loadData(page, entity);
            }
        });
    }

    @Override
    public int getItemViewLayout(SecondPremisesEntity o, int i, int viewType) {
        return R.layout.item_share_second_premises_view;
    }

    @Override
    public void onRenderView(final SecondPremisesEntity obj, int position, int viewType, BravivioViewHolder holder) {
        if (obj != null) {
            holder.displayImage(R.id.img_photo, obj.getPremisesImageUrl(), R.mipmap.logo);
            holder.setTextView(R.id.tv_title, obj.getTitle());
            holder.setTextView(R.id.tv_village_name, obj.getVillageName());
            holder.setTextView(R.id.tv_village_hosueArea, NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + getString(R.string.acreageUnit));
            holder.setTextView(R.id.tv_area, obj.getArea());
            holder.setTextView(R.id.tv_load, obj.getVillageAddress());
            holder.setTextView(R.id.tv_house_type, obj.getPremisesBuildTypeStr());
            holder.setTextView(R.id.tv_money, NumberUtils.numberFormat(obj.getTotalPrice(), "#.##") + getString(R.string.rentUnit));

            // The room/hall line is hidden only when both values are null; otherwise it stays
            // visible even for types that leave it empty.
            if (obj.getRoom() == null && obj.getHall() == null) {
                holder.setVisibility(R.id.tv_village_bigsmall, View.GONE);
            } else {
                holder.setVisibility(R.id.tv_village_bigsmall, View.VISIBLE);
            }
            // Both text fields are blanked first because holders are reused; each branch below
            // writes only one of them.
            holder.setTextView(R.id.tv_village_bigsmall, "");
            holder.setTextView(R.id.tvintermediary3, "");
            // Build type picks the text: below 3 shows rooms and halls, 3 shows layer, zone and
            // unit number, anything higher fills the other field with building and room number.
            if (obj.getPremisesBuildType() < 3) {
                holder.setTextView(R.id.tv_village_bigsmall, obj.getRoom() + getString(R.string.room) + obj.getHall() + getString(R.string.hall));
            } else if (obj.getPremisesBuildType() == 3) {
                holder.setTextView(R.id.tv_village_bigsmall, obj.getLayerNumber() + "层" + obj.getFloorNumber() + "区" + obj.getUnitNumber() + "号");
            } else {
                holder.setTextView(R.id.tvintermediary3, obj.getFloorNumber() + getString(R.string.tung) + obj.getRoomNumber() + "号");
                // Type 6 overwrites the building text with rooms, halls and toilets; with room=-1
                // and hall=-1 it shows "通间" instead.
                if (obj.getPremisesBuildType() == 6) {
                    holder.setTextView(R.id.tvintermediary3, obj.getRoom() + "间" + obj.getHall() + "大厅" + obj.getToilet() + getString(R.string.toilet));
                    // Null checks come first because comparing a null boxed value with -1 would
                    // throw on unboxing.
                    if (obj.getRoom() != null && obj.getHall() != null && obj.getRoom() == -1 && obj.getHall() == -1)
                        holder.setTextView(R.id.tvintermediary3, "通间");
                }
            }
            // VR and video badges show only when their field is non-empty.
            holder.setVisibility(R.id.img_vr_label, StringUtils.isNotEmpty(obj.getVi()) ? View.VISIBLE : View.GONE);
            holder.setVisibility(R.id.img_video_label, StringUtils.isNotEmpty(obj.getVideoFile()) ? View.VISIBLE : View.GONE);
            holder.onClick(R.id.ll_second_premises_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity(SecondPremisesDetailActivity.class)
                            .putExtra("second_premises_id", obj.getSecondhandPremisesId())
                            .startActivity();
                }
            });
            LinearLayout llTagContainer = (LinearLayout) holder.getView(R.id.ll_tag_container);
            // Tags are rebuilt into the container on every bind, from the entity's label value.
            PremisesTagUtils.setSecondTags(context, llTagContainer, obj.getLabel());
        }
    }

    @Override
    public void onDefaultEvent(String event, Intent data) {
        super.onDefaultEvent(event, data);
        if (CommEnums.ScreenEnum.位置.name().equals(event)) {
            String distance = data.getStringExtra("distance");
            String area = data.getStringExtra("area");
            int subWayId = data.getIntExtra("subWayId", -1);
            int schoolIds = data.getIntExtra("schoolIds", -1);
            params.put("distance", distance);
            // An empty or null area is sent as an empty string.
            params.put("area", StringUtils.isEmpty(area) ? "" : area);
            params.put("subWay", subWayId);
            params.put("schoolIds", schoolIds);
        } else if (CommEnums.ScreenEnum.总价.name().equals(event)) {
            unitPrice = data.getStringExtra("unitPrice");
            totalPrice = data.getStringExtra("totalPrice");
            params.put("price", unitPrice);
            params.put("totalPrice", totalPrice);
        } else if (CommEnums.ScreenEnum.筛选.name().equals(event)) {
            houseTypeId = data.getIntExtra("housetypeId", -1);
            finishTypeId = data.getIntExtra("finishTypeId", -1);
            huxingId = data.getIntExtra("huxingId", -1);
            houseArea = data.getStringExtra("houseArea");
            params.put("premisesBuildType", houseTypeId);
            params.put("finishType", finishTypeId);
            params.put("room", huxingId);
            params.put("houseArea", StringUtils.isEmpty(houseArea) ? "" : houseArea);

        } else if (CommEnums.ScreenEnum.排序.name().equals(event)) {
            childSort = data.getIntExtra("childSortId", -1);
            params.put("houseSortId", childSort);
        } else if ("sendAction".equals(event)) {
            recyclerView.loadData(1);
        }
        // Runs for every event, including names no branch matched, so any event reloads page 1
        // with the updated params; sendAction therefore triggers two reloads.
        recyclerView.loadData(1);
    }
}
