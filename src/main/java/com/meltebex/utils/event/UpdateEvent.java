/*
 * An event whose status tells subscribers whether user data or a list has changed.
 */
package com.meltebex.utils.event;

/**
 * 数据更新事件
 */
public class UpdateEvent {
    public static final int UPDATE_USER = 1;//用户资料更新
    public static final int UPDATE_LIST = 2;//列表更新
    private int status;

    public UpdateEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
