/*
 * ORMLite row holding the unread count for one message kind; the messages list reads it and the
 * main page adds it into its badge.
 */
package com.meltebex.common.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 未读数. id is the message kind (2..6).
 */
@DatabaseTable(tableName = "ta_unread")
public class UnReadBean implements Serializable {
    /**
     * The caller sets the id, which is not generated, so each kind has at most one row.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
