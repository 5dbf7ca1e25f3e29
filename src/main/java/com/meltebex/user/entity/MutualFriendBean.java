/*
 * Holds a contact's id and name, an optional linked UserInfo and an invited flag; RelationBean
 * uses it as the person between two users.
 */
package com.meltebex.user.entity;

import java.io.Serializable;

/**
 * 共同好友. user is null for a contact without an account.
 */
public class MutualFriendBean implements Serializable {
    private int id;
    private String name;
    /**
     * Test for null before calling its getters.
     */
    private UserInfo user;
    /**
     * Starts false and changes only through setInvited.
     */
    private boolean invited;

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

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public boolean isInvited() {
        return invited;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }
}
