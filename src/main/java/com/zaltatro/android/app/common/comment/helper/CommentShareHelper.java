package com.zaltatro.android.app.common.comment.helper;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.zaltatro.android.app.common.comment.util.CommentHost;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.dialog8.ListMoreDialog;

/** The comment entry of a song's menu, and opening the song's comments from it. */
public class CommentShareHelper {

    /** The comment entry (R.id.cy2) shows only for a song with a hash: the comments are the hash's. */
    public void bindCommentMenu(boolean hasCommentDialog, ListMoreDialog.MenuAdapter adapter, Menu menu, String hash) {
        MenuItem item = menu == null ? null : menu.findItem(R.id.cy2);
        if (item != null) {
            item.setVisible(!TextUtils.isEmpty(hash));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Opens the comments of the song (fromType 3: a song); the song carries its album audio id. */
    public static void openComment(Fragment from, String hash, String name, int fromType, long albumAudioId,
                                   String pageSource, KGSong song) {
        CommentHost.openComment(from, hash, name, fromType, null, pageSource, song);
    }
}
