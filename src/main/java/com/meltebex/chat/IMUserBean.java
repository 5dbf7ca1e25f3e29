/*
 * ORMLite row that caches a chat peer's display name and avatar under the peer's uid; MsgFragment
 * fills it from the user-info lookup.
 */
package com.meltebex.chat;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 聊天对象的昵称和头像, one row per uid.
 */
@DatabaseTable(tableName = "ta_im_user")
public class IMUserBean implements Serializable {
    /**
     * The uid is the key and is not generated, so it must be set before saving; createIfNotExists
     * leaves an existing row with that uid unchanged.
     */
    @DatabaseField(id = true)
    private int uid;
    @DatabaseField
    private String username;
    @DatabaseField
    private String avatar;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
