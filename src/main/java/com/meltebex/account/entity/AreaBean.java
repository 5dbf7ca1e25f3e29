/*
 * ORMLite row for one entry of the area table, a flat list that holds both provinces and cities.
 */
package com.meltebex.account.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 省和市. A province has parent_id 0; a city has its province's id.
 */
@DatabaseTable(tableName = "ta_area")
public class AreaBean implements Serializable {
    /**
     * Primary key; a city's parent_id holds this value of its province, and UploadService reads
     * the province back with queryForId.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String name;
    /**
     * UploadService treats every nonzero value as marking a city.
     */
    @DatabaseField
    private int parent_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }
}
