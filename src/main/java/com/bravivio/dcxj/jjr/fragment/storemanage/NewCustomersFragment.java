/*
 * Lists a store's customers under four tabs: all customers plus three states, each tab's count
 * fetched on every resume. getData picks the request from the selected tab and sends the search
 * text, the broker action code of the logged-in user and the chosen store. Store choice comes back
 * through an EventBus "selectShopAction" event tagged with type 2. Tab clicks, search submits,
 * store changes and successful releases all reload page 1. Each row can dial the customer after a
 * confirmation, open an evaluation screen, release the customer after a confirmation, or open the
 * customer detail.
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
import com.bravivio.dcxj.jjr.activity.my.AddEvaluationSuggestionActivity;
import com.bravivio.dcxj.jjr.activity.my.ChooseStoreActivity;
import com.bravivio.dcxj.jjr.activity.my.CustomerManageDetailActivity;
import com.bravivio.dcxj.jjr.entity.BrokerActionEntity;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.entity.StateCountEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.android.base.utils.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewCustomersFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<CustomerEntity> {
    private BravivioSwipeRefreshRecyclerView<CustomerEntity> recyclerView;
    private TextView tv_store, tv_new1, tv_new2, tv_new3, tv_new4;
    private EditText et_search;

    private String shopId;
    /**
     * Query text set only when the keyboard's search action fires; it is null until then.
     */
    private String searchResult;
    /**
     * Selected tab index from 0 to 3, where 0 is the all-customers tab; getData and onRenderView
     * read it.
     */
    private int type = 0;
    /**
     * Stays null when there is no logged-in user or the user has no broker action; it is sent as
     * it is to both the list and count requests.
     */
    private String actionCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_customers, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws on a second registration of the same subscriber, so the check keeps a
        // repeated onActivityCreated from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        initListener();
    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
        tv_store = getView(R.id.tv_store);
        tv_new1 = getView(R.id.tv_new1);
        tv_new2 = getView(R.id.tv_new2);
        tv_new3 = getView(R.id.tv_new3);
        tv_new4 = getView(R.id.tv_new4);
        et_search = getView(R.id.et_search);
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

    private void initListener() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
        findViewById(R.id.ll_choose_store).setOnClickListener(this);
        tv_new1.setOnClickListener(this);
        tv_new2.setOnClickListener(this);
        tv_new3.setOnClickListener(this);
        tv_new4.setOnClickListener(this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent keyEvent) {
                // Only the IME search action triggers a search; returning false keeps the editor's
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult = tv.getText().toString();
                    ViewUtils.closeKeyboard(et_search);
                    recyclerView.loadData(1);
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_choose_store:
                getActivity(ChooseStoreActivity.class).
                        putExtra("type", 2)
                        .startActivity();
                break;

            case R.id.tv_new1:
                type = 0;
                change(type);
                break;
            case R.id.tv_new2:
                type = 1;
                change(type);
                break;
            case R.id.tv_new3:
                type = 2;
                change(type);
                break;
            case R.id.tv_new4:
                type = 3;
                change(type);
                break;
        }
    }

    /**
     * The parameter shadows the field but always receives the same value from onClick, and it
     * decides which tab gets the highlight colour while the other three get the title colour.
     */
    private void change(int type) {
        // The reload is started before the recolouring, and it reads the field type, which the
        // caller has already updated.
        recyclerView.loadData(1);
        tv_new1.setTextColor(type == 0 ? getResources().getColor(R.color.recommendHouse) :
                getResources().getColor(R.color.colorTitle));
        tv_new2.setTextColor(type == 1 ? getResources().getColor(R.color.recommendHouse) :
                getResources().getColor(R.color.colorTitle));
        tv_new3.setTextColor(type == 2 ? getResources().getColor(R.color.recommendHouse) :
                getResources().getColor(R.color.colorTitle));
        tv_new4.setTextColor(type == 3 ? getResources().getColor(R.color.recommendHouse) :
                getResources().getColor(R.color.colorTitle));
    }

    @Override
    public void getData(int page, PageDataCallBack<CustomerEntity> callBack) {
        SimpleHttpCallBack<List<CustomerEntity>> simpleHttpCallBack = new SimpleHttpCallBack<List<CustomerEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String message, List<CustomerEntity> entity) {
                super.onCallBackEntity(success, message, entity);
                callBack.loadData(page, entity);
            }
        };

        // Tab 0 uses showPremisesClient with fixed arguments; tabs 1 to 3 call clientListByState
        // with state type - 1, so tv_new3 (type 2) asks for state 1.
        if (type == 0) { //全部客户
            RequestServer.showPremisesClient(page, 2, searchResult, false,
                    -1, actionCode, shopId, simpleHttpCallBack);
        } else {
            RequestServer.clientListByState(page, type - 1, searchResult, 1,
                    0, actionCode, shopId, simpleHttpCallBack);
        }
    }

    @Override
    public int getItemViewLayout(CustomerEntity data, int position, int viewType) {
        return R.layout.item_client_store_view;
    }

    @Override
    public void onRenderView(final CustomerEntity customerEntity, int positon, int viewType, BravivioViewHolder holder) {
        TextView tv_premises_name = (TextView) holder.getView(R.id.tv_premises_name);
        // The reported-premises line is hidden on the all-customers tab and shown on the three
        // state tabs.
        tv_premises_name.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        tv_premises_name.setText("报备楼盘：" + customerEntity.getPremisesName());
        holder.setTextView(R.id.tv_name, customerEntity.getUserName());
        holder.setTextView(R.id.tv_level, customerEntity.getClientLevelStr());
        holder.setTextView(R.id.tv_phone, "电话号码：" + customerEntity.getUserPhone());
        holder.setTextView(R.id.tv_remarks, "备注：" + customerEntity.getClientRemark());

        TextView mTvSex = (TextView) holder.getView(R.id.tv_sex);
        // Only an exact match with "男" gets the first label and style; any other value gets the
        // second.
        if (customerEntity.getUserSexStr().equals("男")) {
            mTvSex.setText("先生");
            mTvSex.setTextColor(getResources().getColor(R.color.recommendHouse));
            mTvSex.setBackground(getResources().getDrawable(R.drawable.new_customer_sex_type_bg));
        } else {
            mTvSex.setText("女士");
            mTvSex.setTextColor(Color.parseColor("#E95A6D"));
            mTvSex.setBackground(getResources().getDrawable(R.drawable.new_customer_level_bg));
        }
        holder.onClick(R.id.tv_goutong, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is dialled only after the user confirms the dialog.
                DialogUtils.confirm(context, getString(R.string.wenxinDialog),
                        getString(R.string.isCallphone) + customerEntity.getUserPhone(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call itself.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerEntity.getUserPhone()));
                                // NEW_TASK allows the activity to be started even when context is
                                // not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });
            }
        });
        holder.onClick(R.id.tv_pingjia, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity(AddEvaluationSuggestionActivity.class).putExtra("client_id", customerEntity.getClientId()).startActivity();
            }
        });
        holder.onClick(R.id.tv_seapool, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releasing happens only after the user confirms this dialog.
                DialogUtils.confirm(context, "温馨提示", "是否释放公海池!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        releaseof(customerEntity.getClientId());
                    }
                });
            }
        });

        holder.onClick(R.id.ll_store_client, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity(CustomerManageDetailActivity.class).putExtra("client_id", customerEntity.getClientId()).startActivity();
            }
        });
    }

    /**
     * 释放公海池
     */
    private void releaseof(int clientId) {
        // The progress dialog stays up until the callback hides it, whether or not the request
        // succeeds.
        showProgress("释放公海池……");
        RequestServer.releasePublic(clientId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String message, Object entity) {
                super.onCallBack(success, message, entity);
                hideProgress();
                // The server's message is shown in both cases, but the list reloads from page 1
                // only on success, so the released customer drops out of it.
                toast(message);
                if (success) {
                    recyclerView.loadData(1);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are fetched on every resume, so they refresh after the user returns from the
        // detail, evaluation or store-chooser screens.
        showStateCount();
    }

    /**
     * 获取不同状态下客户数量
     */
    private void showStateCount() {
        // The counts use the actionCode and shopId held at call time; picking a store in
        // onDefaultEvent does not request the counts again by itself.
        RequestServer.clientListByStateCount(actionCode, shopId, new SimpleHttpCallBack<StateCountEntity>() {
            @Override
            public void onCallBackEntity(boolean success, String message, StateCountEntity entity) {
                super.onCallBackEntity(success, message, entity);
                // Labels change only on success; on failure they keep their previous text.
                if (success) {
                    // Each label puts its count in parentheses, so a client count of 12 shows
                    // "全部客户(12)".
                    tv_new1.setText("全部客户(" + entity.getClientCount() + ")");
                    tv_new2.setText("未带看(" + entity.getWdkCount() + ")");
                    tv_new3.setText("待成交(" + entity.getDcjCount() + ")");
                    tv_new4.setText("已成交(" + entity.getYcjCount() + ")");
                }
            }
        });
    }

    @Override
    public void onDefaultEvent(String tag, Intent intent) {
        super.onDefaultEvent(tag, intent);
        if ("selectShopAction".equals(tag)) {
            Bundle bundle = intent.getExtras();
            // This local shadows the tab field; only selections tagged 2, the value this
            // fragment's chooser sends, update shopId and the store label and reload page 1.
            int type = bundle.getInt("type");
            if (type == 2) {
                shopId = intent.getStringExtra("shopId");
                tv_store.setText(intent.getStringExtra("shopName"));
                recyclerView.loadData(1);
            }
        }
    }
}
