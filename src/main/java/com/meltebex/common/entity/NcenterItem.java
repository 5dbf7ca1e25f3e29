/*
 * Holds one notification: its kind, the user it concerns, an unread flag, the time as display
 * text, the content, and the topic it refers to by id and text. It is a plain serializable holder
 * with no logic.
 */
package com.meltebex.common.entity;

import com.meltebex.user.entity.UserInfo;
import java.io.Serializable;

/**
 * 通知
 */
public class NcenterItem implements Serializable {
    private int type;
    private UserInfo user;
    private boolean unread;
    /**
     * The time is kept as text ready for display, not as a timestamp, so nothing here sorts or
     * compares by it.
     */
    private String pretty_time;
    private String content;
    private int topic_id;
    private String topic_content;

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

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_content() {
        return topic_content;
    }

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }
}
