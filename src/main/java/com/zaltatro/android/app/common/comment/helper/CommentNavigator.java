package com.zaltatro.android.app.common.comment.helper;

import android.os.Bundle;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.denpant.DenpantHelper;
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
    /** A writer's page (not the signed-in user's) over the fragment: the user's id, name, picture, source and kind. */
    public static void startUserCenter(AbsFrameworkFragment fragment, long userId, String userName, String userPic,
                                       int source, int userType, CommentEntity entity) {
        Bundle data = new Bundle();
        data.putLong("guest_user_id", userId);
        data.putString("guest_nick_name", userName);
        data.putString("guest_pic", userPic);
        data.putInt("source", source);
        data.putInt("key_svip_type", userType);
        data.putInt("key_smp_type", entity == null ? 0 : entity.getSmpType());
        data.putParcelable("user_avator_denpant_model", DenpantHelper.buildDenpantModel(entity));
        com.zaltatro.android.app.NavigationUtils.startGuestUserCenter(fragment, data);
    }
}
