/*
 * Tag row in ta_tag_bean with a word, gender and category, plus a selection flag that lives only
 * in memory.
 */
package com.meltebex.account.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltebex.R;

import java.io.Serializable;

/**
 * 标签. gender 0 fits both; category is look, interest or character. selected is the client's choice state, which gives the chip's background.
 */
@DatabaseTable(tableName = "ta_tag_bean")
public class TagBean implements Serializable {
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String word;
    @DatabaseField
    private int gender;
    @DatabaseField
    private String category;
    /**
     * This is not a database column, so it is false on every tag read from the table until
     * setSelected changes it.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Picks the chip drawable for the current state, so a redraw after setSelected shows the
     * change.
     */
    public int getBackgroundRes() {
        return selected ? R.drawable.tag_selected : R.drawable.tag_unselected;
    }
}
