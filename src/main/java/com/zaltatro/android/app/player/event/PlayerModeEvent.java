package com.zaltatro.android.app.player.event;

import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;

/** Posted when the player page is to show in another mode (such as the run mode). */
public class PlayerModeEvent {
    private final PlayerAvatarEnums.AvatarMode mode;

    public PlayerModeEvent(PlayerAvatarEnums.AvatarMode mode) {
        this.mode = mode;
    }

    public PlayerAvatarEnums.AvatarMode getMode() {
        return mode;
    }
}
