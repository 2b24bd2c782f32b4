/*
 * Edits a list of business district names passed in by the caller. The user types a name to append
 * it, taps a row's delete icon to drop it, and confirms to send the list back. The list from the
 * intent is the one the adapter renders: after each change, loadData(1) makes getData hand over
 * the whole list again as a single page. Confirming posts an Intent with the type shopsAction and
 * the list through EventBus, then closes the screen, so the caller receives it as an event rather
 * than an activity result.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 主营商圈
 */
public class PrimaryAreaActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<String> {

    public static final String EXTRA_SHOPS_DATA = "shops_data";
    private BravivioRecyclerView<String> recyclerView;
    private EditText et_shop_name;
    private List<String> shopList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_area);
        // Keeps the list from the extra; every add and delete on this screen changes this list
        // until it is posted back.
        shopList = (List<String>) getIntent().getSerializableExtra(EXTRA_SHOPS_DATA);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        et_shop_name = (EditText) getView(R.id.et_shop_name);
        recyclerView = (BravivioRecyclerView<String>) getView(R.id.recyclerView);
    }

    private void initData() {

    }

    private void initListener() {
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.tv_cache).setOnClickListener(this);
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_add:
                String shopName = et_shop_name.getText().toString();
                // Empty input is ignored. Duplicates are accepted, and a later delete removes
                // every entry with that name.
                if(StringUtils.isNotEmpty(shopName)){
                    et_shop_name.setText("");
                    shopList.add(shopName);
                    // Reloads from page 1 so the adapter reads the whole list again through
                    // getData.
                    recyclerView.loadData(1);
                }
                break;
            case R.id.tv_cache:
                // A list of up to 5 names passes. With 6 names, confirming shows a toast and the
                // screen stays open.
                if(shopList.size()>5){
                    toast("主营商圈最多不超过5个");
                    return;
                }
                Intent intent = new Intent();
                // EXTRA_DO_ACTION carries the event type; shopsAction is the type the profile
                // screen's onDefaultEvent checks.
                intent.putExtra("EXTRA_DO_ACTION", "shopsAction");
                intent.putExtra("data", (Serializable) shopList);
                EventBus.getDefault().post(intent);
                finish();
                break;
        }
    }

    @Override
    public int getItemViewLayout(String obj, int position, int width) {
        return R.layout.item_shops_view;
    }

    @Override
    public void onRenderView(final String obj, final int position, int maxSize, BravivioViewHolder viewHolder) {
        viewHolder.setTextView(R.id.tv_name, obj);
        // Only the row at position 0 shows the header view.
        if(position != 0){
            viewHolder.setVisibility(R.id.tv_head,View.GONE);
        }else{
            viewHolder.setVisibility(R.id.tv_head,View.VISIBLE);
        }
        viewHolder.onClick(R.id.img_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every entry equal to this row's text, not just the tapped row. Removing
                // through the iterator lets the list change while it is walked.
                Iterator<String> iterator = PrimaryAreaActivity.this.shopList.iterator();
                while (iterator.hasNext()){
                    if(obj.equals(iterator.next())){
                        iterator.remove();
                    }
                }
                recyclerView.loadData(1);
            }
        });

    }

    @Override
    public void getData(int pageIndex, PageDataCallBack<String> callBack) {
        // Whatever pageIndex is asked for, this passes the whole list as page 1 with the flag
        // true.
        callBack.loadData(1,shopList,true);
    }
}
