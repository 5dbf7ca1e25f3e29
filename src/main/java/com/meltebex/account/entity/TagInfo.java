/*
 * Stores one JSON string per row of the ta_tag table through ORMLite. The entity keeps no parsed
 * form, so callers decode jsonString themselves.
 */
package com.meltebex.account.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ta_tag")
public class TagInfo implements Serializable{
    @DatabaseField
    private String jsonString;

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }


}
