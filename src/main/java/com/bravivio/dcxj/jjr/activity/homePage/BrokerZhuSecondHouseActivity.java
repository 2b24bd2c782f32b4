/*
 * Shows the signed-in broker's avatar, name, shop and score from the application's stored user
 * info, fetches the score this second-hand listing needs, and submits the listing when the pay
 * button is tapped. secondId and type come from intent extras, and both the showScore query and
 * the fieldPremisesSecondhand submission use them. initClick registers the activity itself as the
 * pay button's listener, so the overridden onClick sends the request. A successful submission
 * shows a dismiss-only alert; a failure is either toasted or leads to the recharge screen.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.pay.IntegralRechargeActivity;
import com.bravivio.dcxj.jjr.entity.BrokerActionEntity;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.ShopEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import de.hdodenhof.circleimageview.CircleImageView;

public class BrokerZhuSecondHouseActivity  extends BravivioBaseSlidingActivity {
    private CircleImageView cir_head;
    private TextView tv_name;
    private TextView tv_my_store;
    private TextView tv_my_score;
    private TextView tv_score;
    /**
     * The key text differs from the constant's name, so callers must put the extra using this
     * constant.
     */
    public static final String EXTRA_PREMISES_ID="second_id";
    public static final String EXTRA_TYPE="type";
    private  int secondId;
    private  int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_zhu_second_house);
        // A missing extra yields 0, and 0 is still sent to the server.
        secondId=getIntent().getIntExtra(EXTRA_PREMISES_ID,0);
        type=getIntent().getIntExtra(EXTRA_TYPE,0);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        tv_name= (TextView) getView(R.id.tv_name);
        tv_my_store= (TextView) getView(R.id.tv_my_store);
        tv_my_score= (TextView) getView(R.id.tv_my_score);
        tv_score= (TextView) getView(R.id.tv_score);
        cir_head= (CircleImageView) getView(R.id.cir_head);
    }

    private void initData() {
        // 头像昵称 我的店
        BrokerInfo  brokerInfo= JJRApplication.getInstance().getUserInfo();
        // Without stored user info the header keeps its layout defaults, but the required score is
        // still requested.
        if (brokerInfo!=null){
            ImageUtils.displayImage(cir_head, brokerInfo.getBrokerImageUrl(), R.mipmap.icon_headdefault_me);
            tv_name.setText(brokerInfo.getBrokerName());
            BrokerActionEntity brokerActionEntity=brokerInfo.getBrokerAction();
            // The shop name is set only when both the broker action and its shop are present.
            if (brokerActionEntity!=null){
                ShopEntity shopEntity=brokerActionEntity.getShop();
                if (shopEntity!=null){
                    tv_my_store.setText(shopEntity.getShopName());
                }
            }
           // The label string is joined directly to the score value.
           tv_my_score.setText(String.valueOf(getString(R.string.mydejifen)+brokerInfo.getScore()));
        }
        //本次需要的德经分
        RequestServer.showScore(secondId, type, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean status, String msg, Object obj) {
                super.onCallBack(status, msg, obj);
                if (status){
                    // The returned object's text is followed by two tabs and the coin label; on
                    // failure the field keeps its layout text.
                    tv_score.setText(String.valueOf(obj.toString()+"\t\t"+getString(R.string.DCcoin)));
                }
            }
        })

        ;
    }

    private void initClick() {
        // The activity is passed as the listener, so clicks on btn_pay reach the onClick override
        // below.
        findViewById(R.id.btn_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each click routed here sends the submission; no progress indicator is shown while it
        // runs.
        RequestServer.fieldPremisesSecondhand(secondId, type, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean status, String msg, Object obj) {
                super.onCallBack(status, msg, obj);
                if (status){
                    DialogUtils.alert(context, getString(R.string.wenxinDialog), getString(R.string.ruzhuSuccess), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On success the dialog only dismisses, and the screen stays open.
                            dialog.dismiss();
                        }
                    });
                }else {
                    // A message containing this fixed text is shown as a toast; other failures ask
                    // to open the recharge screen.
                    if (msg.contains("重复入驻")){
                        toast(msg);
                    }else{
                        DialogUtils.confirm(context,  context.getResources().getString(R.string.wenxinDialog), context.getResources().getString(R.string.ruzhuErrorDialog), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                getActivity(IntegralRechargeActivity.class).startActivity();
                            }
                    });
                    }
                }
            }
        });
    }
}
