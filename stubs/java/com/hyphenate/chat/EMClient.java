// Stand-in for the Hyphenate chat SDK: an in-process chat client (no IM server). Login and logout answer
// through EMCallBack on the main looper after the call returns; disconnect(code) tells the connection
// listeners that the server dropped this client.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;
    private String pushToken;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * The password is ignored here, so any non-empty user name logs in, whereas the real SDK
     * checks the credentials with the chat server.
     */
    public void login(final String username, String password, final EMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (username == null || username.isEmpty()) {
                    callback.onError(EMError.INVALID_USER_NAME, "user name is empty");
                    return;
                }
                currentUser = username;
                for (EMConnectionListener l : connectionListeners) {
                    l.onConnected();
                }
                callback.onSuccess();
            }
        });
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        if (unbindToken) {
            pushToken = null;
        }
        return 0;
    }

    public void logout(final boolean unbindToken, final EMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                logout(unbindToken);
                callback.onSuccess();
            }
        });
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** The server dropped this client, e.g. with EMError.USER_LOGIN_ANOTHER_DEVICE. */
    public void disconnect(int errorCode) {
        for (EMConnectionListener l : connectionListeners) {
            l.onDisconnected(errorCode);
        }
    }

    /**
     * The token is only kept in memory and nothing is sent to a server, unlike the real call.
     */
    public void sendHMSPushTokenToServer(String appId, String token) {
        pushToken = token;
    }
}
