/*
 * Serializable article data that travels between screens as an intent extra; ActivityArticleDetail
 * builds its header from title, author, pretty_time, thumbnail and content.
 */
package com.meltebex.article;

import java.io.Serializable;

/**
 * 文章
 */
public class Article implements Serializable {
    private int id;
    private String title;
    private String author;
    /**
     * Image URL handed to ImageLoader for the header picture.
     */
    private String thumbnail;
    private String summary;
    private String content;
    /**
     * Ready-made time text, shown as given after the author and two spaces.
     */
    private String pretty_time;
    private int comment_count;
    private int view_count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }
}
