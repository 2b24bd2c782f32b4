/*
 * Shows a store's brokers in a paged, pull-to-refresh list and runs batch actions on the rows the
 * user ticks. The list is filtered by a status tab, a search key, a chosen shop and a searched
 * broker id. Each tab click sets `type`, relabels the two action buttons through change() and
 * reloads page 1. The list asks getData for each page, which also refreshes the per-status counts.
 * The action buttons read their own label to pick the state code that doBroker sends for the
 * ticked brokers held in stafflist. Events for shop selection, broker search and role changes
 * update the filters and reload page 1.
 */
package com.bravivio.dcxj.jjr.fragment.storemanage;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.my.ChooseStoreActivity;
import com.bravivio.dcxj.jjr.adapter.SinglePositionAdapter;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.LocationEntity;
import com.bravivio.dcxj.jjr.entity.RoleEntity;
import com.bravivio.dcxj.jjr.entity.StateCountEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ListUtils3;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 *  门店管理   员工的实现
 * */
public class StoreManageFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<BrokerInfo>, View.OnClickListener {
    private BravivioSwipeRefreshRecyclerView<BrokerInfo> recyclerView;
    private TextView tv_store, tv_departure, tv_modify_position;
    /**
     * Brokers ticked in the list. A page 1 load clears it, so a selection covers only the rows
     * of the current list.
     */
    private List<BrokerInfo> stafflist = new ArrayList<>();
    /**
     * The three status tabs. showBrokerCount puts the counts in their text and change() sets their
     * colours.
     */
    private TextView tv_store1_01, tv_store1_02, tv_store1_03;
    private EditText et_store_search;
    private ListUtils3 listUtils3;
    /**
     * Broker id filter sent with every list request. It is 0 until a searchBrokerAction event sets
     * it, and it keeps that value until the next such event.
     */
    private int searchBrokerId;
    /**
     * Roles for the approval picker. onRenderView replaces it with the user's roles whenever it
     * binds a type 0 row, and the approve click reads the isChoose flags from these objects.
     */
    private List<RoleEntity> list = new ArrayList<>();
    /**
     * Status filter sent with the list request. The tabs set 2, 0 and 3, and it starts at 2 to
     * match the first tab. Type 0 also makes each row show a role picker.
     */
    private int type = 2;
    /**
     * Stays null until a shop is picked through the selectShopAction event.
     */
    private String shopId;
    /**
     * Search text. It starts empty and is set only when Enter is pressed in the search box.
     */
    private String key = "";
    /**
     * Filled only by the approve click, but doBroker sends it with every state.
     */
    private List<String> roleCodes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_manage, container, false);
    }

    /**
     * Every row uses one layout, whatever the broker or tab.
     */
    @Override
    public int getItemViewLayout(BrokerInfo obj, int position, int itemType) {
        return R.layout.item_store_fragment_view1;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView must run before initClikc, because the listeners are attached to the views that
        // initView looks up.
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initClikc();
    }

    private void initView() {
        recyclerView = (BravivioSwipeRefreshRecyclerView<BrokerInfo>) getView(R.id.recyclerView);
        tv_store = (TextView) getView(R.id.tv_store);
        tv_departure = (TextView) getView(R.id.tv_departure);
        tv_modify_position = (TextView) getView(R.id.tv_modify_position);
        tv_store1_01 = (TextView) getView(R.id.tv_store1_01);
        tv_store1_02 = (TextView) getView(R.id.tv_store1_02);
        tv_store1_03 = (TextView) getView(R.id.tv_store1_03);
        et_store_search = (EditText) getView(R.id.et_store_search);
    }

    private void initData() {
    }

    private void initClikc() {
        // This makes the list call back here for its pages (getData) and for row layout and
        // binding (getItemViewLayout, onRenderView).
        recyclerView.setOnBravivioRecyclerDataListener(this);
        findViewById(R.id.ll_choose_store).setOnClickListener(this);
        tv_modify_position.setOnClickListener(this);
        tv_departure.setOnClickListener(this);
        tv_store1_01.setOnClickListener(this);
        tv_store1_02.setOnClickListener(this);
        tv_store1_03.setOnClickListener(this);
        et_store_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search, so one press does not reload twice.
                // Returning false still lets the EditText handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    key = et_store_search.getText().toString();
                    recyclerView.loadData(1);
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choose_store:
                getActivity(ChooseStoreActivity.class).putExtra("type", 1).startActivity();
                break;

            // Each tab highlights itself, sets the status code and reloads page 1. That page 1
            // load also clears the selection in getData.
            case R.id.tv_store1_01:
                change(0);
                type = 2;
                recyclerView.loadData(1);
                break;
            case R.id.tv_store1_02:
                change(1);
                type = 0;
                recyclerView.loadData(1);
                break;
            case R.id.tv_store1_03:
                change(2);
                type = 3;
                recyclerView.loadData(1);
                break;
            //离职
            case R.id.tv_departure:
                // The label comes from change(). For example, on the approval tab the label is the
                // reject text, so state 1 is sent. On the departed tab no label matches, so the
                // delete state 5 is sent.
                String text1 = tv_departure.getText().toString();
                if (text1.equals("离职")) {
                    doBroker(3);
                } else if (text1.equals("驳回")) {
                    doBroker(1);
                } else {
                    doBroker(5);
                }
                break;
//修改职位
            case R.id.tv_modify_position:
                // On the first tab this opens the role editor. On the approval tab it approves
                // with state 2, but only after at least one role is chosen. On the departed tab it
                // restores, which also sends state 2.
                String text2 = tv_modify_position.getText().toString();
                if (text2.equals("修改职位")) {
                    showManageRoles();
                } else if (text2.equals("通过")) {
                    // list holds the roles shown in the row picker, which onRenderView sets on the
                    // approval tab; only this approval's choice is sent.
                    roleCodes.clear();
                    if (list != null && list.size() > 0) {
                        for (RoleEntity entity : list) {
                            if (entity.isChoose())
                                roleCodes.add(entity.getRoleCode());
                        }
                    }
                    // If no role is chosen, a toast is shown and nothing is sent.
                    if (roleCodes.size() == 0) {
                        ToastUtils.showToastLong(context, "请选择经纪人角色");
                    } else {
                        doBroker(2);

                    }
                } else {
                    doBroker(2);
                }

                break;
        }
    }

    /**
     * Takes the tab index 0, 1 or 2. It colours only that tab with the highlight colour and sets
     * both action labels. For example, change(1) sets the approve and reject labels.
     */
    private void change(int drawble) {
        tv_store1_01.setTextColor(drawble == 0 ? getResources().getColor(R.color.recommendHouse) : getResources().getColor(R.color.colorTitle));
        tv_store1_02.setTextColor(drawble == 1 ? getResources().getColor(R.color.recommendHouse) : getResources().getColor(R.color.colorTitle));
        tv_store1_03.setTextColor(drawble == 2 ? getResources().getColor(R.color.recommendHouse) : getResources().getColor(R.color.colorTitle));
        tv_modify_position.setText(drawble == 0 ? "修改职位" : drawble == 1 ? "通过" : "恢复");
        tv_departure.setText(drawble == 0 ? "离职" : drawble == 1 ? "驳回" : "删除");
    }

    @Override
    public void onRenderView(final BrokerInfo obj, int position, int itemViewType, final BravivioViewHolder holder) {
        holder.displayImage(R.id.img_staff_head, obj.getBrokerImageUrl(), R.mipmap.logo);
        holder.setTextView(R.id.text_staff_name, "姓名：" + obj.getBrokerName());
        holder.setTextView(R.id.text_staff_phone, "电话：" + obj.getBrokerPhone());
        holder.setTextView(R.id.tv_store, "门店：" + obj.getShopName());
        // A broker may have no role. Then the position text is cleared.
        if (obj.getBrokerAction().getRole() != null) {
            holder.setTextView(R.id.tv_work, "职位：" + obj.getBrokerAction().getRole().getRoleName());
        } else {
            holder.setTextView(R.id.tv_work, "");
        }
        // A click toggles isCheck on the BrokerInfo itself and mirrors that in stafflist. The
        // selection therefore lives in the data and not in the reused view holder.
        holder.onClick(R.id.ll_store_staff, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!obj.isCheck()) {
                    holder.displayImage(R.id.img_staff_choose, R.mipmap.xuanzhong);
                    stafflist.add(obj);
                    obj.setCheck(true);
                } else {
                    holder.displayImage(R.id.img_staff_choose, R.mipmap.icon_weixuanzhong);
                    if (stafflist.contains(obj))
                        stafflist.remove(obj);
                    obj.setCheck(false);

                }
            }
        });

        // Holders are reused, so each bind repaints the tick from obj.isCheck rather than relying
        // on what the view showed before.
        if (!obj.isCheck()) {
            holder.displayImage(R.id.img_staff_choose, R.mipmap.icon_weixuanzhong);
        } else {
            holder.displayImage(R.id.img_staff_choose, R.mipmap.xuanzhong);
        }
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView_single);
        // The picker is hidden first, so a reused holder from the approval tab does not keep
        // showing it on other tabs.
        holder.setVisibility(R.id.ll_gone, View.GONE);
        // On the approval tab, each row shows a 2-column grid of the user's roles in place of the
        // position text. Every row's adapter is built on the same list object, which the approve
        // click later scans.
        if (type == 0) {
            holder.setVisibility(R.id.tv_work, View.GONE);
            list = JJRApplication.getInstance().getUserInfo().getRoles();
            SinglePositionAdapter singlePositionAdapter = new SinglePositionAdapter(context, list);
            holder.setVisibility(R.id.ll_gone, View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            //设置适配器
            recyclerView.setAdapter(singlePositionAdapter);
        } else {

            holder.setVisibility(R.id.tv_work, View.VISIBLE);
        }

    }

    @Override
    public void getData(final int page, final PageDataCallBack<BrokerInfo> callBack) {
        // Counts refresh on every page load. Clearing the selection on a page 1 load keeps ids
        // from rows that are no longer shown from being sent.
        showBrokerCount();
        if (page == 1)
            stafflist.clear();
        RequestServer.showShopAllBroker(page, type, key, shopId, searchBrokerId, new SimpleHttpCallBack<List<BrokerInfo>>() {
            @Override
            public void onCallBackEntity(boolean isResult, String message, List<BrokerInfo> androidEntity) {
                super.onCallBackEntity(isResult, message, androidEntity);
                // The page is passed on whether or not isResult is true, along with whatever
                // entity came back.
                callBack.loadData(page, androidEntity);

            }
        });
    }

    /*
     *  各状态员工数量
     * */
    private void showBrokerCount() {
        RequestServer.showShopBrokerCount(new SimpleHttpCallBack<StateCountEntity>() {
            @Override
            public void onCallBackEntity(boolean isResult, String message, StateCountEntity androidEntity) {
                super.onCallBackEntity(isResult, message, androidEntity);
                // The count labels change only on success. A failed request leaves the old text in
                // place.
                if (isResult) {
                    tv_store1_01.setText(String.valueOf("全部(" + androidEntity.getAll() + ")"));
                    tv_store1_02.setText(String.valueOf("新员工审批(" + androidEntity.getDsh() + ")"));
                    tv_store1_03.setText(String.valueOf("离职员工(" + androidEntity.getLz() + ")"));
                }
            }
        });
    }

    /*
     *   离职，驳回，通过，恢复，删除
     * */


    public void doBroker(final int state) {
        // Collects the action ids of the ticked brokers, in the order they were ticked, not their
        // broker ids.
        List<Integer> list = new ArrayList<>();
        if (stafflist != null && stafflist.size() > 0) {
            for (int i = 0; i < stafflist.size(); i++) {
                list.add(stafflist.get(i).getBrokerAction().getActionId());
            }
            showProgress("操作中...");
            // Sends the state, the action ids and roleCodes as the approve click last built them.
            RequestServer.doBroker(state, list, roleCodes, new SimpleHttpCallBack<List<LocationEntity>>() {
                @Override
                public void onCallBack(boolean isResult, String message, Object androidEntity) {
                    super.onCallBack(isResult, message, androidEntity);
                    hideProgress();
                    // On success, page 1 is reloaded, which clears the selection through getData.
                    // Only state 2 shows an extra toast, and a failure shows the server's message.
                    if (isResult) {
                        if (state == 2) {
                            toast("已审核通过");
                        }
                        recyclerView.loadData(1);
                    } else {
                        toast(message);
                    }
                }
            });

        } else {
            // If nothing is ticked, a toast is shown and no request is made.
            ToastUtils.showToastLong(context, "请先选择员工");
        }
    }

    /*
     *   修改角色
     * */
    public void showManageRoles() {
        if (stafflist != null && stafflist.size() > 0) {
            // Role editing works on exactly one ticked broker.
            if (stafflist.size() > 1) {
                ToastUtils.showToastLong(context, "一次只能修改一个");
            } else {
                RequestServer.showManageRoles(new SimpleHttpCallBack<List<RoleEntity>>() {
                    @Override
                    public void onCallBackEntity(boolean isResult, String message, List<RoleEntity> androidEntity) {
                        super.onCallBackEntity(isResult, message, androidEntity);
                        if (isResult) {
                            // The ListUtils3 is built once, with the first successful response's
                            // roles and the stafflist reference. Later calls only show it again,
                            // so roles fetched later are not passed to it.
                            if (listUtils3 == null) {
                                listUtils3 = new ListUtils3(context, androidEntity, stafflist);
                            }
                            listUtils3.show();
                        } else {
                            toast("没有职位信息");
                        }
                    }
                });


            }
        } else {
            ToastUtils.showToastLong(context, "请先选择员工");
        }
    }

    @Override
    public void onDefaultEvent(String eventType, Intent intent) {
        super.onDefaultEvent(eventType, intent);
        if ("selectShopAction".equals(eventType)) {
            // Handled only when the type extra is 1, the value this fragment puts when it opens
            // ChooseStoreActivity. The old selection is dropped before the shop filter changes.
            if (intent.getExtras().getInt("type") == 1) {
                stafflist.clear();
                shopId = intent.getStringExtra("shopId");
                tv_store.setText(intent.getStringExtra("shopName"));
                recyclerView.loadData(1);
            }
        } else if ("searchBrokerAction".equals(eventType)) {
            // Handled only when storeState is 1. The new broker id replaces the old one for all
            // later loads.
            if (intent.getIntExtra("storeState", 0) == 1) {
                searchBrokerId = intent.getExtras().getInt("searchBrokerId");
                String searchName = intent.getStringExtra("searchName");
                recyclerView.loadData(1);

            }
        } else if ("modifyRoleAction".equals(eventType)) {
            // After a role change, the selection is cleared, the role dialog is closed if it was
            // built, and the list reloads.
            stafflist.clear();
            if (listUtils3 != null) {
                listUtils3.cancel();
            }
            recyclerView.loadData(1);
        }
    }
}
