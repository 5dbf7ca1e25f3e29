// Stand-in for the chat cloud SDK's conversation (com.easemob.chat.EMConversation): the messages exchanged with one
// peer, oldest first, and how many received ones are unread. Every change is saved by EMChatManager.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String username;
    final List<EMMessage> messages = new ArrayList<>();
    int unreadMsgCount;

    EMConversation(String username) {
        this.username = username;
    }

    public String getUserName() {
        return username;
    }

    public synchronized int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void resetUnreadMsgCount() {
        synchronized (this) {
            unreadMsgCount = 0;
        }
        EMChatManager.getInstance().save();
    }

    /** A copy: the list a screen holds doesn't change under it while a message arrives. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void addMessage(EMMessage message) {
        synchronized (this) {
            messages.add(message);
        }
        EMChatManager.getInstance().save();
    }

    public void removeMessage(String msgId) {
        synchronized (this) {
            EMMessage message = getMessage(msgId);
            messages.remove(message);
        }
        EMChatManager.getInstance().save();
    }

    synchronized EMMessage getMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.msgId.equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    /** A message that arrived from the peer: kept, and counted unread until the conversation is read. */
    synchronized void receive(EMMessage message) {
        messages.add(message);
        unreadMsgCount++;
    }
}
