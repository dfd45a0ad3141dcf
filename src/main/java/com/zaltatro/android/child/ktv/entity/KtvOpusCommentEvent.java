/*
 * Wraps one AddCommentResponse in a public field so it travels as a single event object. The
 * constructor stores the argument as given.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.android.child.comment.entity.AddCommentResponse;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class KtvOpusCommentEvent implements BaseEntity {
    public AddCommentResponse addCommentResponse;

    public KtvOpusCommentEvent(AddCommentResponse addCommentResponse) {
        this.addCommentResponse = addCommentResponse;
    }
}
