/*
 * Shows a searchable list of residential compounds fetched by search text, city and device
 * location; tapping one posts an Intent with its details on EventBus and closes the screen. The
 * list starts with automatic loading off and loads page 1 only after a successful location fix, so
 * the first request carries real coordinates. Every text change and every IME search action
 * reloads page 1 with the current text. A "villageAction" event puts a name into the search box,
 * and that change reloads the list through the TextWatcher.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.android.base.views.list.BravivioViewTypeEnum;
import com.bravivio.base.map.listener.OnBravivioLocationListener;
import com.bravivio.base.map.utils.BravivioMapUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.VillageInfoEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Action：小区选择页面
 */
public class VillageActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<VillageInfoEntity>, TextView.OnEditorActionListener {
    /**
     * Same value as the literal key onCreate reads.
     */
    public static final String EXTRA_CITY = "city";

    private BravivioSwipeRefreshRecyclerView<VillageInfoEntity> recyclerView;
    private EditText et_search;
    /**
     * Sent to the server as a request parameter; when it is 1, initData hides the add-compound
     * entry.
     */
    private int showType = 0;
    private String city;
    /**
     * Stay 0.0 until the location callback succeeds; searches made before that send zero
     * coordinates.
     */
    private double latitude, longitude;
    private String searchText;
    private RelativeLayout rlAddPremises;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village);
        city = getIntent().getStringExtra("city");
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
        // Keeps the list from requesting data before location arrives; the location callback turns
        // it back on.
        recyclerView.setAutoLoad(false);
        rlAddPremises = getView(R.id.rlAddPremises);
        // Works together with the FinalBottomView case in getItemViewLayout, which supplies the
        // footer row layout.
        recyclerView.setBottomFinalCount(1);
        et_search = getView(R.id.et_search);
    }

    private void initData() {
        if (showType == 1){
            rlAddPremises.setVisibility(View.GONE);
        }
        BravivioMapUtils.getInstance(context).startLocation(new OnBravivioLocationListener() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                // AMap reports success as error code 0. On failure the list stays empty until the
                // user types or searches.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    recyclerView.setAutoLoad(true);
                    recyclerView.loadData(1);
                }
            }
        });
    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
        et_search.setOnEditorActionListener(this);
        // Handled by this class's onClick, which opens AddVillageActivity for any view routed to
        // it.
        rlAddPremises.setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every keystroke, so each character sent triggers its own page-1 request.
                searchText = s.toString();
                recyclerView.loadData(1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        getActivity(AddVillageActivity.class).startActivity();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchText = et_search.getText().toString();
            recyclerView.loadData(1);
        }
        // Returns true for every action, so the editor never falls back to its default handling.
        return true;
    }

    @Override
    public void getData(int page, PageDataCallBack<VillageInfoEntity> callBack) {
        // The page argument is not sent; the full result is always handed back as page 1 with the
        // flag true, and it is passed unchanged even when the request fails.
        RequestServer.showVillage(searchText, showType, city, latitude, longitude, new SimpleHttpCallBack<List<VillageInfoEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<VillageInfoEntity> entity) {
                super.onCallBackEntity(isSuccess, message, entity);
                callBack.loadData(1,entity,true);
            }
        });
    }

    @Override
    public int getItemViewLayout(VillageInfoEntity entity, int viewType, int dataType) {
        if (dataType == BravivioViewTypeEnum.FinalBottomView.ordinal()){
            return R.layout.item_data_bottom_view;
        }
        return R.layout.show_lease;
    }

    @Override
    public void onRenderView(final VillageInfoEntity obj, int position, int dataType, BravivioViewHolder holder) {
        // Rows with no entity, such as the footer, get no text or click binding.
        if (obj != null){
            holder.setTextView(R.id.tvSmallLease,obj.getVillageName());
            holder.onClick(R.id.llSmallLease, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DO_ACTION", "village");
                    intent.putExtra("text",obj.getVillageName());
                    intent.putExtra("id",obj.getVillageId());
                    intent.putExtra("area",obj.getVillageArea());
                    intent.putExtra("areaId",obj.getVillageAreaId());
                    intent.putExtra("address",obj.getVillageAddress());
                    // Coordinates come from the entity's values through
                    // NumberUtils.formatToDouble.
                    intent.putExtra("latitude", NumberUtils.formatToDouble(obj.getVillageLat()));
                    intent.putExtra("longitude",NumberUtils.formatToDouble(obj.getVillageLng()));
                    // The choice goes back to the caller on EventBus instead of through an
                    // activity result; receivers tell it apart by EXTRA_DO_ACTION "village".
                    EventBus.getDefault().post(intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onDefaultEvent(String action, Intent intent) {
        super.onDefaultEvent(action, intent);
        if ("villageAction".equals(action)){
            String villageName = intent.getStringExtra("villageName");
            // Setting the text fires afterTextChanged, which stores it as searchText and reloads.
            et_search.setText(villageName);
        }
    }
}
