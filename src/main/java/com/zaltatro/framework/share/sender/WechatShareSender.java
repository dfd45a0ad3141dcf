package com.zaltatro.framework.share.sender;

import android.app.Activity;

import com.zaltatro.common.share.model.ShareCustomContent;
import com.zaltatro.framework.share.common.ShareUtils;

import java.io.File;

/**
 * Sends a share to QQ friends (the mini-game panel's sender): the content's title and link, or an image file, go
 * out through the system's share sheet, which reports no result back, so the listener hears none.
 */
public class WechatShareSender {

    protected final Activity activity;
    protected ShareActionListener listener;

    public WechatShareSender(Activity activity) {
        this.activity = activity;
    }

    public void setShareListener(ShareActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareCustomContent content) {
        ShareUtils.shareTextByIntent(activity, content.getTitle() + " " + content.getPageUrl());
    }

    /** A played queue's link, with its name and the line under it. */
    public void shareQueue(android.content.Context context, boolean toFriend, int listId, String coverUrl,
                           String title, String intro, Object queueData) {
        ShareUtils.shareTextByIntent(context, title + " " + ShareUtils.queueLink(listId, queueData));
    }

    public void shareQueue(com.zaltatro.framework.share.entity.ShareList list) {
        Object queueData = list instanceof com.zaltatro.android.share.countersign.delegate.MusicQueeuShareList
                ? ((com.zaltatro.android.share.countersign.delegate.MusicQueeuShareList) list).getQueueData() : null;
        ShareUtils.shareTextByIntent(activity, list.getSubtitle() + " " + ShareUtils.queueLink(list.getListId(), queueData));
    }

    public void shareImage(String imagePath) {
        ShareUtils.shareContentByIntent(activity, null, new File(imagePath));
    }
}
