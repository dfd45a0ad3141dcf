package com.zaltatro.android.app.common.comment.entry;

import android.support.v4.app.Fragment;

import com.zaltatro.android.app.common.comment.util.CommentHost;
import com.zaltatro.android.common.entity.KGSong;

/** Opens a song's comments page, under the name the recommendation pages use (see CommentHost). */
public class CommentEntryHelper {

    public static void openComment(Fragment from, String hash, String name, int fromType, String commentId,
                                   String pageSource, KGSong song) {
        CommentHost.openComment(from, hash, name, fromType, commentId, pageSource, song);
    }
}
