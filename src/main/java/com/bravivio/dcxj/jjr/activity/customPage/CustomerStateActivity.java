/*
 * Lists customers by state through RequestServer.clientListByState, paged and searchable, with the
 * state type taken from the intent. Type -1 treats rows as report entries: the state button opens
 * the report-client form with the whole row, and a row click opens the customer detail screen. For
 * any other type the button asks the server for a viewing code and shows it in a
 * TakeLookDialogUtils dialog, and a row click opens the report detail screen. Closing that dialog
 * through its button reloads the list from page 1.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.ReportClientActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ReportDetailActivity;
import com.bravivio.dcxj.jjr.activity.my.CustomerManageDetailActivity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.entity.LookedClientEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.TakeLookDialogUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CustomerStateActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<CustomerEntity> {
    public static final String EXTRA_PAGE_TITLE = "page_title";
    public static final String EXTRA_STATE_TYPE = "state_type";

    private String title;
    private int type;
    /**
     * Stays null until the first search, and is sent with every page request.
     */
    private String searchResult;

    private EditText et_search;
    private BravivioSwipeRefreshRecyclerView<CustomerEntity> recyclerView;
    private TakeLookDialogUtils takeLookDialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_state);
        title = getIntent().getStringExtra(EXTRA_PAGE_TITLE);
        //获取页面状态
        type = getIntent().getExtras().getInt(EXTRA_STATE_TYPE);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        et_search = (EditText) getView(R.id.et_search);
        recyclerView = (BravivioSwipeRefreshRecyclerView) getView(R.id.recyclerView);
    }

    private void initData() {
        setTitle(title);
    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult = et_search.getText().toString();
                    // A search restarts at page 1 so the new results replace the list instead of
                    // being appended to it.
                    recyclerView.loadData(1);
                }
                return false;
            }
        });
    }

    @Override
    public void getData(final int page, final PageDataCallBack<CustomerEntity> callBack) {
        // The page, state type and search text change between calls. The other arguments are fixed
        // on every request.
        RequestServer.clientListByState(page, type, searchResult, 1, -1, "", "", new SimpleHttpCallBack<List<CustomerEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<CustomerEntity> entity) {
                super.onCallBackEntity(isSuccess, message, entity);
                // The list is forwarded whatever isSuccess is.
                callBack.loadData(page, entity);
            }
        });
    }

    @Override
    public int getItemViewLayout(CustomerEntity obj, int position, int viewType) {
        return R.layout.item_customer_state_view;
    }

    @Override
    public void onRenderView(final CustomerEntity obj, int position, int viewType, BravivioViewHolder holder) {
        // A null row gets no text and no click handlers.
        if (obj != null) {
            holder.setTextView(R.id.store_deter_name, obj.getUserName());
            holder.setTextView(R.id.store_deter_phone, obj.getUserPhone());
            holder.setTextView(R.id.store_name, obj.getPremisesName());
            ImageView tagImage = (ImageView) holder.getView(R.id.imgTag);
            // The live tag is set for live-sale rows. Rows with other sale types show the sale tag,
            // as the layout does.
            if (obj.getPremisesSaleType() == 1) {
                tagImage.setImageResource(R.mipmap.icon_live);
            } else {
                tagImage.setImageResource(R.mipmap.icon_sale);
            }
            // Report rows hide ll_client_state. They reveal ll_client_state_01 only when the
            // premises name is empty, and otherwise write the name into it.
            if (type == -1) {
                holder.setTextView(R.id.text_client_state, "报备");
                holder.setVisibility(R.id.ll_client_state, View.GONE);
                if (StringUtils.isEmpty(obj.getPremisesName())) {
                    holder.setVisibility(R.id.ll_client_state_01, View.VISIBLE);
                } else {
                    holder.setTextView(R.id.text_client_state_01, obj.getPremisesName());
                }
            } else if (type == 0 || type == 1) {
                holder.setVisibility(R.id.ll_client_state_01, View.GONE);
            }
            holder.onClick(R.id.text_client_state, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == -1) {
                        getActivity(ReportClientActivity.class).putExtra("client_info", obj).startActivity();
                    } else {
                        // The progress message is hidden when any response arrives. The dialog
                        // opens only on success, which is also the only time the entity is read.
                        showProgress("生成带看二维码...");
                        RequestServer.lookedClient(obj.getReportPreId(), obj.getClientId(), obj.getUserName(), new SimpleHttpCallBack<LookedClientEntity>() {
                            @Override
                            public void onCallBackEntity(boolean isSuccess, String message, LookedClientEntity entity) {
                                super.onCallBackEntity(isSuccess, message, entity);
                                hideProgress();
                                if (isSuccess) {
                                    show(obj.getUserName(), obj.getPremisesName(), obj.getReportPreId(), entity.getLookedImgCode());
                                }
                            }
                        });
                    }
                }
            });
            holder.onClick(R.id.ll_store_client, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == -1) {
                        // Report rows are opened by client id. Other rows are opened by report id.
                        getActivity(CustomerManageDetailActivity.class).putExtra("client_id", obj.getClientId()).startActivity();
                    } else {
                        getActivity(ReportDetailActivity.class).putExtra("report_preid", obj.getReportPreId()).startActivity();
                    }
                }
            });
        }
    }


    /**
     * Makes a new dialog on every call. The instance is stored in the field because the close
     * listener reads that field when it is clicked, to dismiss this dialog and then reload page 1.
     */
    public void show(String clientName, String villageName, Integer reportPreId, String LookedImgCode) {
        takeLookDialogUtils = new TakeLookDialogUtils(context, clientName, villageName, reportPreId, LookedImgCode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeLookDialogUtils.dismiss();
                recyclerView.loadData(1);
            }
        });
        takeLookDialogUtils.show();
    }

}
