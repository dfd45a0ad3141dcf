package com.zaltatro.framework.avatar;

import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;
import com.zaltatro.framework.avatar.entity.AuthorBaseInfo;

import java.util.ArrayList;

/** The player's singer picture is ready: its mode (full screen or album), the singer and the picture's path. */
public class PlayerAvatarEvent {
    public PlayerAvatarEnums.AvatarMode mode;
    public String singerName;
    public ArrayList<AuthorBaseInfo> singerInfo;
    public String avatarPath;
}
