package com.zaltatro.android.app.common.comment.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;

/** Binds the user parts of a comment row: avatar, name, fan badge, and the row's spoken label. */
public class CommentViewUtils {

    /** The user's avatar, the default picture while it loads or when the comment has none. */
    public static void bindAvatar(Context context, String userId, String avatarUrl, ImageView avatar) {
        if (avatar == null) {
            return;
        }
        if (TextUtils.isEmpty(avatarUrl)) {
            avatar.setImageResource(R.drawable.dm6);
        } else {
            Glide.with(context).load(avatarUrl).placeholder(R.drawable.dm6).into(avatar);
        }
    }

    /** The user's name; a comment without one shows no name. */
    public static void bindName(String userId, String name, TextView nameView) {
        if (nameView != null) {
            nameView.setText(name == null ? "" : name);
        }
    }

    /** What a screen reader says for the row. */
    public static void setTagText(View row, String text) {
        if (row != null) {
            row.setContentDescription(text);
        }
    }

    /** The fan badge beside the name (id cmt_fan_badge): shown with its picture when the comment has one. */
    public static void bindFanBadge(Context context, View row, String badgeUrl, String singerId, String source,
                                    String keyword, String userId) {
        ImageView badge = row == null ? null : (ImageView) row.findViewById(R.id.cmt_fan_badge);
        if (badge == null) {
            return;
        }
        if (TextUtils.isEmpty(badgeUrl)) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            Glide.with(context).load(badgeUrl).into(badge);
        }
    }
}
