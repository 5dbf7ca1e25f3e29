/*
 * Serializable data bean for one visitor entry: the visiting user's UserInfo, a display time
 * string, a numeric timestamp and an unread flag, each set and read through a plain getter and
 * setter.
 */
package com.meltebex.user.entity;

import java.io.Serializable;

/**
 * 访客的实体类
 */
public class VisitorBean implements Serializable{

    /**
     * 时间
     */
    private String pretty_time;
    /**
     * 用户信息
     */
    private UserInfo user;
    /**
     * 访客的时间戳
     */
    private long dateline;
    /**
     * 是否已读
     */
    private boolean unread;

    public String getPretty_time() {
        return pretty_time;
    }

    public void setPretty_time(String pretty_time) {
        this.pretty_time = pretty_time;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * Nothing here derives pretty_time from dateline, so each is set on its own.
     */
    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
