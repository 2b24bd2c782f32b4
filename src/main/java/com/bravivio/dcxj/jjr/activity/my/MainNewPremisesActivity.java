/*
 * Edits the broker's list of main premises, which arrives as a serialized intent extra. A search
 * on the keyboard's search action queries the server, and each result gets an add button that
 * moves it from the results into the list. The recycler shows the list, and each row's delete
 * button removes entries by name. Saving posts the list on EventBus as an Intent tagged
 * "newpremisesAction" and finishes. The shared `list` is mutated in place, and every change is
 * followed by loadData(1) so the recycler re-reads it.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.SearchPremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainNewPremisesActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<SearchPremisesEntity> {

    /**
     * The extra must hold a non-null serializable List, because `list` is later sized and changed
     * without a null check.
     */
    public static final String EXTRA_MAIN_DATA = "data";

    private BravivioRecyclerView<SearchPremisesEntity> recyclerView;
    private EditText et_search;
    /**
     * The working list. getData hands it to the recycler as is, and both add and delete change it
     * directly.
     */
    private List<SearchPremisesEntity> list;
    private LinearLayout ll_premises_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new_premises);
        list = (List<SearchPremisesEntity>) getIntent().getSerializableExtra(EXTRA_MAIN_DATA);
        initView();
        initData();
        initListener();
    }


    private void initView() {
        et_search = getView(R.id.et_search);
        recyclerView = getView(R.id.recyclerView);
        ll_premises_container = getView(R.id.ll_premises_container);
    }

    private void initListener() {
        findViewById(R.id.tv_cache).setOnClickListener(this);
        recyclerView.setOnBravivioRecyclerDataListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH. Returning false leaves the editor's default
                // handling in place.
                if (actionId == 3) {
                    String name = v.getText().toString();
                    searchData(name);
                }
                return false;
            }
        });
    }

    private void searchData(String premisesName) {
        RequestServer.selectPremises(premisesName, new SimpleHttpCallBack<List<SearchPremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<SearchPremisesEntity> searchPremisesEntities) {
                super.onCallBackEntity(isSuccess, message, searchPremisesEntities);
                if (isSuccess) {
                    setData(searchPremisesEntities);
                } else {
                    // A failed search clears the previous results rather than keeping stale ones.
                    ll_premises_container.removeAllViews();
                }
            }
        });
    }

    /**
     * Rebuilds the result container from scratch on every call. An add click moves `datum` from
     * `data` into `list`, redraws the remaining results and reloads the recycler. Adding does not
     * check whether the name is already in `list`.
     */
    private void setData(final List<SearchPremisesEntity> data) {
        ll_premises_container.removeAllViews();
        if (data != null && data.size() > 0) {
            for (final SearchPremisesEntity datum : data) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_main_premises_search_result, null);
                TextView tv_name = inflate.findViewById(R.id.tv_name);
                TextView tv_add = inflate.findViewById(R.id.tv_add);
                tv_name.setText(datum.getPremisesName());
                tv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list.add(datum);
                        data.remove(datum);
                        setData(data);
                        recyclerView.loadData(1);
                    }
                });
                ll_premises_container.addView(inflate);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_cache) {
            // Allows up to 5 entries: 5 passes, while 6 is refused with the toast and nothing is
            // posted. The limit is checked only on save, not when adding.
            if (list.size() > 5) {
                toast("主营楼盘最多不超过5个");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("EXTRA_DO_ACTION", "newpremisesAction");
            intent.putExtra("data", (Serializable) list);
            // Receivers identify this Intent by its EXTRA_DO_ACTION value and read the list from
            // "data".
            EventBus.getDefault().post(intent);
            finish();
        }
    }

    private void initData() {
    }

    @Override
    public void getData(int page, PageDataCallBack<SearchPremisesEntity> callBack) {
        // Ignores `page` and always delivers the whole in-memory list as page 1.
        callBack.loadData(1, list, true);
    }

    @Override
    public void onRenderView(final SearchPremisesEntity obj, int position, int layoutType, BravivioViewHolder holder) {
        holder.setTextView(R.id.tv_head, "我主营的楼盘");
        // The header text is set on every row but shown only on row 0, so it appears once above
        // the list.
        holder.setVisibility(R.id.tv_head, position == 0 ? View.VISIBLE : View.GONE);
        holder.setTextView(R.id.tv_name, obj.getPremisesName());
        holder.onClick(R.id.img_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every entry whose name equals this row's name, so a premises added twice
                // disappears with one tap.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    SearchPremisesEntity premisesEntity = (SearchPremisesEntity) it.next();
                    String premisesName = premisesEntity.getPremisesName();
                    if (obj.getPremisesName().equals(premisesName)) {
                        it.remove();
                    }
                }
                recyclerView.loadData(1);
            }
        });
    }

    @Override
    public int getItemViewLayout(SearchPremisesEntity obj, int position, int layoutType) {
        return R.layout.item_shops_view;
    }

}
