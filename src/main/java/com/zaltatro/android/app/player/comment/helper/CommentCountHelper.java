package com.zaltatro.android.app.player.comment.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.netmusic.bills.comment.entity.CommentCountInfo;
import com.zaltatro.android.netmusic.bills.comment.protocol.CommentCountProtocol;
import com.zaltatro.common.utils.NumberFormatUtils;

import java.io.IOException;
import java.util.List;

/**
 * Shows a resource's comment count in a text view: it asks the comment server (CommentCountProtocol) in the
 * background and shows the answer, unless the view was bound to another resource meanwhile. Without an answer,
 * the given count stays.
 */
public class CommentCountHelper {

    public static void bindCount(final TextView view, String module, String childId, final String resourceId,
                                 final int defaultCount) {
        if (view == null || TextUtils.isEmpty(resourceId)) {
            return;
        }
        view.setTag(view.getId(), resourceId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long count = defaultCount;
                try {
                    List<CommentCountInfo> counts = new CommentCountProtocol().request(resourceId);
                    if (!counts.isEmpty()) {
                        count = counts.get(0).count;
                    }
                } catch (IOException e) {
                    count = defaultCount;
                }
                final long shown = count;
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!resourceId.equals(view.getTag(view.getId()))) {
                            return;
                        }
                        view.setText(shown > 0 ? NumberFormatUtils.formatCount(shown) : "");
                        view.setVisibility(shown > 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }).start();
    }
}
