/*
 * Describes one topic group with id, name, count, description and icon, each a plain field with a
 * getter and setter and no checks.
 */
package com.meltebex.topic.entity;

import java.io.Serializable;

/**
 * 话题分组. count is today's number of posts.
 */
public class TopicGroup implements Serializable {
    private int id;
    private String name;
    /**
     * An int, so an absent value reads as 0 rather than null.
     */
    private int count;
    private String description;
    /**
     * Stored as a String; nothing here loads or checks it.
     */
    private String icon;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
