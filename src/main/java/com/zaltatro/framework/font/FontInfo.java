package com.zaltatro.framework.font;

/** FontInfo: the values its callers read and set. */
public class FontInfo {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
