/*
 * Lists clients for take-look in a paged, swipe-refresh list, with a search header as its first
 * row. getData asks the server for each page using the current search key and client user type.
 * onRenderView builds either the header, with its search toggle, or a client row. A client row
 * links to ReportDetailActivity or requests a take-look code and shows it in a dialog. A
 * "reportSuccess" event reloads from page 1.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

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
import com.bravivio.android.base.utils.ViewUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.android.base.views.list.BravivioViewTypeEnum;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.entity.LookedClientEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.TakeLookDialogUtils;

import java.util.List;

/**
 * 带看界面
 */
public class ReportLookActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<CustomerEntity> {
    private BravivioSwipeRefreshRecyclerView<CustomerEntity> recyclerView;
    public static final String EXTRA_HEAD_TITLE = "head_title";
    private String headName;
    private EditText editfile;
    /**
     * Search text sent with every page request. It is null until the first search and reset to an
     * empty string on cancel.
     */
    private String key;
    private TakeLookDialogUtils takeLookDialogUtils;
    /**
     * Sent to the server as the client user type. It becomes 1 only when the intent carries a
     * header title.
     */
    private int clientUserType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_look);
        headName = getIntent().getStringExtra(EXTRA_HEAD_TITLE);
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
    }

    private void initData() {
        // Reserves one fixed row at the top. That row is rendered as the search header in the
        // FinalTopView branches below.
        recyclerView.setTopFinalCount(1);
        if (headName != null) {
            setTitle(headName);
            clientUserType = 1;
        }
    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(int page, PageDataCallBack<CustomerEntity> callBack) {
        // Page, search key and client user type vary. The other arguments are fixed. The result
        // list goes to the callback whether or not the request succeeded.
        RequestServer.clientListByState(page, 0, key, 1, clientUserType, "", "", new SimpleHttpCallBack<List<CustomerEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<CustomerEntity> data) {
                super.onCallBackEntity(isSuccess, message, data);
                callBack.loadData(page, data);
            }
        });
    }

    @Override
    public int getItemViewLayout(CustomerEntity entity, int viewType, int itemType) {
        // Picks the layout by itemType, while onRenderView branches on viewType. Both must
        // identify the top row for the header layout and its views to match.
        if (itemType == BravivioViewTypeEnum.FinalTopView.ordinal()) {
            return R.layout.item_view_report_top;
        } else {
            return R.layout.item_view_report_content;
        }
    }


    @Override
    public void onRenderView(CustomerEntity data, int itemType, int viewType, final BravivioViewHolder holder) {
        if (viewType == BravivioViewTypeEnum.FinalTopView.ordinal()) {
            holder.onClick(R.id.ll_add_file_client, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity(ReportClientActivity.class).startActivity();
                }
            });
            // The field is reassigned each time the header is rendered, and the listeners below
            // read it at event time.
            editfile = holder.findViewById(R.id.edit_file_with_search);
            editfile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search action stores the text and reloads from page 1.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        ViewUtils.closeKeyboard(editfile);
                        key = editfile.getText().toString();
                        recyclerView.loadData(1);
                    }

                    // Returns true for every action, so the default editor handling never runs for
                    // this field.
                    return true;
                }
            });
            // The two header states switch places. The first shows the search field and opens the
            // keyboard. Cancel restores the header, clears key and reloads page 1.
            holder.onClick(R.id.ll_filewith_search_01, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.setVisibility(R.id.ll_filewith_search_01, View.GONE);
                    holder.setVisibility(R.id.ll_filewith_search_02, View.VISIBLE);
                    ViewUtils.openKeyboard(editfile);
                }
            });
            holder.onClick(R.id.ll_filewith_search_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.setVisibility(R.id.ll_filewith_search_01, View.VISIBLE);
                    holder.setVisibility(R.id.ll_filewith_search_02, View.GONE);
                    ViewUtils.closeKeyboard(editfile);
                    key = "";
                    recyclerView.loadData(1);
                }
            });
        } else {
            if (data != null) {
                holder.setTextView(R.id.text_client_name, data.getUserName());
                holder.setTextView(R.id.text_client_phone, data.getUserPhone());
                holder.setTextView(R.id.text_client_address, data.getPremisesName());
                holder.onClick(R.id.ll_seeDetail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the report id is passed, so ReportDetailActivity reads its type
                        // extra as the default 0.
                        getActivity(ReportDetailActivity.class).putExtra(ReportDetailActivity.EXTRA_REPORT_PREID, data.getReportPreId()).startActivity();
                    }
                });
                holder.onClick(R.id.text_tosee, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress("加载中...");
                        // The response is named data1 so the row's own data stays reachable. The
                        // dialog takes the name, premises and id from the row and only the image
                        // code from the response.
                        RequestServer.lookedClient(data.getReportPreId(), data.getClientId(), data.getUserName(), new SimpleHttpCallBack<LookedClientEntity>() {
                            @Override
                            public void onCallBackEntity(boolean isSuccess, String message, LookedClientEntity data1) {
                                super.onCallBackEntity(isSuccess, message, data1);
                                hideProgress();
                                if (isSuccess) {
                                    String lookedImgCode = data1.getLookedImgCode();
                                    show(data.getUserName(), data.getPremisesName(), data.getReportPreId(), lookedImgCode);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 弹窗
     * custName：客户名字 premiseName：楼盘名字 reportPerId：报备Id verifyCode：带看码
     */
    public void show(String custName, String premiseName, Integer reportPerId, String verifyCode) {
        // Kept in a field so the close listener can dismiss it. A later call replaces the
        // reference.
        takeLookDialogUtils = new TakeLookDialogUtils(context, custName, premiseName, reportPerId, verifyCode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeLookDialogUtils.dismiss();
            }
        });
        takeLookDialogUtils.show();
    }


    @Override
    public void onDefaultEvent(String event, Intent data) {
        super.onDefaultEvent(event, data);
        // Another screen reports success, so the list is reloaded from the first page.
        if (event.equals("reportSuccess")) {
            recyclerView.loadData(1);
        }
    }
}
