/*
 * Shows the logged-in broker's customers in a list grouped under letter headers, using the
 * uppercase first letter of each customer's converted name. The int argument read in
 * onActivityCreated decides which server request fills the list and which entity fields are shown:
 * 11 uses showPremisesClient with the user fields, and any other value uses clientLookHouseList
 * with the client fields. The list view asks this fragment for pages, letters, layouts and row
 * rendering through the listener registered in initClick. A search action or a successful release
 * stores the keyword or reloads from page 1, and brokerId from the user info is sent with every
 * request.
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
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.SelfStrUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioLetterRecyclerView;
import com.bravivio.android.base.views.list.BravivioViewTypeEnum;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.my.CustomerManageDetailActivity;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class SecondCustomerFragment extends BravivioBaseFragment implements OnBravivioLetterListener<CustomerEntity> {

    /**
     * Callers must put an int under this key in the fragment arguments, because onActivityCreated
     * reads it without a null check on getArguments().
     */
    public static final String EXTRA_TYPE = "type";

    private EditText et_search;
    private BravivioLetterRecyclerView<CustomerEntity> recyclerView;
    /**
     * The value 11 selects the premises-client request and the userName, userPhone and
     * clientRemark fields. Any other value is passed as a filter argument to clientLookHouseList.
     */
    private int type;
    /**
     * This stays 0 when no user info is available, and that 0 is then sent in every request.
     */
    private int brokerId;
    /**
     * This is null until the first search action. The last submitted text is reused for every
     * later page and reload, including the reload after a release.
     */
    private String searchResult;//搜索关键字

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_second_customer, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        type = getArguments().getInt(EXTRA_TYPE);
        // The order matters: initClick attaches listeners to the views that initView looks up, so
        // swapping these calls would dereference null fields.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        et_search = (EditText) getView(R.id.et_search);
        recyclerView = (BravivioLetterRecyclerView) getView(R.id.recyclerView);

    }

    private void initData() {
        BrokerInfo brokerInfo = JJRApplication.getInstance().getUserInfo();
        if (brokerInfo != null) {
            brokerId = brokerInfo.getBrokerId();
        }
    }

    private void initClick() {
        recyclerView.setOnBravivioLetterListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search. Returning false lets the
                // editor keep its default handling of the action.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult = et_search.getText().toString();
                    // Loading page 1 restarts paging, so pages fetched for the previous keyword
                    // are not mixed with the new results.
                    recyclerView.getRecyclerView().loadData(1);
                }
                return false;
            }
        });

    }


    /**
     * The section letter is the first character of the converted user name (type 11) or client
     * name (other types). For example, if the conversion yields "ZS", the letter is "Z". If it
     * yields "1A", then "1" fails match and the row goes under "#". An empty name keeps "#".
     */
    @Override
    public String getLetter(CustomerEntity bean) {
        String letter = "#";
        if (type == 11) {
            if (StringUtils.isNotEmpty(bean.getUserName())) {
                letter = SelfStrUtils.chineseToFirstSpellToUpper(bean.getUserName()).substring(0, 1);
            }
        } else {
            if (StringUtils.isNotEmpty(bean.getClientName())) {
                letter = SelfStrUtils.chineseToFirstSpellToUpper(bean.getClientName()).substring(0, 1);
            }
        }
        return match(letter) ? letter : "#";
    }

    /**
     * This is true only when the whole string is exactly one ASCII letter, so multi-character or
     * non-Latin input returns false. The pattern is compiled again on each call.
     */
    private boolean match(String str) {

        String regEx = "[a-zA-Z]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    @Override
    public void getData(int page, PageDataCallBack<CustomerEntity> callBack) {
        SimpleHttpCallBack<List<CustomerEntity>> simpleHttpCallBack = new SimpleHttpCallBack<List<CustomerEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String showInfo, List<CustomerEntity> customerEntities) {
                super.onCallBackEntity(isSuccess, showInfo, customerEntities);
                // The received list is handed to the paging callback with the page number it was
                // requested for, whatever isSuccess says.
                callBack.loadData(page, customerEntities);
            }
        };
        // Type 11 uses its own endpoint and returns early, so it never reaches the look-house list
        // request below.
        if (type == 11) {
            RequestServer.showPremisesClient(page,type, searchResult, false, brokerId, "", "", simpleHttpCallBack);
            return;
        }
        RequestServer.clientLookHouseList(page, -1, 11, -1, brokerId, type, searchResult, "", "", simpleHttpCallBack);

    }

    @Override
    public int getItemViewLayout(CustomerEntity bean, int position, int viewType) {
        // Header rows are recognised by the ordinal of LetterView and get the head layout. Every
        // other view type gets the customer row layout.
        if (viewType == BravivioViewTypeEnum.LetterView.ordinal()) {
            return R.layout.item_customer_list_head;
        }
        return R.layout.item_customer_list_view;
    }

    @Override
    public void onRenderView(CustomerEntity bean, int position, int viewType, BravivioViewHolder holder) {
        if (viewType == BravivioViewTypeEnum.LetterView.ordinal()) {
            //标题头数据
            holder.setTextView(R.id.text_fragment2_headname, getLetter(bean));
        } else {
            if (type == 11) {
                holder.setTextView(R.id.text_client_list_name, bean.getUserName());
                holder.setTextView(R.id.text_client_level, bean.getClientLevelStr());
                holder.setTextView(R.id.text_client_list_phone, bean.getUserPhone());
                holder.setTextView(R.id.tv_beizhu,"备注："+ bean.getClientRemark());
                TextView tv_seaspool = (TextView) holder.getView(R.id.tv_seaspool);
                // Only type 11 rows set the release button's text and background in code. Other
                // types keep whatever the layout gives them.
                tv_seaspool.setText("释放公海池");
                tv_seaspool.setBackground(getResources().getDrawable(R.drawable.release_of_public_sea_pool_bg));
                holder.onClick(R.id.ll_client, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens the customer detail screen with the client id under
                        // "client_id", for both types.
                        getActivity(CustomerManageDetailActivity.class)
                                .putExtra("client_id", bean.getClientId())
                                .startActivity();
                    }
                });
                holder.onClick(R.id.tv_seaspool, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The release request is sent only from the confirm dialog's click
                        // callback, never straight from the button tap.
                        DialogUtils.confirm(context, "温馨提示", "是否释放公海池!", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                releaseof(bean.getClientId());
                            }
                        });
                    }
                });
            } else {
                // For types other than 11, the row shows the client name, phone and comment fields
                // instead of the user fields.
                holder.setTextView(R.id.text_client_list_name, bean.getClientName());
                holder.setTextView(R.id.text_client_level, bean.getClientLevelStr());
                holder.setTextView(R.id.text_client_list_phone, bean.getClientPhone());
                holder.setTextView(R.id.tv_beizhu,"备注："+ bean.getComment());
                holder.onClick(R.id.ll_client, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity(CustomerManageDetailActivity.class)
                                .putExtra("client_id", bean.getClientId())
                                .startActivity();
                    }
                });
                holder.onClick(R.id.tv_seaspool, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.confirm(context, "温馨提示", "是否释放公海池!", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                releaseof(bean.getClientId());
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
        // A progress indicator is shown before releasePublic is called. The callback hides it,
        // toasts the server's message and, on success, reloads the list from page 1.
        showProgress("释放公海池……");
        RequestServer.releasePublic(clientId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String showInfo, Object entity) {
                super.onCallBack(isSuccess, showInfo, entity);
                hideProgress();
                toast(showInfo);
                if (isSuccess) {
                    recyclerView.getRecyclerView().loadData(1);
                }
            }
        });
    }
}
