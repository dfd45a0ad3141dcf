package com.zaltatro.android.app.common.comment.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.zaltatro.android.child.R;
import com.zaltatro.android.netmusic.bills.comment.entity.CommentCountInfo;
import com.zaltatro.android.netmusic.bills.comment.protocol.CommentCountProtocol;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.dialog8.ListMoreDialog;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.KGLog;

import java.util.List;

/**
 * Puts a song's comment count on the comment item (cy2) of a song list's more-menu: the count is
 * asked of the comment server when the menu opens for a row, and the dialog's adapter is told.
 */
public class CommentHelper {
    private static final String TAG = "CommentHelper";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The hash last asked; an answer for another hash comes too late and is dropped. */
    private volatile String requestedHash;

    /**
     * reopened: the menu opens again for the row whose count it already shows, so nothing is
     * asked. Otherwise the item reads plain until the count arrives.
     */
    public void updateMenu(boolean reopened, final ListMoreDialog.MenuAdapter adapter, final Menu menu, final String hash) {
        if (reopened || menu == null || TextUtils.isEmpty(hash)) {
            return;
        }
        final MenuItem item = menu.findItem(R.id.cy2);
        if (item == null) {
            return;
        }
        item.setTitle(R.string.song_menu_comment);
        requestedHash = hash;
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<CommentCountInfo> counts = new CommentCountProtocol().request(hash);
                    if (counts.isEmpty() || counts.get(0).count <= 0) {
                        return;
                    }
                    final long count = counts.get(0).count;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!hash.equals(requestedHash)) {
                                return;
                            }
                            item.setTitle(KGCommonApplication.getContext().getString(R.string.song_menu_comment_count, count));
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                } catch (Exception e) {
                    KGLog.e(TAG, "comment count of " + hash + ": " + e);
                }
            }
        });
    }
}
