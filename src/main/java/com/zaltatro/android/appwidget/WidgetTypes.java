package com.zaltatro.android.appwidget;

/** The home screen widgets of the app. */
public final class WidgetTypes {

    public static final int PLAYER_WIDGET = 1;
    public static final int LYRIC_WIDGET = 2;
    public static final int MINI_WIDGET = 3;

    private WidgetTypes() {
    }
}
