package com.zaltatro.framework.share.action;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ReciteShareInfo;

/** Shares a recitation's result (the piece, its score and the result page's link) through the share sheet. */
public class ReciteShareAction {
    private final ReciteShareInfo info;

    public ReciteShareAction(ReciteShareInfo info) {
        this.info = info;
    }

    /** The text that goes out: the title (or song name), the score and the link. */
    String buildText() {
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(info.title) ? nonNull(info.songName) : info.title);
        text.append(" ").append(info.score).append("分");
        if (!TextUtils.isEmpty(info.shareUrl)) {
            text.append(" ").append(info.shareUrl);
        }
        return text.toString().trim();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** Opens the share sheet; the initiator names the page the share starts from. */
    public boolean share(Context context, Initiator initiator) {
        return ShareUtils.shareTextByIntent(context, buildText());
    }
}
