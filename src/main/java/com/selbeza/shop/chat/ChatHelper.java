/*
 * Initializes the chat SDK once per process with default options. It keeps the application context
 * both for the SDK and as the marker that setup has already run.
 */
package com.selbeza.shop.chat;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

/**
 * 环信初始化（应用启动时调用一次）
 */
public class ChatHelper {

    private static ChatHelper instance;
    private Context appContext;

    private ChatHelper() {
    }

    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // A non-null appContext means init has already run, so repeat calls do nothing.
        if (appContext != null) {
            return;
        }
        // Uses the application context so no activity is held for the life of the process.
        appContext = context.getApplicationContext();
        EMClient.getInstance().init(appContext, new EMOptions());
    }
}
