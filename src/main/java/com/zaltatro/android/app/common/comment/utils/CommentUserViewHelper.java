package com.zaltatro.android.app.common.comment.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.common.comment.widget.CommentUserNameTextView;
import com.zaltatro.android.denpant.widget.KGCircleAvatorImageView;

/** A comment row's writer: avatar, name and the line under the name. */
public class CommentUserViewHelper {

    public static void loadAvatar(Context context, Object userId, String userPic, KGCircleAvatorImageView avatar) {
        if (avatar == null) {
            return;
        }
        if (TextUtils.isEmpty(userPic)) {
            avatar.setImageDrawable(null);
        } else {
            Glide.with(context).load(userPic).into(avatar);
        }
    }

    public static void bindUserName(Object userId, String userName, CommentUserNameTextView nameView) {
        if (nameView != null) {
            nameView.setText(userName == null ? "" : userName);
        }
    }

    /** Adds the time to the line after what it holds. */
    public static void appendTimeText(TextView infoView, String time) {
        if (infoView == null || TextUtils.isEmpty(time)) {
            return;
        }
        CharSequence text = infoView.getText();
        infoView.setText(TextUtils.isEmpty(text) ? time : text + " " + time);
    }

    /** What a screen reader says for the row. */
    public static void setItemDescription(View row, String description) {
        if (row != null) {
            row.setContentDescription(description);
        }
    }
}
