package com.zaltatro.android.denpant;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;

/** Puts the signed-in user's avatar pendant on what the user posts. */
public class PendantHelper {

    /**
     * The pendant service is not part of this app, so the signed-in user wears none here: the entity shows no
     * pendant.
     */
    public static void bindPendant(CommentEntity entity) {
        entity.pendant = null;
    }
}
