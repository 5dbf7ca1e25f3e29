/*
 * Holds a game's name, description, icon and url. Each field starts null and each setter stores
 * its argument as given, with no checks, so these four Strings are the whole serialized state.
 */
package com.meltebex.game;

import java.io.Serializable;

/**
 * 游戏，列表项和详情页之间作为 Serializable 传递。
 */
public class GameItem implements Serializable {
    private String name;
    private String description;
    private String icon;
    /**
     * Kept as a plain String; nothing here checks that it parses as a URL.
     */
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
