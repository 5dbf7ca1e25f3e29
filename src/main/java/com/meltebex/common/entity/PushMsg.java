/*
 * ORMLite row recording one received push, with its kind and its account both stored as strings.
 */
package com.meltebex.common.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 推送消息. type is the message kind ("2".."6"), uid the account it was received for.
 */
@DatabaseTable(tableName = "ta_push_msg")
public class PushMsg implements Serializable {
    /**
     * The database generates the id on insert, so several rows may share the same type and uid.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String type;
    @DatabaseField
    private String uid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
