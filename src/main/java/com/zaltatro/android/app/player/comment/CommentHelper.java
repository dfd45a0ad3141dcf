package com.zaltatro.android.app.player.comment;

import android.os.Bundle;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.IdUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * What the comment lists do with the song a comment is about: play it, tell whether it is the
 * song in play, and hand it to the comment detail page.
 */
public class CommentHelper {
    /** Plays the comment's song now, after the song in play. */
    public static void playSong(DelegateFragment fragment, CommentParams params, boolean jump, String sourcePath) {
        if (fragment == null || params == null) {
            return;
        }
        KGMusic music = new KGMusic(sourcePath);
        music.setHashValue(params.getHash());
        music.setDisplayName(params.getSongName());
        music.setMixId(params.getMixId());
        music.setPrivilege(params.getPrivilege());
        PlaybackServiceUtil.playOrInsert(fragment.getContext(), music, true,
                Initiator.create(fragment.getPageKey()), null);
    }

    public static KGMusic toKGMusic(CommentEntity comment, String sourcePath) {
        KGMusic music = new KGMusic(sourcePath);
        music.setHashValue(comment.hash);
        music.setDisplayName(comment.special_child_name);
        music.setMixId(IdUtil.parseLong(comment.mixid));
        if (comment.songInfo != null) {
            music.setPrivilege(comment.songInfo.privilege);
        }
        return music;
    }

    /** The comment detail page's arguments for one song. */
    public static Bundle buildDetailArguments(String cover, String songName, String hash, KGMusic music, int privilege) {
        Bundle bundle = new Bundle();
        bundle.putString("special_cover", cover);
        bundle.putString("request_children_name", songName);
        bundle.putString("request_hash", hash);
        bundle.putParcelable("kg_music", music);
        bundle.putInt("privilege", privilege);
        return bundle;
    }

    public static Bundle buildArgs(String cover, String songName, String hash, KGMusic music, int privilege) {
        return buildDetailArguments(cover, songName, hash, music, privilege);
    }

    /** Whether the comment's song is the one in play (by mix id, else by hash). */
    public static boolean isCurrentSong(DelegateFragment fragment, CommentParams params) {
        return params != null && PlaybackServiceUtil.isCurrentSong(params.getHash(), params.getMixId(), null);
    }

    public static boolean isPlayingSong(DelegateFragment fragment, CommentParams params) {
        return isCurrentSong(fragment, params);
    }
}
