package com.zaltatro.framework.share.gameshare;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.share.model.ShareCustomContent;
import com.zaltatro.framework.share.common.ShareUtils;

/** Shares one piece of content: its title and link go out through the system's share sheet. */
public class ShareDialogBase<T> {
    protected final T content;

    public ShareDialogBase(T content) {
        this.content = content;
    }

    public void show(Context context, Initiator initiator) {
        ShareUtils.shareTextByIntent(context, shareText());
    }

    private String shareText() {
        if (!(content instanceof ShareCustomContent)) {
            return content == null ? null : content.toString();
        }
        ShareCustomContent custom = (ShareCustomContent) content;
        String url = custom.getPageUrl();
        if (TextUtils.isEmpty(url)) {
            return custom.getTitle();
        }
        return TextUtils.isEmpty(custom.getTitle()) ? url : custom.getTitle() + " " + url;
    }
}
