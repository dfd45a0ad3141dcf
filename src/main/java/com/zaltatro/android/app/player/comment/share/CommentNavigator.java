package com.zaltatro.android.app.player.comment.share;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.share.common.ShareUtils;

/** Shares a comment of a resource (a song, a playlist) as text, through the system's share sheet. */
public class CommentNavigator {

    /**
     * Shares entity, a comment on the resource name (hash, or the special child specialChildName
     * when the comment belongs to one); source, cover, codeGenerator and mixid say where it comes from
     * and which resource it is about. Returns false when the system has no share target.
     */
    public static boolean openShare(Context context, Initiator initiator, CommentEntity entity, String hash, String name,
                                    String specialChildId, String specialChildName, String source, String cover,
                                    String codeGenerator, String mixid) {
        if (context == null || entity == null) {
            return false;
        }
        String title = TextUtils.isEmpty(specialChildName) ? name : specialChildName;
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(entity.userName)) {
            text.append(entity.userName).append(": ");
        }
        text.append(entity.getContentStr() == null ? "" : entity.getContentStr());
        if (!TextUtils.isEmpty(title)) {
            text.append(" ——《").append(title).append("》");
        }
        return ShareUtils.shareTextByIntent(context, text.toString());
    }
}
