// Stand-in for the Hyphenate SDK (a chat and sign-in service): login and logout report onSuccess on the main looper.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
    }

    /**
     * Any credentials succeed here; the Hyphenate SDK checks them with its server and can report
     * onError.
     */
    public void login(String username, String password, EMCallBack callback) {
        reportSuccess(callback);
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        reportSuccess(callback);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    private static void reportSuccess(final EMCallBack callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
