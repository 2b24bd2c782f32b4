/*
 * Opens a one-to-one chat screen. onCreate reads up to three optional listing objects from the
 * launching intent, packs the fields of whichever are present into a Bundle, and hands that Bundle
 * to a ChatFragment placed in llContainer. It also asks the server for the chat partner's nickname
 * and writes it into the header when the reply arrives. The header TextView is the state that
 * onCreate and that asynchronous callback share.
 */
package com.bravivio.dcxj.jjr.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.LeaseEntity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.fragment.ChatFragment;
import com.bravivio.dcxj.jjr.server.RequestServer;

import org.apache.commons.lang3.StringUtils;

public class ChatActivity extends BravivioBaseSlidingActivity {

    /**
     * 新房信息Key
     */
    public static final String EXTRA_NEW_HOUSE_INFOS = "new_house_infos";
    /**
     * 二手房信息Key
     */
    public static final String EXTRA_SECOND_HOUSE_INFOS = "second_house_infos";

    /**
     * 租房信息Key
     */
    public static final String EXTRA_LEASE_HOUSE_INFOS = "lease_house_infos";

    /**
     * Listings passed in by the caller. Any of them may be null, and a null one adds nothing to
     * the fragment arguments.
     */
    private PremisesEntity premisesEntity;
    private SecondPremisesEntity secondPremisesEntity;
    private LeaseEntity leaseEntity;

    private TextView text_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat);
        premisesEntity = (PremisesEntity) getIntent().getSerializableExtra(EXTRA_NEW_HOUSE_INFOS);
        secondPremisesEntity = (SecondPremisesEntity) getIntent().getSerializableExtra(EXTRA_SECOND_HOUSE_INFOS);
        leaseEntity = (LeaseEntity) getIntent().getSerializableExtra(EXTRA_LEASE_HOUSE_INFOS);
        fullScreen(true);
        // This view must be looked up before getUserNickName is called, because that method's
        // callback writes into it.
        text_head = (TextView) findViewById(R.id.text_head);
        //会话id
        String userId = getIntent().getExtras().getString("userId");

        //获取到用户昵称
        getUserNickName(userId);

        // Every listing block below writes several of the same keys (house_type, url, title,
        // address, house_id, price). If more than one extra is present, the later block overwrites
        // the earlier ones, so lease beats second-hand, which beats new.
        ChatFragment chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("userId", userId);
        if (this.premisesEntity != null) {
            bundle.putString("house_type", "newHouse");
            bundle.putString("url", this.premisesEntity.getPremisesImageUrl());
            bundle.putString("title", this.premisesEntity.getPremisesName());
            bundle.putString("address", this.premisesEntity.getPremisesAddress());
            // A zero or negative id is sent as an empty string rather than as "0".
            bundle.putString("house_id", this.premisesEntity.getPremisesId() > 0 ? String.valueOf(this.premisesEntity.getPremisesId()) : "");
            // A price of 12000 becomes "¥12000元/㎡", while a price of 0 or below yields the fixed
            // pending-price text instead.
            bundle.putString("price", this.premisesEntity.getPremisesPrice() > 0 ? "¥" + this.premisesEntity.getPremisesPrice() + "元/㎡" : "售价待定");
        }
        if (this.secondPremisesEntity != null) {
            bundle.putString("house_type", "secondHouse");
            bundle.putString("url", this.secondPremisesEntity.getPremisesImageUrl());
            bundle.putString("title", this.secondPremisesEntity.getTitle());
            // The infos text and the area are joined with a space, e.g. infos "A" and area 89 give
            // "A 89㎡".
            bundle.putString("info", this.secondPremisesEntity.getInfos() + " " + this.secondPremisesEntity.getHouseArea() + "㎡");
            bundle.putString("address", this.secondPremisesEntity.getVillageAddress());
            bundle.putString("type_text", this.secondPremisesEntity.getPremisesBuildTypeStr());
            bundle.putString("house_id", this.secondPremisesEntity.getSecondhandPremisesId() != null ? String.valueOf(this.secondPremisesEntity.getSecondhandPremisesId()) : "");
            // A null total price gives an empty string; otherwise the amount gets the 万元 suffix,
            // e.g. 150 becomes "150万元".
            bundle.putString("price", this.secondPremisesEntity.getTotalPrice() != null ? this.secondPremisesEntity.getTotalPrice() + "万元" : "");
        }
        if (this.leaseEntity != null) {
            bundle.putString("house_type", "leaseHouse");
            bundle.putString("url", this.leaseEntity.getHouseImageUrl());
            bundle.putString("title", this.leaseEntity.getTitle());
            bundle.putString("info", this.leaseEntity.getVillageName() + " " + this.leaseEntity.getInfos() + " " + this.leaseEntity.getHouseArea() + "㎡");
            bundle.putString("address", this.leaseEntity.getHouseAddress());
            bundle.putString("type_text", this.leaseEntity.getPremisesBuildTypeStr());
            // Only the lease block sends the numeric build type alongside its display text.
            bundle.putString("type", this.leaseEntity.getPremisesBuildType() != null ? String.valueOf(this.leaseEntity.getPremisesBuildType()) : "");
            bundle.putString("price", this.leaseEntity.getPriceInfos());
            bundle.putString("house_id", this.leaseEntity.getHouseLeaseId() != null ? String.valueOf(this.leaseEntity.getHouseLeaseId()) : "");
        }

        chatFragment.setArguments(bundle);
        // After recreation, the fragment manager restores the fragment it already holds, so adding
        // another would put a second chat fragment in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.llContainer, chatFragment).commit();
        }

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Looks up the chat partner asynchronously. The header shows the "nickname" field of the JSON
     * reply when it is non-empty, and shows the user id when it is empty or when the request
     * fails.
     */
    private void getUserNickName(final String userId) {
        RequestServer.getEasemobUser(userId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isRequestSuccess, String message, Object resultData) {
                super.onCallBack(isRequestSuccess, message, resultData);
                if (isRequestSuccess) {
                    JSONObject json = JSON.parseObject(resultData.toString());
                    String nickName = (String) json.get("nickname");
                    if (StringUtils.isEmpty(nickName)) {
                        text_head.setText(userId);
                    } else {
                        text_head.setText(String.valueOf(nickName));
                    }
                } else {
                    text_head.setText(userId);
                }
            }
        });
    }
}
