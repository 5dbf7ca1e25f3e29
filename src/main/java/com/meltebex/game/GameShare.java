/*
 * Holds the four Strings of a share payload (title, desc, imgUrl and link) with plain getters and
 * setters. Unlike the game classes it does not implement Serializable, so it cannot be passed as a
 * Serializable extra.
 */
package com.meltebex.game;


/**
 * 分享的内容
 */
public class GameShare {
    private String title;
    private String desc;
    private String imgUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
