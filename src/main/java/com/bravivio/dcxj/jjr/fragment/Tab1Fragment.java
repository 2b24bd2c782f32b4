/*
 * Home tab that gets the device location, stores its coordinates, city and province as shared
 * request parameters through OKHttpUtils, and then loads page 1 of a recommended-premises list.
 * The list has one fixed top row, which holds an advert banner and ten shortcut entries, and the
 * premises rows follow it. Every getData call also requests the adverts again, and the banner
 * reads strList and advertList as they stand when the top row is bound. If locating fails, the
 * user is sent to the system location settings; on return the fix is retried and the found city
 * must be confirmed in a dialog. A "chooseCity" event can switch the city and reload the list.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.layout.BravivioTabBarLayout;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.android.base.views.list.BravivioViewTypeEnum;
import com.bravivio.base.map.listener.OnBravivioLocationListener;
import com.bravivio.base.map.utils.BravivioMapUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.MainActivity;
import com.bravivio.dcxj.jjr.activity.decorate.DecorateReportActivity;
import com.bravivio.dcxj.jjr.activity.homePage.HotEventActivity;
import com.bravivio.dcxj.jjr.activity.homePage.LocalPremisesActivity;
import com.bravivio.dcxj.jjr.activity.homePage.MainSearchActivity;
import com.bravivio.dcxj.jjr.activity.homePage.MakePremisesBookActivity;
import com.bravivio.dcxj.jjr.activity.homePage.MyPremisesActivity;
import com.bravivio.dcxj.jjr.activity.homePage.NearbyPremisesActivity;
import com.bravivio.dcxj.jjr.activity.homePage.NewPremiseDetailActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ReportLookActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ReportPropertyActivity;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesActivity;
import com.bravivio.dcxj.jjr.activity.location.ProvinceActivity;
import com.bravivio.dcxj.jjr.activity.my.CommissionQureyActivity;
import com.bravivio.dcxj.jjr.entity.AdvertEntity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class Tab1Fragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<PremisesEntity> {
    private TextView tvCity; // 城市名
    private TextView tv_search; // 搜索
    private BravivioRecyclerView<PremisesEntity> recyclerView;
    /**
     * Boxed and null until a fix succeeds or the retry dialog is confirmed; the search screen and
     * every recommend request receive these fields as they stand.
     */
    private Double longitude;   // 经度
    private Double latitude;    // 纬度
    /**
     * Advert image URLs in the same order as advertList. The list starts empty rather than null,
     * so the banner can be built before any advert response arrives.
     */
    private List<String> strList = new ArrayList<>();
    /**
     * Null until the first successful advert response; each later success replaces the reference
     * with the response list.
     */
    private List<AdvertEntity> advertList;
    private BravivioTabBarLayout tabBarLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout_* attributes from the XML are not applied against
        // the container.
        return inflater.inflate(R.layout.fragment_tab1, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initData and initClick use the views that initView looks up.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        tvCity = (TextView) getView(R.id.tvCity);
        tv_search = (TextView) getView(R.id.tv_search);
        tabBarLayout = (BravivioTabBarLayout) getView(R.id.tabBarLayout);
        recyclerView = (BravivioRecyclerView) getView(R.id.recyclerView_f1_store);
    }

    private void initData() {
        // Reserves one fixed top item, which getItemViewLayout and onRenderView recognise by the
        // FinalTopView view type.
        recyclerView.setTopFinalCount(1);
        recyclerView.setOnBravivioRecyclerDataListener(this);
        recyclerView.getSuperRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adapter position 0 is the fixed top row. While it is laid out, its screen
                // position drives the bar's alpha; once it has scrolled out of the layout, the bar
                // is fully opaque.
                if (recyclerView.getLayoutManager().findViewByPosition(0) != null) {
                    View firstView = recyclerView.getLayoutManager().findViewByPosition(0);
                    int[] location = new int[2];
                    firstView.getLocationOnScreen(location);
                    // A positive y, such as one pushed down by the status bar, leaves the alpha at
                    // zero.
                    int verticalOffset = Math.max(0, -location[1]);
                    // Example: a top row at y = -100 gives alpha 100, y = -400 is capped at 255,
                    // and y = +50 gives 0.
                    tabBarLayout.setBackgroundColorAlpha(Math.min(verticalOffset, 255));
                } else {
                    tabBarLayout.setBackgroundColorAlpha(255);
                }
            }
        });
        ((MainActivity) getActivity()).location(new OnBravivioLocationListener() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // AMap reports success with error code 0; a null result or any other code
                    // leads to the settings prompt.
                    if (aMapLocation.getErrorCode() == 0) {
                        latitude = aMapLocation.getLatitude();
                        longitude = aMapLocation.getLongitude();
                        tvCity.setText(aMapLocation.getCity());
                        // These values are stored as request parameters kept by OKHttpUtils, and
                        // onDefaultEvent reads "city" back to compare it with a chosen city.
                        OKHttpUtils.addFinalParams("latitude", latitude);
                        OKHttpUtils.addFinalParams("longitude", longitude);
                        OKHttpUtils.addFinalParams("city", aMapLocation.getCity());
                        OKHttpUtils.addFinalParams("province", aMapLocation.getProvince());
                        // Restarts the list from page 1, which reaches getData(1, ...) below.
                        recyclerView.loadData(1);
                    } else {
                        locationError();
                    }
                } else {
                    locationError();
                }
            }
        });
    }

    // 系统定位错误
    private void locationError() {
        DialogUtils.confirm(context, "温馨提示", "定位失败，请检查网络或GPS定位服务是否打开？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 1 is the one onActivityResult matches to start the retry.
                startActivityForResult(intent, 1); // 此为设置完成后返回到获取界面
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The retry runs for any result code, because returning from the settings screen is what
        // counts, not what was changed there.
        if (requestCode == 1) {
            openLocation();
        }
    }

    // 系统定位错误回调后，再次获取定位
    private void openLocation() {
        // The views are final so the location callback and the button listeners can capture them.
        // The dialog is built only once a fix succeeds.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_location_utils, null);
        final TextView text_location_city = (TextView) view.findViewById(R.id.text_location_city);
        final TextView text_confirm = (TextView) view.findViewById(R.id.text_confirm);
        final TextView text_cancel = (TextView) view.findViewById(R.id.text_cancel);
        // This retry locates through BravivioMapUtils directly, not through MainActivity.location
        // as initData does.
        BravivioMapUtils.getInstance(context).startLocation(new OnBravivioLocationListener() {
            @Override
            public void onLocation(final AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        text_location_city.setText(aMapLocation.getCity());
                        builder.setView(view);
                        final AlertDialog show = builder.show();
                        // Touching outside does not close the dialog, so the confirm and cancel
                        // buttons are the on-screen ways out.
                        show.setCanceledOnTouchOutside(false);
                        text_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming applies the same steps as a successful first fix in
                                // initData, and then reloads page 1.
                                latitude = aMapLocation.getLatitude();
                                longitude = aMapLocation.getLongitude();
                                OKHttpUtils.addFinalParams("latitude", latitude);
                                OKHttpUtils.addFinalParams("longitude", longitude);
                                OKHttpUtils.addFinalParams("city", aMapLocation.getCity());
                                OKHttpUtils.addFinalParams("province", aMapLocation.getProvince());
                                tvCity.setText(aMapLocation.getCity());
                                recyclerView.loadData(1);
                                show.dismiss();
                            }
                        });
                        text_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling keeps the earlier values, so latitude and longitude
                                // stay null if no fix was ever accepted.
                                show.dismiss();
                            }
                        });
                    } else {
                        // A second failure only shows a message; there is no further settings
                        // prompt, and the city must then be picked through tvCity.
                        alert("定位失败，请手动选择当前城市");
                    }
                } else {
                    alert("定位失败，请手动选择当前城市");
                }
            }
        });
    }

    private void initClick() {
        // The fragment itself listens, and onClick dispatches on the view id. The shortcut entries
        // of the top row are wired to the same method in onRenderView.
        tvCity.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the id switch runs for the ids this screen
        // knows.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvCity:       // 城市选择
                getActivity(ProvinceActivity.class).startActivity();
                break;
            case R.id.tv_search:    // 搜索
                // The current coordinates go to the search screen as extras and may still be null
                // if no fix has been accepted.
                getActivity(MainSearchActivity.class)
                        .putExtra("latitude", latitude)
                        .putExtra("longitude", longitude)
                        .startActivity();
                break;
            case R.id.ll_f1_01:     // 上报下户
                getActivity(ReportPropertyActivity.class).startActivity();
                break;
            case R.id.ll_f1_02:     // 本地楼盘
                getActivity(LocalPremisesActivity.class).startActivity();
                break;
            case R.id.ll_f1_03:     // 附近楼盘
                getActivity(NearbyPremisesActivity.class).startActivity();
                break;
            case R.id.ll_f1_04:
                getActivity(MyPremisesActivity.class).startActivity();
                break;
            case R.id.ll_f1_05:     // 二手楼盘
                getActivity(SecondPremisesActivity.class).startActivity();
                break;
            case R.id.ll_f1_06:     // 报备查询
                getActivity(ReportLookActivity.class).startActivity();
                break;
            case R.id.ll_f1_07:     // 佣金查询
                getActivity(CommissionQureyActivity.class).startActivity();
                break;
            case R.id.ll_f1_08:     // 预约带看
                getActivity(MakePremisesBookActivity.class).startActivity();
                break;
            case R.id.ll_f1_09:     // 近期热门
                getActivity(HotEventActivity.class).startActivity();
                break;
            case R.id.ll_f1_10:     // 装修报备
                getActivity(DecorateReportActivity.class).startActivity();
                break;
            // Any other id is left to what super.onClick did.
            default:
                break;
        }
    }

    @Override
    public void getData(final int page, final PageDataCallBack<PremisesEntity> callBack) {

        // The adverts are requested again for every page, including pages after the first, not
        // only for the page that shows the banner.
        initAdvertData();

        // The page number is passed through so the result lands on the page that was asked for.
        // The entity list goes to callBack for every response, whatever the success flag says.
        RequestServer.showIndexRecommend(page, longitude, latitude, "", new SimpleHttpCallBack<List<PremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String msg, List<PremisesEntity> entity) {
                super.onCallBackEntity(success, msg, entity);
                callBack.loadData(page, entity);
            }
        });
    }

    @Override
    public int getItemViewLayout(PremisesEntity entity, int position, int viewType) {
        // Only the fixed top row uses the top layout; every other view type gets the premises row
        // layout.
        if (viewType == BravivioViewTypeEnum.FinalTopView.ordinal()) {
            return R.layout.item_fragment_tab1_top;
        } else {
            return R.layout.item_fragment_tab1_bottom;
        }
    }

    @Override
    public void onRenderView(final PremisesEntity premisesEntity, int position, int viewType, BravivioViewHolder holder) {
        if (viewType == BravivioViewTypeEnum.FinalTopView.ordinal()) {
            LinearLayout view = (LinearLayout) holder.getView(R.id.llViewPager);
            // The banner is built each time the top row is bound, so it shows whatever advert data
            // has arrived by then.
            BannerUtils.setBannerView(getActivity(), view, strList, advertList);
            // All ten shortcut entries route to this fragment's onClick, which maps each id to its
            // activity.
            holder.onClick(R.id.ll_f1_01, this);
            holder.onClick(R.id.ll_f1_02, this);
            holder.onClick(R.id.ll_f1_03, this);
            holder.onClick(R.id.ll_f1_04, this);
            holder.onClick(R.id.ll_f1_05, this);
            holder.onClick(R.id.ll_f1_06, this);
            holder.onClick(R.id.ll_f1_07, this);
            holder.onClick(R.id.ll_f1_08, this);
            holder.onClick(R.id.ll_f1_09, this);
            holder.onClick(R.id.ll_f1_10, this);
        } else {
            holder.setTextView(R.id.text_home_name, premisesEntity.getPremisesName());
            // Example: area "A" and address "B" render as "  [ A ] B".
            holder.setTextView(R.id.text_home_address, "  [ " + premisesEntity.getArea() + " ] " + premisesEntity.getPremisesAddress());
            holder.setTextView(R.id.text_distance, premisesEntity.getDistanceStr());
            holder.displayImage(R.id.img_home, premisesEntity.getPremisesImageUrl(), R.mipmap.logo);
            // A positive price is shown with a ¥ prefix and a 元/㎡ suffix; zero or below shows
            // placeholder text.
            if (premisesEntity.getPremisesPrice() > 0) {
                holder.setTextView(R.id.text_premise_price, "¥" + premisesEntity.getPremisesPrice() + "元/㎡");
            } else {
                holder.setTextView(R.id.text_premise_price, "售价待定");
            }
            holder.onClick(R.id.ll_home, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The premises id is passed under "premises_id" to open that row's detail
                    // screen.
                    getActivity(NewPremiseDetailActivity.class).putExtra("premises_id", premisesEntity.getPremisesId()).startActivity();
                }
            });
        }
    }

    private void initAdvertData() {
        RequestServer.showAdvert(0, new SimpleHttpCallBack<List<AdvertEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String msg, List<AdvertEntity> data) {
                super.onCallBackEntity(success, msg, data);
                // A failed response leaves both lists as they were. A successful response with
                // null or no data leaves strList empty and sets advertList to that data.
                if (success) {
                    advertList = data;
                    strList.clear();
                    if (data != null && data.size() > 0) {
                        for (AdvertEntity entity : data) {
                            strList.add(entity.getAdvertImageUrl());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDefaultEvent(String eventTag, Intent intent) {
        super.onDefaultEvent(eventTag, intent);
        if ("chooseCity".equals(eventTag) && intent != null) {// 地区选择
            Bundle extras = intent.getExtras();
            // getBoolean returns false for a missing key, so without the flag the event is
            // ignored.
            boolean isShowLocation = extras.getBoolean("isShowLocation");
            if (isShowLocation) {
                final String city = intent.getStringExtra("cityName");
                // 用当前城市和选择的城市比较，如果相同则不处理，如果不同则提示用户切换城市
                String currCity = (String) OKHttpUtils.getFinalParams("city");
                // Example: current city "A" and chosen "B" show the confirm dialog; choosing "A"
                // again does nothing.
                if (!city.equals(currCity)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_location_utils, null);
                    TextView tvLocationCity = (TextView) view.findViewById(R.id.text_location_city);
                    TextView tvConfirm = (TextView) view.findViewById(R.id.text_confirm);
                    TextView tvCancel = (TextView) view.findViewById(R.id.text_cancel);
                    builder.setView(view);
                    final AlertDialog show = builder.show();
                    tvLocationCity.setText(city);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                        }
                    });
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the city parameter and label change. The latitude, longitude
                            // and province stay at the located values, and the reload still sends
                            // those coordinates.
                            OKHttpUtils.addFinalParams("city", city);
                            tvCity.setText(city);
                            recyclerView.loadData(1);
                            show.dismiss();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
