/*
 * Stand-in for the QQ zone share sender (the QQ share SDK, which no registry serves): the content's
 * title and link go out through the system's share sheet, as the other senders' stand-ins do.
 */
package com.zaltatro.framework.share.sender;

import android.app.Activity;

import com.zaltatro.common.share.model.ShareCustomContent;
import com.zaltatro.framework.share.common.ShareUtils;

public class QqShare {
    private final Activity activity;

    public QqShare(Activity activity) {
        this.activity = activity;
    }

    public void share(ShareCustomContent content) {
        ShareUtils.shareTextByIntent(activity, content.getTitle() + " " + content.getPageUrl());
    }
}
