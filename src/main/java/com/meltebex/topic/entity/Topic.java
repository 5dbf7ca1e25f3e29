/*
 * Holds one post as parsed from the server: author, text, picture list, group, counters and the
 * viewer's like state. Each accessor reads or writes one field with no checks. The nested UserInfo
 * and TopicGroup objects are held by reference, so changing them through one holder changes them
 * for every holder.
 */
package com.meltebex.topic.entity;

import com.meltebex.user.entity.UserInfo;
import java.util.List;
import java.io.Serializable;

/**
 * 帖子
 */
public class Topic implements Serializable {
    private int id;
    private UserInfo user;
    private String content;
    /**
     * Null when never set; getPics returns this same instance, not a copy.
     */
    private List<String> pics;
    private TopicGroup group;
    private int comment_count;
    private int like_count;
    /**
     * Stored independently of like_count, so changing one does not update the other.
     */
    private boolean liked;
    private String pretty_time;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public TopicGroup getGroup() {
        return group;
    }

    public void setGroup(TopicGroup group) {
        this.group = group;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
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

    public String getPretty_time() {
        return pretty_time;
    }

    public void setPretty_time(String pretty_time) {
        this.pretty_time = pretty_time;
    }

    /**
     * Defaults to false when never set.
     */
    private boolean is_anonymous;

    public boolean is_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(boolean is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

}
