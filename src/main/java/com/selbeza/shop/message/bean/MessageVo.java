/*
 * Holds one message record with its owner ID, text, push time, user name and a numeric type, read
 * and written only through plain getters and setters.
 */
package com.selbeza.shop.message.bean;

public class MessageVo {
    /**
     * The capitalised field names are kept as they are. Of these fields, the message list adapter
     * reads only the content and the push time.
     */
    private String UserID;
    private String MessageContent;
    private String PushTime;
    private String UserName;
    private int MessageType;

    public String getMessageContent() {
        return MessageContent;
    }

    public void setMessageContent(String messageContent) {
        MessageContent = messageContent;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public String getPushTime() {
        return PushTime;
    }

    public void setPushTime(String pushTime) {
        PushTime = pushTime;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
