package com.zaltatro.android.app.player.avatar;

import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;

/** Reads the avatar mode that the settings keep by its ordinal; its AvatarMode is PlayerAvatarEnums'. */
public class PlayerAvatarHelper extends PlayerAvatarEnums {

    /** The mode with that ordinal, or None for a value no mode has. */
    public static AvatarMode toAvatarMode(int ordinal) {
        AvatarMode[] modes = AvatarMode.values();
        return ordinal >= 0 && ordinal < modes.length ? modes[ordinal] : AvatarMode.None;
    }
}
