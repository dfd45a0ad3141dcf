package com.zaltatro.android.app.common.comment.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.framework.router.PageRouter;

/** Opens the comments page of a song from a page: by its hash, named by the song, from a source. */
public class CommentHost {

    /**
     * fromType tells the comments page what the comments are of (3 a song); commentId, when given,
     * is the comment to show first; pageSource names where the user came from.
     */
    public static void openComment(Fragment from, String hash, String name, int fromType, String commentId,
                                   String pageSource, KGSong song) {
        Bundle bundle = new Bundle();
        bundle.putString("request_hash", hash);
        bundle.putString("request_children_name", name);
        bundle.putInt("from_type", fromType);
        bundle.putString("request_comment_id", commentId);
        bundle.putString("page_cli_source_key", pageSource);
        if (song != null) {
            bundle.putLong("key_album_audio_id", song.getAudioId());
        }
        PageRouter.getInstance().startFragment("kugou@common@CommentsFragment", bundle);
    }

    /** The same for a song on the device, which carries its album audio id itself. */
    public static void openComment(Fragment from, String hash, String name, int fromType, String commentId,
                                   String pageSource, LocalMusic music) {
        KGSong song = null;
        if (music != null) {
            song = new KGSong();
            song.setAudioId(music.getAlbumAudioId());
        }
        openComment(from, hash, name, fromType, commentId, pageSource, song);
    }
}
