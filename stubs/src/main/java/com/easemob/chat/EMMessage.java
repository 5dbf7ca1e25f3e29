// Stand-in for the chat cloud SDK's message (com.easemob.chat.EMMessage): one text or picture message between the
// logged-in account and a peer, both named by their account id.
package com.easemob.chat;

import java.util.UUID;

public class EMMessage {
    public enum Type { TXT, IMAGE }

    public enum Direct { SEND, RECEIVE }

    public Direct direct;
    final Type type;
    final String msgId;
    String from;
    String to;
    final long msgTime;
    MessageBody body;

    EMMessage(Type type, Direct direct, String msgId, String from, String to, long msgTime) {
        this.type = type;
        this.direct = direct;
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND, UUID.randomUUID().toString(),
                EMChatManager.getInstance().currentUser, null, System.currentTimeMillis());
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getMsgId() {
        return msgId;
    }
}
