/*
 * Holds one to-do item: its id, kind, the user it concerns, an unread flag, the time as display
 * text and the content. It is a plain serializable holder with no logic.
 */
package com.meltebex.common.entity;

import com.meltebex.user.entity.UserInfo;
import java.io.Serializable;

/**
 * 待处理事项. type 1 tag, 2 photo, 3 profile.
 */
public class UndoMsg implements Serializable {
    private int id;
    private int type;
    private UserInfo user;
    /**
     * This is a primitive flag, so a new instance reads as already read until it is set.
     */
    private boolean unread;
    private String pretty_time;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public String getPretty_time() {
        return pretty_time;
    }

    public void setPretty_time(String pretty_time) {
        this.pretty_time = pretty_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
