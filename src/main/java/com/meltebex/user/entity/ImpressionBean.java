/*
 * Holds one friend impression entry: the giver's avatar and nickname, their relation as text, a
 * list of tag strings and free text content. Every field is null until set, and each setter stores
 * its argument unchanged.
 */
package com.meltebex.user.entity;

import java.util.List;
import java.io.Serializable;

/**
 * 好友印象
 */
public class ImpressionBean implements Serializable {
    private String avatar;
    private String nickname;
    private String relation;
    /**
     * getTags returns the stored list itself, so edits to it change this bean.
     */
    private List<String> tags;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
