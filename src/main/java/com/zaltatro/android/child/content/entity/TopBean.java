package com.zaltatro.android.child.content.entity;

import com.zaltatro.common.base.INoProguard;

/**
 * The child at the top of a song's ranking.
 */
public class TopBean implements INoProguard {

    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
