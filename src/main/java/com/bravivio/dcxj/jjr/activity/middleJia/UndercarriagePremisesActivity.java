/*
 * Lets the user take a listing off sale by ticking up to four reason checkboxes, whose label texts
 * are joined one per line into the remark field, then sending that remark to the server for the
 * listing id from the intent. Each checkbox listener records its label in the shared field reason
 * and updates list before calling setChecked, which rebuilds the remark text from list. Only the
 * remark field's text is submitted, so whatever setChecked last wrote there, or the user typed
 * after it, is what the server receives.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @类 名：{@link UndercarriagePremisesActivity}
 * @功 能：下架界面
 */
public class UndercarriagePremisesActivity extends BravivioBaseSlidingActivity {

    /**
     * Intent extra key for the listing id; onCreate falls back to 0 when it is absent.
     */
    public static final String EXTRA_SECOND_ID = "second_id";
    private EditText et_remark;
    private CheckBox cb_reason1, cb_reason2, cb_reason3, cb_reason4;
    private TextView tv_reason1, tv_reason2, tv_reason3, tv_reason4;
    /**
     * Label of the checkbox toggled most recently; setChecked reads it to know which entry to
     * remove.
     */
    private String reason;
    private int secondId;
    /**
     * Reasons in the order they were ticked: ticking appends, unticking removes the matching
     * label.
     */
    private List<String> list = new ArrayList<>();
    private String firstText;// 拼接后的原因文本
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_undercarriage_premises);
        secondId = getIntent().getIntExtra(EXTRA_SECOND_ID,0);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        et_remark = getView(R.id.et_remark);
        cb_reason1 = getView(R.id.cb_reason1);
        cb_reason2 = getView(R.id.cb_reason2);
        cb_reason3 = getView(R.id.cb_reason3);
        cb_reason4 = getView(R.id.cb_reason4);
        tv_reason1 = getView(R.id.tv_reason1);
        tv_reason2 = getView(R.id.tv_reason2);
        tv_reason3 = getView(R.id.tv_reason3);
        tv_reason4 = getView(R.id.tv_reason4);
    }

    private void initData() {
        cb_reason1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Read before branching so that setChecked(true) removes exactly this box's label.
                reason = tv_reason1.getText().toString();
                // The flag passed to setChecked is inverted: ticking has already appended and only
                // needs a rebuild (false), while unticking passes true so setChecked removes the
                // label first.
                if (isChecked){
                    list.add(reason);
                    setChecked(false);
                }else {
                    setChecked(true);
                }
            }
        });

        cb_reason2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reason = tv_reason2.getText().toString();
                if (isChecked){
                    list.add(reason);
                    setChecked(false);
                }else {
                    setChecked(true);
                }
            }
        });

        cb_reason3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reason = tv_reason3.getText().toString();
                if (isChecked){
                    list.add(reason);
                    setChecked(false);
                }else {
                    setChecked(true);
                }
            }
        });

        cb_reason4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reason = tv_reason4.getText().toString();
                if (isChecked){
                    list.add(reason);
                    setChecked(false);
                }else {
                    setChecked(true);
                }
            }
        });
    }

    /**
     * Rebuilds the remark text from list. When isChecked is true, reason is removed inside the
     * loop, which only takes effect on the first pass. Example: list [A,B,C] and B unticked gives
     * [A,C] at i=0, then "A" and then "A\nC". Each rebuild overwrites anything typed into the
     * field.
     */
    private void setChecked(boolean isChecked){
        if (list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                if (isChecked){
                    if (list.contains(reason)){
                        list.remove(reason);
                    }
                }
                // Covers unticking the only remaining reason: the list becomes empty at i=0, so
                // the field is cleared and the method returns before list.get(0).
                if (list.size()==0){
                    et_remark.setText(null);
                    return;
                }
                // Index 0 restarts firstText, so text from an earlier rebuild is never carried
                // over.
                if (i==0){
                    firstText = list.get(0);
                    et_remark.setText(firstText);
                }else {
                     firstText = firstText +"\n"+list.get(i);
                    et_remark.setText(firstText);
                }
            }
        }
    }

    private void initClick() {
        findViewById(R.id.btn_xiajia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undercarriage();
            }
        });
    }

    private void undercarriage() {
        String remark = et_remark.getText().toString();
        // An empty remark never reaches the server; instead a long toast asks the user to choose a
        // reason.
        if (StringUtils.isEmpty(remark)){
            ToastUtils.showToastLong(context,"请选择下架原因");
            return;
        }
        // Sends state code 4 along with the listing id and the remark. The server message is
        // always toasted, and the screen closes only on success, so a failed request can be
        // retried.
        RequestServer.setSecondHouseState(secondId, 4, remark, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object entity) {
                super.onCallBack(isSuccess, message, entity);
                toast(message);
                if (isSuccess){
                    finish();
                }
            }
        });
    }
}
