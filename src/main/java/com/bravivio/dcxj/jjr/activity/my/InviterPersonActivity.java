/*
 * Invitation screen with two tabs and two share buttons. The tabs are InviterPersonFragment
 * instances that differ only in the "type" extra: 8 for invited customers and 4 for invited peers.
 * Each button opens a bottom share popup whose payload joins a "0_" or "1_" prefix, the broker's
 * phone, a title and a body. The score line is filled only when an event with action
 * "callbackData" arrives through onDefaultEvent.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.fragment.BravivioHeadTabFragment;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.fragment.InviterPersonFragment;
import com.bravivio.dcxj.jjr.view.ShareView;

import org.apache.commons.lang3.StringUtils;

/*
 * 邀请朋友
 *
 * */
public class InviterPersonActivity extends BravivioBaseSlidingActivity {

    /**
     * Shows the score string resource followed by the score from the latest "callbackData" event.
     */
    private TextView tvMyAllScore;
    /**
     * Stays null when getUserInfo() returns null. No invite is shared in that case.
     */
    private String brokerPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inviter_person);
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
        tvMyAllScore = getView(R.id.tvMyAllScore);
    }

    private void initData() {
        if (JJRApplication.getInstance().getUserInfo() != null) {
            brokerPhone = JJRApplication.getInstance().getUserInfo().getBrokerPhone();
        }
        BravivioHeadTabFragment headTabFragment = new BravivioHeadTabFragment();
        headTabFragment.setTabSpaceEqual(true);
        InviterPersonFragment inviterPersonFragment = new InviterPersonFragment();
        // The fragment reads this "type" value from its extras to tell the customer tab (8) from
        // the peer tab (4).
        inviterPersonFragment.getExtras().putInt("type", 8);
        headTabFragment.addItem("邀请的客户", inviterPersonFragment);
        InviterPersonFragment inviterTSPersonFragment = new InviterPersonFragment();
        inviterTSPersonFragment.getExtras().putInt("type", 4);
        headTabFragment.addItem("邀请的同行", inviterTSPersonFragment);
        // replace, not add, so the container holds only this one tab host.
        getSupportFragmentManager().beginTransaction().replace(R.id.llContainer, headTabFragment).commit();
    }

    private void initClick() {
        findViewById(R.id.ll_inviter_kh).setOnClickListener(this);
        findViewById(R.id.ll_inviter_ts).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (brokerPhone == null) {
            return;
        }
        BravivioPopupMenu popupMenu = BravivioPopupMenu.newInstance(context);
        switch (view.getId()) {
            case R.id.ll_inviter_kh:
                // The payload is built as prefix, then broker phone, then "/", then the title and
                // body text. Prefix "0_" is used for customer invites and "1_" for peer invites.
                popupMenu.addItem(new ShareView(context, popupMenu, 3, "0_" + brokerPhone + "/注册“大城小家”获百元现金积分," +
                        "您的朋友邀请您下载“大城小家”APP，注册成功后即可获得20-100元大城币现金积分。大城小家是您购新房、买卖二手房、房屋租赁、同城招商的首选",
                        "", 0)).showFromBottomMask();
                break;
            case R.id.ll_inviter_ts:
                popupMenu.addItem(new ShareView(context, popupMenu, 3, "1_" + brokerPhone + "/注册“大城经纪人”销售神器," +
                        "您的朋友邀请您下载“大城小家”APP，注册成功后既可获得20-100元大城币现金积分！大城经纪人是买卖新房、二手房、房屋租赁的销售神器，让你的业绩立既提升10倍！",
                        "", 0)).showFromBottomMask();
                break;
        }
    }

    @Override
    public void onDefaultEvent(String action, Intent params) {
        super.onDefaultEvent(action, params);
        // `action` is dereferenced, so the event must carry an action. Only "callbackData" is
        // handled.
        if(action.equals("callbackData")){
            String score = (String) params.getStringExtra("score");
            // StringUtils.isEmpty is true for null as well as "", so a missing score shows as 0.
            if(StringUtils.isEmpty(score)){
                tvMyAllScore.setText(getString(R.string.myzhuanfenji)+"0");
            }else{
                tvMyAllScore.setText(getString(R.string.myzhuanfenji)+score);
            }
        }
    }
}
