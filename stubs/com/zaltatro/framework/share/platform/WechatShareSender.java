/*
 * Stand-in for the sender that hands a share to the microblog/WeChat share SDK, which no registry serves:
 * the content's title and link go out through the system's share sheet, which reports no result back.
 */
package com.zaltatro.framework.share.platform;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.common.share.model.ShareCustomContent;
import com.zaltatro.framework.share.common.ShareUtils;

public class WechatShareSender {

    private final Activity activity;

    public WechatShareSender(Activity activity) {
        this.activity = activity;
    }

    /** The share sheet reports no result, so the listener hears none. */
    public void setResultListener(ShareResultListener listener) {
    }

    /** The SDK's default share (the app's own page); the share sheet has nothing to send for it. */
    public void shareDefault() {
    }

    public void share(ShareCustomContent content) {
        ShareUtils.shareTextByIntent(activity, content.getTitle() + " " + content.getPageUrl());
    }

    /** The SDK's result arrives here; the system share sheet sends none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
