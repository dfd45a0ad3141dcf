package com.zaltatro.android.app.player.comment.helper;

import android.content.Context;
import android.os.Bundle;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.router.PageRouter;

/** Opens the comments page of the song a comment was written on, with that comment shown first. */
public class CommentNavigator {

    /**
     * hash, name and childrenId name the song's comments; extraInfo, cover and mixId go with them
     * to the page; source and entry name where the user came from.
     */
    public static void startCommentPage(Context context, Initiator initiator, CommentEntity comment, String hash,
                                        String name, String childrenId, String extraInfo, String source,
                                        String cover, String entry, String mixId) {
        Bundle bundle = new Bundle();
        bundle.putString("request_hash", hash);
        bundle.putString("request_children_name", name);
        bundle.putString("request_children_id", childrenId);
        bundle.putString("request_comment_id", comment == null ? null : comment.id);
        bundle.putString("request_extra_info", extraInfo);
        bundle.putString("special_cover", cover);
        bundle.putString("page_cli_source_key", source);
        bundle.putString("entry_name", entry);
        bundle.putString("mixid", mixId);
        bundle.putInt("from_type", 3);
        PageRouter.getInstance().startFragment("kugou@common@CommentsFragment", bundle);
    }
}
