package com.zaltatro.android.app.player.shortvideo.event;

import com.zaltatro.android.app.player.shortvideo.entity.SvThemeEntity;

/** The user picked a theme of short videos in the theme list. */
public class ThemeSelectEvent {
    public final SvThemeEntity.DataBean theme;

    public ThemeSelectEvent(SvThemeEntity.DataBean theme) {
        this.theme = theme;
    }

    public SvThemeEntity.DataBean getTheme() {
        return theme;
    }
}
