/*
 * Shows the agent's listings for one customer as five tabs in a head-tab fragment. Four tabs are
 * SecondPremisesFragment instances told apart by a type extra of 0 to 3, and a RentFragment sits
 * fourth. The customer arrives as a serializable intent extra and is handed on only to the first
 * tab.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.os.Bundle;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.fragment.BravivioHeadTabFragment;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.fragment.RentFragment;
import com.bravivio.dcxj.jjr.fragment.SecondPremisesFragment;

public class LookMyPremisesActivity extends BravivioBaseSlidingActivity {
    private CustomerEntity customerEntity;
    public final static String EXTRA_USER_INFO = "user_info";

    /**
     * 查看我的房源
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_my_premises);
        // getSerializableExtra returns null when the extra is absent, and that null is then passed
        // on to the first tab.
        customerEntity = (CustomerEntity) getIntent().getSerializableExtra(EXTRA_USER_INFO);
        initView();
    }

    private void initView() {
        BravivioHeadTabFragment fragment = new BravivioHeadTabFragment();
        SecondPremisesFragment attensionPremisesFrg = new SecondPremisesFragment();
        attensionPremisesFrg.getExtras().putInt("type",0);//关注
        // Only this tab receives user_info; the others get just their type.
        attensionPremisesFrg.getExtras().putSerializable("user_info",customerEntity);
        fragment.addItem("关注二手房", attensionPremisesFrg);

        SecondPremisesFragment soldPremisesFrg = new SecondPremisesFragment();
        soldPremisesFrg.getExtras().putInt("type",1);//已勘
        fragment.addItem("已勘房源", soldPremisesFrg);

        SecondPremisesFragment publishPremisesFrg = new SecondPremisesFragment();
        publishPremisesFrg.getExtras().putInt("type",2);//发布
        fragment.addItem("发布的二手房", publishPremisesFrg);
        // Tabs appear in addItem order, so the rent tab sits between the type 2 and type 3 tabs.
        fragment.addItem("发布的出租", new RentFragment());


        SecondPremisesFragment notPassPremisesFrg = new SecondPremisesFragment();
        notPassPremisesFrg.getExtras().putInt("type",3);//不过
        fragment.addItem("发布不过", notPassPremisesFrg);
        // The head-tab fragment replaces any one restored in ll_container, which comes back
        // without its tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_container, fragment).commit();
    }


}
