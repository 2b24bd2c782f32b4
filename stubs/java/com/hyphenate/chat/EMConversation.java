// Stand-in for the Hyphenate chat SDK: the messages one user exchanged with one peer.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String id;
    final List<EMMessage> messages = new ArrayList<>();
    int unread;

    EMConversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public int getUnreadMsgCount() {
        return unread;
    }

    public void markAllMessagesAsRead() {
        unread = 0;
    }
}
