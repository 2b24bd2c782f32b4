/*
 * Displays an owner's name, sex, phone number and house details from a SecondPremisesEntity passed
 * in the intent. The six text views are filled once in onCreate, and the screen sets up no click
 * handling.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;

/**
 * 业主信息
 */
public class OwnerInfoActivity extends BravivioBaseSlidingActivity {

    public static final String EXTRA_OWNER_INFO = "owner_info";
    private SecondPremisesEntity entity;
    private TextView tv_owner_name, tv_owner_sex, tv_owner_phone, tv_village_name, tv_village_acreage, tv_village_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_info);
        // The extra is null when it is absent, and initData then leaves every view with its layout
        // text.
        entity = (SecondPremisesEntity) getIntent().getSerializableExtra(EXTRA_OWNER_INFO);
        initView();
        initData();
        initClick();
    }

    private void initView() {
         tv_owner_name = (TextView) getView(R.id.tv_owner_name);
         tv_owner_sex = (TextView) getView(R.id.tv_owner_sex);
         tv_owner_phone = (TextView) getView(R.id.tv_owner_phone);
         tv_village_name = (TextView) getView(R.id.tv_village_name);
         tv_village_acreage = (TextView) getView(R.id.tv_village_acreage);
         tv_village_address = (TextView) getView(R.id.tv_village_address);
    }

    private void initData() {
        if(entity != null){
            // Each label comes from a string resource and is placed in front of the value read
            // from the entity.
            tv_owner_name.setText(getString(R.string.ownerName) + entity.getOwnerName());
            tv_owner_sex.setText(entity.getOwnerSex());
            tv_owner_phone.setText(getString(R.string.phone) + entity.getOwnerPhone());
            // Builds a single line from the village name, floor number, unit number and room
            // number, with each number followed by its own label resource.
            tv_village_name.setText(entity.getVillageName() + entity.getFloorNumber() + getString(R.string.houseAppraItemUnit)+ entity.getUnitNumber() + getString(R.string.houseAppraItem21) + entity.getRoomNumber() + getString(R.string.room));
            // The area is formatted with the pattern "#.##", which in DecimalFormat notation keeps
            // at most two fraction digits and drops trailing zeros, and is then followed by the
            // area unit label.
            tv_village_acreage.setText(getString(R.string.houseArceage) + NumberUtils.numberFormat(entity.getHouseArea(),"#.##") + getString(R.string.acreageUnit));
            tv_village_address.setText(getString(R.string.addressM) + entity.getVillageAddress());
        }
    }

    private void initClick() {

    }
}
