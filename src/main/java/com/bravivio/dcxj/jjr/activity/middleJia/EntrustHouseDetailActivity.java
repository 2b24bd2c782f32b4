/*
 * Shows one sell-side entrust record, received as a Serializable intent extra, and offers a
 * republish button plus three state-change buttons. onCreate reads the record and an optional
 * title flag, then binds views, fills them and wires the clicks, in that order. initData parses
 * the record's building-type id and keeps its display name before starting the async enum request.
 * The request's callback highlights the tag whose id matches that parsed value. The display name
 * also decides which layout variant is shown and which publish screen the republish button opens.
 * The republish button forwards the same record and ids to that screen.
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
import com.bravivio.dcxj.jjr.entity.EntrustEntity;
import com.bravivio.dcxj.jjr.entity.EnumEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class EntrustHouseDetailActivity extends BravivioBaseSlidingActivity {

    /**
     * 卖房信息extra
     */
    public static final String EXTRA_SELL_HOUSE_INFO = "sell_house_info";
    /**
     * Integer extra that defaults to 0; only the value 1 changes the screen title.
     */
    public static final String EXTRA_SELL_HOUSE_TITLE_TYPE = "sell_house_title_type";


    private TextView tv_city;
    private TextView tv_village;//小区
    private TextView tv_village_address;//小区地址
    private TextView tv_floor_tip;//楼层提示
    private TextView tv_floorNumber;//座号
    private TextView tv_floorNumber_unit;//座的单位
    private TextView tv_floor_unit_tip;//楼层(单元)提示号
    private TextView tv_floor_unit;//单元
    private TextView tv_floor_room_tip;//楼层(房间)提示号
    private TextView tv_floor_room;//房间
    private TextView tv_huxing_name;//户型提示
    private TextView tv_room_name;//室提示
    private LinearLayout ll_huxing, ll_bottom_tip;
    private TextView tv_house_room;//室
    private TextView tv_house_hall;//厅
    private TextView tv_kitchen_name;//厨房提示
    private TextView tv_house_kitchen;//厨
    private TextView tv_house_toilet;//卫
    private TextView tv_house_lockRoom;//储藏室
    private TextView tv_house_basement;//地下室
    private TextView tv_house_area;//面积
    private TextView tv_house_money;//总价
    private TextView tv_user_name;
    private TextView tv_phone;
    private TextView tvmalename;
    private TextView tvfemalname;
    private FlexboxLayout flexbox_layout;
    private TextView tv_again_release;
    private LinearLayout ll_bottom_type;

    private int delegateId;
    /**
     * Parsed from the record's string field in initData and compared with each enum id to choose
     * the highlighted tag.
     */
    private int premisesBuildType;
    /**
     * The building-type display name; onClick compares it with the parking label to pick the
     * publish screen.
     */
    private String houseType;
    private EntrustEntity entity;
    /**
     * Read before initData, which uses it to choose the title.
     */
    private int titleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrust_house_detail);
        // This is null when the extra is absent; initData checks for that before reading it.
        entity = (EntrustEntity) getIntent().getSerializableExtra(EXTRA_SELL_HOUSE_INFO);
        titleType = getIntent().getIntExtra(EXTRA_SELL_HOUSE_TITLE_TYPE, 0);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        tv_city = getView(R.id.tv_city);
        tv_village = getView(R.id.tv_village);
        tv_village_address = getView(R.id.tv_village_address);
        tv_floorNumber = getView(R.id.tv_floorNumber);
        tv_floor_unit = getView(R.id.tv_floor_unit);
        tv_floor_room = getView(R.id.tv_floor_room);
        tv_house_room = getView(R.id.tv_house_room);
        tv_house_hall = getView(R.id.tv_house_hall);
        tv_house_kitchen = getView(R.id.tv_house_kitchen);
        tv_house_toilet = getView(R.id.tv_house_toilet);
        tv_house_lockRoom = getView(R.id.tv_house_lockRoom);
        tv_house_basement = getView(R.id.tv_house_basement);
        tv_house_area = getView(R.id.tv_house_area);
        tv_house_money = getView(R.id.tv_house_money);
        tv_user_name = getView(R.id.tv_user_name);
        tv_phone = getView(R.id.tv_phone);
        tv_floor_tip = getView(R.id.tv_floor_tip);
        tv_floorNumber_unit = getView(R.id.tv_floorNumber_unit);
        tv_floor_unit_tip = getView(R.id.tv_floor_unit_tip);
        tv_floor_room_tip = getView(R.id.tv_floor_room_tip);
        tv_kitchen_name = getView(R.id.tv_kitchen_name);
        tv_room_name = getView(R.id.tv_room_name);
        tv_huxing_name = getView(R.id.tv_huxing_name);
        tvmalename = getView(R.id.tvmalename);
        tvfemalname = getView(R.id.tvfemalname);
        tv_again_release = getView(R.id.tv_again_release);
        ll_huxing = getView(R.id.ll_huxing);
        ll_bottom_tip = getView(R.id.ll_bottom_tip);
        ll_bottom_type = getView(R.id.ll_bottom_type);
        flexbox_layout = getView(R.id.flexbox_layout);
    }

    private void initData() {
        if (titleType == 1) {
            setTitle("委托代理卖房");
        }
        if (entity != null) {
            delegateId = entity.getDelegateId();
            // The record stores the type id as a string, so it is parsed here to compare with the
            // integer ids from the enum list.
            premisesBuildType = Integer.valueOf(entity.getPremisesBuildType());
            houseType = entity.getPremisesBuildTypeStr();
            tv_city.setText(entity.getCity());
            tv_village.setText(entity.getVillageName());
            tv_village_address.setText(entity.getVillageAddress());
            tv_floorNumber.setText(entity.getFloorNumber());
            tv_floor_unit.setText(entity.getUnitNumber());
            tv_floor_room.setText(entity.getRoomNumber());
            // These counts are passed to setText as strings, unlike area and price below, which go
            // through String.valueOf.
            tv_house_room.setText(entity.getRoom());
            tv_house_hall.setText(entity.getHall());
            tv_house_kitchen.setText(entity.getKitchen());
            tv_house_toilet.setText(entity.getToilet());
            tv_house_lockRoom.setText(entity.getStoreroom());
            tv_house_basement.setText(entity.getBasement());
            tv_house_area.setText(String.valueOf(entity.getHouseArea()));
            tv_house_money.setText(String.valueOf(entity.getTotalPrice()));
            tv_user_name.setText(entity.getUserName());
            tv_phone.setText(entity.getUserPhone());
            if (entity.getUserSex().equals("1")) {
                tvfemalname.setBackgroundResource(R.drawable.show_select_woman_bg);
                tvfemalname.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvmalename.setBackgroundResource(R.drawable.show_select_man_bg);
                tvmalename.setTextColor(getResources().getColor(R.color.white));
            }
            // A sell state above 5 hides the action bar; for example, state 6 removes the buttons
            // and state 5 keeps them.
            if (entity.getDelegateState() > 5) {
                ll_bottom_type.setVisibility(View.GONE);
            }
            // For a parking space the room fields and the layout row are hidden, and the floor
            // labels are relabelled for a zone-and-number address.
            if (entity.getPremisesBuildTypeStr().equals("车位")) {
                tv_floor_room.setVisibility(View.GONE);
                tv_floor_room_tip.setVisibility(View.GONE);
                ll_huxing.setVisibility(View.GONE);
                tv_floor_tip.setText("车位号：");
                tv_floorNumber_unit.setText("区(座)");
                tv_floor_unit_tip.setText("号");
            } else if (entity.getPremisesBuildTypeStr().equals("商铺") || entity.getPremisesBuildTypeStr().equals("门面房") || entity.getPremisesBuildTypeStr().equals("写字楼")) {
                tv_floor_room.setVisibility(View.GONE);
                tv_floor_room_tip.setVisibility(View.GONE);
                ll_bottom_tip.setVisibility(View.GONE);
                tv_house_kitchen.setVisibility(View.GONE);
                tv_kitchen_name.setVisibility(View.GONE);
                tv_floor_unit_tip.setText("号(间)");
                tv_room_name.setText("间");
                tv_huxing_name.setText("房型");
            }
        }

        // Filled asynchronously; removeAllViews runs before adding so a repeated callback does not
        // duplicate tags, and on failure or an empty list the row is left as it was.
        RequestServer.showEnums("PremisesBuildTypeEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean state, String message, List<EnumEntity> enumEntities) {
                super.onCallBackEntity(state, message, enumEntities);
                if (state && enumEntities != null && enumEntities.size() > 0) {
                    flexbox_layout.removeAllViews();
                    for (EnumEntity enumEntity : enumEntities) {
                        // The tag is inflated with no parent, so the FlexboxLayout params and 5dp
                        // margins are set by hand before it is added.
                        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_item_tag, null);
                        textView.setText(enumEntity.getText());
                        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int padding = DensityUtils.dip2px(5);
                        layoutParams.setMargins(padding, padding, padding, padding);
                        textView.setLayoutParams(layoutParams);
                        // Compares against the id parsed in initData, which is 0 if no record was
                        // passed, so no tag matches unless an enum uses id 0.
                        if (enumEntity.getId() == premisesBuildType) {
                            textView.setTextColor(getResources().getColor(R.color.white));
                            textView.setBackgroundResource(R.drawable.border_release);
                        }
                        flexbox_layout.addView(textView);
                    }
                }
            }
        });

    }

    private void initClick() {
        // The republish button is bound through its field; the three state buttons are looked up
        // by id.
        tv_again_release.setOnClickListener(this);
        findViewById(R.id.tv_false_house).setOnClickListener(this);//假盘
        findViewById(R.id.tv_customer_no_buy).setOnClickListener(this);//客户不买
        findViewById(R.id.tv_sold_no_entrust).setOnClickListener(this);//已售不再委托
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_again_release:
                // Parking spaces open the parking publish screen and other types open the house
                // publish screen; both receive the same four extras, including the whole record.
                if (houseType.equals("车位")) {
                    getActivity(FabuSecondParklotActivity.class).putExtra("house_type_id", premisesBuildType).putExtra("house_type", houseType).putExtra("delegate_id", delegateId).putExtra("entrust_house_info", entity).startActivity();
                } else {
                    getActivity(FabuSecondHouseActivity.class).putExtra("house_type_id", premisesBuildType).putExtra("house_type", houseType).putExtra("delegate_id", delegateId).putExtra("entrust_house_info", entity).startActivity();
                }
                break;
            case R.id.tv_false_house://假盘
                // The sell states are the fixed values 8, 9 and 10, sent through the sale-state
                // request rather than the buy one.
                modifyHouseState(8);
                break;
            case R.id.tv_customer_no_buy://客户不卖
                modifyHouseState(9);
                break;
            case R.id.tv_sold_no_entrust://已售不再委托
                modifyHouseState(10);
                break;
        }
    }

    /**
     * @Description : 修改卖房状态
     */
    private void modifyHouseState(int delegateState) {
        // The progress dialog is hidden and the server message is toasted on both success and
        // failure; the shown record is not reloaded.
        showProgress("修改中...");
        RequestServer.setDelegateSaleState(delegateId, delegateState, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean state, String message, Object data) {
                super.onCallBack(state, message, data);
                hideProgress();
                toast(message);
            }
        });
    }
}
