/*
 * Holds the details of one app release as a plain serializable bean that is filled through setters
 * and read through getters. It has no logic, defaults or validation of its own.
 */
package com.meltebex.account.entity;

import java.io.Serializable;

/**
 * Every field is a String or a primitive, so standard Java serialization can write the whole
 * object with no custom handling.
 */
public class AppInfo implements Serializable {
    private String name;
    private String version;
    private int number;
    private String link;
    private long dateline;
    private int force;
    private String notes;

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }


    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public int getNumber() {
        return number;
    }

    public String getLink() {
        return link;
    }

    public long getDateline() {
        return dateline;
    }

    public int getForce() {
        return force;
    }

    public String getNotes() {
        return notes;
    }
}
