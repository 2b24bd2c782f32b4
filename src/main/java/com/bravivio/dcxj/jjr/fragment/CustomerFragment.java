/*
 * Shows a paged, letter-grouped list of customers for the signed-in broker and lets the user claim
 * a customer from its row. The list type comes from the fragment arguments, while the broker id
 * and action code come from the application's stored user info; all three go into every page
 * request in getData. The letter list calls back into getLetter, getItemViewLayout and
 * onRenderView to build header and item rows. A claim posts an allocation and, on success, reloads
 * the list from page 1.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioLetterListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.SelfStrUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioLetterRecyclerView;
import com.bravivio.android.base.views.list.BravivioViewTypeEnum;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.my.CustomerManageDetailActivity;
import com.bravivio.dcxj.jjr.entity.BrokerActionEntity;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class CustomerFragment extends BravivioBaseFragment implements OnBravivioLetterListener<CustomerEntity> {

    /**
     * Argument key for the list type; onActivityCreated reads it with a default of 2.
     */
    public static final String EXTRA_TARGET_TYPE = "type";

    private BravivioLetterRecyclerView<CustomerEntity> recyclerView;

    /**
     * Sent as the second argument of showPremisesClient on every page load; 2 when the argument is
     * absent.
     */
    private int type;

    /**
     * Stays 0 when no user info is stored; used for both the list request and the allocation
     * request.
     */
    private int brokerId;

    /**
     * Stays null when the user info or its broker action is missing, and is passed to the request
     * as it is.
     */
    private String actionCode;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_customer, null);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with an arguments Bundle, since getInt on a null Bundle
        // throws.
        type = getArguments().getInt(EXTRA_TARGET_TYPE, 2);
        // initData runs before initListener, so brokerId and actionCode are set before the list is
        // given a listener that can ask for data.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // The list must be found here before initListener attaches this fragment to it.
        recyclerView = getView(R.id.recyclerView);
    }

    private void initData() {
        BrokerInfo info = JJRApplication.getInstance().getUserInfo();
        if (info != null) {
            brokerId = info.getBrokerId();
            BrokerActionEntity action = info.getBrokerAction();
            if (action != null) {
                actionCode = action.getActionCode();
            }
        }
    }

    private void initListener() {
        recyclerView.setOnBravivioLetterListener(this);
    }

    @Override
    public String getLetter(CustomerEntity customerEntity) {
        // 只取该属性的第一个汉字首字母来进行分组（显示的分组）
        String letter = "#";
        // A null or empty name keeps "#". Otherwise only the first character of the converted name
        // counts: if it is "Z" the group is "Z", if it is "8" the group stays "#". The converted
        // string must not be empty, because substring(0, 1) on an empty string throws.
        if (StringUtils.isNotEmpty(customerEntity.getUserName())) {
            String nick = SelfStrUtils.chineseToFirstSpellToUpper(customerEntity.getUserName());
            if (match(nick.substring(0, 1))) {
                letter = nick.substring(0, 1);
            }
        }

        return letter;
    }

    /**
     * True only when the whole input is exactly one ASCII letter; the pattern is compiled again on
     * each call.
     */
    private boolean match(String nick) {
        return Pattern.compile("[a-zA-Z]").matcher(nick).matches();
    }

    @Override
    public void getData(final int page, final PageDataCallBack<CustomerEntity> callBack) {
        // The page number is captured and handed back unchanged, so the list knows which page the
        // rows belong to.
        RequestServer.showPremisesClient(page, type, "", true, brokerId, actionCode, "", new SimpleHttpCallBack<List<CustomerEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<CustomerEntity> customerEntities) {
                super.onCallBackEntity(isSuccess, msg, customerEntities);
                // Runs whatever isSuccess says, so a failed request still passes on whatever list
                // came back.
                callBack.loadData(page, customerEntities);
            }
        });
    }

    @Override
    public int getItemViewLayout(CustomerEntity jsonEntity, int i, int viewType) {
        // Header rows get the head layout; every other view type gets the customer item layout.
        if (viewType == BravivioViewTypeEnum.LetterView.ordinal()) {
            return R.layout.item_customer_list_head;
        } else {
            return R.layout.item_customer_list_view;
        }
    }

    @Override
    public void onRenderView(final CustomerEntity obj, final int position, int viewType, final BravivioViewHolder viewHolder) {
        if (viewType == BravivioViewTypeEnum.LetterView.ordinal()) {
            // The header text is recomputed from the row's entity, so it always matches the group
            // that getLetter assigned.
            viewHolder.setTextView(R.id.text_fragment2_headname, getLetter(obj));
        } else {
            viewHolder.setTextView(R.id.text_client_list_name, obj.getUserName());
            viewHolder.setTextView(R.id.text_client_list_phone, obj.getUserPhone());
            viewHolder.setTextView(R.id.text_client_level, obj.getClientLevelStr());
            viewHolder.setTextView(R.id.tv_beizhu, "备注: " + obj.getClientRemark());
            // Text and background are set again on every bind, because view holders are reused
            // between rows.
            TextView tv_seaspool = viewHolder.getView(R.id.tv_seaspool);
            tv_seaspool.setText("抢客");
            tv_seaspool.setBackground(getResources().getDrawable(R.drawable.a_key_goutong_bg));
            viewHolder.onClick(R.id.ll_client, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen keyed by the customer's client id.
                    getActivity(CustomerManageDetailActivity.class).putExtra("client_id", obj.getClientId()).startActivity();
                }
            });

            viewHolder.onClick(R.id.tv_seaspool, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allot(obj.getClientId());
                }
            });
        }
    }

    private void allot(int clientId) {
        // The progress shown here is hidden in the callback on success and on failure alike.
        showProgress("抢客……");
        RequestServer.allocation(clientId, brokerId, new SimpleHttpCallBack() {

            @Override
            public void onCallBack(boolean isSuccess, String msg, Object data) {
                super.onCallBack(isSuccess, msg, data);
                hideProgress();
                // The server message is shown for both outcomes; only a success triggers the
                // reload below.
                toast(msg);
                if (isSuccess) {
                    // Reloads from page 1 so the whole list reflects the allocation, not just the
                    // current page.
                    recyclerView.getRecyclerView().loadData(1);
                }
            }
        });
    }
}
