/*
 * Shows the broker's customers in a list grouped by letter, with a search box and a release action
 * on each row. Each page request sends only the last submitted search text, and the letter list
 * gets the result along with the page number it asked for. Header letters come from getLetter,
 * which maps a name to its first spelled letter, or to '#'. The customer_type argument decides
 * whether tapping a row posts the customer back over EventBus and signals finish, or opens the
 * customer detail. An AddClientSuccess event, a successful release and a search each reload page
 * 1.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.my.CustomerManageDetailActivity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class HouseCustomerFragment extends BravivioBaseFragment implements OnBravivioLetterListener<CustomerEntity> {

    private BravivioLetterRecyclerView<CustomerEntity> recyclerView;
    private EditText et_search;
    /**
     * Text from the last IME search action. It is null until the first search and is sent as is,
     * empty string included.
     */
    private String searchResult;
    public static final String EXTRA_CUSTOMER_TYPE = "customer_type";
    /**
     * Read from EXTRA_CUSTOMER_TYPE, with 0 if absent. A value of 0 makes a row tap hand the
     * customer back over EventBus, and any other value opens the detail screen.
     */
    private int type;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_house_customer, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard stops a second onActivityCreated from registering twice. onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        type = getArguments().getInt(EXTRA_CUSTOMER_TYPE);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
        et_search = getView(R.id.et_search);
    }

    private void initData() {

    }

    private void initClick() {
        recyclerView.setOnBravivioLetterListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a reload. Returning false leaves the event
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult = et_search.getText().toString();
                    recyclerView.getRecyclerView().loadData(1);
                }
                return false;
            }
        });


    }


    /**
     * Starts from '#' and replaces it only when the name is non-empty and its converted form
     * begins with an ASCII letter.
     */
    @Override
    public String getLetter(CustomerEntity entity) {

        //获取联系人姓名第一个字首字母
        String header = "#";
        if (StringUtils.isNotEmpty(entity.getUserName())) {
            // If the converted form of a name begins with 'L', the header is 'L'. If it begins
            // with a digit or any other symbol, the pattern does not match and the header stays
            // '#'.
            String pinYinHead = SelfStrUtils.chineseToFirstSpellToUpper(entity.getUserName());
            Pattern p = Pattern.compile("[a-zA-Z]");
            Matcher m = p.matcher(pinYinHead.substring(0, 1));

            if (m.matches()) {
                header = pinYinHead.substring(0, 1);
            } else {
                header = "#";
            }
        }
        return header;
    }

    @Override
    public void getData(final int page, final PageDataCallBack<CustomerEntity> callBack) {
        // page is not sent with the request. The search text is the only input, and the page
        // number goes back to the list unchanged.
        RequestServer.showClients(searchResult, new SimpleHttpCallBack<List<CustomerEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<CustomerEntity> entityList) {
                super.onCallBackEntity(isSuccess, msg, entityList);
                // The list is handed on even when isSuccess is false.
                callBack.loadData(page, entityList, true);
            }
        });
    }

    @Override
    public int getItemViewLayout(CustomerEntity entity, int position, int viewType) {
        // Header rows use the head layout, and every other view type uses the customer row layout.
        if (viewType == BravivioViewTypeEnum.LetterView.ordinal()) {
            return R.layout.item_customer_list_head;
        } else {
            return R.layout.item_customer_list_view;
        }
    }

    @Override
    public void onRenderView(final CustomerEntity obj, int position, int viewType, BravivioViewHolder holder) {
        if (viewType == BravivioViewTypeEnum.LetterView.ordinal()) {
            // A header row draws the letter getLetter gives for the entity it carries.
            holder.setTextView(R.id.text_fragment2_headname, getLetter(obj));
        } else {
            // A null entity leaves the row view as it was last bound.
            if (obj != null) {
                holder.setTextView(R.id.text_client_list_name, obj.getUserName());
                holder.setTextView(R.id.text_client_list_phone, obj.getUserPhone());
                holder.setTextView(R.id.text_client_level, obj.getClientLevelStr());
                holder.setTextView(R.id.tv_beizhu, "备注: " + obj.getClientRemark());

                holder.onClick(R.id.ll_client, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entity, tagged customer_action under EXTRA_DO_ACTION, is posted
                        // before the string finish, so subscribers get the chosen customer before
                        // the finish signal.
                        if (type == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("EXTRA_DO_ACTION", "customer_action");
                            intent.putExtra("customer_entity", obj);
                            EventBus.getDefault().post(intent);
                            EventBus.getDefault().post("finish");
                        } else {
                            getActivity(CustomerManageDetailActivity.class).putExtra("client_id", obj.getClientId()).startActivity();
                        }
                    }
                });
                holder.onClick(R.id.tv_seaspool, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // releaseof runs only after the user confirms.
                        DialogUtils.confirm(context, "温馨提示", "是否释放公海池!", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                releaseof(obj.getClientId());
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Progress is hidden and the server message is shown whatever the outcome. Only a successful
     * release reloads page 1.
     */
    private void releaseof(int clientd) {
        showProgress("释放公海池……");
        RequestServer.releasePublic(clientd, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String msg, Object obj) {
                super.onCallBack(isSuccess, msg, obj);
                hideProgress();
                toast(msg);
                if (isSuccess) {
                    recyclerView.getRecyclerView().loadData(1);
                }
            }
        });
    }

    @Override
    public void onDefaultEvent(String doAction, Intent intentData) {
        super.onDefaultEvent(doAction, intentData);
        // AddClientSuccess reloads from page 1. Other actions are left to the base class.
        if (doAction.equals("AddClientSuccess")) {
            recyclerView.getRecyclerView().loadData(1);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
