/*
 * Fragment that lists a store's clients in a swipe-refresh recycler and lets the user narrow the
 * list by store and by search text. The recycler asks for each page through getData, which sends
 * the current searchResult, actionCode and shopId to RequestServer.showPremisesClient. Changing
 * any of those fields and then calling loadData(1) therefore restarts the list with the new
 * filter. Choosing a store is a round trip: a click opens ChooseStoreActivity with type 4, and the
 * chosen shop comes back as a "selectShopAction" event. Each row offers a rating screen, a
 * confirmed dial, and a client detail screen.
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
import android.widget.EditText;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.ViewUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.my.AddEvaluationSuggestionActivity;
import com.bravivio.dcxj.jjr.activity.my.ChooseStoreActivity;
import com.bravivio.dcxj.jjr.activity.my.CustomerManageDetailActivity;
import com.bravivio.dcxj.jjr.entity.BrokerActionEntity;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreManageFragment4 extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<CustomerEntity>, View.OnClickListener {
    private BravivioSwipeRefreshRecyclerView<CustomerEntity> recyclerView;
    /**
     * Null until a shop arrives through onDefaultEvent, so pages loaded before that are requested
     * with a null shop id.
     */
    private String shopId;
    /**
     * Read once from the logged-in broker in initData; stays null when there is no user info or no
     * broker action.
     */
    private String actionCode;
    /**
     * Holds the text captured when Enter was pressed, not the live content of the field; null
     * until the first search.
     */
    private String searchResult;
    private EditText et_store_search;
    private TextView tv_store;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_manage4, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard keeps a repeated onActivityCreated from registering the same subscriber twice;
        // onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run before initClikc, because initClikc attaches listeners to the views
        // that initView looks up.
        initView();
        initData();
        initClikc();

    }

    private void initView() {
        tv_store = getView(R.id.tv_store);
        recyclerView = getView(R.id.recyclerView);
        et_store_search = getView(R.id.et_store_search);
    }

    private void initData() {
        BrokerInfo userInfo = JJRApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            BrokerActionEntity brokerAction = userInfo.getBrokerAction();
            if (brokerAction != null) {
                actionCode = brokerAction.getActionCode();
            }
        }
    }


    private void initClikc() {
        // From this point the recycler asks this fragment for pages, row layouts and row
        // rendering.
        recyclerView.setOnBravivioRecyclerDataListener(this);
        findViewById(R.id.ll_choose_store).setOnClickListener(this);
        et_store_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The key listener fires on both key down and key up, so checking ACTION_DOWN
                // makes one Enter press trigger one reload.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ViewUtils.closeKeyboard(et_store_search);
                    searchResult = et_store_search.getText().toString();
                    recyclerView.loadData(1);
                }
                // Returning false leaves the key event unconsumed, so the EditText still applies
                // its default handling.
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choose_store:
                // The type 4 extra comes back in the selection event, and onDefaultEvent accepts a
                // shop only when that value matches.
                getActivity(ChooseStoreActivity.class).putExtra("type", 4).startActivity();
                break;
        }

    }

    @Override
    public void getData(int page, final PageDataCallBack<CustomerEntity> callBack) {
        // The two -1 values and false are the same on every call; only page and the three fields
        // change between requests.
        RequestServer.showPremisesClient(page, -1, searchResult, false, -1, actionCode, shopId,new SimpleHttpCallBack<List<CustomerEntity>>(){
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<CustomerEntity> clientEntities) {
                super.onCallBackEntity(isSuccess, message, clientEntities);
                // The list for this page is handed back whether or not isSuccess is true, so every
                // request the recycler makes gets an answer.
                callBack.loadData(page,clientEntities);
            }
        });
    }


    @Override
    public int getItemViewLayout(CustomerEntity bean, int position, int viewType) {
        return R.layout.item_client_store_view;
    }

    @Override
    public void onRenderView(final CustomerEntity obj, int position, int viewType, BravivioViewHolder holder) {
        holder.setTextView(R.id.tv_name, obj.getUserName());
        // The entity adds the suffix: level string "A" is shown as "A级".
        holder.setTextView(R.id.tv_level, obj.getClientLevelStr());
        holder.setTextView(R.id.tv_phone, "电话号码：" + obj.getUserPhone());
        holder.setTextView(R.id.tv_remarks, "备注：" + obj.getClientRemark());
        holder.setVisibility(R.id.tv_seapool,View.GONE);
        TextView tv_sex = holder.getView(R.id.tv_sex);
        // Only an exact "男" selects the 先生 style; every other value gets the 女士 text, the
        // hard-coded colour and the level background.
        if (obj.getUserSexStr().equals("男")) {
            tv_sex.setText("先生");
            tv_sex.setTextColor(getResources().getColor(R.color.recommendHouse));
            tv_sex.setBackground(getResources().getDrawable(R.drawable.new_customer_sex_type_bg));

        } else {
            tv_sex.setText("女士");
            tv_sex.setTextColor(Color.parseColor("#E95A6D"));
            tv_sex.setBackground(getResources().getDrawable(R.drawable.new_customer_level_bg));
        }

        // Listeners are set again on every bind, so a recycled row always acts on the client it
        // currently shows.
        holder.onClick(R.id.tv_pingjia, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity(AddEvaluationSuggestionActivity.class).putExtra("client_id", obj.getClientId()).startActivity();
            }
        });

        holder.onClick(R.id.tv_goutong, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The dial intent is built only after the user confirms the dialog.
                DialogUtils.alert(context, getString(R.string.wenxinDialog), getString(R.string.isCallphone) + obj.getUserPhone(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + obj.getUserPhone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        });
        // Tapping the row container opens the client detail screen, passing the same client_id
        // that the rating button uses.
        holder.onClick(R.id.ll_store_client, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity(CustomerManageDetailActivity.class).putExtra("client_id", obj.getClientId()).startActivity();
            }
        });

    }

    @Override
    public void onDefaultEvent(String eventAction, Intent intent) {
        super.onDefaultEvent(eventAction, intent);
        // Events with any type other than 4 are ignored and leave this list unchanged.
        if ("selectShopAction".equals(eventAction)) {
            Bundle extras = intent.getExtras();
            int type = extras.getInt("type");
            if (type == 4) {
                // shopId is stored before loadData(1), so the reload's getData uses the new shop
                // while the last searchResult is kept.
                shopId = intent.getStringExtra("shopId");
                tv_store.setText(intent.getStringExtra("shopName"));
                recyclerView.loadData(1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters unconditionally, pairing with the registration made in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }
}
