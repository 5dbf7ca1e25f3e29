/*
 * ORMLite row that holds one user's profile as raw JSON text, keyed by uid in table ta_account.
 */
package com.meltebex.account.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 登录用户的资料, kept as the raw JSON text of the user.
 */
@DatabaseTable(tableName = "ta_account")
public class AccountInfo implements Serializable {
    /**
     * Primary key, so the table has one row per uid.
     */
    @DatabaseField(id = true)
    private int uid;
    @DatabaseField
    private String jsonString;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }
}
