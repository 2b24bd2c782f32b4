/*
 * Lets the user record a follow-up note for one customer. onCreate reads the customer, report
 * pre-id and report code from the launching Intent, fills in the name and phone, and routes every
 * tappable view to onClick. Taps on the three follow-type tabs and the five level rows set
 * noteType and clientLevel and restyle the choice through initShow or level. Saving checks the
 * remark, sends all collected values through RequestServer.writeClientFollowNote and closes the
 * screen once the server reports success. The call row dials the customer's phone.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CallphoneUtils;

import org.apache.commons.lang3.StringUtils;

public class WriteStepActivity extends BravivioBaseSlidingActivity {

    /**
     * Intent extra keys: callers put a Serializable CustomerEntity under client, the report code
     * under reportCode and an int under reportpreId.
     */
    public static final String EXTRA_CLIENT_DATA = "client";
    public static final String EXTRA_REPORTCODE = "reportCode";
    public static final String EXTRA_REPORTPREID = "reportpreId";
    private CustomerEntity customerEntity;

    private TextView text_client, text_client_phone, text_follow_type, text_follow_type_01, text_follow_type_02, ll_write_save;
    private EditText edit_remark;

    private LinearLayout ll_level_01, ll_level_02, ll_level_03, ll_level_04, ll_level_05, ll_call_client;
    private ImageView image_un_01, image_un_02, image_un_03, image_un_04, image_un_05;
    private TextView text_level_01, text_level_02, text_level_03, text_level_04, text_level_05;

    /**
     * Follow type sent to the server: 0, 1 or 2 for text_follow_type, text_follow_type_01 and
     * text_follow_type_02.
     */
    private int noteType;
    /**
     * Customer level sent to the server, 0 to 4: ll_level_01 maps to 4 and ll_level_05 to 0, so
     * the value counts down as the row number goes up.
     */
    private int clientLevel;
    private String remark;

    /**
     * Copied from customerEntity in initData and stays 0 when no customer was passed.
     */
    private int clientId;
    private int reportPreId;
    private String reportCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_step);
        customerEntity = (CustomerEntity) getIntent().getSerializableExtra(EXTRA_CLIENT_DATA);
        // When reportpreId is absent, -1 is used and passed to the server unchanged.
        reportPreId = getIntent().getIntExtra(EXTRA_REPORTPREID, -1);
        reportCode = getIntent().getStringExtra(EXTRA_REPORTCODE);
        // initView must run first, because initData and initClick both use the view fields it
        // looks up.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        // Both selections start at 0, so saving without tapping anything sends follow type 0 and
        // level 0.
        noteType = 0;
        clientLevel = 0;

        text_client = (TextView) getView(R.id.text_client);
        text_client_phone = (TextView) getView(R.id.text_client_phone);
        text_follow_type = (TextView) getView(R.id.text_follow_type);
        text_follow_type_01 = (TextView) getView(R.id.text_follow_type_01);
        text_follow_type_02 = (TextView) getView(R.id.text_follow_type_02);

        ll_level_01 = (LinearLayout) getView(R.id.ll_level_01);
        ll_level_02 = (LinearLayout) getView(R.id.ll_level_02);
        ll_level_03 = (LinearLayout) getView(R.id.ll_level_03);
        ll_level_04 = (LinearLayout) getView(R.id.ll_level_04);
        ll_level_05 = (LinearLayout) getView(R.id.ll_level_05);

        text_level_01 = (TextView) getView(R.id.text_level_01);
        text_level_02 = (TextView) getView(R.id.text_level_02);
        text_level_03 = (TextView) getView(R.id.text_level_03);
        text_level_04 = (TextView) getView(R.id.text_level_04);
        text_level_05 = (TextView) getView(R.id.text_level_05);

        image_un_01 = (ImageView) getView(R.id.image_un_01);
        image_un_02 = (ImageView) getView(R.id.image_un_02);
        image_un_03 = (ImageView) getView(R.id.image_un_03);
        image_un_04 = (ImageView) getView(R.id.image_un_04);
        image_un_05 = (ImageView) getView(R.id.image_un_05);

        edit_remark = (EditText) getView(R.id.edit_remark);
        ll_write_save = (TextView) getView(R.id.ll_write_save);
        ll_call_client = (LinearLayout) getView(R.id.ll_call_client);
    }

    private void initData() {
        // Without a customer, the name and phone keep what the layout shows and clientId stays 0.
        if (customerEntity != null) {
            clientId = customerEntity.getClientId();
            text_client.setText(customerEntity.getUserName());
            text_client_phone.setText(customerEntity.getUserPhone());
        }
    }

    private void initClick() {
        text_follow_type.setOnClickListener(this);
        text_follow_type_02.setOnClickListener(this);
        text_follow_type_01.setOnClickListener(this);

        ll_level_01.setOnClickListener(this);
        ll_level_02.setOnClickListener(this);
        ll_level_03.setOnClickListener(this);
        ll_level_04.setOnClickListener(this);
        ll_level_05.setOnClickListener(this);

        ll_write_save.setOnClickListener(this);
        ll_call_client.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; the switch then handles this screen's ids, and any
        // other id falls through untouched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_follow_type:
                noteType = 0;
                initShow(0);
                break;
            case R.id.text_follow_type_01:
                noteType = 1;
                initShow(1);
                break;
            case R.id.text_follow_type_02:
                noteType = 2;
                initShow(2);
                break;

            case R.id.ll_level_01:
                // Worked example: tapping ll_level_02 sets clientLevel to 3 and calls level(1),
                // which marks image_un_02.
                clientLevel = 4;
                level(0);
                break;
            case R.id.ll_level_02:
                clientLevel = 3;
                level(1);
                break;
            case R.id.ll_level_03:
                clientLevel = 2;
                level(2);
                break;
            case R.id.ll_level_04:
                clientLevel = 1;
                level(3);
                break;
            case R.id.ll_level_05:
                clientLevel = 0;
                level(4);
                break;

            case R.id.ll_write_save:
                writeClientFollowNote();
                break;
            case R.id.ll_call_client:
                // Dialing is skipped when no customer was passed in.
                if (customerEntity != null) {
                    CallphoneUtils.callPhone(context, customerEntity.getUserPhone());
                }
                break;
        }
    }

    public void writeClientFollowNote() {
        // StringUtils.isEmpty only rejects null or zero length, so a remark made only of spaces
        // passes this check.
        if (StringUtils.isEmpty(edit_remark.getText().toString())) {
            toast("请输入客户备注");
            return;
        }
        remark = edit_remark.getText().toString();
        // With no customer there is no client code to send, so the method returns with no request
        // and no message.
        if (customerEntity == null) {
            return;
        }
        // The progress indicator stays up until the callback hides it.
        showProgress("跟进中...");
        RequestServer.writeClientFollowNote(
                reportPreId,
                reportCode,
                noteType,
                clientId,
                customerEntity.getClientCode(),
                clientLevel,
                remark,
                new SimpleHttpCallBack() {
                    @Override
                    public void onCallBack(boolean success, String info, Object entity) {
                        // The server's info is shown whether or not the call succeeded. Only
                        // success closes the screen, so on failure the typed remark stays for
                        // another try.
                        super.onCallBack(success, info, entity);
                        toast(info);
                        hideProgress();
                        if (success) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Marks the follow-type tab at index num (0 to 2) with the accent background and white text,
     * and resets the other two to the gray drawable and black text. Any other num resets all
     * three.
     */
    public void initShow(int num) {
        if (num == 0){
            text_follow_type.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            text_follow_type.setTextColor(getResources().getColor(R.color.white));
        }else{
            text_follow_type.setBackgroundResource(R.drawable.alert_gray);
            text_follow_type.setTextColor(getResources().getColor(R.color.black));
        }
        if (num == 1){
            text_follow_type_01.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            text_follow_type_01.setTextColor(getResources().getColor(R.color.white));
        }else{
            text_follow_type_01.setBackgroundResource(R.drawable.alert_gray);
            text_follow_type_01.setTextColor(getResources().getColor(R.color.black));
        }
        if (num == 2){
            text_follow_type_02.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            text_follow_type_02.setTextColor(getResources().getColor(R.color.white));
        }else{
            text_follow_type_02.setBackgroundResource(R.drawable.alert_gray);
            text_follow_type_02.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Marks the level at index num (0 to 4) the way initShow does: image_un_0(num+1) gets
     * img_click and its label gets the accent color, while the rest turn gray. Labels pair in
     * reverse order, so level(0) colors text_level_05 and level(4) colors text_level_01.
     */
    public void level(int num) {
        if (num == 0) {
            image_un_01.setImageResource(R.mipmap.img_click);
            text_level_05.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            image_un_01.setImageResource(R.mipmap.icon_solidcircle_gray);
            text_level_05.setTextColor(Color.GRAY);
        }

        if (num == 1) {
            image_un_02.setImageResource(R.mipmap.img_click);
            text_level_04.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            image_un_02.setImageResource(R.mipmap.icon_solidcircle_gray);
            text_level_04.setTextColor(Color.GRAY);
        }

        if (num == 2) {
            image_un_03.setImageResource(R.mipmap.img_click);
            text_level_03.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            image_un_03.setImageResource(R.mipmap.icon_solidcircle_gray);
            text_level_03.setTextColor(Color.GRAY);
        }

        if (num == 3) {
            image_un_04.setImageResource(R.mipmap.img_click);
            text_level_02.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            image_un_04.setImageResource(R.mipmap.icon_solidcircle_gray);
            text_level_02.setTextColor(Color.GRAY);
        }

        if (num == 4) {
            image_un_05.setImageResource(R.mipmap.img_click);
            text_level_01.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            image_un_05.setImageResource(R.mipmap.icon_solidcircle_gray);
            text_level_01.setTextColor(Color.GRAY);
        }
    }
}
