/*
 * One photo of a user: the numeric id that deletePhoto sends and the image url, as parsed from
 * upload replies.
 */
package com.meltebex.common.entity;

import java.io.Serializable;

/**
 * 照片
 */
public class PhotoBean implements Serializable {
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
