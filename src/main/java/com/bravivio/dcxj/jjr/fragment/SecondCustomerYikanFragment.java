/*
 * Shows house-viewing records in a paged swipe-refresh list, filtered by an int type taken from
 * the fragment arguments. The same type also changes row labels, which controls are visible and
 * which screen each control opens. The fragment registers with the default EventBus in
 * onActivityCreated and unregisters in onDestroy. The "refreshSecondHouseMangagerAction" event,
 * the search action and a successful release each reload page 1. Each row's click handlers capture
 * that row's bean and pass ids from it to the screen they open.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.customPage.AlreadyDealActivity;
import com.bravivio.dcxj.jjr.activity.customPage.LookHouseDetailActivity;
import com.bravivio.dcxj.jjr.activity.customPage.LookHouseRecordActivity;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.AboutSeeingCustomerActivity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.entity.HousingUserEntity;
import com.bravivio.dcxj.jjr.entity.OrderEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SecondCustomerYikanFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<CustomerEntity> {

    /**
     * The int stored under this key in the fragment arguments becomes type. The shown code only
     * branches on the values 0, 1 and 2.
     */
    public static final String EXTRA_TYPE = "type";

    private int type;
    private EditText et_search;
    private BravivioSwipeRefreshRecyclerView<CustomerEntity> recyclerView;
    /**
     * This is null until the first search action, and then it holds the last submitted text for
     * all later pages.
     */
    private String searchResult;//搜索关键字

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_second_customer_yikan, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        type = getArguments().getInt(EXTRA_TYPE);
        // The guard prevents a second register call if onActivityCreated runs again on the same
        // instance, because EventBus rejects a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        initClick();

    }

    private void initView() {
        et_search = (EditText) getView(R.id.et_search);
        recyclerView = (BravivioSwipeRefreshRecyclerView) getView(R.id.recyclerView);

    }

    private void initData() {

    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult = et_search.getText().toString();
                    // Loading page 1 replaces the results of the previous keyword instead of
                    // appending to them.
                    recyclerView.loadData(1);
                }
                return false;
            }
        });
    }


    @Override
    public void getData(int page, PageDataCallBack<CustomerEntity> callBack) {
        // Unlike the customer list, the broker argument here is -1, and type is passed in the same
        // position. The received list is forwarded with its page number whatever isSuccess says.
        RequestServer.clientLookHouseList(page, -1, 11, -1, -1, type, searchResult, "", "", new SimpleHttpCallBack<List<CustomerEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String showInfo, List<CustomerEntity> customerEntities) {
                super.onCallBackEntity(isSuccess, showInfo, customerEntities);
                callBack.loadData(page, customerEntities);
            }
        });
    }

    @Override
    public int getItemViewLayout(CustomerEntity bean, int position, int viewType) {
        // All rows share one layout, so the viewType argument is ignored.
        return R.layout.item_customer_second_state_view;
    }

    @Override
    public void onRenderView(CustomerEntity bean, int position, int viewType, BravivioViewHolder holder) {
        // The logo mipmap is passed as the default image for this call.
        holder.displayImage(R.id.img_photo, bean.getPremisesImageUrl(), R.mipmap.logo);
        /**
         * 该状态如果为0 写约看时间 为1 写看房时间 2 写成交时间
         */
        if (bean.getLookHouseState() == 0) {
            holder.setTextView(R.id.tv_time, "约看时间：" + bean.getLookDatetime());
        } else if (bean.getLookHouseState() == 1) {
            holder.setTextView(R.id.tv_time, "看房时间：" + bean.getLookHouseDatetime());
        } else if (bean.getLookHouseState() == 2) {
            OrderEntity orderEntity = bean.getOrderInfo();
            // When order info is missing, only the deal-time label is shown, with no time after
            // it.
            holder.setTextView(R.id.tv_time, orderEntity != null ? "成交时间：" + orderEntity.getServiceDatetime() : "成交时间：");
        }
        holder.setTextView(R.id.tv_title, bean.getTitle());
        holder.setTextView(R.id.tv_area, bean.getArea() + "\t\t" + bean.getVillageAddress());
        holder.setTextView(R.id.tv_village_info, bean.getVillageName() + "\t\t" + bean.getTotalPrice() + "万元");
        holder.setTextView(R.id.tv_user_name, "客户：" + bean.getClientName());
        holder.setTextView(R.id.tv_user_phone, bean.getClientPhone());
        // 按房源类型显示房号信息
        if (bean.getPremisesBuildType() > 3) {
            // For build types above 3, the row shows the building and the room number with the
            // suffix "号". Type 6 then overwrites the same view, using "室" instead. For example,
            // type 5 with room 12 ends in "12号", and type 6 ends in "12室".
            holder.setTextView(R.id.tv_hosue, bean.getPremisesBuildTypeStr() + "\t\t"
                    + bean.getFloorNumber() + "栋(座)" +
                    bean.getRoomNumber() + "号\t\t" + bean.getHouseArea() + "㎡");
            if (bean.getPremisesBuildType() == 6) {
                holder.setTextView(R.id.tv_hosue, bean.getPremisesBuildTypeStr() + "\t\t"
                        + bean.getFloorNumber() + "栋(座)" +
                        bean.getRoomNumber() + "室\t\t" + bean.getHouseArea() + "㎡");
            }
        } else if (bean.getPremisesBuildType() == 3) {
            // For type 3, the room and hall fields are shown as zone and number only when both are
            // non-null and positive. For example, room 2 with hall 0 falls back to the type text
            // and the area alone.
            if (bean.getRoom() != null && bean.getRoom() > 0 && bean.getHall() != null && bean.getHall() > 0) {

                holder.setTextView(R.id.tv_hosue, bean.getPremisesBuildTypeStr() + "\t\t"
                        + bean.getRoom() + "区(座)" +
                        bean.getHall() + "号\t\t" + bean.getHouseArea() + "㎡");
            } else {
                holder.setTextView(R.id.tv_hosue, bean.getPremisesBuildTypeStr() + "\t\t" + bean.getHouseArea() + "㎡");
            }

        } else {

            // Build types below 3 show room and hall as counts of rooms and halls.
            holder.setTextView(R.id.tv_hosue, bean.getPremisesBuildTypeStr() + "\t\t" + bean.getRoom() + "室" +
                    bean.getHall() + "厅\t\t" + bean.getHouseArea() + "㎡");
        }
        // Type 1 relabels the second button and shows the viewing-record link, and type 2 hides
        // the whole bottom bar. Type 0 keeps the layout's defaults.
        if (type == 1) {
            holder.setTextView(R.id.tv_yikan, "已成交");
            holder.setVisibility(R.id.tv_lookhouse_record, View.VISIBLE);
        } else if (type == 2) {
            holder.setVisibility(R.id.ll_bottom, View.GONE);
        }
        holder.onClick(R.id.tv_yuekan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A HousingUserEntity is built by copying client, target, note and level fields
                // from the row. page_type 0 marks this button, and the second button sends the
                // same entity with page_type 1.
                HousingUserEntity userEntity = new HousingUserEntity();
                userEntity.setClientName(bean.getClientName());
                userEntity.setClientPhone(bean.getClientPhone());
                userEntity.setClientId(bean.getClientId());
                userEntity.setTargetId(bean.getTargetId());
                userEntity.setVillageName(bean.getVillageName());
                userEntity.setLookHouseNoteId(bean.getLookHouseNoteId());
                userEntity.setClientLevel(bean.getClientLevel());
                userEntity.setClientLevelStr(bean.getClientLevelStr());
                userEntity.setComment(bean.getClientRemark());
                getActivity(AboutSeeingCustomerActivity.class)
                        .putExtra("yikan_info", userEntity)
                        .putExtra("page_type", 0)
                        .startActivity();
            }
        });
        holder.onClick(R.id.tv_yikan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 0 opens the appointment screen from this button. Types 1 and 2 open
                // the deal screen with the look-house note id.
                if (type == 0) {
                    HousingUserEntity userEntity = new HousingUserEntity();
                    userEntity.setClientName(bean.getClientName());
                    userEntity.setClientPhone(bean.getClientPhone());
                    userEntity.setClientId(bean.getClientId());
                    userEntity.setTargetId(bean.getTargetId());
                    userEntity.setVillageName(bean.getVillageName());
                    userEntity.setLookHouseNoteId(bean.getLookHouseNoteId());
                    userEntity.setClientLevel(bean.getClientLevel());
                    userEntity.setClientLevelStr(bean.getClientLevelStr());
                    userEntity.setComment(bean.getClientRemark());
                    getActivity(AboutSeeingCustomerActivity.class)
                            .putExtra("yikan_info", userEntity)
                            .putExtra("page_type", 1)
                            .startActivity();
                }  else {
                    getActivity(AlreadyDealActivity.class)
                            .putExtra("lookhouseNoteId", bean.getLookHouseNoteId())
                            .startActivity();
                }
            }
        });
        holder.onClick(R.id.tv_seaspool, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The release request is sent only from the confirm dialog's callback.
                DialogUtils.confirm(context, "温馨提示", "是否释放公海池!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        releaseof(bean.getClientId());
                    }
                });

            }
        });
        holder.onClick(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //type 为 2 时传订单ID 其它传房源id
                if (type == 2 && bean.getOrderInfo() != null) {
                    // Type 2 rows with order info open the deal by its order id, sent under the key
                    // "second_premises_id". Rows without it open the listing like other types.
                    getActivity(LookHouseDetailActivity.class)
                            .putExtra("second_premises_id", bean.getOrderInfo().getSecondhandOrderId())
                            .putExtra("lookhouse_noteid", bean.getLookHouseNoteId())
                            .putExtra("type", type)
                            .startActivity();
                } else {
                    getActivity(SecondPremisesDetailActivity.class)
                            .putExtra("second_premises_id", bean.getTargetId())
                            .startActivity();
                }
            }
        });
        holder.onClick(R.id.tv_lookhouse_record, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewing-record screen receives the target id and target type together with
                // the client and broker ids of this row.
                getActivity(LookHouseRecordActivity.class)
                        .putExtra("target_id", bean.getTargetId())
                        .putExtra("target_type", bean.getTargetType())
                        .putExtra("client_id", bean.getClientId())
                        .putExtra("broker_id", bean.getBrokerId())
                        .startActivity();
            }
        });
    }

    private void releaseof(int clientId) {
        // The progress indicator shown here is hidden in the callback, whatever the result. The
        // server message is toasted, and only a success reloads page 1.
        showProgress("释放公海池……");
        RequestServer.releasePublic(clientId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String showInfo, Object entity) {
                super.onCallBack(isSuccess, showInfo, entity);
                hideProgress();
                toast(showInfo);
                if (isSuccess) {
                    recyclerView.loadData(1);
                }
            }
        });
    }

    @Override
    public void onDefaultEvent(String action, Intent extra) {
        super.onDefaultEvent(action, extra);
        if ("refreshSecondHouseMangagerAction".equals(action)) {
            recyclerView.loadData(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onActivityCreated, so the bus stops
        // delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
