/*
 * Holds one comment on a post, with its author, target user, text, counters and nested replies.
 * childs holds further TopicComment objects, so a comment and its replies form a tree of this one
 * type. getChilds returns that same list, so adding to it changes the comment itself.
 */
package com.meltebex.topic.entity;

import com.meltebex.user.entity.UserInfo;
import java.util.List;
import java.io.Serializable;

/**
 * 帖子的评论. childs are its replies.
 */
public class TopicComment implements Serializable {
    private int id;
    private UserInfo user;
    private UserInfo to_user;
    private String content;
    private String pretty_time;
    private int like_count;
    private boolean liked;
    /**
     * Stored as given and not tied to childs.size(), so a comment can report more replies than
     * childs holds.
     */
    private int comment_count;
    /**
     * Null until set, and each element may hold its own childs, so code that walks the replies
     * must allow any depth.
     */
    private List<TopicComment> childs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public UserInfo getTo_user() {
        return to_user;
    }

    public void setTo_user(UserInfo to_user) {
        this.to_user = to_user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPretty_time() {
        return pretty_time;
    }

    public void setPretty_time(String pretty_time) {
        this.pretty_time = pretty_time;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public List<TopicComment> getChilds() {
        return childs;
    }

    public void setChilds(List<TopicComment> childs) {
        this.childs = childs;
    }

    /**
     * Set on the client once all replies are loaded.
     */
    private boolean isAll;

    public boolean isAll() {
        return isAll;
    }

    public void setIsAll(boolean isAll) {
        this.isAll = isAll;
    }

}
