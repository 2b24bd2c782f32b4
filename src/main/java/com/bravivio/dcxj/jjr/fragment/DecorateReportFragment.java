/*
 * Shows a letter-grouped list of decoration customers filtered by a customer state passed in the
 * fragment arguments and by optional search text. The state is read once in onActivityCreated.
 * Each search action stores the text and reloads from page 1. getData sends the state and the text
 * to showCustomer and always reports the result as page 1 with a true flag. Rows are grouped by
 * getLetter and built in onRenderView, which fills the header or the item layout chosen by
 * getItemViewLayout.
 */
package com.bravivio.dcxj.jjr.fragment;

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
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.utils.SelfStrUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioLetterRecyclerView;
import com.bravivio.android.base.views.list.BravivioViewTypeEnum;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.customPage.DecorateCustDetailActivity;
import com.bravivio.dcxj.jjr.entity.DecorateEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述: 装修
 *
 */

public class DecorateReportFragment extends BravivioBaseFragment implements OnBravivioLetterListener<DecorateEntity> {

    /**
     * Argument key for the customer state; onActivityCreated reads it with a default of 0.
     */
    public static final String EXTRA_CUSTOMER_STATE = "state";

    private BravivioLetterRecyclerView<DecorateEntity> recyclerView;

    /**
     * Sent as the first argument of showCustomer on every load; 0 when the argument is absent.
     */
    private int state; // 客户状态

    private EditText et_search;

    /**
     * Null until the first search, so the first load sends null.
     */
    private String searchResult; // 搜索结果

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_decorate_report, null);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with an arguments Bundle, since getInt on a null Bundle
        // throws.
        state = getArguments().getInt(EXTRA_CUSTOMER_STATE, 0);
        // The views must be found before initListener attaches listeners to them.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
        et_search = getView(R.id.et_search);
    }

    private void initData() {
    }

    private void initListener() {
        recyclerView.setOnBravivioLetterListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a reload. Returning false leaves the event
                // unconsumed for the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A cleared box yields "", so later requests send an empty string instead of
                    // null.
                    searchResult = et_search.getText().toString();
                    recyclerView.getRecyclerView().loadData(1);
                }
                return false;
            }
        });
    }

    @Override
    public String getLetter(DecorateEntity customerEntity) {
        // 只取该属性的第一个汉字首字母来进行分组（显示的分组）
        String letter = "#";
        // A null or empty name keeps "#". Otherwise the group is the converted name's first
        // character only if it is an ASCII letter: "K" gives "K", and a digit gives "#".
        if (StringUtils.isNotEmpty(customerEntity.getCustomerName())) {
            String nick = SelfStrUtils.chineseToFirstSpellToUpper(customerEntity.getCustomerName());
            Pattern pattern = Pattern.compile("[a-zA-Z]");
            if (pattern.matcher(nick.substring(0, 1)).matches()) {
                letter = nick.substring(0, 1);
            }
        }

        return letter;
    }

    @Override
    public void getData(int page, final PageDataCallBack<DecorateEntity> callBack) {
        // page is not used, so every load fetches the full result for this state and search text.
        RequestServer.showCustomer(state, searchResult, new SimpleHttpCallBack<List<DecorateEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<DecorateEntity> decorateEntities) {
                super.onCallBackEntity(isSuccess, msg, decorateEntities);
                // hideProgress runs on success and on failure alike.
                hideProgress();
                // The result is always delivered as page 1, and the list is passed on even when
                // the request failed.
                callBack.loadData(1, decorateEntities, true);
            }
        });
    }

    @Override
    public int getItemViewLayout(DecorateEntity jsonEntity, int i, int viewType) {
        if (viewType == BravivioViewTypeEnum.LetterView.ordinal()) {
            // Header rows use the shared head layout; all other rows use the decoration item
            // layout.
            return R.layout.item_customer_list_head;
        } else {
            return R.layout.item_decorate_customer_list_view;
        }
    }

    @Override
    public void onRenderView(final DecorateEntity obj, int position, int viewType, BravivioViewHolder viewHolder) {
        if (viewType == BravivioViewTypeEnum.LetterView.ordinal()) {
            viewHolder.setTextView(R.id.text_fragment2_headname, getLetter(obj));
        } else {
            // customerSex 0 selects the man icon; any other value selects the woman icon.
            viewHolder.displayImage(R.id.cir_head, obj.getCustomerImgUrl(),
                    obj.getCustomerSex() == 0 ? R.mipmap.icon_customer_man : R.mipmap.icon_customer_woman);
            viewHolder.setTextView(R.id.tv_name, obj.getCustomerName());
            viewHolder.setTextView(R.id.tv_sex, obj.getCustomerSexStr());
            viewHolder.setTextView(R.id.tv_level, obj.getCustomerLevelStr() + "级");
            viewHolder.setTextView(R.id.tv_area, obj.getArea());
            // The area row is hidden when the area is null or empty; both states are set because
            // holders are reused.
            viewHolder.setVisibility(R.id.tv_area, StringUtils.isNotEmpty(obj.getArea()) ? View.VISIBLE : View.GONE);
            viewHolder.setTextView(R.id.tv_village_name, obj.getVillageName());
            viewHolder.setTextView(R.id.tv_room, obj.getRoom() + obj.getHall());
            viewHolder.setTextView(R.id.tv_house_type, obj.getHouseTypeStr());
            // An area of exactly 0 shows blank; any other value is formatted with "#.##" plus "㎡".
            // getHouseArea must be non-null.
            viewHolder.setTextView(R.id.tv_acreage, obj.getHouseArea().doubleValue() == 0.0 ? "" : NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + "㎡");
            viewHolder.setTextView(R.id.tv_phone, "电话：" + obj.getCustomerPhone());

            viewHolder.onClick(R.id.ll_customer_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the decoration customer detail screen, keyed by the customer code.
                    getActivity(DecorateCustDetailActivity.class).putExtra("code", obj.getCustomerCode()).startActivity();
                }
            });
        }
    }
}
