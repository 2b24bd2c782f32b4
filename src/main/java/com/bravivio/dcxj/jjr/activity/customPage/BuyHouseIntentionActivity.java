/*
 * Prefills the budget and size fields from the intent extras. It then fills three option groups
 * with check boxes from three separate requests, each box tagged with its id and checked when that
 * id is in the matching comma-separated extra. On confirm it reads the boxes and fields again. In
 * the back-action path it posts them at once. Otherwise it fetches the client, overwrites the
 * intention fields on that entity and sends it back, posting only when the save succeeds.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.AreaEntity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.entity.EnumEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.Constant;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 购房意向: areas, house types and property types (several of each), budget and size. With
 * "back_page_action" the choice is posted under that action; with "client_id" it is saved on that
 * client and "setIntention" is posted.
 */
public class BuyHouseIntentionActivity extends BravivioBaseSlidingActivity {
    /**
     * Each group holds only CheckBoxes added by addOption, and checked casts every child on that
     * assumption.
     */
    private FlexboxLayout fl_area, fl_house_type, fl_build_type;
    private EditText et_min_price, et_max_price, et_min_acreage, et_max_acreage;
    private String backAction;
    /**
     * Zero when the extra is missing; it is used only when there is no back_page_action.
     */
    private int clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_house_intention);
        setTitle("购房意向");
        Intent intent = getIntent();
        backAction = intent.getStringExtra("back_page_action");
        clientId = intent.getIntExtra("client_id", 0);
        fl_area = getView(R.id.fl_area);
        fl_house_type = getView(R.id.fl_house_type);
        fl_build_type = getView(R.id.fl_build_type);
        et_min_price = getView(R.id.et_min_price);
        et_max_price = getView(R.id.et_max_price);
        et_min_acreage = getView(R.id.et_min_acreage);
        et_max_acreage = getView(R.id.et_max_acreage);
        // A missing extra gives null, which a TextView shows as empty.
        et_min_price.setText(intent.getStringExtra("intention_house_min_price"));
        et_max_price.setText(intent.getStringExtra("intention_house_max_price"));
        et_min_acreage.setText(intent.getStringExtra("intention_house_min_acreage"));
        et_max_acreage.setText(intent.getStringExtra("intention_house_max_acreage"));
        findViewById(R.id.tv_sure).setOnClickListener(this);
        // The three loads run at once and each group fills in when its own reply comes. A group
        // still empty at confirm gives an empty string.
        loadAreas(intent.getStringExtra("intention_area"));
        loadEnums(Constant.HOUSE_TYPE, fl_house_type, intent.getStringExtra("house_type"));
        loadEnums(Constant.PROPERTY_TYPE, fl_build_type, intent.getStringExtra("proprety_type"));
    }

    private void loadAreas(final String checkedIds) {
        RequestServer.showAreaByCity((String) OKHttpUtils.getFinalParams("city"), new SimpleHttpCallBack<List<AreaEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<AreaEntity> areas) {
                super.onCallBackEntity(isSuccess, msg, areas);
                // On failure or a null list the group stays empty, and no message is shown here.
                if (isSuccess && areas != null) {
                    for (AreaEntity area : areas) {
                        addOption(fl_area, area.getAreaId(), area.getArea(), checkedIds);
                    }
                }
            }
        });
    }

    private void loadEnums(String enumName, final FlexboxLayout group, final String checkedIds) {
        RequestServer.showEnums(enumName, new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<EnumEntity> enums) {
                super.onCallBackEntity(isSuccess, msg, enums);
                if (isSuccess && enums != null) {
                    for (EnumEntity entity : enums) {
                        // Enum ids are numbers, turned into strings so they match the extra's
                        // comma-separated ids and the string tags that checked reads.
                        addOption(group, String.valueOf(entity.getId()), entity.getText(), checkedIds);
                    }
                }
            }
        });
    }

    private void addOption(FlexboxLayout group, String id, String name, String checkedIds) {
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(name);
        checkBox.setTag(id);
        // Ids must match exactly: with "1,12" the ids 1 and 12 are checked but 2 is not, and " 2"
        // with a space would not match 2.
        checkBox.setChecked(checkedIds != null && Arrays.asList(checkedIds.split(",")).contains(id));
        group.setFlexWrap(FlexWrap.WRAP);
        group.addView(checkBox);
    }

    /**
     * The checked options' ids (names when names is true), joined with commas.
     */
    private String checked(FlexboxLayout group, boolean names) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) group.getChildAt(i);
            if (checkBox.isChecked()) {
                list.add(names ? checkBox.getText().toString() : (String) checkBox.getTag());
            }
        }
        // Two checked tags "3" and "7" give "3,7"; with none checked the result is an empty
        // string.
        return StringUtils.join(list, ",");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.tv_sure) {
            return;
        }
        // With a back action nothing is saved. The choice travels as an Intent on the EventBus,
        // with the action under EXTRA_DO_ACTION, and the screen closes at once.
        if (backAction != null) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_DO_ACTION", backAction);
            intent.putExtra("areaIds", checked(fl_area, false));
            intent.putExtra("areaNames", checked(fl_area, true));
            intent.putExtra("houseTypeIds", checked(fl_house_type, false));
            intent.putExtra("houseTypeNames", checked(fl_house_type, true));
            intent.putExtra("buildTypeIds", checked(fl_build_type, false));
            intent.putExtra("buildTypeNames", checked(fl_build_type, true));
            intent.putExtra("thinkPriceMin", et_min_price.getText().toString());
            intent.putExtra("thinkPriceMax", et_max_price.getText().toString());
            intent.putExtra("thinkSizeMin", et_min_acreage.getText().toString());
            intent.putExtra("thinkSizeMax", et_max_acreage.getText().toString());
            EventBus.getDefault().post(intent);
            finish();
            return;
        }
        showProgress("保存中...");
        // The full client is fetched first, so the save sends its other fields as they are and
        // replaces only the intention fields.
        RequestServer.showClientDetails(clientId, new SimpleHttpCallBack<CustomerEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, CustomerEntity client) {
                super.onCallBackEntity(isSuccess, msg, client);
                if (isSuccess && client != null) {
                    saveIntention(client);
                } else {
                    // The progress dialog stays up until either this failure branch or the save
                    // callback hides it.
                    hideProgress();
                    toast(msg);
                }
            }
        });
    }

    private void saveIntention(CustomerEntity client) {
        client.setThinkArea(checked(fl_area, false));
        client.setThinkAreaStr(checked(fl_area, true));
        client.setHouseType(checked(fl_house_type, false));
        client.setHouseTypeStr(checked(fl_house_type, true));
        client.setBuildType(checked(fl_build_type, false));
        client.setBuildTypeStr(checked(fl_build_type, true));
        client.setThinkPriceMin(et_min_price.getText().toString());
        client.setThinkPriceMax(et_max_price.getText().toString());
        client.setThinkSizeMin(et_min_acreage.getText().toString());
        client.setThinkSizeMax(et_max_acreage.getText().toString());
        RequestServer.modifyClient(client, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object data) {
                super.onCallBack(isSuccess, message, data);
                hideProgress();
                toast(message);
                // On failure the screen stays open with the user's choices, so the save can be
                // tried again.
                if (isSuccess) {
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DO_ACTION", "setIntention");
                    EventBus.getDefault().post(intent);
                    finish();
                }
            }
        });
    }
}
