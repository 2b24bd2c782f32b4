/*
 * Shows either entrusted buy requests or entrusted sell listings in one swipe-refresh list of
 * plain Objects. The type argument picks the source: 2 loads buy requests, and any other value
 * loads sell listings for the target type. Both paths copy their results into a List<Object> and
 * pass them on with the requested page; on failure they only end loading. getItemViewLayout and
 * onRenderView dispatch on each row's runtime class, so each kind of row gets its own layout,
 * fields and detail screen. onResume reloads from page 1 every time the fragment becomes visible.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.middleJia.EntrustBuyHouseDetailActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.EntrustHouseDetailActivity;
import com.bravivio.dcxj.jjr.entity.EntrustBuyhouseEntity;
import com.bravivio.dcxj.jjr.entity.EntrustEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.ArrayList;
import java.util.List;

public class EntrustHouseFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<Object> {

    /**
     * Argument key for the source choice; 2 selects buy requests.
     */
    public static final String EXTRA_TYPE = "type";

    /**
     * Argument key for the target type used by sell listings.
     */
    public static final String EXTRA_TARGET_TYPE = "target_type";

    /**
     * Only 2 selects the buy-request source; the default 0, like any other value, selects sell
     * listings.
     */
    private int type;

    /**
     * Sent with each sell-list request and passed to the sell detail screen as
     * sell_house_title_type.
     */
    private int targetType;

    /**
     * Typed as Object so that buy and sell entities can share one list.
     */
    private BravivioSwipeRefreshRecyclerView<Object> recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container resolves the layout params, while attachToRoot false leaves attaching the
        // view to the fragment manager.
        return inflater.inflate(R.layout.fragment_entrust_house, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with an arguments Bundle, since getInt on a null Bundle
        // throws.
        type = getArguments().getInt(EXTRA_TYPE, 0);
        targetType = getArguments().getInt(EXTRA_TARGET_TYPE, 0);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
    }

    private void initData() {
    }

    private void initClick() {
        // Only the listener is attached here; the first load comes from onResume, which runs after
        // onActivityCreated, so recyclerView is already set.
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(final int page, final PageDataCallBack<Object> callBack) {
        if (type == 2) {
            RequestServer.delegateBuyHouseList(page, new SimpleHttpCallBack<List<EntrustBuyhouseEntity>>() {
                @Override
                public void onCallBackEntity(boolean isSuccess, String msg, List<EntrustBuyhouseEntity> entrustBuyhouseEntities) {
                    super.onCallBackEntity(isSuccess, msg, entrustBuyhouseEntities);

                    // A successful response must carry a non-null list, since addAll on null
                    // throws.
                    if (isSuccess) {
                        // The copy is needed because a List<EntrustBuyhouseEntity> is not a
                        // List<Object> under Java generics.
                        List<Object> entrustEntities = new ArrayList<>();
                        entrustEntities.addAll(entrustBuyhouseEntities);
                        callBack.loadData(page, entrustEntities);
                    } else {
                        // On failure, loading ends without any rows being passed.
                        callBack.loadDone();
                    }
                }
            });
        } else {
            // The sell path sends targetType with the page; the buy path sends the page alone.
            RequestServer.entrustSellHouseList(page, targetType, new SimpleHttpCallBack<List<EntrustEntity>>() {
                @Override
                public void onCallBackEntity(boolean isSuccess, String msg, List<EntrustEntity> entrustEntities) {
                    super.onCallBackEntity(isSuccess, msg, entrustEntities);

                    if (isSuccess) {
                        List<Object> beans = new ArrayList<>();
                        beans.addAll(entrustEntities);
                        // The page is passed back unchanged, as on the buy path.
                        callBack.loadData(page, beans);
                    } else {
                        callBack.loadDone();
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewLayout(Object jsonEntity, int i, int viewType) {
        // Chooses the layout by runtime class; any other class returns -1, which is not a layout
        // id.
        if (jsonEntity instanceof EntrustBuyhouseEntity) {
            return R.layout.item_entrust_buy_house_view;
        } else if (jsonEntity instanceof EntrustEntity) {
            return R.layout.item_entrust_sell_house;
        }

        return -1;
    }

    @Override
    public void onRenderView(Object jsonEntity, int i, int viewType, BravivioViewHolder viewHolder) {
        if (jsonEntity instanceof EntrustBuyhouseEntity) {
            final EntrustBuyhouseEntity entity = (EntrustBuyhouseEntity) jsonEntity;
            viewHolder.setTextView(R.id.tv_city, entity.getCity());
            viewHolder.setTextView(R.id.tv_area, entity.getArea());
            viewHolder.setTextView(R.id.tv_house_type, entity.getPremisesBuildTypeStr());
            // Shows the area range, e.g. min 80 and max 120 give "80 - 120㎡".
            viewHolder.setTextView(R.id.tv_house_acreage, entity.getHouseMinArea() + " - " + entity.getHouseMaxArea() + "㎡");
            viewHolder.setTextView(R.id.tv_renovation_type, entity.getFinishTypeStr());
            viewHolder.setTextView(R.id.tv_shenhe_type, entity.getDelegateBuyStateStr());
            // A build type above 2 hides the room row. Otherwise the row shows e.g. room 3 and
            // hall 2 as "3室2厅". Visibility is set in both branches because holders are reused.
            if (entity.getPremisesBuildType() > 2) {
                viewHolder.setVisibility(R.id.tv_house_room, View.GONE);
            } else {
                viewHolder.setVisibility(R.id.tv_house_room, View.VISIBLE);
                viewHolder.setTextView(R.id.tv_house_room, entity.getRoom() + "室" + entity.getHall() + "厅");
            }
            TextView textView = viewHolder.getView(R.id.tv_house_price);
            // Only the price range is red, e.g. 100 and 150 render as "价格 100 - 150万" with "100 -
            // 150万" in red.
            textView.setText(Html.fromHtml("价格" + " <font color='#ff0000'>" + entity.getBudgetMinPrice() + " - " + entity.getBudgetMaxPrice() + "万</font>"));

            viewHolder.onClick(R.id.ll_premises_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole buy entity to the detail screen under buy_house_info.
                    getActivity(EntrustBuyHouseDetailActivity.class).putExtra("buy_house_info", entity).startActivity();
                }
            });
        }

        if (jsonEntity instanceof EntrustEntity) {
            final EntrustEntity entity = (EntrustEntity) jsonEntity;
            // Sell rows reuse the buy row's view ids: tv_city holds the area and tv_area holds the
            // village name.
            viewHolder.setTextView(R.id.tv_city, entity.getArea());
            viewHolder.setTextView(R.id.tv_area, entity.getVillageName());
            viewHolder.setTextView(R.id.tv_house_type, entity.getPremisesBuildTypeStr());
            viewHolder.setTextView(R.id.tv_house_acreage, NumberUtils.numberFormat(entity.getHouseArea(), "#.##") + "㎡");
            viewHolder.setTextView(R.id.tv_shenhe_type, entity.getDelegateStateStr());

            // Picks the room text by build type. Types below 3 give room and hall, 3 gives layer,
            // floor and unit, and 6 gives room, hall and toilet. Any other value, such as 4 or 5,
            // gives floor and room number.
            if (entity.getPremisesBuildType() < 3) {
                viewHolder.setTextView(R.id.tv_house_room, entity.getRoom() + getString(R.string.room) + entity.getHall() + getString(R.string.hall));
            } else if (entity.getPremisesBuildType() == 3) {
                viewHolder.setTextView(R.id.tv_house_room, entity.getLayerNumber() + "层" + entity.getFloorNumber() + "区" + entity.getUnitNumber() + "号");
            } else {
                if (entity.getPremisesBuildType() == 6) {
                    viewHolder.setTextView(R.id.tv_house_room, entity.getRoom() + "间" + entity.getHall() + "大厅" + entity.getToilet() + getString(R.string.toilet));
                    // When both room and hall are "-1", the text just written is replaced with
                    // "通间"; getRoom and getHall must be non-null here.
                    if (entity.getRoom().equals("-1") && entity.getHall().equals("-1")) {
                        viewHolder.setTextView(R.id.tv_house_room, "通间");
                    }
                } else {
                    viewHolder.setTextView(R.id.tv_house_room, entity.getFloorNumber() + getString(R.string.tung) + entity.getRoomNumber() + "号");
                }
            }
            TextView textView = viewHolder.getView(R.id.tv_house_price);
            // Shows the total price in red, e.g. 200 renders as "价格 200万".
            textView.setText(Html.fromHtml("价格" + " <font color='#ff0000'>" + entity.getTotalPrice() + "万</font>"));

            viewHolder.onClick(R.id.ll_premises_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets the sell entity plus targetType, so it can tell which
                    // sell list it came from.
                    getActivity(EntrustHouseDetailActivity.class).putExtra("sell_house_info", entity).putExtra("sell_house_title_type", targetType).startActivity();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list refreshes after returning from a detail screen.
        recyclerView.loadData(1);
    }
}
