/*
 * Shows a broker's online shop: a profile header, three pages of listings in a ViewPager, and
 * buttons to chat with or call the broker. onCreate reads the broker id from the intent, then
 * initView looks up the views, initData requests the profile and builds the pager, and initClick
 * wires the tab rows and buttons. The asynchronous profile response fills the header and stores
 * the chat id and phone number that the click handler later uses. The page order fixed in initData
 * (0, 1, 2) is what both onPageSelected and onClick rely on to keep the tab styling and the pager
 * in step.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.chat.ChatActivity;
import com.bravivio.android.base.extend.adapter.BravivioPageFragmentAdapter;
import com.bravivio.dcxj.jjr.entity.ProfeEntity;
import com.bravivio.dcxj.jjr.fragment.MainNewhouseFragment;
import com.bravivio.dcxj.jjr.fragment.MainVillageFragment;
import com.bravivio.dcxj.jjr.fragment.SettledInSecondHouseFragment;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CallphoneUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 经纪人网店
 */
public class OnlineShopActivity extends BravivioBaseSlidingActivity {

    /**
     * Intent key for the broker id; the same key is reused as the argument key for the village and
     * new-house fragments.
     */
    public static final String EXTRA_BROKER_ID = "broker_id";
    private int brokerId;
    private ViewPager viewPager;
    private CircleImageView cir_header;
    private TextView tv_village, tv_premises, tv_second_house, tv_name, tv_company, tv_describe, tv_work_age, tv_company_name, tv_server_shop, tv_server_manifesto;
    private View viewVillage, viewPremises, viewSecond;
    /**
     * easemobUserId and phone are set only by a successful jobInfo response and read by the chat
     * and phone clicks, so until that response arrives they hold null.
     */
    private String easemobUserId;
    private String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_shop);
        // Defaults to 0 when the intent carries no broker id, and that 0 is then sent to jobInfo
        // and to all three fragments.
        brokerId = getIntent().getIntExtra(EXTRA_BROKER_ID, 0);
        // initView has to run before initData, because initData writes into the text views and
        // sets the adapter on the ViewPager that initView looks up.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        cir_header = getView(R.id.cir_header);
        tv_village = (TextView) getView(R.id.tv_village);
        tv_premises = (TextView) getView(R.id.tv_premises);
        tv_name = (TextView) getView(R.id.tv_name);
        tv_company = (TextView) getView(R.id.tv_company);
        tv_describe = (TextView) getView(R.id.tv_describe);
        tv_second_house = (TextView) getView(R.id.tv_second_house);
        tv_work_age = (TextView) getView(R.id.tv_work_age);
        tv_company_name = (TextView) getView(R.id.tv_company_name);
        tv_server_manifesto = (TextView) getView(R.id.tv_server_manifesto);
        tv_server_shop = (TextView) getView(R.id.tv_server_shop);
        viewVillage = (View) getView(R.id.viewVillage);
        viewPremises = (View) getView(R.id.viewPremises);
        viewSecond = (View) getView(R.id.viewSecond);
        viewPager = (ViewPager) getView(R.id.id_nestedscrollingview_viewpager);
    }

    private void initData() {
        // The profile request is asynchronous, so the pager below is built straight away and does
        // not wait for it.
        RequestServer.jobInfo(brokerId, new SimpleHttpCallBack<ProfeEntity>() {
            @Override
            public void onCallBackEntity(boolean success, String responseMsg, ProfeEntity data) {
                super.onCallBackEntity(success, responseMsg, data);
                // On failure or an empty body nothing changes: the title and header keep their
                // layout defaults, and chat and phone keep their null targets.
                if (success && data != null) {
                    setTitle(data.getBrokerName() + "的网店");
                    easemobUserId = data.getEasemobUserId();
                    phone = data.getBrokerPhone();
                    // Passes icon_headdefault_me as the default image for the circular header.
                    ImageUtils.displayImage(cir_header, data.getBrokerImageUrl(), R.mipmap.icon_headdefault_me);
                    tv_name.setText(data.getBrokerName());
                    tv_company.setText(data.getShopName());
                    tv_work_age.setText("从业" + data.getJobYear() + "年");
                    tv_company_name.setText(data.getCompanyName());
                    tv_server_shop.setText(data.getBusinessDistrict());
                    tv_server_manifesto.setText(data.getBrokerManifesto());
                    tv_describe.setText("自我评价： " + data.getSummary());
                }
            }
        });

        // The order in which fragments are added fixes the page positions: 0 is village, 1 is
        // premises and 2 is second-house, matching the branches in onPageSelected and onClick.
        BravivioPageFragmentAdapter viewPagerAdapter = new BravivioPageFragmentAdapter(getSupportFragmentManager());

        MainVillageFragment f1 = new MainVillageFragment();
        f1.getExtras().putInt(EXTRA_BROKER_ID, brokerId);
        viewPagerAdapter.getFragments().add(f1);

        MainNewhouseFragment f2 = new MainNewhouseFragment();
        f2.getExtras().putInt(EXTRA_BROKER_ID, brokerId);
        viewPagerAdapter.getFragments().add(f2);

        SettledInSecondHouseFragment f3 = new SettledInSecondHouseFragment();
        // This fragment gets the id under the literal key "brokerId", not under EXTRA_BROKER_ID's
        // value, so renaming either key changes what only one of the fragments receives.
        f3.getExtras().putInt("brokerId", brokerId);
        viewPagerAdapter.getFragments().add(f3);
        viewPager.setAdapter(viewPagerAdapter);

        // Only onPageSelected does any work; it restyles the tab strip for whichever page became
        // current, whether the change came from a swipe or from a tab click.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch colours the chosen tab's label with colorAccent and the other two
                // black, and shows only that tab's indicator view; a position outside 0 to 2
                // leaves the styling unchanged.
                if (position == 0) {
                    tv_premises.setTextColor(getResources().getColor(R.color.black));
                    tv_second_house.setTextColor(getResources().getColor(R.color.black));
                    tv_village.setTextColor(getResources().getColor(R.color.colorAccent));
                    viewVillage.setVisibility(View.VISIBLE);
                    viewPremises.setVisibility(View.GONE);
                    viewSecond.setVisibility(View.GONE);
                    viewPager.setCurrentItem(0);
                } else if (position == 1) {
                    tv_village.setTextColor(getResources().getColor(R.color.black));
                    tv_second_house.setTextColor(getResources().getColor(R.color.black));
                    tv_premises.setTextColor(getResources().getColor(R.color.colorAccent));
                    viewVillage.setVisibility(View.GONE);
                    viewPremises.setVisibility(View.VISIBLE);
                    viewSecond.setVisibility(View.GONE);
                    viewPager.setCurrentItem(1);
                } else if (position == 2) {
                    tv_village.setTextColor(getResources().getColor(R.color.black));
                    tv_premises.setTextColor(getResources().getColor(R.color.black));
                    tv_second_house.setTextColor(getResources().getColor(R.color.colorAccent));
                    viewVillage.setVisibility(View.GONE);
                    viewPremises.setVisibility(View.GONE);
                    viewSecond.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initClick() {
        findViewById(R.id.rl_village).setOnClickListener(this);
        findViewById(R.id.rl_premises).setOnClickListener(this);
        findViewById(R.id.rl_second_house).setOnClickListener(this);
        findViewById(R.id.img_chat).setOnClickListener(this);
        findViewById(R.id.img_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base activity still handles any clicks it owns before
        // the switch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_village:
                // The tab rows only move the pager; the label colours and indicators follow
                // through onPageSelected.
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_premises:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rl_second_house:
                viewPager.setCurrentItem(2);
                break;
            case R.id.img_chat:
                // Opens the chat using the easemob user id stored from the profile response.
                getActivity(ChatActivity.class).putExtra("userId", easemobUserId).startActivity();
                break;
            case R.id.img_phone:
                // Dials the phone number stored from the profile response.
                CallphoneUtils.callPhone(context, phone);
                break;
        }
    }
}
