/*
 * Shows and edits the user's bank card. On start it fetches the bound cards, and if any come back,
 * the first one fills the fields, its id goes into cardId and the button label becomes "重新添加". A
 * tap submits a new card through addBankCard only while the label reads "保存". Otherwise the first
 * tap asks to confirm, then clears the fields and sets type to 1, and the next tap sends
 * resetBankCard with cardId. Either request finishes the screen on success.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.BankEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

/**
 * @描述 绑定银行卡
 */
public class BindBankcardActivity extends BravivioBaseSlidingActivity {
    private EditText et_user_name;
    private EditText et_card_code;
    private EditText et_card_type;
    private EditText et_card_open_address;
    private EditText et_phone;
    private Button btn_confirm;
    /**
     * 0 until the re-add dialog's listener runs. After that it is 1, so later taps submit the
     * replacement instead of asking again.
     */
    private int type;
    /**
     * Stays 0 unless a card is loaded. It identifies the card that resetBankCard replaces.
     */
    private int cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bankcard);

        initView();
        initData();
        initListener();
    }

    private void initView() {
        et_user_name = (EditText) getView(R.id.et_user_name);
        et_card_code = (EditText) getView(R.id.et_card_code);
        et_card_type = (EditText) getView(R.id.et_card_type);
        et_card_open_address = (EditText) getView(R.id.et_card_open_address);
        et_phone = (EditText) getView(R.id.et_phone);
        btn_confirm = (Button) getView(R.id.btn_confirm);
    }

    private void initData() {
        showData();
    }

    private void showData() {
        // Only the first entry is used. A failure or an empty list leaves the fields and the
        // button label as they were.
        RequestServer.checkBankCard(new SimpleHttpCallBack<List<BankEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String msg, List<BankEntity> data) {
                super.onCallBackEntity(success, msg, data);
                if (success) {
                    if (data != null && data.size() > 0) {
                        BankEntity bankEntity = data.get(0);
                        if (bankEntity != null) {
                            cardId = bankEntity.getCardId();
                            // Changing the label moves the button off the add path in onClick and
                            // onto the replace path.
                            btn_confirm.setText("重新添加");
                            et_user_name.setText(bankEntity.getRealName());
                            et_card_code.setText(bankEntity.getCardNumber());
                            et_card_type.setText(bankEntity.getBankName());
                            et_card_open_address.setText(bankEntity.getBranches());
                            et_phone.setText(bankEntity.getPhone());
                        }
                    }
                }
            }
        });
    }

    private void initListener() {
        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Routing depends on the exact label text, so any other label, including "重新添加",
                // goes to the replace branch.
                if (btn_confirm.getText().toString().equals("保存")) {
                    confirm();
                } else {
                    if (type == 0) {
                        DialogUtils.confirm(context, "是否重新添加", "重新添加后\n当前绑定的银行卡将会替换", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Set before the fields are cleared, so the next tap goes straight
                                // to resetConfirm with the newly typed values.
                                type = 1;
                                et_user_name.setText("");
                                et_card_code.setText("");
                                et_card_type.setText("");
                                et_card_open_address.setText("");
                                et_phone.setText("");
                            }
                        });
                    } else {
                        // Sends the field values without any checks, so empty fields are sent as
                        // empty strings.
                        resetConfirm();
                    }
                }
                break;
        }
    }

    private void resetConfirm() {
        String userName = et_user_name.getText().toString();
        String cardCode = et_card_code.getText().toString();
        String cardType = et_card_type.getText().toString();
        String phone = et_phone.getText().toString();
        String openAddress = et_card_open_address.getText().toString();

        showProgress("添加银行卡……");
        // Uses the same argument order as addBankCard, plus cardId first to name the card being
        // replaced.
        RequestServer.resetBankCard(cardId, userName, cardCode, cardType, phone, openAddress, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String msg, Object data) {
                super.onCallBack(success, msg, data);
                hideProgress();
                toast(msg);
                if (success) {
                    finish();
                }
            }
        });
    }

    private void confirm() {
        String userName = et_user_name.getText().toString();
        String cardCode = et_card_code.getText().toString();
        String cardType = et_card_type.getText().toString();
        String phone = et_phone.getText().toString();
        String openAddress = et_card_open_address.getText().toString();

        showProgress("添加银行卡……");
        // Sends no card id, so it adds a card rather than replacing one.
        RequestServer.addBankCard(userName, cardCode, cardType, phone, openAddress, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String msg, Object data) {
                super.onCallBack(success, msg, data);
                hideProgress();
                toast(msg);
                if (success) {
                    finish();
                }
            }
        });
    }
}
