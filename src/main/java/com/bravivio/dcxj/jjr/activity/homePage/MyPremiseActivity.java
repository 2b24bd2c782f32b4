/*
 * Lets the user pick one of their reported premises, filtered by a typed keyword and a city. The
 * city label starts from a stored request parameter and changes when a "chooseCity" event reaches
 * onDefaultEvent. A change of keyword or city reloads the list from page 1. The list calls getData
 * for each page, which queries by page, keyword and the city label's current text, and
 * onRenderView fills each row. Tapping a row posts an Intent with action "getPremises" and a
 * reduced copy of the premises over EventBus, then closes the screen, so the choice travels back
 * by event and not by an activity result.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.location.ProvinceActivity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的楼盘
 */
public class MyPremiseActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<PremisesEntity> {
    private EditText edit_premise;
    private BravivioSwipeRefreshRecyclerView<PremisesEntity> recyclerView;
    /**
     * Stays null until Enter is first pressed, so any load before that sends a null keyword.
     */
    private String key;
    private TextView tv_city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_premise);
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
        edit_premise = getView(R.id.edit_premise);
        recyclerView = getView(R.id.recyclerView);
        tv_city = getView(R.id.tv_city);

    }

    private void initData() {
        // getFinalParams hands back an untyped value; the cast fails if something other than a
        // String is stored under "city".
        String city = (String) OKHttpUtils.getFinalParams("city");
        tv_city.setText(city);
    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
        findViewById(R.id.ll_selected_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker without the location option; the chosen city comes back only as
                // a "chooseCity" event, handled in onDefaultEvent.
                getActivity(ProvinceActivity.class).putExtra("isShowLocation", false).startActivity();
            }
        });
        edit_premise.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Enter stores the typed keyword and reloads from page 1.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    key = edit_premise.getText().toString();
                    recyclerView.loadData(1);
                }
                // Returning false does not consume the key, so the EditText still receives Enter
                // after the search is triggered.
                return false;
            }
        });
    }

    @Override
    public void getData(int page, PageDataCallBack<PremisesEntity> dataCallBack) {
        // The city filter is read from the label text, so whatever the label shows at load time is
        // what the server gets.
        RequestServer.showBrokerReportPremises(page, key, tv_city.getText().toString(), new SimpleHttpCallBack<List<PremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String msg, List<PremisesEntity> premisesEntities) {
                super.onCallBackEntity(success, msg, premisesEntities);
                // The list is passed on whatever the success flag says, and without the page
                // number that the other list screens pass.
                dataCallBack.loadData(premisesEntities);
            }
        });
    }

    @Override
    public void onRenderView(PremisesEntity obj, int position, int viewType, BravivioViewHolder holder) {
        if (obj != null) {
            holder.setTextView(R.id.text_my_premise_name, obj.getPremisesName());
            holder.setTextView(R.id.text_commission, obj.getCommissionRemark());
            ImageView imgTag = (ImageView) holder.getView(R.id.imgTag);
            // Sale type 0 gets the sale icon; any other value gets the live icon.
            if (obj.getPremisesSaleType() == 0) {
                imgTag.setImageResource(R.mipmap.icon_sale);
            } else {
                imgTag.setImageResource(R.mipmap.icon_live);
            }
            holder.onClick(R.id.ll_my_premise, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myActivity = new Intent();
                    myActivity.putExtra("EXTRA_DO_ACTION", "getPremises");
                    // Only a trimmed copy goes into the event; see setPremiseEntity.
                    myActivity.putExtra("premises", setPremiseEntity(obj));
                    EventBus.getDefault().post(myActivity);
                    finish();
                }
            });

        }
    }


    /**
     * Copies just the name, id and code into a new entity, so a receiver of the "getPremises"
     * event sees only those three fields set.
     */
    private PremisesEntity setPremiseEntity(PremisesEntity premisesEntity) {
        PremisesEntity entity = new PremisesEntity();
        entity.setPremisesName(premisesEntity.getPremisesName());
        entity.setPremisesId(premisesEntity.getPremisesId());
        entity.setPremisesCode(premisesEntity.getPremisesCode());
        return entity;
    }

    @Override
    public void onDefaultEvent(String actionName, Intent event) {
        super.onDefaultEvent(actionName, event);
        // Other action names are left to the base class; only a city change is handled here.
        if ("chooseCity".equals(actionName)) {
            String cityName = event.getStringExtra("cityName");
            tv_city.setText(cityName);
            // The city filter changed, so the list restarts from page 1.
            recyclerView.loadData(1);
        }
    }

    @Override
    public int getItemViewLayout(PremisesEntity obj, int position, int viewType) {
        return R.layout.view_my_premise;
    }
}
