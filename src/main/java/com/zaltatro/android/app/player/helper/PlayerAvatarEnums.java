package com.zaltatro.android.app.player.helper;

/**
 * How the player page shows the singer: no picture, the album cover, the singer's full-screen picture, or the
 * running-mode picture. The settings keep a mode by its ordinal.
 */
public class PlayerAvatarEnums {

    public enum AvatarMode {
        None, Album, FullScreen, Run
    }
}
