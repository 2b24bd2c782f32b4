// Stand-in for the EaseUI chat kit: a one-to-one chat screen built in code (title, message list, input box,
// send button). With a "house_type" argument it also offers to send a house card: a "房屋详情" text message
// carrying the attributes houseTypeAction and houseId.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;

public class EaseChatFragment extends Fragment {
    protected EaseChatMessageList messageList;
    protected String toChatUsername;
    private TextView titleBar;
    private EditText inputView;
    private Button sendButton;
    private Button houseButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TextView(c);
        titleBar.setPadding(24, 24, 24, 24);
        messageList = new EaseChatMessageList(c);
        inputView = new EditText(c);
        sendButton = new Button(c);
        sendButton.setText("发送");
        houseButton = new Button(c);
        houseButton.setText("发送房源");
        LinearLayout bar = new LinearLayout(c);
        bar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(houseButton);
        bar.addView(sendButton);
        root.addView(titleBar);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only one-to-one chats (argument "chatType" 1) are kept.
        toChatUsername = args().getString("userId");
        initView();
    }

    /**
     * Only a text box and a send button are wired here, while the real EaseUI input menu also
     * offers emoji, voice and picture input.
     */
    protected void initView() {
        titleBar.setText(toChatUsername);
        messageList.init(toChatUsername);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                if (!text.trim().isEmpty()) {
                    send(EMMessage.createTxtSendMessage(text, toChatUsername));
                    inputView.setText("");
                }
            }
        });
        final String houseType = args().getString("house_type");
        houseButton.setVisibility(houseType == null ? View.GONE : View.VISIBLE);
        houseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EMMessage card = EMMessage.createTxtSendMessage("房屋详情", toChatUsername);
                card.setAttribute("houseTypeAction", houseType);
                card.setAttribute("houseId", args().getString("house_id", ""));
                send(card);
            }
        });
    }

    protected void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        messageList.refresh();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    private Bundle args() {
        return getArguments() != null ? getArguments() : new Bundle();
    }

    private void send(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }
}
