/*
 * An event that carries the path of a deleted photo.
 */
package com.meltebex.utils.event;

/**
 * 删除图片事件
 */
public class DeletePhoto {
    private String path;

    public DeletePhoto(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
