/*
 * Offers three mutually exclusive options, mapped to types 0, 1 and 2. Tapping one records its
 * type and label and highlights only that option. Confirm requires a choice, then opens
 * DealVoucherActivity with the look-house note id from the launching intent, the type and the
 * label. This screen stays open and closes when a "refreshSecondHouseMangagerAction" event
 * arrives.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.dcxj.jjr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 已成交
 */
public class AlreadyDealActivity extends BravivioBaseSlidingActivity {
    /**
     * onClick reads this same string as a literal rather than through the constant, so changing
     * the value means changing both places.
     */
    public static final String EXTRA_LOOKHOUSE_NOTEID = "lookhouseNoteId";
    private TextView tv_item1;
    private TextView tv_item2;
    private TextView tv_item3;
    /**
     * Filled in initData in item order so showTextBg can reset every option before highlighting
     * one.
     */
    private List<TextView> textViewList = new ArrayList<TextView>();
    /**
     * -1 means nothing chosen, which confirm rejects. Otherwise it is 0, 1 or 2 for the first,
     * second or third option.
     */
    private int type = -1;
    private String typeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_deal);
        isEvent = true;

        initView();
        initData();
        initClick();


    }

    private void initView() {
        tv_item1 = (TextView) getView(R.id.tv_item1);
        tv_item2 = (TextView) getView(R.id.tv_item2);
        tv_item3 = (TextView) getView(R.id.tv_item3);
    }

    private void initData() {
        textViewList.add(tv_item1);
        textViewList.add(tv_item2);
        textViewList.add(tv_item3);
    }

    private void initClick() {
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        tv_item1.setOnClickListener(this);
        tv_item2.setOnClickListener(this);
        tv_item3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (type < 0) {
                    toast(getString(R.string.pleaseChoose));
                    return;
                }
                // The note id defaults to 0 when absent. It is forwarded under "lookhousenoteId",
                // a key whose case differs from the incoming one, so it must match what
                // DealVoucherActivity reads.
                getActivity(DealVoucherActivity.class).putExtra("lookhousenoteId", getIntent().getIntExtra("lookhouseNoteId", 0))
                        .putExtra("type_name", typeName)
                        .putExtra("type", type).startActivity();
                break;
            case R.id.tv_item1:
                // Example: tapping the second option sets type 1 and takes that option's visible
                // text as typeName.
                type = 0;
                typeName = tv_item1.getText().toString();
                showTextBg(tv_item1);
                break;
            case R.id.tv_item2:
                type = 1;
                typeName = tv_item2.getText().toString();
                showTextBg(tv_item2);
                break;
            case R.id.tv_item3:
                type = 2;
                typeName = tv_item3.getText().toString();
                showTextBg(tv_item3);
                break;
        }
    }

    private void showTextBg(TextView textView) {
        // Resets all three options first so that only the tapped one stays highlighted.
        for (TextView tv : textViewList) {
            tv.setBackgroundResource(R.drawable.already_deal_bg);
            tv.setTextColor(getResources().getColor(R.color.black));
        }
        textView.setBackgroundResource(R.drawable.already_deal_select_bg);
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onDefaultEvent(String action, Intent intent) {
        super.onDefaultEvent(action, intent);
        // The screen stays on the stack after confirm and closes only when this action is
        // received.
        if (action.equals("refreshSecondHouseMangagerAction")){
            finish();
        }
    }
}
