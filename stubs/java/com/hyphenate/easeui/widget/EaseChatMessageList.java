// Stand-in for the EaseUI chat kit: the list of one conversation's messages, one text row per message.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends ListView {
    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        boolean onResendClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);

        void onMessageInProgress(EMMessage message);
    }

    private final List<EMMessage> messages = new ArrayList<>();
    private String peer;
    private MessageListItemClickListener listener;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            EMMessage m = messages.get(position);
            row.setPadding(24, 16, 24, 16);
            row.setGravity(m.getFrom().equals(EMClient.getInstance().getCurrentUser()) ? Gravity.END : Gravity.START);
            // Image messages show only a text placeholder, not the picture that the real list
            // draws.
            row.setText(m.getType() == EMMessage.Type.TXT ? ((EMTextMessageBody) m.getBody()).getMessage() : "[图片]");
            return row;
        }
    };

    public EaseChatMessageList(Context context) {
        super(context);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onBubbleClick(messages.get(position));
                }
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onBubbleLongClick(messages.get(position));
                }
                return true;
            }
        });
    }

    public void init(String toChatUsername) {
        peer = toChatUsername;
        refresh();
    }

    public void refresh() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(peer);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            setSelection(messages.size() - 1);
        }
    }

    /**
     * Only bubble clicks and long clicks reach this listener here. The resend, avatar and
     * in-progress callbacks are never made, while the real list calls them from its message rows.
     */
    public void setItemClickListener(MessageListItemClickListener listener) {
        this.listener = listener;
    }
}
