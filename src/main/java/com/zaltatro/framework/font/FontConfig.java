package com.zaltatro.framework.font;

/** FontConfig: the values its callers read and set. */
public class FontConfig {
    private int fontId;

    public FontConfig(int fontId) {
        this.fontId = fontId;
    }

    public int getFontId() {
        return fontId;
    }
}
