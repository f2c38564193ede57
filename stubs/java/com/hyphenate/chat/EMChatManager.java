// Stand-in for the Hyphenate chat manager: holds no conversations.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        return new HashMap<String, EMConversation>();
    }
}
