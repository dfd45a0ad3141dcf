/*
 * Public-field data object for an author: user id, avatar, nickname and a follow flag.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class KtvAuthorInfo implements BaseEntity {
    public long userid;
    public String avatar;
    public String nickname;
    public int is_follow;
}
