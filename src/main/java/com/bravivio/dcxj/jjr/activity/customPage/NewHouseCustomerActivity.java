/*
 * Lists new-house customers in a pull-to-refresh list with a search box, and opens other screens
 * from each row. The activity is the list's data listener: pressing the keyboard search action
 * stores the text and reloads from page 1, and onRenderView binds each row and its two click
 * targets. One target copies the row's customer data into a CustomerEntity for
 * ReportClientActivity; the other opens ReportDetailActivity by report id.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.ReportClientActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ReportDetailActivity;
import com.bravivio.dcxj.jjr.entity.CusManagerEntity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;

/**
 * 新房客户
 */

public class NewHouseCustomerActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<CusManagerEntity> {
    private BravivioSwipeRefreshRecyclerView<CusManagerEntity> recyclerView;
    private EditText et_search;
    /**
     * Holds the text from the last search action.
     */
    private String searchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_manager_type_list);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        et_search = getView(R.id.et_search);
        recyclerView = getView(R.id.recyclerView);
    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action reloads; returning false leaves the editor's default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult = et_search.getText().toString();
                    // Loading page 1 restarts the list.
                    recyclerView.loadData(1);
                }
                return false;
            }
        });

    }

    @Override
    public void onRenderView(final CusManagerEntity entity, final int position, int viewType, BravivioViewHolder holder) {

        // A row with a null entity gets no text and no click handlers.
        if (null != entity) {
            holder.setTextView(R.id.store_deter_name, entity.getUserName());
            holder.setTextView(R.id.store_deter_phone, entity.getUserPhone());
            holder.setTextView(R.id.store_name, entity.getPremisesName());

            //录入客户
            holder.onClick(R.id.text_client_state, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the row into a new CustomerEntity, which ReportClientActivity
                    // receives as the "client_info" extra.
                    CustomerEntity customerEntity = new CustomerEntity();
                    customerEntity.setUserName(entity.getUserName());
                    customerEntity.setUserPhone(entity.getUserPhone());
                    customerEntity.setClientId(entity.getClientId());
                    customerEntity.setClientCode(entity.getClientCode());
                    customerEntity.setClientUserType(entity.getClientUserType());
                    customerEntity.setUserSex(entity.getUserSex());
                    customerEntity.setThinkArea(entity.getThinkArea());
                    customerEntity.setHouseType(entity.getHouseType());
                    customerEntity.setBuildType(entity.getBuildType());
                    // Price and size bounds are cast to int before conversion, which drops any
                    // fraction, so 85.6 becomes "85".
                    customerEntity.setThinkPriceMin(String.valueOf((int) entity.getThinkPriceMin()));
                    customerEntity.setThinkPriceMax(String.valueOf((int) entity.getThinkPriceMax()));
                    customerEntity.setThinkSizeMin(String.valueOf((int) entity.getThinkSizeMin()));
                    customerEntity.setThinkSizeMax(String.valueOf((int) entity.getThinkSizeMax()));
                    getActivity(ReportClientActivity.class).putExtra("client_info", customerEntity).startActivity();
                }
            });
            holder.onClick(R.id.ll_store_client, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row body opens the report detail for this row's report id, passed as
                    // "report_preid".
                    getActivity(ReportDetailActivity.class).putExtra("report_preid", entity.getReportPreId()).startActivity();
                }
            });
        }

    }

    @Override
    public void getData(int page, PageDataCallBack<CusManagerEntity> callBack) {

    }

    private void initData() {
    }

    @Override
    public int getItemViewLayout(CusManagerEntity entity, int position, int viewType) {
        // One layout serves every row.
        return R.layout.item_customer_manager_view;
    }
}
