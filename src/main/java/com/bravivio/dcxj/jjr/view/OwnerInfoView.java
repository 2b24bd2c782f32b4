/*
 * A popup panel that opens the owner details of a second-hand listing, optionally after showing
 * how many points that costs. With showScore set, the constructor looks up the city settings and
 * either shows the cost, leaving the look button to proceed, or fetches the details at once.
 * Without showScore it fetches them immediately. showOwnerInfo shows a blocking progress dialog
 * and sends the stored cost with the listing id. It then hides the dialog, closes the popup, and
 * opens either the owner screen or a recharge prompt.
 */
package com.bravivio.dcxj.jjr.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.OwnerInfoActivity;
import com.bravivio.dcxj.jjr.activity.pay.IntegralRechargeActivity;
import com.bravivio.dcxj.jjr.entity.LocationEntity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

public class OwnerInfoView extends FrameLayout {
    /**
     * Cost in points from the city settings; it stays 0 when showScore is false or the lookup
     * fails, and that 0 is what showOwnerInfo sends.
     */
    private int showOwnerScore;
    private ProgressDialog dialog;
    private BravivioPopupMenu bravivioPopupMenu;
    public OwnerInfoView(final Context context, final int secondPremisesId, BravivioPopupMenu bravivioPopupMenu, boolean showScore){
        super(context);
        this.bravivioPopupMenu=bravivioPopupMenu;
        View view= LayoutInflater.from(context).inflate(R.layout.item_owner_info_view,null);

        final TextView tvScore= (TextView) view.findViewById(R.id.tv_score);
        if(showScore){
             RequestServer.showCityByName((String) OKHttpUtils.getFinalParams("city"), new SimpleHttpCallBack<LocationEntity>() {
                 @Override
                 public void onCallBackEntity(boolean isSuccess, String msg, LocationEntity entity) {
                     super.onCallBackEntity(isSuccess, msg, entity);
                     if(isSuccess){
                         showOwnerScore = entity.getShowOwnerScore();
                         // A cost of 5, for example, shows a prompt to pay 5 points and waits for
                         // the button, while 0 skips the prompt and fetches the details straight
                         // away.
                         if (showOwnerScore > 0) {
                             tvScore.setText(String.valueOf("本次查看业主信息需要支付" + showOwnerScore + "个大城币积分"));
                         } else {
                             showOwnerInfo(context, secondPremisesId);
                         }
                     }
                 }
             });
        }else {
            //不查询所需积分，直接查看业主信息
            showOwnerInfo(context, secondPremisesId);
        }
        view.findViewById(R.id.btn_look).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showOwnerInfo(context,secondPremisesId);
            }
        });
        addView(view);
    }

    public void showOwnerInfo(final Context context,int secondPremisesId){
        // The user cannot dismiss the dialog, so it stays until the reply calls hideProgress,
        // which relies on the dialog created here.
        showProgress(context,"");
        RequestServer.showSecondhandOwner(showOwnerScore,secondPremisesId, new SimpleHttpCallBack<SecondPremisesEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, SecondPremisesEntity entity) {
                super.onCallBackEntity(isSuccess, msg, entity);
                hideProgress();
                ToastUtils.showToastLong(context, msg);
                bravivioPopupMenu.close();
                // The popup is already closed before this branch, so it is shut either way; on
                // failure a confirm dialog is offered whose positive action opens the recharge
                // screen.
                if (isSuccess) {
                    Intent intent = new Intent(context, OwnerInfoActivity.class);
                    intent.putExtra("owner_info",entity);
                    context.startActivity(intent);
                }else{
                    DialogUtils.confirm(context, context.getResources().getString(R.string.wenxinDialog), context.getResources().getString(R.string.ruzhuErrorDialog), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, IntegralRechargeActivity.class);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    private void showProgress(Context context, String msg) {
        // Each call builds a new dialog and overwrites the field, so hideProgress cancels only the
        // latest one.
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
    private void hideProgress() {
        dialog.cancel();
    }
}
