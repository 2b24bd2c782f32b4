/*
 * Shows a paged, searchable list of customer records for the broker's current action code,
 * filtered by a chosen store and by one of three tab values, and lets the user call, evaluate,
 * allot or open each customer. onActivityCreated registers with EventBus, binds the views, reads
 * the action code from the signed-in broker info and then wires listeners, which rely on the views
 * already being bound. Each filter change (search key, tab click, picked store, allot-success
 * event) stores its value in a field and reloads page 1. getData reads those same fields to build
 * the request, so the fields are the state shared between the UI handlers and the loader.
 */
package com.bravivio.dcxj.jjr.fragment.storemanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.customPage.AllotCustomerActivity;
import com.bravivio.dcxj.jjr.activity.my.AddEvaluationSuggestionActivity;
import com.bravivio.dcxj.jjr.activity.my.ChooseStoreActivity;
import com.bravivio.dcxj.jjr.activity.my.CustomerManageDetailActivity;
import com.bravivio.dcxj.jjr.entity.BrokerActionEntity;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.android.base.utils.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the list's data listener, loading pages and rendering rows, and as the click listener
 * for the store picker and the three tabs.
 */
public class PublickseasPoolFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<CustomerEntity> {
    private BravivioSwipeRefreshRecyclerView<CustomerEntity> recyclerView;
    private TextView tv_new1, tv_new2, tv_new3, tv_store;
    /**
     * Each of these starts as null and is passed to the request unchanged: searchResult until the
     * first search, actionCode when there is no broker info or action, and shopId until a store is
     * picked.
     */
    private String searchResult, actionCode, shopId;
    private EditText et_search;

