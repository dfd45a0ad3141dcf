package com.zaltatro.android.app.common.comment.helper;

import android.os.Bundle;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.AbsFrameworkFragment;

/** Opens the comments page of a song over a page. */
public class CommentNavigator {

    /** The comments page of an object (CommentsFragment itself is the pages' abstract base). */
    static final String COMMENTS_FRAGMENT = "com.zaltatro.android.app.player.comment.CommentsListFragment";

    /**
     * hash and name are the song's; fromType where the page was opened from; childrenId and
     * commentId, when given, the item and the comment to show; song the song itself (its album
     * audio id).
     */
    public static void open(AbsFrameworkFragment fragment, String hash, String name, int fromType,
                            String childrenId, String commentId, KGSong song) {
        if (fragment == null || hash == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("request_hash", hash);
        bundle.putString("request_children_name", name);
        bundle.putString("request_children_id", childrenId);
        bundle.putString("request_comment_id", commentId);
        bundle.putInt("from_type", fromType);
        if (song != null) {
            bundle.putLong("key_album_audio_id", song.getAlbumAudioId());
        }
        try {
            fragment.startFragment(Class.forName(COMMENTS_FRAGMENT), bundle);
        } catch (ClassNotFoundException e) {
            // the comments page is not in this build
        }
    }
}
