/*
 * Shows one buy-side entrust record, received as a Serializable intent extra, and lets the agent
 * change its state. onCreate reads the record first, then binds views, fills them and wires the
 * buttons; initData needs the views already bound. initData copies premisesBuildType and
 * houseGenre from the record before it builds two tag rows, so the highlight checks can read them.
 * The first row is built at once from a fixed list; the second is filled later from a server enum
 * list through createView. The three action buttons each send a different state with delegateId,
 * and the reply message is shown as a toast.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.EntrustBuyhouseEntity;
import com.bravivio.dcxj.jjr.entity.EnumEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class EntrustBuyHouseDetailActivity extends BravivioBaseSlidingActivity {
    /**
     * 买房信息extra
     */
    public static final String EXTRA_BUY_HOUSE_INFO = "buy_house_info";
    /**
     * Set from the record in initData and compared with each enum id in createView to pick the
     * highlighted tag; it stays 0 when no record was passed.
     */
    private int premisesBuildType; //房型主键
    /**
     * Compared by exact string equality with each entry of houseTypes; it stays null without a
     * record, so no genre tag is highlighted.
     */
    private String houseGenre; //房源类型
    /**
     * The array order is the order in which the genre tags appear in flexbox_layout1.
     */
    private String[] houseTypes = new String[]{"新房", "二手房", "不限"};

    private TextView tv_city;
    private TextView tv_intention_area;
    private TextView tv_min_area;
    private TextView tv_max_area;
    private TextView tv_min_money;
    private TextView tv_max_money;
    private TextView tv_room;
    private TextView tv_hall;
    private TextView tv_studyRoom;
    private TextView tv_toilet;
    private TextView tv_intention_zhuangxiu;
    private TextView tv_village_name;
    private TextView tv_user_name;
    private TextView tv_phone;
    private TextView tvmalename;
    private TextView tvfemalname;
    private FlexboxLayout flexbox_layout1;
    private FlexboxLayout flexbox_layout2;
    private LinearLayout ll_bottom_type;

    /**
     * Sent with every state change; it stays 0 if the intent carried no record.
     */
    private int delegateId;
    private EntrustBuyhouseEntity entity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrust_buy_house_detail);
        // This is null when the extra is absent; initData checks for that before touching the
        // record.
        entity = (EntrustBuyhouseEntity) getIntent().getSerializableExtra(EXTRA_BUY_HOUSE_INFO);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        flexbox_layout1 = getView(R.id.flexbox_layout1);
        flexbox_layout2 = getView(R.id.flexbox_layout2);
        ll_bottom_type = getView(R.id.ll_bottom_type);
        tv_city = getView(R.id.tv_city);
        tv_intention_area = getView(R.id.tv_intention_area);
        tv_intention_zhuangxiu = getView(R.id.tv_intention_zhuangxiu);
        tv_village_name = getView(R.id.tv_village_name);
        tv_user_name = getView(R.id.tv_user_name);
        tv_phone = getView(R.id.tv_phone);
        tv_min_area = getView(R.id.tv_min_area);
        tv_max_area = getView(R.id.tv_max_area);
        tv_min_money = getView(R.id.tv_min_money);
        tv_max_money = getView(R.id.tv_max_money);
        tv_room = getView(R.id.tv_room);
        tv_hall = getView(R.id.tv_hall);
        tv_studyRoom = getView(R.id.tv_studyRoom);
        tv_toilet = getView(R.id.tv_toilet);
        tvmalename = getView(R.id.tvmalename);
        tvfemalname = getView(R.id.tvfemalname);
    }

    private void initData() {
        if (entity != null) {
            tv_city.setText(entity.getCity());
            tv_intention_area.setText(entity.getArea());
            tv_min_area.setText(String.valueOf(entity.getHouseMinArea()));
            tv_max_area.setText(String.valueOf(entity.getHouseMaxArea()));
            tv_min_money.setText(String.valueOf(entity.getBudgetMinPrice()));
            tv_max_money.setText(String.valueOf(entity.getBudgetMaxPrice()));
            tv_room.setText(String.valueOf(entity.getRoom()));
            tv_hall.setText(String.valueOf(entity.getHall()));
            tv_studyRoom.setText(String.valueOf(entity.getStudyRoom()));
            tv_toilet.setText(String.valueOf(entity.getToilet()));
            tv_intention_zhuangxiu.setText(entity.getFinishTypeStr());
            tv_village_name.setText(entity.getVillageName());
            tv_user_name.setText(entity.getUserName());
            tv_phone.setText(entity.getUserPhone());
            delegateId = entity.getDelegateId();
            houseGenre = entity.getHouseGenre();
            premisesBuildType = entity.getPremisesBuildType();
            // A buy state above 3 hides the action bar, so a record in state 4 cannot be changed
            // again from here, while state 3 still shows the buttons.
            if (entity.getDelegateBuyState() > 3) {
                ll_bottom_type.setVisibility(View.GONE);
            }
            // "1" highlights the female label; any other value highlights the male label, so
            // exactly one of the two is styled.
            if (entity.getUserSex().equals("1")) {
                tvfemalname.setBackgroundResource(R.drawable.show_select_woman_bg);
                tvfemalname.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvmalename.setBackgroundResource(R.drawable.show_select_man_bg);
                tvmalename.setTextColor(getResources().getColor(R.color.white));
            }
        }
        //新房 二手房 不限
        for (String houseType : houseTypes) {
            // The tag is inflated with no parent, so its FlexboxLayout params and 5dp margins are
            // set by hand before it is added.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_item_tag, null);
            textView.setText(houseType);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int padding = DensityUtils.dip2px(5);
            layoutParams.setMargins(padding, padding, padding, padding);
            textView.setLayoutParams(layoutParams);
            // The matching tag gets white text on the selected background; the others keep the
            // layout's default look.
            if (houseType.equals(houseGenre)) {
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.border_release);

            }
            flexbox_layout1.addView(textView);
        }

        //房型
        RequestServer.showEnums("PremisesBuildTypeEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean state, String message, List<EnumEntity> enumEntities) {
                super.onCallBackEntity(state, message, enumEntities);
                // On failure or an empty list the row is left as it was.
                if (state && enumEntities != null && enumEntities.size() > 0) {
                    flexbox_layout2.removeAllViews();
                    // The loop variable shadows the entity field, so inside this loop entity is
                    // the EnumEntity, not the buy record.
                    for (EnumEntity entity : enumEntities) {
                        createView(entity.getText(), entity.getId(), flexbox_layout2);
                    }
                }
            }
        });

    }

    /**
     * Builds one tag like those in the genre row and highlights it when houseTypeId equals
     * premisesBuildType; the tag is appended to viewGroup.
     */
    public void createView(String houseTitle, int houseTypeId, ViewGroup viewGroup) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_item_tag, null);
        textView.setText(houseTitle);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = DensityUtils.dip2px(5);
        layoutParams.setMargins(padding, padding, padding, padding);
        textView.setLayoutParams(layoutParams);
        if (houseTypeId == premisesBuildType) {
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.border_release);

        }
        viewGroup.addView(textView);
    }

    /**
     * Each button routes to this activity's onClick, which tells them apart by view id.
     */
    private void initClick() {
        findViewById(R.id.tv_false_house).setOnClickListener(this);//假盘
        findViewById(R.id.tv_customer_no_buy).setOnClickListener(this);//客户不买
        findViewById(R.id.tv_sold_no_entrust).setOnClickListener(this);//已售不再委托
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_false_house://假盘
                // Each case subtracts from 8, so the states sent are 5, 6 and 7 in button order.
                modifyHouseState(Integer.valueOf("8") - 3);
                break;
            case R.id.tv_customer_no_buy://客户不买
                modifyHouseState(Integer.valueOf("8") - 2);
                break;
            case R.id.tv_sold_no_entrust://已售不再委托
                modifyHouseState(Integer.valueOf("8") - 1);
                break;
        }
    }

    /**
     * @Description : 修改买房状态
     */
    private void modifyHouseState(int delegateBuyState) {
        // The progress dialog is hidden and the server message is toasted whether the call
        // succeeds or fails; the screen is not refreshed afterwards.
        showProgress("修改中...");
        RequestServer.setDelegateBuyState(delegateId, delegateBuyState, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean state, String message, Object data) {
                super.onCallBack(state, message, data);
                hideProgress();
                toast(message);
            }
        });
    }


}
