/*
 * Pairs one tag String with an int count; the tag is null and the count 0 until set, and nothing
 * links the count to other data.
 */
package com.meltebex.user.entity;

import java.io.Serializable;

/**
 * 好友给的印象标签和次数
 */
public class UserFriendImpression implements Serializable {
    private String tag;
    private int count;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
