package com.meltebex.user.entity;

import java.io.Serializable;

/**
 * 关系: degree of the relation, number of mutual people and the person in between.
 */
public class RelationBean implements Serializable {
    private int degree;
    private int count;
    private MutualFriendBean person;

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MutualFriendBean getPerson() {
        return person;
    }

    public void setPerson(MutualFriendBean person) {
        this.person = person;
    }
}
