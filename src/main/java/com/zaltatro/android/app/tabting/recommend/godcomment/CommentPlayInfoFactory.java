/*
 * Copies a comment's hash, cover, song name, numeric mix id and, when song info exists, its
 * privilege into a new CommentParams for playback or current-song matching; a null comment yields
 * null.
 */
package com.zaltatro.android.app.tabting.recommend.godcomment;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.player.comment.CommentParams;
import com.zaltatro.common.utils.IdUtil;

public class CommentPlayInfoFactory {
    public static CommentParams toPlayInfo(CommentEntity comment) {
        if (comment == null) {
            return null;
        }

        CommentParams params = new CommentParams();
        params.setHash(comment.hash);
        params.setCover(comment.cover);
        params.setSongName(comment.special_child_name);
        params.setMixId(IdUtil.toLong(comment.mixid));

        if (comment.songInfo != null) {
            params.setPrivilege(comment.songInfo.privilege);
        }

        return params;
    }
}
