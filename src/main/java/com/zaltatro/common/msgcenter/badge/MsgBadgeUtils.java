package com.zaltatro.common.msgcenter.badge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.common.msgcenter.MsgCenterHelper;

/**
 * The message badge on a tab or title bar: the unread count in its count view ("99+" past 99)
 * and the icon shown only while there is something unread. An instance keeps one badge bound to
 * a message tag, refreshed from the message centre.
 */
public class MsgBadgeUtils {
    private ImageView iconView;
    private TextView countView;
    private final String tag;

    public MsgBadgeUtils(ImageView iconView, TextView countView, String tag) {
        this.iconView = iconView;
        this.countView = countView;
        this.tag = tag;
    }

    public static void setBadge(ImageView iconView, TextView countView, int count) {
        if (countView != null) {
            countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            countView.setText(count > 99 ? "99+" : String.valueOf(count));
        }
        if (iconView != null) {
            iconView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the tag's unread count now. */
    public void refresh() {
        setBadge(iconView, countView, MsgCenterHelper.getUnreadCount(tag));
    }

    /** Lets go of the views; later refreshes show nothing. */
    public void release() {
        iconView = null;
        countView = null;
    }

    public void cancel() {
        release();
    }
}
