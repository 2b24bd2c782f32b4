// Stand-in for the Hyphenate chat SDK: an in-process message store. Conversations and unread counts are
// kept per user; a sent message lands in the sender's and the receiver's conversations.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();

    EMChatManager() {
    }

    // Everything is kept in memory, so there is nothing to load.
    public void loadAllConversations() {
    }

    public synchronized void sendMessage(EMMessage message) {
        String me = EMClient.getInstance().getCurrentUser();
        // With no user logged in or no recipient, the message is dropped silently here, while the
        // SDK reports a failed send through the message's callback.
        if (me == null || message.getTo() == null) {
            return;
        }
        message.from = me;
        conversation(me, message.getTo()).messages.add(message);
        if (!me.equals(message.getTo())) {
            EMConversation theirs = conversation(message.getTo(), me);
            theirs.messages.add(message);
            theirs.unread++;
        }
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations(EMClient.getInstance().getCurrentUser()).get(id);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations(EMClient.getInstance().getCurrentUser()));
    }

    public synchronized int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : conversations(EMClient.getInstance().getCurrentUser()).values()) {
            n += c.unread;
        }
        return n;
    }

    private Map<String, EMConversation> conversations(String user) {
        Map<String, EMConversation> map = store.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            if (user != null) {
                store.put(user, map);
            }
        }
        return map;
    }

    private EMConversation conversation(String user, String peer) {
        Map<String, EMConversation> map = conversations(user);
        EMConversation c = map.get(peer);
        if (c == null) {
            c = new EMConversation(peer);
            map.put(peer, c);
        }
        return c;
    }
}
