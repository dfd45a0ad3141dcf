/*
 * Single-field data object carrying the follow_song count.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.common.base.INoProguard;

public class NewFollowOpusNum implements INoProguard {
    public int follow_song; //未查看关注作品
}
