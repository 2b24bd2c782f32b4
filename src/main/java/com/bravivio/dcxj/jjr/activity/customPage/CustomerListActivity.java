/*
 * Hosts a two-tab header fragment, with a property-customer tab and a decoration-customer tab,
 * plus an add button whose popup menu opens the form to add either kind of customer. The
 * customer_type extra sets the title when it is 1 and is also handed to the property tab. A String
 * event equal to "finish" closes the screen.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.os.Bundle;
import android.view.View;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.fragment.BravivioHeadTabFragment;
import com.bravivio.android.base.listener.OnBravivioMenuClick;
import com.bravivio.android.base.views.menu.BravivioMenuItem;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.fragment.DecorateFragment;
import com.bravivio.dcxj.jjr.fragment.HouseCustomerFragment;

import org.greenrobot.eventbus.Subscribe;

public class CustomerListActivity extends BravivioBaseSlidingActivity {
    public static final String EXTRA_CUSTOMER_TYPE = "customer_type";

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        // Needs the intent to carry extras. A missing customer_type key reads as 0.
        type = getIntent().getExtras().getInt(EXTRA_CUSTOMER_TYPE);
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
    }

    private void initData() {
        // Only type 1 sets a title here. Other types keep whatever title the activity already had.
        if (type == 1) {
            setTitle(getString(R.string.customerBookManage));
        }
        BravivioHeadTabFragment tabFragment = new BravivioHeadTabFragment();
        tabFragment.setTabSpaceEqual(true);
        HouseCustomerFragment houseFragment = new HouseCustomerFragment();
        // The type goes into the fragment's extras before the fragment is added, so the property
        // tab receives the same customer_type.
        houseFragment.getExtras().putInt("customer_type", type);
        tabFragment.addItem("房产客户", houseFragment);
        tabFragment.addItem("装修客户", new DecorateFragment());
        // replace leaves the new tab fragment as the only fragment in ll_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_container, tabFragment).commit();
    }

    private void initClick() {
        findViewById(R.id.img_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BravivioPopupMenu.newInstance(context)
                        .addItem("房产客户", new OnBravivioMenuClick() {
                            @Override
                            public void onClick(BravivioMenuItem item, View view) {
                                getActivity(AddClientActivity.class).startActivity();
                            }
                        })
                        .addItem("装修客户", new OnBravivioMenuClick() {
                            @Override
                            public void onClick(BravivioMenuItem item, View view) {
                                // The decoration form is opened with add_or_modify set to 0. The
                                // property form is opened with no extras.
                                getActivity(AddDecarateClientActivity.class).putExtra("add_or_modify",0).startActivity();

                            }
                        })
                        .showAnchorRight(v);
            }
        });
    }

    @Subscribe
    public void onEvent(String message) {
        // String messages other than "finish" are ignored.
        if ("finish".equals(message)) {
            finish();
        }
    }
}
