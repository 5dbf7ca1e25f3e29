/*
 * Holds a reply a user wrote: its author, text, time string, counters, the viewer's like state and
 * the post it belongs to. Fields are set and read one at a time with no checks, and the nested
 * Topic and UserInfo are held by reference.
 */
package com.meltebex.topic.entity;

import com.meltebex.user.entity.UserInfo;
import java.io.Serializable;

/**
 * 用户的回复. topic is null when the post was deleted.
 */
public class UserTopicReply implements Serializable {
    private int id;
    private UserInfo user;
    private String content;
    private String pretty_time;
    private int comment_count;
    private int like_count;
    /**
     * False until set, and kept apart from like_count.
     */
    private boolean liked;
    /**
     * getTopic returns the field unchanged, so check it for null before calling anything on it;
     * topic.getId() on a null topic throws.
     */
    private Topic topic;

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

    public String getPretty_time() {
        return pretty_time;
    }

    public void setPretty_time(String pretty_time) {
        this.pretty_time = pretty_time;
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

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }
}
