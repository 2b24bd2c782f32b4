/*
 * Shows a letter-grouped list of decoration customers that can be filtered by text typed into a
 * search box. A search action stores the text in searchResult and reloads from page 1. getData
 * always sends state -1 with that text and reports the result as page 1, whatever page was asked
 * for. The list also reloads when the string "releaseSuccessAction" is posted on the default
 * EventBus. Registration in onActivityCreated and unregistration in onDestroyView bracket each
 * view lifetime.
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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DecorateFragment extends BravivioBaseFragment implements OnBravivioLetterListener<DecorateEntity> {

    private BravivioLetterRecyclerView<DecorateEntity> recyclerView;

    private EditText et_search;

    /**
     * Null until the first search, so the first load sends null as the search text.
     */
    private String searchResult; // 搜索结果

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_decorate, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so each view lifetime registers once;
        // greenrobot EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initClick();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, so no later event reaches a recyclerView that
        // is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
        et_search = getView(R.id.et_search);
    }

    private void initClick() {
        recyclerView.setOnBravivioLetterListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads. Returning false leaves the event
                // unconsumed, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A cleared box yields "" rather than null, so later requests send an empty
                    // string.
                    searchResult = et_search.getText().toString();
                    recyclerView.getRecyclerView().loadData(1);
                }
                return false;
            }
        });
    }

    private void initData() {
    }

    @Override
    public String getLetter(DecorateEntity customerEntity) {
        // 只取该属性的第一个汉字首字母来进行分组（显示的分组）
        String letter = "#";
        // Uses the same rule as the customer list: "#" unless the converted name's first character
        // is an ASCII letter. The pattern is compiled on each call.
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
        // Ignores page and always asks for state -1, so paging never moves past the first result
        // set.
        RequestServer.showCustomer(-1, searchResult, new SimpleHttpCallBack<List<DecorateEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<DecorateEntity> decorateEntities) {
                super.onCallBackEntity(isSuccess, msg, decorateEntities);
                // hideProgress runs on every response, whether it succeeded or failed.
                hideProgress();
                // The result is always delivered as page 1, and the list is passed on even after a
                // failed request.
                callBack.loadData(1, decorateEntities, true);
            }
        });
    }

    @Override
    public int getItemViewLayout(DecorateEntity jsonEntity, int i, int viewType) {
        if (viewType == BravivioViewTypeEnum.LetterView.ordinal()) {
            // Header rows share the customer list's head layout; item rows use the decoration item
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
            // The third argument depends on customerSex: 0 selects the man icon, and any other
            // value selects the woman icon.
            viewHolder.displayImage(R.id.cir_head, obj.getCustomerImgUrl(),
                    obj.getCustomerSex() == 0 ? R.mipmap.icon_customer_man : R.mipmap.icon_customer_woman);
            viewHolder.setTextView(R.id.tv_name, obj.getCustomerName());
            viewHolder.setTextView(R.id.tv_sex, obj.getCustomerSexStr());
            // Appends "级" to the level text.
            viewHolder.setTextView(R.id.tv_level, obj.getCustomerLevelStr() + "级");
            viewHolder.setTextView(R.id.tv_area, obj.getArea());
            // The area row is hidden when the area is null or empty and shown otherwise; both
            // states are set because holders are reused.
            viewHolder.setVisibility(R.id.tv_area, StringUtils.isNotEmpty(obj.getArea()) ? View.VISIBLE : View.GONE);
            viewHolder.setTextView(R.id.tv_village_name, obj.getVillageName());
            viewHolder.setTextView(R.id.tv_room, obj.getRoom() + obj.getHall());
            viewHolder.setTextView(R.id.tv_house_type, obj.getHouseTypeStr());
            // An area of exactly 0 shows blank; any other value is formatted with the pattern
            // "#.##" and gets "㎡". getHouseArea must be non-null.
            viewHolder.setTextView(R.id.tv_acreage, obj.getHouseArea().doubleValue() == 0.0 ? "" : NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + "㎡");
            viewHolder.setTextView(R.id.tv_phone, "电话：" + obj.getCustomerPhone());

            viewHolder.onClick(R.id.ll_customer_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen is keyed by the customer code, not by a numeric id.
                    getActivity(DecorateCustDetailActivity.class).putExtra("code", obj.getCustomerCode()).startActivity();
                }
            });
        }
    }


    /**
     * Receives every String posted on the default bus; any value except "releaseSuccessAction" is
     * ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("releaseSuccessAction".equals(event)) {
            // Reloads from page 1 and keeps the current searchResult, so any active filter still
            // applies.
            recyclerView.getRecyclerView().loadData(1);
        }
    }
}