    /**
     * Sent as the second argument of the list request; it starts at 2 to match the first tab, and
     * the other two tabs set 11 and 10.
     */
    private int type = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_public_seasa_pool, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // onActivityCreated call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // The cast to the generic list type is unchecked; the layout must hold this list type
        // under this id.
        recyclerView = (BravivioSwipeRefreshRecyclerView<CustomerEntity>) getView(R.id.recyclerView);
        tv_store = (TextView) getView(R.id.tv_store);
        tv_new1 = (TextView) getView(R.id.tv_new1);
        tv_new2 = (TextView) getView(R.id.tv_new2);
        tv_new3 = (TextView) getView(R.id.tv_new3);
        et_search = (EditText) getView(R.id.et_search);
    }

    /**
     * If the user info or its broker action is missing, actionCode stays null and later requests
     * carry null.
     */
    private void initData() {
        BrokerInfo mInfo = JJRApplication.getInstance().getUserInfo();
        if (mInfo != null) {
            BrokerActionEntity brokerAction = mInfo.getBrokerAction();
            if (brokerAction != null) {
                actionCode = brokerAction.getActionCode();
            }
        }
    }

    private void initListener() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
        findViewById(R.id.ll_choose_store).setOnClickListener(this);
        tv_new1.setOnClickListener(this);
        tv_new2.setOnClickListener(this);
        tv_new3.setOnClickListener(this);
        // Only the keyboard's search action stores the text and reloads; other editor actions are
        // ignored.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult = v.getText().toString();
                    ViewUtils.closeKeyboard(et_search);
                    recyclerView.loadData(1);
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_choose_store://选择门店
                // The type extra 2 comes back with the store-picked event, and onDefaultEvent
                // accepts only that value.
                getActivity(ChooseStoreActivity.class).putExtra("type", 2).startActivity();
                break;
            case R.id.tv_new1:
                type = 2;
                change(0);
                break;
            case R.id.tv_new2:
                type = 11;
                change(1);
                break;
            case R.id.tv_new3:
                type = 10;
                change(2);
                break;
        }
    }

    /**
     * Reloads first and then recolours the tabs: index 0 to 2 maps to tv_new1 to tv_new3, so
     * change(1) turns only tv_new2 to recommendHouse and the other two to colorTitle.
     */
    private void change(int posetion) {
        recyclerView.loadData(1);
        tv_new1.setTextColor(posetion == 0 ? getResources().getColor(R.color.recommendHouse) : getResources().getColor(R.color.colorTitle));
        tv_new2.setTextColor(posetion == 1 ? getResources().getColor(R.color.recommendHouse) : getResources().getColor(R.color.colorTitle));
        tv_new3.setTextColor(posetion == 2 ? getResources().getColor(R.color.recommendHouse) : getResources().getColor(R.color.colorTitle));
    }

    @Override
    public void getData(final int page, final PageDataCallBack<CustomerEntity> callBack) {
        // Sends the current tab type, search text and shop with the page, so every filter set
        // beforehand applies to the request.
        RequestServer.showPremisesClient(page, type, searchResult, true, -1, actionCode, shopId, new SimpleHttpCallBack<List<CustomerEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String message, List<CustomerEntity> datas) {
                super.onCallBackEntity(success, message, datas);
                // Forwards the result for the same page whether or not the request succeeded.
                callBack.loadData(page, datas);
            }
        });
    }

    @Override
    public int getItemViewLayout(CustomerEntity obj, int viewType, int position) {
        return R.layout.item_client_store_view;
    }

    @Override
    public void onRenderView(final CustomerEntity obj, int viewType, int position, BravivioViewHolder holder) {
        holder.setTextView(R.id.tv_name, obj.getUserName());
        holder.setTextView(R.id.tv_level, obj.getClientLevelStr());
        holder.setTextView(R.id.tv_phone, "电话号码：" + obj.getUserPhone());
        holder.setTextView(R.id.tv_remarks, "备注：" + obj.getClientRemark());

        TextView tv_sex = (TextView) holder.getView(R.id.tv_sex);
        // Only "男" gets the first label and style; any other value takes the second branch.
        if (obj.getUserSexStr().equals("男")) {
            tv_sex.setText("先生");
            tv_sex.setTextColor(getResources().getColor(R.color.recommendHouse));
            tv_sex.setBackground(getResources().getDrawable(R.drawable.new_customer_sex_type_bg));
        } else {
            tv_sex.setText("女士");
            tv_sex.setTextColor(Color.parseColor("#E95A6D"));
            tv_sex.setBackground(getResources().getDrawable(R.drawable.new_customer_level_bg));
        }


        // The shared row layout's button is relabelled and restyled on each bind, so here it acts
        // as the allot button.
        TextView tv_seapool = (TextView) holder.getView(R.id.tv_seapool);
        tv_seapool.setText("分配客户");
        tv_seapool.setBackground(getResources().getDrawable(R.drawable.modify_job_work));

        holder.onClick(R.id.tv_goutong, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first; ACTION_DIAL then opens the dialer with the number
                // filled in, and NEW_TASK is set because the activity starts from a context.
                DialogUtils.confirm(context, getString(R.string.wenxinDialog), getString(R.string.isCallphone) + obj.getUserPhone(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + obj.getUserPhone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        });

        holder.onClick(R.id.tv_pingjia, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The evaluation, allot and detail screens each get the customer's id under the
                // key "client_id".
                getActivity(AddEvaluationSuggestionActivity.class).putExtra("client_id", obj.getClientId()).startActivity();
            }
        });

        holder.onClick(R.id.tv_seapool, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity(AllotCustomerActivity.class).putExtra("client_id", obj.getClientId()).startActivity();
            }
        });

        holder.onClick(R.id.ll_store_client, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity(CustomerManageDetailActivity.class).putExtra("client_id", obj.getClientId()).startActivity();
            }
        });

    }

    @Override
    public void onDefaultEvent(String action, Intent intent) {
        super.onDefaultEvent(action, intent);
        // A store pick counts only when its type extra is 2; the store's name is shown and the
        // list reloads with the new shopId.
        if ("selectShopAction".equals(action)) {
            if (intent.getExtras().getInt("type") == 2) {
                shopId = intent.getStringExtra("shopId");
                tv_store.setText(intent.getStringExtra("shopName"));
                recyclerView.loadData(1);
            }
        } else if ("allotSuccessAction".equals(action)) {
            recyclerView.loadData(1);
        }
    }
}
