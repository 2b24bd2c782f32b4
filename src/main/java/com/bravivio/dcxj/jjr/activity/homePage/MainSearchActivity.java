/*
 * Searches premises by keyword, location, price, apartment and sort options. All criteria live in
 * the shared params map, which getData sends together with the page number and the coordinates
 * passed in by the caller. Each filter popup opened from onClick reports back through
 * onDefaultEvent, which writes its keys into params and reloads page 1. Entries are only
 * overwritten and never removed, so earlier filters stay in effect as new ones are added.
 * Selections are also kept in fields so that a reopened popup can mark the current choice.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CommEnums;
import com.bravivio.dcxj.jjr.view.AllHouseSort;
import com.bravivio.dcxj.jjr.view.Apartment;
import com.bravivio.dcxj.jjr.view.ErShouFangPrice;
import com.bravivio.dcxj.jjr.view.TypeFilterPanel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MainSearchActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<PremisesEntity> {
    private BravivioSwipeRefreshRecyclerView<PremisesEntity> recyclerView;

    /**
     * Intent extra keys for the search origin; a missing extra yields 0.
     */
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    private double latitude;
    private double longitude;
    private EditText et_search;
    /**
     * -1 means no choice has been made; it is handed back to the popup to mark the selected item.
     */
    private int childSort = -1;
    private String unitPrice;
    private String totalPrice;
    private int houseTypeId = -1;
    private int finishTypeId = -1;
    private int huxingId = -1;
    private String houseArea;

    /**
     * Request parameters shared by the keyword listener, onDefaultEvent and getData; every request
     * reuses whatever has accumulated here.
     */
    private Map<String, Object> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);

        latitude = getIntent().getDoubleExtra(EXTRA_LATITUDE, 0);
        longitude = getIntent().getDoubleExtra(EXTRA_LONGITUDE, 0);

        // Inherited flag, set before the views are built.
        isEvent = true;

        initView();
        initData();
        initClick();
    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
        et_search = getView(R.id.et_search);
    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);

        // All four filter panels route their clicks to this activity's onClick switch.
        findViewById(R.id.ll_screen_area).setOnClickListener(this);
        findViewById(R.id.ll_all_price).setOnClickListener(this);
        findViewById(R.id.ll_apartment).setOnClickListener(this);
        findViewById(R.id.ll_screen).setOnClickListener(this);

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Each Enter press produces a down event and an up event; checking ACTION_DOWN
                // reloads once per press. Returning false lets the text field still handle the
                // key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // An empty field stores an empty key, which replaces any earlier keyword.
                    params.put("key", et_search.getText().toString());
                    recyclerView.reload();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; ids not in the switch get nothing more.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_screen_area:
                final BravivioPopupMenu compositeMenu = BravivioPopupMenu.newInstance(context);
                // The area panel is given no previous selection, unlike the other popups.
                TypeFilterPanel filterPanel = new TypeFilterPanel(context, compositeMenu);

                // The popup height is half the screen height in pixels, e.g. 1920 gives 960.
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtils.getHeightInPx() * 0.5));
                compositeMenu.addItem(filterPanel, layoutParam);
                compositeMenu.showFromTop(findViewById(R.id.ll_search));
                break;

            case R.id.ll_all_price:
                // 单价弹窗
                BravivioPopupMenu cprice = BravivioPopupMenu.newInstance(context);
                ErShouFangPrice errShouFang = new ErShouFangPrice(context, 0);
                errShouFang.setObject(cprice);
                // Restores the last unit price chosen.
                errShouFang.showSelectedIndex(unitPrice, "");

                cprice.addItem(errShouFang);
                cprice.showFromTop(findViewById(R.id.ll_search));
                break;

            case R.id.ll_screen:
                // 更多
                BravivioPopupMenu cSort = BravivioPopupMenu.newInstance(context);
                AllHouseSort houseSort = new AllHouseSort(context);
                houseSort.input(cSort, 0);
                // Marks the previous sort choice, or none when it is -1.
                houseSort.showSelectedIndex(childSort);

                cSort.addItem(houseSort);
                cSort.showFromTop(findViewById(R.id.ll_search));
                break;

            case R.id.ll_apartment:
                // 户型
                BravivioPopupMenu cpType = BravivioPopupMenu.newInstance(context);
                Apartment apartment = new Apartment(context, 0);
                apartment.setObject(cpType);
                // All four apartment filters are restored together.
                apartment.showSelectedIndex(houseTypeId, finishTypeId, huxingId, houseArea);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtils.getHeightInPx() * 0.5));
                cpType.addItem(apartment, layoutParams);
                cpType.showFromTop(findViewById(R.id.ll_search));
                break;
        }
    }

    @Override
    public void getData(final int page, final PageDataCallBack<PremisesEntity> callBack) {
        // Page and coordinates are rewritten on every request; the coordinates never change after
        // onCreate.
        params.put("page", page);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        RequestServer.showHomeSearchPremisesList(params, new SimpleHttpCallBack<List<PremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String message, List<PremisesEntity> entities) {
                super.onCallBackEntity(success, message, entities);
                // On failure the list callback is not called at all.
                if (success) {
                    callBack.loadData(page, entities);
                }
            }
        });
    }

    @Override
    public int getItemViewLayout(PremisesEntity premisesEntity, int position, int viewType) {
        return R.layout.item_fragment_tab1_bottom;
    }

    @Override
    public void onRenderView(final PremisesEntity premisesEntity, int position, int viewType, BravivioViewHolder holder) {
        holder.setTextView(R.id.text_home_name, premisesEntity.getPremisesName());
        holder.setTextView(R.id.text_home_address, "  [ " + premisesEntity.getArea() + " ] " + premisesEntity.getPremisesAddress());

        holder.setTextView(R.id.text_distance, premisesEntity.getDistanceStr());

        if (premisesEntity.getPremisesPrice() > 0) {
            // The price is concatenated as returned, without the number formatting used on the
            // other screens.
            holder.setTextView(R.id.text_premise_price, premisesEntity.getPremisesPrice() + "元/㎡");
        } else {
            holder.setTextView(R.id.text_premise_price, "售价待定");
        }
        holder.displayImage(R.id.img_home, premisesEntity.getPremisesImageUrl(), R.mipmap.logo);

        // Tapping the row opens the detail screen with this premises id.
        holder.onClick(R.id.ll_home, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity(NewPremiseDetailActivity.class)
                        .putExtra("premises_id", premisesEntity.getPremisesId())
                        .startActivity();
            }
        });
    }

    private void initData() {

    }

    @Override
    public void onDefaultEvent(String flag, Intent data) {
        super.onDefaultEvent(flag, data);
        // Flags are compared against enum constant names, so a sender must pass exactly name().
        if (CommEnums.ScreenEnum.位置.name().equals(flag)) {
            String distance = data.getStringExtra("distance");
            String area = data.getStringExtra("area");
            int subWayId = data.getIntExtra("subWayId", -1);
            // A missing extra gives -1, which is sent as is under "schoolIds".
            int schoolId = data.getIntExtra("schoolIds", -1);
            params.put("distance", distance);
            // A null or empty area is sent as an empty string.
            params.put("area", !StringUtils.isEmpty(area) ? area : "");
            params.put("subWay", subWayId);
            params.put("schoolIds", schoolId);
        } else if (CommEnums.ScreenEnum.总价.name().equals(flag)) { // 单价
            unitPrice = data.getStringExtra("unitPrice");
            totalPrice = data.getStringExtra("totalPrice");
            // The unit price goes out as "price" and the total as "totalPrice"; both are also kept
            // in fields for the price popup.
            params.put("price", unitPrice);
            params.put("totalPrice", totalPrice);

        } else if (CommEnums.ScreenEnum.筛选.name().equals(flag)) {
            // Missing int extras become -1 and are sent as -1.
            houseTypeId = data.getIntExtra("housetypeId", -1);
            finishTypeId = data.getIntExtra("finishTypeId", -1);
            huxingId = data.getIntExtra("huxingId", -1);
            houseArea = data.getStringExtra("houseArea");

            params.put("premisesBuildType", houseTypeId);
            params.put("finishType", finishTypeId);
            params.put("room", huxingId);
            params.put("houseArea", !StringUtils.isEmpty(houseArea) ? houseArea : "");
        } else if (CommEnums.ScreenEnum.排序.name().equals(flag)) {
            childSort = data.getIntExtra("childSortId", -1);
            params.put("houseSortId", childSort);
        }

        // Runs for every flag, including one that matches no branch, so any event refetches page 1
        // with the current params.
        recyclerView.loadData(1);
    }
}
