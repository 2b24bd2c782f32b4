/*
 * Shows a paged list of follow-up notes for one note type, filtered by an optional search keyword
 * and an optional chosen store. The list pulls its pages through getData, which sends the current
 * key, shopId and type to RequestServer.showFollowNote. Pressing Enter in the search field, or
 * choosing a store in ChooseStoreActivity, sets those fields and reloads from page 1. The store
 * choice comes back as an EventBus "selectShopAction" event handled in onDefaultEvent, so
 * registration must happen before the chooser is opened.
 */
package com.bravivio.dcxj.jjr.fragment.storemanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.ViewUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.my.ChooseStoreActivity;
import com.bravivio.dcxj.jjr.activity.my.NoteDetailActivity;
import com.bravivio.dcxj.jjr.entity.FollowNoteEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class FollowTypeFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<FollowNoteEntity> {
    public static final String EXTRA_TARGET_TYPE = "type";

    private EditText et_store_search;
    private TextView tv_store;

    /**
     * Stays null until a "selectShopAction" event with type 3 arrives, and is sent to the server
     * as it is.
     */
    private String shopId;
    /**
     * Search text captured only when Enter is pressed, not on every edit; it is null before the
     * first search.
     */
    private String key;
    /**
     * Read from the fragment arguments (default 0) and sent unchanged with every page request.
     */
    private int type;
    private BravivioSwipeRefreshRecyclerView<FollowNoteEntity> recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_follow_type,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // onActivityCreated on the same instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle.
        type = getArguments().getInt(EXTRA_TARGET_TYPE, 0);
        // initView must run before initListener because the listeners are attached to the views it
        // looks up.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tv_store = getView(R.id.tv_store);
        et_store_search = getView(R.id.et_store_search);
        recyclerView = getView(R.id.recyclerView);
    }

    private void initData() {

    }

    private void initListener() {
        findViewById(R.id.ll_choose_store).setOnClickListener(this);
        recyclerView.setOnBravivioRecyclerDataListener(this);

        et_store_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes one Enter press trigger one reload instead of two,
                // one for the key-down and one for the key-up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ViewUtils.closeKeyboard(et_store_search);
                    key = et_store_search.getText().toString();
                    recyclerView.loadData(1);
                }
                // Returning false lets the EditText go on handling the key as well.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_choose_store) {
            // The value 3 tags the chooser's result so that only this fragment's onDefaultEvent
            // applies it; NewCustomersFragment uses 2.
            getActivity(ChooseStoreActivity.class).
                    putExtra("type", 3)
                    .startActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getData(int page, PageDataCallBack<FollowNoteEntity> callBack) {
        RequestServer.showFollowNote(page, key, shopId, type, new SimpleHttpCallBack<List<FollowNoteEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String message, List<FollowNoteEntity> entity) {
                super.onCallBackEntity(success, message, entity);
                // The page is handed back on success and on failure alike, with whatever list the
                // callback received.
                callBack.loadData(page, entity);
            }
        });
    }

    @Override
    public int getItemViewLayout(FollowNoteEntity data, int position, int viewType) {
        return R.layout.item_store_manage3;
    }

    @Override
    public void onRenderView(final FollowNoteEntity obj, int position, int viewType, BravivioViewHolder holder) {
        holder.setTextView(R.id.tv_follow_type, "跟进方式：" + obj.getNoteTypeStr());
        holder.setTextView(R.id.tv_remark, "备注：" + obj.getNoteRemark());
        holder.setTextView(R.id.tv_time, "时间：" + obj.getNoteDateTime());
        // StringUtils.isEmpty is true for null or "", and both show the placeholder; otherwise the
        // suffix is appended, so a level "A" shows as "A级".
        holder.setTextView(R.id.tv_level, StringUtils.isEmpty(obj.getClientLevelStr()) ? "暂无" : obj.getClientLevelStr() + "级");
        // Client and broker may be missing; in that case their text views are left as they are.
        if (obj.getClient() != null) {
            holder.setTextView(R.id.tv_name, obj.getClient().getClientName());
        }
        if (obj.getBroker() != null) {
            holder.setTextView(R.id.tv_user_name, "负责人姓名：" + obj.getBroker().getBrokerName());
        }
        holder.onClick(R.id.ll_item_store3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity(NoteDetailActivity.class).putExtra("note_id", obj.getNoteId()).startActivity();
            }
        });
    }

    @Override
    public void onDefaultEvent(String tag, Intent intent) {
        super.onDefaultEvent(tag, intent);
        if (tag.equals("selectShopAction")) {
            Bundle bundle = intent.getExtras();
            // This local shadows the field; only type 3 selections update shopId and the store
            // label and restart the list at page 1.
            int type = bundle.getInt("type");
            if (type == 3) {
                shopId = intent.getStringExtra("shopId");
                tv_store.setText(intent.getStringExtra("shopName"));
                recyclerView.loadData(1);
            }
        }
    }
}
