/*
 * Lists a broker's second-hand customers under four tabs, filtered by store and search text. The
 * first tab loads the client list, and the other three load look-house records with the tab index
 * minus one as the stage. Setup matches the store-pool list: EventBus registration, view binding,
 * action code lookup and then listeners. Any filter change stores a field and reloads page 1, and
 * getData picks the request from those fields. Each time the fragment resumes it also fetches the
 * per-tab counts and writes them into the tab labels. Rows switch between user and client fields
 * by tab, and a row can be released to the public pool after the user confirms.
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

public class SecondCustomersFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<CustomerEntity> {
    private BravivioSwipeRefreshRecyclerView<CustomerEntity> recyclerView;
    /**
     * tv_new1 to tv_new4 are the tab labels, matching type values 0 to 3.
     */
    private TextView tv_new1, tv_new2, tv_new3, tv_new4, tv_store;
    private String searchResult, actionCode, shopId;
    private EditText et_search;

    /**
     * The index of the selected tab, from 0 to 3; it picks both the request in getData and the
     * fields shown in onRenderView.
     */
    private int type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_second_customers, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        initListener();
    }

    private void initView() {
        recyclerView = (BravivioSwipeRefreshRecyclerView<CustomerEntity>) getView(R.id.recyclerView);
        tv_store = (TextView) getView(R.id.tv_store);
        tv_new1 = (TextView) getView(R.id.tv_new1);
        tv_new2 = (TextView) getView(R.id.tv_new2);
        tv_new3 = (TextView) getView(R.id.tv_new3);
        tv_new4 = (TextView) getView(R.id.tv_new4);
        et_search = (EditText) getView(R.id.et_search);
    }

    private void initData() {
        BrokerInfo mInfo = JJRApplication.getInstance().getUserInfo();
        if (mInfo != null) {
            BrokerActionEntity brokerAction = mInfo.getBrokerAction();
            if (brokerAction != null) {
                actionCode = brokerAction.getActionCode();
            }
        }
    }

    /**
     * Must run after initView, because it attaches listeners to the bound views.
     */
    private void initListener() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
        findViewById(R.id.ll_choose_store).setOnClickListener(this);
        tv_new1.setOnClickListener(this);
        tv_new2.setOnClickListener(this);
        tv_new3.setOnClickListener(this);
        tv_new4.setOnClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult = v.getText().toString();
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
            case R.id.ll_choose_store://选择门店
                // Uses the same type extra 2 as the store-pool list, so a store picked from either
                // screen is accepted by both.
                getActivity(ChooseStoreActivity.class).putExtra("type", 2).startActivity();
                break;
            case R.id.tv_new1://全部客户
                type = 0;
                change(0);
                break;
            case R.id.tv_new2://约看
                type = 1;
                change(1);
                break;
            case R.id.tv_new3://看房
                type = 2;
                change(2);
                break;
            case R.id.tv_new4://成交
                type = 3;
                change(3);
                break;
        }
    }

    /**
     * Reloads with the new type and then highlights only the label at that index; for example
     * change(3) colours tv_new4 and resets the other three.
     */
    private void change(int posetion) {
        recyclerView.loadData(1);
        tv_new1.setTextColor(posetion == 0 ? getResources().getColor(R.color.recommendHouse) : getResources().getColor(R.color.colorTitle));
        tv_new2.setTextColor(posetion == 1 ? getResources().getColor(R.color.recommendHouse) : getResources().getColor(R.color.colorTitle));
        tv_new3.setTextColor(posetion == 2 ? getResources().getColor(R.color.recommendHouse) : getResources().getColor(R.color.colorTitle));
        tv_new4.setTextColor(posetion == 3 ? getResources().getColor(R.color.recommendHouse) : getResources().getColor(R.color.colorTitle));
    }

    @Override
    public void getData(final int page, final PageDataCallBack<CustomerEntity> callBack) {
        // Built once so that both request branches hand their result back for the requested page
        // in the same way.
        SimpleHttpCallBack<List<CustomerEntity>> callBack1 = new SimpleHttpCallBack<List<CustomerEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String message, List<CustomerEntity> datas) {
                super.onCallBackEntity(success, message, datas);
                callBack.loadData(page, datas);
            }
        };
        // Tab 0 uses the client list request with fixed arguments 11 and false. The other tabs use
        // the look-house list with type - 1 as the stage, so tv_new2 (type 1) sends 0 and tv_new4
        // (type 3) sends 2.
        if (type == 0) {
            RequestServer.showPremisesClient(page, 11, searchResult, false, -1, actionCode, shopId, callBack1);
        } else {
            RequestServer.clientLookHouseList(page, -1, 11, -1, -1, type - 1, searchResult, actionCode, shopId, callBack1);
        }
    }

    @Override
    public int getItemViewLayout(CustomerEntity obj, int viewType, int position) {
        return R.layout.item_client_store_view;
    }

    @Override
    public void onRenderView(final CustomerEntity obj, int viewType, int position, BravivioViewHolder holder) {
        // type is read at bind time, so tab 0 shows the user name and phone, and the other tabs
        // show the client name and phone.
        holder.setTextView(R.id.tv_name, type == 0 ? obj.getUserName() : obj.getClientName());
        holder.setTextView(R.id.tv_level, obj.getClientLevelStr());//基本信息
        holder.setTextView(R.id.tv_remarks, "备注：" + obj.getClientRemark());
        //约看，看房独有
        TextView tvPremisesName = (TextView) holder.getView(R.id.tv_premises_name);
        // The premises line is hidden on tab 0 but its text is still set, so a reused row view
        // shows the right title when it becomes visible.
        tvPremisesName.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        tvPremisesName.setText("约看房源：" + obj.getTitle());
        holder.setTextView(R.id.tv_phone, "电话号码：" + (type == 0 ? obj.getUserPhone() : obj.getClientPhone()));

        TextView tv_sex = (TextView) holder.getView(R.id.tv_sex);
        // Calling equals on the constant means a null sex value takes the second branch instead of
        // throwing.
        if ("男".equals(obj.getUserSexStr())) {
            tv_sex.setText("先生");
            tv_sex.setTextColor(getResources().getColor(R.color.recommendHouse));
            tv_sex.setBackground(getResources().getDrawable(R.drawable.new_customer_sex_type_bg));
        } else {
            tv_sex.setText("女士");
            tv_sex.setTextColor(Color.parseColor("#E95A6D"));
            tv_sex.setBackground(getResources().getDrawable(R.drawable.new_customer_level_bg));
        }

        // Worked out once and kept final, so the confirmation text and the dial URI use the same
        // number.
        final String phone = type == 0 ? obj.getUserPhone() : obj.getClientPhone();
        holder.onClick(R.id.tv_goutong, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.confirm(context, getString(R.string.wenxinDialog), getString(R.string.isCallphone) + phone, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        });

        holder.onClick(R.id.tv_pingjia, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity(AddEvaluationSuggestionActivity.class).putExtra("client_id", obj.getClientId()).startActivity();
            }
        });

        holder.onClick(R.id.tv_seapool, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the shared button releases the customer after confirmation instead of
                // allotting.
                DialogUtils.confirm(context, "温馨提示", "是否释放公海池!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        releaseof(obj.getClientId());
                    }
                });

            }
        });

        holder.onClick(R.id.ll_store_client, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity(CustomerManageDetailActivity.class).putExtra("client_id", obj.getClientId()).startActivity();
            }
        });
    }

    //释放公海池
    private void releaseof(final int id) {
        // Shows a progress dialog while the request runs.
        showProgress("释放公海池……");
        RequestServer.releasePublic(id, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String message, Object datas) {
                super.onCallBack(success, message, datas);
                // Hides the progress and shows the server message on every result, and reloads
                // page 1 only when the release succeeds.
                hideProgress();
                toast(message);
                if (success) {
                    recyclerView.loadData(1);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the counts refresh after returning from the screens opened from
        // a row.
        super.onResume();
        showStateCount();
    }

    /**
     * 客户状态统计
     */
    private void showStateCount() {
        // Sends only actionCode, so the counts do not follow the picked store or the search text.
        RequestServer.secondhandClientCount(actionCode, new SimpleHttpCallBack<StateCountEntity>() {
            @Override
            public void onCallBackEntity(boolean success, String message, StateCountEntity obj) {
                super.onCallBackEntity(success, message, obj);
                // On failure the labels keep their earlier text.
                if (success) {
                    tv_new1.setText("全部客户(" + obj.getClientCount() + ")");
                    tv_new2.setText("约看记录(" + obj.getYkCount() + ")");
                    tv_new3.setText("看房记录(" + obj.getYkgCount() + ")");
                    tv_new4.setText("成交客户(" + obj.getCjCount() + ")");
                }
            }
        });
    }

    @Override
    public void onDefaultEvent(String action, Intent intent) {
        super.onDefaultEvent(action, intent);
        // Only store picks with type 2 are handled; the list reloads, but the tab counts wait for
        // the next onResume.
        if ("selectShopAction".equals(action)) {
            if (intent.getExtras().getInt("type") == 2) {
                shopId = intent.getStringExtra("shopId");
                tv_store.setText(intent.getStringExtra("shopName"));
                recyclerView.loadData(1);
            }
        }
    }

}
