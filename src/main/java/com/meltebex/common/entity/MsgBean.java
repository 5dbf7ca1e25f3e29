/*
 * One row of the message list. Chat rows fill the uid, peer name, avatar, last text, time and
 * unread count. Fixed rows for the other kinds use only the type and the unread count. MsgFragment
 * builds the rows and its adapter draws them.
 */
package com.meltebex.common.entity;

import java.io.Serializable;

/**
 * 消息列表的一行. type 0 chat, 2 todo, 3 visitors, 4 new friends, 5 questions, 6 notifications.
 */
public class MsgBean implements Serializable {
    /**
     * Chat rows never call setType, so they keep the default 0.
     */
    private int type;
    private int uid;
    private String userName;
    private String userAvatar;
    private String content;
    /**
     * This is the time of the last message, taken from the chat SDK; the list sorts chat rows by
     * it, newest first.
     */
    private long timestemp;
    private int unReadcount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestemp() {
        return timestemp;
    }

    public void setTimestemp(long timestemp) {
        this.timestemp = timestemp;
    }

    public int getUnReadcount() {
        return unReadcount;
    }

    public void setUnReadcount(int unReadcount) {
        this.unReadcount = unReadcount;
    }
}
