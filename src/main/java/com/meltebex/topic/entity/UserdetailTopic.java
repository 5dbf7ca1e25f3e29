/*
 * Pairs one Topic with an int count; the Topic is null and the count 0 until set, and neither is
 * derived from the other.
 */
package com.meltebex.topic.entity;

import java.io.Serializable;

/**
 * 用户最近的帖子和帖子数
 */
public class UserdetailTopic implements Serializable {
    private Topic topic;
    private int count;

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
