package com.zaltatro.android.app.common.comment.utils;

import android.view.View;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.ktv.android.common.jump.KtvJumpHelper;
import com.zaltatro.ktv.android.song.entity.KtvGenericOpus;

/** The karaoke opus a comment carries: playing it (in the opus player) and counting the taps on it. */
public class KtvOpusHelper {

    /** Plays the opus of the comment's song songId; fromComment: the tap came from a comment row. */
    public static void playOpus(boolean fromComment, View view, KtvGenericOpus opus, long songId, CommentEntity entity) {
        if (view == null || opus == null) {
            return;
        }
        KtvJumpHelper.openOpusPlayer(view.getContext(), opus.getKtvOpusId(), null, null, null, fromComment ? 3 : 0,
                entity == null ? null : entity.hash, songId);
    }

    public static void traceOpusClick(String playerId, String mixId) {
        KGLog.d("KtvOpusHelper", "opus of player " + playerId + " tapped on the comments of " + mixId);
    }
}
