package com.zaltatro.android.app.player.domain.menu.font.share;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zaltatro.framework.database.FontSettingDao;
import com.zaltatro.framework.font.FontInfo;

/**
 * The lyric share page's font panel: it names the lyric font in use (the fonts themselves are
 * chosen in the player's font menu, whose download list is not in this tree).
 */
public class LyricShareShareFontView extends TextView {

    private Activity activity;
    private String source;

    public LyricShareShareFontView(Context context) {
        super(context);
    }

    public LyricShareShareFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegateActivity(Activity activity) {
        this.activity = activity;
    }

    /** The page it shows on, for the font menu's traces. */
    public void setSource(String source) {
        this.source = source;
    }

    public void refreshFontList() {
        refreshSelectedFont();
    }

    public void refreshSelectedFont() {
        FontInfo font = FontSettingDao.getSelectedFont();
        setText(font == null || font.getId() == -1 ? "默认字体" : font.getName());
    }

    public void release() {
        activity = null;
    }
}
