/*
 * Shows a server-loaded list of plan options for one premises and agent type, lets the user check
 * at most one, and submits the checked option's score id when the bottom button is tapped.
 * onCreate reads the type and premises id from the intent, and getData later sends both to the
 * server. getData also keeps the loaded list in a field so the submit handler can look up the
 * checked row. The checkbox listeners and the button share the selection state in map and
 * checkedPosition, and onBind stops the adapter from being refreshed while a row is being bound.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.android.base.views.list.BravivioViewTypeEnum;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.pay.IntegralRechargeActivity;
import com.bravivio.dcxj.jjr.entity.ZcplanEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrokerAgentTypeActivity  extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<ZcplanEntity> {
    private BravivioRecyclerView<ZcplanEntity> recyclerView;
    public static final String EXTRA_AGENT_TYPE="agent_type";
    public static final String EXTRA_PREMISES_ID="premises_id";
    private TextView tv_tip;
    /**
     * Chooses the tip text and is sent with premisesId when the options are requested.
     */
    private  int type;
    private  int premisesId;
    /**
     * True only while onRenderView sets a checkbox itself, so that the listener this fires does
     * not refresh the adapter in the middle of a bind.
     */
    private  boolean onBind;
    private  List<ZcplanEntity> list;
    /**
     * Row position to checked flag; after any check it holds exactly one entry, and rebinding
     * reads it to restore each recycled checkbox.
     */
    private Map<Integer,Boolean> map=new HashMap<>();
    /**
     * -1 means nothing is selected; otherwise it is an index into list.
     */
    private int checkedPosition=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_agent_type);
        // Bundle.getInt returns 0 for a missing key, so an absent type or premises id becomes 0.
        type=getIntent().getExtras().getInt(EXTRA_AGENT_TYPE);
        premisesId=getIntent().getExtras().getInt(EXTRA_PREMISES_ID);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        tv_tip= (TextView) getView(R.id.tv_tip);
        recyclerView= (BravivioRecyclerView<ZcplanEntity>) getView(R.id.recyclerView);
    }

    private void initData() {
        // Only type 1 replaces the tip; any other value keeps the layout's text.
        if (type==1) {
            tv_tip.setText(getString(R.string.typeTwo));
        }
        recyclerView.setBottomFinalCount(1);

    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }




    @Override
    public int getItemViewLayout(ZcplanEntity obj, int position, int viewType) {
        // The FinalBottomView row uses its own layout, which holds the btn_ruzhu submit button
        // rendered below.
        if(viewType==BravivioViewTypeEnum.FinalBottomView.ordinal()){
            return R.layout.item_broker_agent_type_bottom_view;
        }else{
            return R.layout.item_broker_agent_type_view;
        }
    }



    @Override
    public void onRenderView(ZcplanEntity obj, final int position, int viewType, final BravivioViewHolder holder) {
      if (viewType==BravivioViewTypeEnum.FinalBottomView.ordinal()){
          holder.onClick(R.id.btn_ruzhu, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // With no option checked, the tap is ignored and no request is sent.
                  if (checkedPosition==-1){
                      return;
                  }
                  showProgress("");
                  // checkedPosition indexes the list saved by getData, and that item's field score
                  // id is submitted.
                  RequestServer.fieldPremises(premisesId,list.get(checkedPosition).getFieldScoreId(), new SimpleHttpCallBack() {
                      @Override
                      public void onCallBack(boolean status, String msg, Object obj) {
                          super.onCallBack(status, msg, obj);
                          // Hidden before branching so the progress indicator goes away on both
                          // success and failure.
                          hideProgress();
                          if (status){
                              DialogUtils.alert(context, getString(R.string.wenxinDialog), getString(R.string.ruzhuSuccess), new DialogInterface.OnClickListener() {
                                  @Override
                                  public void onClick(DialogInterface dialog, int which) {
                                      dialog.dismiss();
                                      // The screen closes only after the success dialog's button
                                      // is pressed.
                                      finish();
                                  }
                              });
                          }else {
                              // A failure whose message contains this fixed text is only toasted;
                              // any other failure offers the recharge screen.
                              if (msg.contains("重复入驻")){
                                      toast(msg);
                              }else{
                                  DialogUtils.confirm(context, getString(R.string.wenxinDialog), getString(R.string.ruzhuErrorDialog), new DialogInterface.OnClickListener() {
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
          });
      }else{
          if (obj!=null){
              // Numbering is 1-based, so the row at position 0 shows "1、" before its description.
              holder.setTextView(R.id.tv_type,(position+1)+"、"+obj.getDes());
              final CheckBox cbType=(CheckBox) holder.getView(R.id.cb_type);
              // The listener is set again on every bind because the holder is reused, so it always
              // captures the position now shown.
              cbType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                  @Override
                  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                      if (isChecked) {
                          // Clearing first keeps the selection single: checking row 2 while row 0
                          // is checked leaves map {2=true} and checkedPosition 2.
                          map.clear();
                          map.put(position, true);
                          checkedPosition=position;
                      }else{
                          map.remove(position);
                          // The map is empty only when the row being unchecked was the selected
                          // one, so only then is the selection reset to -1.
                          if(map.size()==0){
                              checkedPosition=-1;
                          }
                      }
                      if (!onBind) {
                          // Rebinding every row unchecks the previously checked box from the
                          // updated map.
                          holder.getAdapter().notifyDataSetChanged();
                      }
                  }
              });
              // setChecked below fires the listener just set, and this flag keeps that call from
              // triggering a refresh.
              onBind=true;
              if (map!=null&&map.containsKey(position)){
                  cbType.setChecked(true);
              }else{
                  cbType.setChecked(false);
              }
              onBind=false;
          }

      }
    }

    @Override
    public void getData(int page, final PageDataCallBack<ZcplanEntity> callBack) {
     RequestServer.showPremisesFieldScore(premisesId, type, new SimpleHttpCallBack<List<ZcplanEntity>>() {
         @Override
         public void onCallBackEntity(boolean status, String msg, List<ZcplanEntity> list) {
             super.onCallBackEntity(status, msg, list);
             if (status) {
                 // Replaced on each successful load, and the submit handler reads it by
                 // checkedPosition.
                 BrokerAgentTypeActivity.this.list =list;
                 callBack.loadData(list,true);
             }else {
                 // On failure the list is told loading is done, and no data is passed.
                 callBack.loadDone();
             }
         }
     });
    }



}
