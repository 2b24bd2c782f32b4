/*
 * Shows the logged-in broker's new-house customers in a letter-indexed list and offers actions on
 * each customer: opening the report form, viewing the report detail, or releasing the client after
 * a confirm dialog. onActivityCreated runs initView, initData and initClick in that order. The
 * text typed in the search box is saved in searchResult when the search action fires, and getData
 * sends it with each page request. The list calls getData, getItemViewLayout, onRenderView and
 * getLetter back. getLetter also supplies the text shown in each letter header row.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.content.DialogInterface;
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
import com.bravivio.android.base.listener.OnBravivioLetterListener;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.SelfStrUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioLetterRecyclerView;
import com.bravivio.android.base.views.list.BravivioViewTypeEnum;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.ReportClientActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ReportDetailActivity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class NewHouseCustomerFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<CustomerEntity>, OnBravivioLetterListener<CustomerEntity> {
    /**
     * Null until the first search action; getData passes the current value unchanged, so a null or
     * empty filter is sent as is.
     */
    private String searchResult;
    private EditText et_search;
    private BravivioLetterRecyclerView<CustomerEntity> recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from the container are not
        // applied.
        return inflater.inflate(R.layout.fragment_newhouse_customer, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first because initClick dereferences et_search and recyclerView,
        // which stay null until the views are looked up.
        initView();
        initData();
        initClick();

    }

    private void initClick() {
        recyclerView.setOnBravivioLetterListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key captures the text. Returning false lets the default editor
                // handling go on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult = et_search.getText().toString();
                    // Restarting at page 1 makes the new filter apply from the first page rather
                    // than appending to the old results.
                    recyclerView.getRecyclerView().loadData(1);
                }
                return false;
            }
        });
    }

    private void initView() {
        et_search = getView(R.id.et_search);
        recyclerView = getView(R.id.recyclerView);
    }

    private void initData() {
    }

    @Override
    public void getData(final int page, final PageDataCallBack<CustomerEntity> callBack) {
        // Builds each page request from the current searchResult and the broker id read from the
        // application's user info. That user info must already be set, or this call fails on a
        // null.
        RequestServer.showPremisesClient(page, 2, searchResult, false, JJRApplication.getInstance().getUserInfo().getBrokerId(), "", "", new SimpleHttpCallBack<List<CustomerEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<CustomerEntity> list) {
                super.onCallBackEntity(isSuccess, message, list);
                // On failure loadDone is signalled first, and loadData still runs with whatever
                // list the callback delivered.
                if (!isSuccess) {
                    callBack.loadDone();
                }
                callBack.loadData(page, list);
            }
        });
    }

    @Override
    public int getItemViewLayout(CustomerEntity customerEntity, int position, int viewType) {
        // Letter header rows get the head layout; every other view type gets the customer row.
        if (viewType == BravivioViewTypeEnum.LetterView.ordinal()) {
            return R.layout.item_customer_list_head;
        } else {
            return R.layout.item_customer_manager_view;
        }
    }

    @Override
    public void onRenderView(final CustomerEntity customer, int position, int viewType, BravivioViewHolder holder) {
        if (viewType == BravivioViewTypeEnum.LetterView.ordinal()) {
            // The header text is derived from the row's customer through getLetter, so it matches
            // the letter that customer is grouped under.
            holder.setTextView(R.id.text_fragment2_headname, getLetter(customer));
        } else {
            // A null customer leaves the row's views as they were bound before.
            if (customer != null) {
                holder.setTextView(R.id.store_deter_name, customer.getUserName());
                holder.setTextView(R.id.store_deter_phone, "联系电话：" + customer.getUserPhone());
                holder.setTextView(R.id.store_name, customer.getPremisesName());
                //报备该客户
                holder.onClick(R.id.text_client_state, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only the listed fields are copied into a fresh entity for the
                        // "client_info" extra. Fields left out, such as the premises name or
                        // report id, do not reach the report screen.
                        CustomerEntity customerEntity = new CustomerEntity();
                        customerEntity.setUserName(customer.getUserName());
                        customerEntity.setUserPhone(customer.getUserPhone());
                        customerEntity.setClientId(customer.getClientId());
                        customerEntity.setClientCode(customer.getClientCode());
                        customerEntity.setClientUserType(customer.getClientUserType());
                        customerEntity.setUserSex(customer.getUserSex());
                        customerEntity.setThinkArea(customer.getThinkArea());
                        customerEntity.setHouseType(customer.getHouseType());
                        customerEntity.setBuildType(customer.getBuildType());
                        customerEntity.setThinkPriceMin(customer.getThinkPriceMin());
                        customerEntity.setThinkPriceMax(customer.getThinkPriceMax());
                        customerEntity.setThinkSizeMin(customer.getThinkSizeMin());
                        customerEntity.setThinkSizeMax(customer.getThinkSizeMax());
                        getActivity(ReportClientActivity.class).putExtra("client_info", customerEntity).startActivity();
                    }
                });
                //点击查看报备详情
                holder.onClick(R.id.ll_store_client, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity(ReportDetailActivity.class).putExtra("report_preid", customer.getReportPreId()).startActivity();
                    }
                });
                //公海池
                holder.onClick(R.id.tv_seaspool, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // releaseof runs only from the dialog's click callback, so nothing is sent
                        // until the user confirms.
                        DialogUtils.confirm(
                                context,
                                "温馨提示",
                                "是否释放公海池!",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        releaseof(customer.getClientId());
                                    }
                                });
                    }
                });
            }
        }
    }

    /**
     * 释放公海池
     *
     * @param clientId
     */
    private void releaseof(int clientId) {
        // The progress indicator shown here is hidden in the callback whether the request succeeds
        // or fails.
        showProgress("释放公海池……");
        RequestServer.releasePublic(clientId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object data) {
                super.onCallBack(isSuccess, message, data);
                hideProgress();
                toast(message);
                if (isSuccess) {
                    // The reload happens only on success; on failure the list is left unchanged
                    // and only the message is shown.
                    recyclerView.getRecyclerView().loadData(1);
                }
            }
        });
    }

    @Override
    public String getLetter(CustomerEntity customerEntity) {
        // A null or empty name falls through to the "#" group.
        if (StringUtils.isNotEmpty(customerEntity.getUserName())) {
            //汉字转换成拼音
            String pinyin = SelfStrUtils.chineseToFirstSpellToUpper(customerEntity.getUserName());
            // Only the first character of the converted spelling is kept; for example, a
            // conversion result of "ZS" gives "Z".
            String sortString = pinyin.substring(0, 1);
            // Only a single ASCII letter is accepted. A digit, symbol or unconverted character,
            // for example "8", goes to "#".
            if (match(sortString)) {
                return sortString;
            } else {
                return "#";
            }
        }
        return "#";
    }

    private boolean match(String str) {
        // matches() requires the whole string to be one letter, so "AB" would also fail; the
        // pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
