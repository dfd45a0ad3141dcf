package com.zaltatro.framework.font;

/** FontConfig: the values its callers read and set. */
public class FontConfig {
    private int fontId;

    public int getFontId() {
        return fontId;
    }
}
