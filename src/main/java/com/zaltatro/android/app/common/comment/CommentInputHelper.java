package com.zaltatro.android.app.common.comment;

import android.text.TextUtils;
import android.widget.EditText;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;

/** Readies a comment input for what it replies to. */
public class CommentInputHelper {

    /** A reply to a comment gets the name of its writer as the input's hint. */
    public static void setupInput(CommentInputBase input, EditText editText, CommentEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.userName)) {
            editText.setHint("回复 " + entity.userName + "：");
        }
    }
}
