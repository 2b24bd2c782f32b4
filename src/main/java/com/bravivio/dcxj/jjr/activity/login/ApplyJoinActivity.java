/*
 * Lets a broker pick a store to join: it locates the current city, lists stores in that city that
 * match a search keyword, and sends a join request for the tapped store. The city comes from the
 * location callback or from a "chooseCity" event, and the keyword comes from the search box. Both
 * are kept in fields that getData reads each time the list reloads through loadData(1). A
 * successful join closes the screen.
 */
package com.bravivio.dcxj.jjr.activity.login;

import android.content.Intent;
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
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.base.map.listener.OnBravivioLocationListener;
import com.bravivio.base.map.utils.BravivioMapUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.location.ProvinceActivity;
import com.bravivio.dcxj.jjr.entity.MapStoreEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 申请加入
 *
 */
public class ApplyJoinActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<MapStoreEntity>{
	/**
	 * 经纪人ID
	 */
	public static final String EXTRA_BROKER_ID="broker_id";
	
	private TextView tv_city;
	private EditText et_search;
	private BravivioSwipeRefreshRecyclerView<MapStoreEntity> recyclerView;
	/**
	 * Keyword sent with the store query. It starts as this default, and the search box falls back
	 * to it when submitted empty, so the query is never sent with an empty keyword.
	 */
	private String searchResult = "自由经纪人";
	/**
	 * Filled only by a successful location fix or a chooseCity event, and null until then; getData
	 * sends whatever it holds.
	 */
	private String city;
	/**
	 * Broker id from the launching intent, sent with every join request.
	 */
	private String brokerId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_apply_join);
		isEvent = true;
		
		brokerId = getIntent().getStringExtra(EXTRA_BROKER_ID);

		// Views must be looked up before initData, because the location callback writes tv_city
		// and calls recyclerView.loadData.
		initView();
		initData();
		initListener();
	}

	private void initView() {
		tv_city = getView(R.id.tv_city);
		et_search = getView(R.id.et_search);
		recyclerView = getView(R.id.recyclerView);

	}

	private void initData() {
		/***
		 * 定位当前城市
		 */
		BravivioMapUtils.getInstance(context).startLocation(new OnBravivioLocationListener() {
			
			@Override
			public void onLocation(AMapLocation aMapLocation) {
				// An error code of 0 is a successful fix. On failure nothing is set and the list
				// is not reloaded here, so it waits until the user picks a city.
				if (aMapLocation!=null&&aMapLocation.getErrorCode() == 0) {
					city=aMapLocation.getCity();
					tv_city.setText(aMapLocation.getCity());
					// Reloads from page 1 so that getData runs with the new city.
					recyclerView.loadData(1);
				}
			}
		});
	}

	private void initListener() {
		findViewById(R.id.ll_select_city).setOnClickListener(this);

		
		// Makes this activity the list's data source, so the list calls getData, onRenderView and
		// getItemViewLayout.
		recyclerView.setOnBravivioRecyclerDataListener(this);
		
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    searchResult=v.getText().toString();
                    // An empty submit resets the keyword to the default: clearing the box and
                    // pressing search queries the default term again in the same city.
                    if (StringUtils.isEmpty(searchResult)){
                    	searchResult = "自由经纪人";
                    }
                	recyclerView.loadData(1);
                }
               
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		
		case R.id.ll_select_city:
			getActivity(ProvinceActivity.class).startActivity();
			break;
		}
	}
	

	@Override
	public void getData(int page, final PageDataCallBack<MapStoreEntity> callBack) {
		// The page argument is not passed on; the request carries only the current city and
		// keyword fields.
		RequestServer.showStoredata(city, searchResult, new SimpleHttpCallBack<List<MapStoreEntity>>() {

			@Override
			public void onCallBackEntity(boolean success, String message, List<MapStoreEntity> entity) {
				super.onCallBackEntity(success, message, entity);
				hideProgress();
				// loadDone is called on success and failure alike, so the list is told that
				// loading ended either way; data is handed over only on success.
				callBack.loadDone();
				if (success) {
					
					callBack.loadData(1, entity, true);
				}
			}
		});
	}

	@Override
	public void onRenderView(final MapStoreEntity obj, int position, int viewType, BravivioViewHolder holder) {
		holder.setTextView(R.id.tv_name, obj.getShopName());
		holder.setTextView(R.id.tv_address, "地址："+obj.getShopAddress());
		holder.displayImage(R.id.img_cover, obj.getShopLogoUrl(), R.mipmap.logo);
		holder.onClick(R.id.tv_join, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// obj is final so each row's listener captures its own store, and the join request
				// uses that store's code name.
				join(obj.getShopCodeName());
			}
		});
	}

	/**
	 * Shows progress and posts brokerId with the store code. It toasts the server message whatever
	 * the outcome and closes the screen only on success.
	 */
	private void join(String shopCodeName) {
		showProgress("加入门店……");
		RequestServer.joinShop(brokerId, shopCodeName, new SimpleHttpCallBack() {
			@Override
			public void onCallBack(boolean success, String message, Object entity) {
				super.onCallBack(success, message, entity);
				toast(message);
				hideProgress();
				if(success) {
					finish();
				}
			}
		});
	}

	@Override
	public void onDefaultEvent(String eventCode, Intent data) {
		super.onDefaultEvent(eventCode, data);
		String cityName;
		// Only the chooseCity event is handled: its cityName extra replaces the current city,
		// updates the label and reloads page 1.
		if ("chooseCity".equals(eventCode)) {
			cityName = data.getStringExtra("cityName");
			city = cityName;
			tv_city.setText(cityName);
			recyclerView.loadData(1);
		}
	}

	@Override
	public int getItemViewLayout(MapStoreEntity entity, int position, int viewType) {
		return R.layout.item_apply_join;
	}

}
