package com.zaltatro.android.app.player.domain.menu.font.event;

/** The lyric font changed: type 1 back to the default font, type 2 to the font in a file. */
public class FontChangeEvent {
    private final int type;
    private final String filePath;
    private final String fontName;

    public FontChangeEvent(int type, String filePath, String fontName) {
        this.type = type;
        this.filePath = filePath;
        this.fontName = fontName;
    }

    public int getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFontName() {
        return fontName;
    }
}
