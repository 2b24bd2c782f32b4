/*
 * Assigns one client, whose id comes from the intent, to a broker chosen from a paged, searchable
 * list. getData fetches each page through showShopAllBroker using the last submitted search text.
 * onRenderView draws every row and marks the row whose id equals brokerId, and tapping a row
 * stores its id and redraws. The allot button requires a selection, then calls allocation. On
 * success the screen finishes and posts an Intent whose EXTRA_DO_ACTION is "allotSuccessAction" on
 * EventBus.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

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
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 分配客户
 */
public class AllotCustomerActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<BrokerInfo> {
    public static final String EXTRA_CLIENT_ID = "client_id";
    private EditText et_search;
    private BravivioSwipeRefreshRecyclerView<BrokerInfo> recyclerView;
    /**
     * Defaults to 0 when the caller supplies no client id.
     */
    private int clientId;
    /**
     * Null until the user submits a search. Every later page load reuses the last submitted text,
     * not what is currently typed.
     */
    private String searchResult;
    /**
     * -1 means no broker has been chosen yet. Only one id is held, so choosing another row
     * replaces the earlier choice.
     */
    private int brokerId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allot_customer);

        clientId = getIntent().getIntExtra(EXTRA_CLIENT_ID, 0);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        et_search = (EditText) getView(R.id.et_search);
        recyclerView = (BravivioSwipeRefreshRecyclerView) getView(R.id.recyclerView);
    }

    private void initListener() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
        findViewById(R.id.btn_allot).setOnClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否是“搜索”、提交键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Search text is captured only when the keyboard's search action fires, not as
                    // the user types.
                    searchResult = v.getText().toString();
                    // Reloads from page 1 so the results restart for the new query.
                    recyclerView.loadData(1);
                }
                // Returning false leaves the event unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_allot:
                // Blocks assignment until a row has been tapped.
                if (brokerId == -1) {
                    toast("请选择经纪人");
                    return;
                }
                allot();
                break;
        }
    }

    private void allot() {
        // No progress dialog is shown. The server message is toasted on both outcomes, and only
        // success closes the screen.
        RequestServer.allocation(clientId, brokerId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String msg, Object data) {
                super.onCallBack(success, msg, data);
                toast(msg);
                if (success) {
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DO_ACTION", "allotSuccessAction");
                    // Posts an Intent carrying the action under EXTRA_DO_ACTION, not a bare string
                    // as some other screens do.
                    EventBus.getDefault().post(intent);
                }
            }
        });
    }

    private void initData() {


    }

    @Override
    public void getData(final int page, final PageDataCallBack<BrokerInfo> callBack) {
        // Each page request carries the current searchResult. The returned list goes to the pager
        // for this page whatever the success flag.
        RequestServer.showShopAllBroker(page, 2, searchResult, "", -1,
                new SimpleHttpCallBack<List<BrokerInfo>>() {
                    @Override
                    public void onCallBackEntity(boolean success, String msg, List<BrokerInfo> data) {
                        super.onCallBackEntity(success, msg, data);
                        callBack.loadData(page, data);
                    }
                });
    }

    @Override
    public void onRenderView(final BrokerInfo obj, int position, int viewType, BravivioViewHolder holder) {
        holder.displayImage(R.id.img_staff_head, obj.getBrokerImageUrl(), R.mipmap.logo);
        holder.setTextView(R.id.text_staff_name, "姓名：" + obj.getBrokerName());
        holder.setTextView(R.id.text_staff_phone, "电话：" + obj.getBrokerPhone());
        holder.setTextView(R.id.tv_store, "所属门店：" + obj.getShopName());
        // The position line is blank when the broker has no role, instead of reading the role
        // name.
        if (obj.getBrokerAction().getRole() != null) {
            holder.setTextView(R.id.tv_work, "职位：" + obj.getBrokerAction().getRole().getRoleName());
        } else {
            holder.setTextView(R.id.tv_work, "");
        }
        // The check mark follows brokerId, so after a redraw only the chosen broker's row is
        // marked.
        if (brokerId == obj.getBrokerId()) {
            holder.displayImage(R.id.img_staff_choose, R.mipmap.xuanzhong);
        } else {
            holder.displayImage(R.id.img_staff_choose, R.mipmap.icon_weixuanzhong);
        }

        holder.onClick(R.id.ll_store_staff, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the choice, then redraws every row so the earlier check mark is cleared.
                brokerId = obj.getBrokerId();
                recyclerView.notifyDataChanged();
            }
        });

    }

    @Override
    public int getItemViewLayout(BrokerInfo obj, int position, int viewType) {
        // All rows use the same layout whatever the broker or view type.
        return R.layout.item_store_fragment_view1;
    }

}
