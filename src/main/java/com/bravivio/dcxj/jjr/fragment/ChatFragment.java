/*
 * Customises the EaseUI chat screen: it hides the title bar and routes message-list clicks to
 * itself. A tap on a text bubble goes to startDetails, which acts only on the body "房屋详情". It
 * opens a new-house, second-hand or rental detail screen, chosen by the message's houseTypeAction
 * attribute and carrying its houseId. A tap on an image bubble opens the image's local file. The
 * long-click, avatar and progress callbacks do nothing, and resend returns false.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravivio.android.base.AIntent;
import com.bravivio.dcxj.jjr.activity.homePage.NewPremiseDetailActivity;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.activity.rent.RentDetailsActivity;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.exceptions.HyphenateException;

import org.apache.commons.lang3.StringUtils;

public class ChatFragment extends EaseChatFragment implements EaseChatMessageList.MessageListItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here sends bubble, avatar and resend events for this list to the overrides
        // below.
        messageList.setItemClickListener(this);
    }

    @Override
    protected void initView() {
        hideTitleBar();
        super.initView();

    }

    @Override
    public void onBubbleLongClick(EMMessage emMessage) {

    }

    @Override
    public boolean onBubbleClick(EMMessage emMessage) {
        if (emMessage.getType() == EMMessage.Type.TXT) {
            startDetails(emMessage);
        } else if (emMessage.getType() == EMMessage.Type.IMAGE) {
            EMImageMessageBody emImageMessageBody = (EMImageMessageBody) emMessage.getBody();
            AIntent.startShowImage(getContext(),
                    emImageMessageBody.getLocalUrl());
        }
        // Returns true for every message type, including types that neither branch handles.
        return true;
    }

    @Override
    public boolean onResendClick(EMMessage emMessage) {
        return false;
    }

    @Override
    public void onUserAvatarClick(String s) {

    }

    @Override
    public void onUserAvatarLongClick(String s) {

    }

    @Override
    public void onMessageInProgress(EMMessage emMessage) {

    }

    private void startDetails(EMMessage emMessage) {
        // The body must equal "房屋详情" exactly, and any other text is ignored. The cast is valid
        // because the caller only passes TXT messages.
        if (((EMTextMessageBody) emMessage.getBody()).getMessage().equals("房屋详情")) {
            try {
                // If either attribute lookup throws HyphenateException, the trace is printed and
                // no screen opens.
                String houseTypeAction = emMessage.getStringAttribute("houseTypeAction");
                String houseId = emMessage.getStringAttribute("houseId");
                // "newHouse" and "secondHouse" pick their own screens, and any other value falls
                // through to the rental screen. An empty houseId sends 0, while "42" sends 42. A
                // non-numeric id throws NumberFormatException, which this catch does not handle.
                if (houseTypeAction.equals("newHouse")) {
                    Intent intent = new Intent(getActivity(), NewPremiseDetailActivity.class);
                    intent.putExtra("premises_id", StringUtils.isNotEmpty(houseId) ? Integer.valueOf(houseId) : 0);
                    getContext().startActivity(intent);
                } else if (houseTypeAction.equals("secondHouse")) {
                    Intent intent = new Intent(getActivity(), SecondPremisesDetailActivity.class);
                    intent.putExtra("second_premises_id", StringUtils.isNotEmpty(houseId) ? Integer.valueOf(houseId) : 0);
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), RentDetailsActivity.class);
                    intent.putExtra("rent_id", StringUtils.isNotEmpty(houseId) ? Integer.valueOf(houseId) : 0);
                    getContext().startActivity(intent);
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }
}
