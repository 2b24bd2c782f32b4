/*
 * Collects a feedback text, a contact string and a category, then submits them. Tapping the
 * category label opens a popup with three entries. Each entry sets type to 0, 1 or 2 and shows its
 * name in the label. Submitting first checks that the content and the contact are both non-empty,
 * then sends them with RequestServer.comfirmFeedback, shows the server's message, and closes the
 * screen only when the request succeeds.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioMenuClick;
import com.bravivio.android.base.views.menu.BravivioMenuItem;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BravivioBaseSlidingActivity {

    private EditText etProblem, etPhone;
    private TextView tvProblemType;
    //    反馈类分为0：功能体验反馈；1：用户体验反馈；2：其他问题
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        initListener();
    }

    private void initView() {
        etPhone = getView(R.id.etPhone);
        etProblem = getView(R.id.etProblem);
        tvProblemType = getView(R.id.tvProblemType);
    }

    private void initListener() {
        tvProblemType.setOnClickListener(FeedbackActivity.this);
        findViewById(R.id.btn_submit).setOnClickListener(FeedbackActivity.this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvProblemType:
                // Builds a fresh popup on each tap and anchors it to the top of the tapped label.
                // Only a chosen item changes type.
                BravivioPopupMenu.newInstance(context)
                        .addItem("功能体验", new OnBravivioMenuClick() {
                            @Override
                            public void onClick(BravivioMenuItem bravivioMenuItem, View view) {
                                // type starts at 0 and is only changed here, so feedback sent
                                // without opening the menu goes out as category 0.
                                type = 0;
                                tvProblemType.setText("功能体验");
                            }
                        })
                        .addItem("用户体验", new OnBravivioMenuClick() {
                            @Override
                            public void onClick(BravivioMenuItem bravivioMenuItem, View view) {
                                type = 1;
                                tvProblemType.setText("用户体验");
                            }
                        })
                        .addItem("其他问题", new OnBravivioMenuClick() {
                            @Override
                            public void onClick(BravivioMenuItem bravivioMenuItem, View view) {
                                type = 2;
                                tvProblemType.setText("其他问题");
                            }
                        })
                        .showAnchorTop(v);
                break;
            case R.id.btn_submit:
                // Content is checked before contact. If both are empty, only the content toast
                // appears. StringUtils.isEmpty rejects only null or "", so whitespace-only input
                // passes.
                String phone = etPhone.getText().toString();
                String problem = etProblem.getText().toString();
                if (StringUtils.isEmpty(problem)) {
                    ToastUtils.showToastLong(context, "请填写要反馈的内容");
                    return;
                }
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showToastLong(context, "请填写联系方式");
                    return;
                }
                // Sent in the order content, category, contact. The untyped callback receives the
                // result through onCallBack rather than onCallBackEntity.
                RequestServer.comfirmFeedback(problem, type, phone, new SimpleHttpCallBack() {
                    @Override
                    public void onCallBack(boolean isSuccess, String showMsg, Object object) {
                        super.onCallBack(isSuccess, showMsg, object);
                        // Shows the server's message for both outcomes, so failure text reaches
                        // the user as well.
                        ToastUtils.showToastLong(FeedbackActivity.this.context, showMsg);
                        if (isSuccess) {
                            // The screen closes only on success, so after a failure the typed
                            // input stays for a retry.
                            finish();
                        }
                    }
                });
                break;
        }
    }
}
