/*
 * Collects the listing options before publishing a rental: whole or joint lease, a city and a
 * house type. House types come from the server's "PremisesBuildTypeEnum" list and are drawn as
 * single-choice tags in a FlexboxLayout, and the checked tag's id and text are stored by
 * onCheckedView. The release button requires a chosen type. It then opens one of three publishing
 * screens depending on houseTypeId, passing the lease mode, house type, city and the intent's type
 * value. City changes arrive through a "chooseCity" event.
 */
package com.bravivio.dcxj.jjr.activity.rent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioCheckListener;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.android.base.views.BravivioCheckGroupHelper;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.location.ProvinceActivity;
import com.bravivio.dcxj.jjr.entity.EnumEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 出租
 */
public class RentTypeActivity extends BravivioBaseSlidingActivity implements OnBravivioCheckListener {
    public static final String EXTRA_TYPE = "type";
    /**
     * Read from the intent with 0 as default and forwarded unchanged as "interface_type"; it is
     * not the same as showHouseType's parameter of the same name.
     */
    private int type;
    private TextView tv_whole_rent;
    private TextView tv_joint_rent;
    private TextView tv_city;
    private FlexboxLayout flexbox_layout;
    /**
     * Starts as whole rent, matching leaseTypeId 0 and the first list load in initData.
     */
    private String leaseTypeStr = "整租";
    private int leaseTypeId;//租赁方式 【 0整租  1合租】
    /**
     * Set only in onCheckedView from the checked tag; houseType is cleared on every lease switch,
     * so a new tag must be picked before release.
     */
    private int houseTypeId;
    private String houseType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_type);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        isEvent = true;
        initView();
        initData();
        initListener();

    }

    private void initView() {
        tv_whole_rent = getView(R.id.tv_whole_rent);
        tv_joint_rent = getView(R.id.tv_joint_rent);
        tv_city = getView(R.id.tv_city);
        flexbox_layout = getView(R.id.flexbox_layout);

    }

    private void initData() {
        // The city shown first is the one stored in OKHttpUtils' final parameters under "city".
        String city = (String) OKHttpUtils.getFinalParams("city");
        tv_city.setText(city);
        // Loads the full whole-rent list, matching the default lease mode.
        showHouseType(0);
    }

    /**
     * The type parameter is the lease mode, 0 for whole and 1 for joint; joint keeps only the
     * first three enum entries.
     */
    private void showHouseType(final int type) {
        RequestServer.showEnums("PremisesBuildTypeEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String msg, List<EnumEntity> obj) {
                super.onCallBackEntity(success, msg, obj);
                if (success) {
                    // An empty or missing list returns early, so the tags already shown stay in
                    // place.
                    if (obj != null && obj.size() > 0) {
                        flexbox_layout.removeAllViews();
                    } else {
                        return;
                    }
                    for (int i = 0; i < obj.size(); i++) {
                        // For example, with five entries joint rent shows indices 0, 1 and 2 and
                        // stops at 3.
                        if (type == 1 && i > 2) {
                            break;
                        }
                        EnumEntity object = obj.get(i);
                        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_item_tag, null);
                        textView.setText(object.getText());
                        // The enum id is kept as the view's tag; onCheckedView reads it back as an
                        // int.
                        textView.setTag(object.getId());
                        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        // A 5 dp margin on each side, converted to pixels for the layout params.
                        int l = 5, r = 5, t = 5, b = 5;// 单位dp
                        lp.setMargins(DensityUtils.dip2px(l), DensityUtils.dip2px(t),
                                DensityUtils.dip2px(r), DensityUtils.dip2px(b));
                        textView.setLayoutParams(lp);
                        flexbox_layout.addView(textView);
                    }
                    // 单选提交
                    BravivioCheckGroupHelper.newInstance().bind(flexbox_layout, RentTypeActivity.this);
                }
            }
        });
    }

    private void initListener() {
        tv_whole_rent.setOnClickListener(this);
        tv_joint_rent.setOnClickListener(this);
        findViewById(R.id.ll_city).setOnClickListener(this);
        findViewById(R.id.btn_release).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_whole_rent://整租
                // The tags are rebuilt for the new mode, so the previous house type text is
                // cleared and release stays blocked until a new tag is checked.
                houseType = "";
                leaseTypeId = 0;
                leaseTypeStr = "整租";
                change(0);
                showHouseType(0);
                break;
            case R.id.tv_joint_rent://合租
                houseType = "";
                leaseTypeId = 1;
                leaseTypeStr = "合租";
                change(1);
                showHouseType(1);
                break;
            case R.id.ll_city:
                // Opens the province picker with isShowLocation false; a city picked elsewhere is
                // applied in onDefaultEvent.
                getActivity(ProvinceActivity.class).putExtra("isShowLocation", false).startActivity();
                break;
            case R.id.btn_release:
                // houseType is empty before any tag is checked and after a lease switch.
                if (StringUtils.isEmpty(houseType)) {
                    toast("请选择房源类型");
                    return;
                }
                // Routes by type id: below 3 to FabuLeaseActivity, exactly 3 to
                // FabuParklotActivity, above 3 to FabuOfficebuildActivity (e.g. id 5 opens the
                // office screen); all three get the same extras.
                if (houseTypeId < 3) {
                    getActivity(FabuLeaseActivity.class).putExtra("lease_type", leaseTypeStr)
                            .putExtra("lease_type_id", leaseTypeId)
                            .putExtra("house_type", houseType)
                            .putExtra("house_type_id", houseTypeId)
                            .putExtra("city", tv_city.getText().toString())
                            .putExtra("interface_type", type).startActivity();
                } else if (houseTypeId == 3) {//车位
                    getActivity(FabuParklotActivity.class).putExtra("lease_type", leaseTypeStr)
                            .putExtra("lease_type_id", leaseTypeId)
                            .putExtra("house_type", houseType)
                            .putExtra("house_type_id", houseTypeId)
                            .putExtra("city", tv_city.getText().toString())
                            .putExtra("interface_type", type).startActivity();
                } else {
                    getActivity(FabuOfficebuildActivity.class).putExtra("lease_type", leaseTypeStr)
                            .putExtra("lease_type_id", leaseTypeId)
                            .putExtra("house_type", houseType)
                            .putExtra("house_type_id", houseTypeId)
                            .putExtra("city", tv_city.getText().toString())
                            .putExtra("interface_type", type).startActivity();
                }
                break;
        }
    }

    /**
     * Highlights the lease button whose index equals tag (0 whole, 1 joint) and greys the other.
     */
    private void change(int tag) {
        tv_whole_rent.setBackground(tag == 0 ? getDrawable(R.drawable.border_release) : getDrawable(R.drawable.border_gray));
        tv_joint_rent.setBackground(tag == 1 ? getDrawable(R.drawable.border_release) : getDrawable(R.drawable.border_gray));
        tv_whole_rent.setTextColor(tag == 0 ? getResourceColor(R.color.white) : getResourceColor(R.color.black));
        tv_joint_rent.setTextColor(tag == 1 ? getResourceColor(R.color.white) : getResourceColor(R.color.black));
    }

    @Override
    public void onCheckedView(ViewGroup parentView, View itemView) {
        TextView textView = (TextView) itemView;
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.border_release);
        // Unboxes the Integer id stored as the tag when the tags were built.
        int id = (int) textView.getTag();
        houseTypeId = id;
        // This text is what release checks for emptiness and passes on as "house_type".
        houseType = textView.getText().toString();
    }

    @Override
    public void onUnCheckView(ViewGroup parentView, View itemView) {
        TextView textView = (TextView) itemView;
        // Restores the unchecked look when the helper moves the selection to another tag.
        textView.setTextColor(Color.parseColor("#444444"));
        textView.setBackgroundResource(R.drawable.border_gray);
    }


    @Override
    public void onDefaultEvent(String eventName, Intent data) {
        super.onDefaultEvent(eventName, data);
        if ("chooseCity".equals(eventName)) {
            // Replaces the shown city with the "cityName" extra; that label is what release passes
            // on as "city".
            String cityName = data.getStringExtra("cityName");
            tv_city.setText(cityName);
        }

    }


}
