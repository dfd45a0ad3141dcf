/*
 * Mutable song entry with an id, name, type, path and a selection flag. isStandard is derived from
 * type alone: it is true only when type is 1, so the default type 0 or any other value gives
 * false. selected is independent of type and defaults to false.
 */
package com.zaltatro.android.mymusic.model;

public class SongInfo {
    private int id;
    private String name;
    private int type;
    private String path;
    private boolean selected;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isStandard() {
        return type == 1;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }
}
