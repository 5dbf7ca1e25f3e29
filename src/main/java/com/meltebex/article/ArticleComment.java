/*
 * Serializable comment on an article, with its author, text, time text and the comment it answers.
 */
package com.meltebex.article;

import com.meltebex.user.entity.UserInfo;
import java.io.Serializable;

/**
 * 文章评论. parent is the comment replied to, or null.
 */
public class ArticleComment implements Serializable {
    private int id;
    /**
     * Author; its id decides in ActivityArticleDetail whether a tap offers delete or reply, and
     * its nickname fills the reply hint.
     */
    private UserInfo user;
    private String content;
    private String pretty_time;
    /**
     * A comment holds its parent object, so serializing one also writes the whole chain of
     * comments it replies to.
     */
    private ArticleComment parent;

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

    public ArticleComment getParent() {
        return parent;
    }

    public void setParent(ArticleComment parent) {
        this.parent = parent;
    }
}
