package com.zaltatro.android.app.msgchat.setting;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.msgcenter.follow.CommentVoteHelper;

/** The user's chat tip setting: how group messages announce themselves (see {@link CommentVoteHelper}). */
public class ChatTipSetting {

    public static int getTipMode() {
        return KGCommonApplication.getContext().getSharedPreferences("chat_setting", Context.MODE_PRIVATE)
                .getInt("tip_mode", CommentVoteHelper.FEMALE);
    }
}
