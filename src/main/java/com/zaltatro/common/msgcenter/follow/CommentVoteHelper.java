package com.zaltatro.common.msgcenter.follow;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The message tags' own flags as the user set them (a flag above 0 silences the tag's notifications), and
 * the two chat tip modes: a male or a female voice.
 */
public class CommentVoteHelper {

    public static final int MALE = 1;
    public static final int FEMALE = 2;

    public static int getTagFlag(String tag) {
        return KGCommonApplication.getContext().getSharedPreferences("msg_tag_flags", Context.MODE_PRIVATE)
                .getInt(tag, 0);
    }
}
