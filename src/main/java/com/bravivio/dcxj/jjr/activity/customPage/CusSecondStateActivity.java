/*
 * Shows a paged, searchable list of one client's house-viewing records, loaded through
 * RequestServer.clientLookHouseList and filtered by the state type and client id taken from the
 * intent. onCreate reads the extras and then registers this activity as the data listener of the
 * swipe-refresh recycler, which supplies pages through getData and rows through getItemViewLayout
 * and onRenderView. Three things reload the list from page 1: a search from the keyboard, a
 * successful release to the public pool, and a default event with the action
 * "refreshSecondHouseMangagerAction". The type field is fixed for the life of the screen and
 * decides which row buttons show and which screen a row click opens.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.AboutSeeingCustomerActivity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.entity.HousingUserEntity;
import com.bravivio.dcxj.jjr.entity.OrderEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

public class CusSecondStateActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<CustomerEntity> {
    public static final String EXTRA_PAGE_TITLE = "page_title";
    public static final String EXTRA_STATE_TYPE = "state_type";
    public static final String EXTRA_CLIENT_ID = "client_id";

    private String title;
    private int type;
    /**
     * Defaults to 0 when the intent has no client id extra, and is sent unchanged with every page
     * request.
     */
    private int ClientId;
    /**
     * Stays null until the first search action, so the first loads send a null search text.
     */
    private String searchResult;

    private EditText et_search;
    private BravivioSwipeRefreshRecyclerView<CustomerEntity> recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cus_second_state);
        title = getIntent().getStringExtra(EXTRA_PAGE_TITLE);
        //获取页面状态
        type = getIntent().getExtras().getInt(EXTRA_STATE_TYPE);
        ClientId = getIntent().getIntExtra(EXTRA_CLIENT_ID, 0);
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
        recyclerView = (BravivioSwipeRefreshRecyclerView) getView(R.id.recyclerView);
        et_search = (EditText) getView(R.id.et_search);
    }

    private void initData() {
        setTitle(title);
    }

    private void initClick() {
        // From here the recycler takes its pages and row views from this activity's getData,
        // getItemViewLayout and onRenderView.
        recyclerView.setOnBravivioRecyclerDataListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query. Returning false leaves the
                // event unconsumed, so the editor's default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult = et_search.getText().toString();
                    // Loading restarts at page 1, so results for the new search text replace the
                    // current list instead of being appended to it.
                    recyclerView.loadData(1);
                }
                return false;
            }
        });
    }

    @Override
    public void getData(final int page, final PageDataCallBack<CustomerEntity> callBack) {
        // The page, client id, state type and search text change between calls. The other
        // arguments are fixed on every request.
        RequestServer.clientLookHouseList(page, -1, 11, ClientId, -1, type, searchResult, "", "", new SimpleHttpCallBack<List<CustomerEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<CustomerEntity> entity) {
                super.onCallBackEntity(isSuccess, message, entity);
                // The entity is passed on whether or not isSuccess is true, so the paging callback
                // gets whatever the request returned.
                callBack.loadData(page, entity);
            }
        });
    }

    @Override
    public int getItemViewLayout(CustomerEntity obj, int position, int viewType) {
        // All rows use one layout, whatever their position or view type.
        return R.layout.item_customer_second_state_view;
    }

    @Override
    public void onRenderView(final CustomerEntity obj, final int position, int viewType, BravivioViewHolder holder) {
        holder.displayImage(R.id.img_photo, obj.getPremisesImageUrl(), R.mipmap.logo);
        holder.setTextView(R.id.tv_title, obj.getTitle());
        //判断看房状态 0.约看 1看房 2成交
        if (obj.getLookHouseState() == 0) {
            holder.setTextView(R.id.tv_time, "约看时间：" + obj.getLookDatetime());
        } else if (obj.getLookHouseState() == 1) {
            holder.setTextView(R.id.tv_time, "看房时间：" + obj.getLookHouseDatetime());
        } else if (obj.getLookHouseState() == 2) {
            OrderEntity orderInfo = obj.getOrderInfo();
            // A deal with no order info still shows the label, but with no time after it.
            holder.setTextView(R.id.tv_time, orderInfo != null ? "成交时间：" + orderInfo.getServiceDatetime() : "成交时间：");
        }
        holder.setTextView(R.id.tv_area, obj.getArea() + "\t\t" + obj.getVillageAddress());
        // The total price is formatted with the "#.##" pattern and gets the currency-unit suffix.
        holder.setTextView(R.id.tv_village_info, obj.getVillageName() + "\t\t" + NumberUtils.numberFormat(obj.getTotalPrice(), "#.##") + "万元");
        holder.setTextView(R.id.tv_user_name, "客户：" + obj.getClientName());
        holder.setTextView(R.id.tv_user_phone, obj.getClientPhone());

        // Type 1 relabels the tv_yikan button and shows the record button. Type 2 hides the whole
        // bottom bar. Other types keep the layout defaults.
        if (type == 1) {
            holder.setTextView(R.id.tv_yikan, "已成交");
            holder.setVisibility(R.id.tv_lookhouse_record, View.VISIBLE);
        } else if (type == 2) {
            holder.setVisibility(R.id.ll_bottom, View.GONE);
        }
        // Build types above 3 show a building number and a room number. Type 6 then has its text
        // replaced by the same line with the room suffix. Every branch adds the area only when it
        // is greater than 0, and otherwise adds an empty string.
        if (obj.getPremisesBuildType() > 3) {
            holder.setTextView(R.id.tv_hosue, obj.getPremisesBuildTypeStr() + "\t\t" + obj.getFloorNumber() + "栋(座)" + obj.getRoomNumber() + "号\t\t" + (obj.getHouseArea() > 0 ? NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + "㎡" : ""));
            if (obj.getPremisesBuildType() == 6) {
                holder.setTextView(R.id.tv_hosue, obj.getPremisesBuildTypeStr() + "\t\t" + obj.getFloorNumber() + "栋(座)" + obj.getRoomNumber() + "室\t\t" + (obj.getHouseArea() > 0 ? NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + "㎡" : ""));
            }
        } else if (obj.getPremisesBuildType() == 3) {
            // For build type 3, room and hall are shown as zone and number only when both are
            // non-null and positive. Otherwise only the type text and the area appear.
            if (obj.getRoom() != null && obj.getRoom() > 0 && obj.getHall() != null && obj.getHall() > 0) {
                holder.setTextView(R.id.tv_hosue, obj.getPremisesBuildTypeStr() + "\t\t" + obj.getRoom() + "区(座)" + obj.getHall() + "号\t\t" + (obj.getHouseArea() > 0 ? NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + "㎡" : ""));
            } else {
                holder.setTextView(R.id.tv_hosue, obj.getPremisesBuildTypeStr() + "\t\t" + (obj.getHouseArea() > 0 ? NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + "㎡" : ""));
            }
        } else {
            // Build types below 3 show the room count and the hall count.
            holder.setTextView(R.id.tv_hosue, obj.getPremisesBuildTypeStr() + "\t\t" + obj.getRoom() + "室" + obj.getHall() + "厅\t\t" + (obj.getHouseArea() > 0 ? NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + "㎡" : ""));
        }
        holder.onClick(R.id.tv_yuekan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the client and listing fields of the row into a HousingUserEntity. It is
                // sent under "yikan_info" with page_type 0.
                HousingUserEntity yikanValues = new HousingUserEntity();
                yikanValues.setClientName(obj.getClientName());
                yikanValues.setClientPhone(obj.getClientPhone());
                yikanValues.setClientId(obj.getClientId());
                yikanValues.setTargetId(obj.getTargetId());
                yikanValues.setVillageName(obj.getVillageName());
                yikanValues.setLookHouseNoteId(obj.getLookHouseNoteId());
                yikanValues.setClientLevel(obj.getClientLevel());
                yikanValues.setClientLevelStr(obj.getClientLevelStr());
                yikanValues.setComment(obj.getClientRemark());
                getActivity(AboutSeeingCustomerActivity.class).putExtra("yikan_info", yikanValues).putExtra("page_type", 0).startActivity();
            }
        });
        holder.onClick(R.id.tv_yikan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 0 opens the same form as tv_yuekan, here with page_type 1. Every other
                // type opens AlreadyDealActivity for the row's look-house note.
                if (type == 0) {
                    HousingUserEntity yikanValues = new HousingUserEntity();
                    yikanValues.setClientName(obj.getClientName());
                    yikanValues.setClientPhone(obj.getClientPhone());
                    yikanValues.setClientId(obj.getClientId());
                    yikanValues.setTargetId(obj.getTargetId());
                    yikanValues.setVillageName(obj.getVillageName());
                    yikanValues.setLookHouseNoteId(obj.getLookHouseNoteId());
                    yikanValues.setClientLevel(obj.getClientLevel());
                    yikanValues.setClientLevelStr(obj.getClientLevelStr());
                    yikanValues.setComment(obj.getClientRemark());
                    getActivity(AboutSeeingCustomerActivity.class).putExtra("page_type", 1).putExtra("yikan_info", yikanValues).startActivity();
                } else{
                    getActivity(AlreadyDealActivity.class).putExtra("lookhouseNoteId", obj.getLookHouseNoteId()).startActivity();
                }
            }
        });
        holder.onClick(R.id.tv_seaspool, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The release request is made only from the dialog listener, so nothing is sent
                // unless the user confirms.
                DialogUtils.confirm(context, "温馨提示", "是否释放公海池!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        releaseof(obj.getClientId());
                    }
                });
            }
        });
        holder.onClick(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 rows with order info open the detail screen by the order's secondhand
                // order id. All other rows open the listing by its target id.
                if (type == 2 && obj.getOrderInfo() != null) {
                    getActivity(LookHouseDetailActivity.class)
                            .putExtra("second_premises_id", obj.getOrderInfo().getSecondhandOrderId())
                            .putExtra("lookhouse_noteid", obj.getLookHouseNoteId())
                            .putExtra("type", type)
                            .startActivity();
                } else {
                    getActivity(SecondPremisesDetailActivity.class).putExtra("second_premises_id", obj.getTargetId()).startActivity();
                }
            }
        });
        holder.onClick(R.id.tv_lookhouse_record, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record screen receives the row's target id and target type, together with
                // its client id and broker id.
                getActivity(LookHouseRecordActivity.class)
                        .putExtra("target_id", obj.getTargetId())
                        .putExtra("target_type", obj.getTargetType())
                        .putExtra("client_id", obj.getClientId())
                        .putExtra("broker_id", obj.getBrokerId())
                        .startActivity();
            }
        });
    }

    /**
     * Shows a progress message and then requests the release for the given client. The callback
     * hides the progress and toasts the server message in every case, but reloads page 1 only on
     * success so the released client drops out of the list.
     */
    private void releaseof(int clientId) {
        showProgress("释放公海池……");
        RequestServer.releasePublic(clientId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object jsonObject) {
                super.onCallBack(isSuccess, message, jsonObject);
                hideProgress();
                toast(message);
                if (isSuccess) {
                    recyclerView.loadData(1);
                }
            }
        });
    }

    @Override
    public void onDefaultEvent(String action, Intent intent) {
        super.onDefaultEvent(action, intent);
        // Any other default action is left to the base class alone.
        if ("refreshSecondHouseMangagerAction".equals(action)) {
            recyclerView.loadData(1);
        }
    }
}
