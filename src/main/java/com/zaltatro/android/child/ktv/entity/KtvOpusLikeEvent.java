/*
 * Immutable pair of a like flag and a like id, both final and set once by the constructor.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class KtvOpusLikeEvent implements BaseEntity {
    public final int isLike;
    public final String likeId;

    public KtvOpusLikeEvent(int isLike, String likeId) {
        this.isLike = isLike;
        this.likeId = likeId;
    }
}
