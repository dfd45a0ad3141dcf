package com.zaltatro.common.sharev2.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.common.share.ui.ShareChannelItem;
import com.zaltatro.framework.share.miniapp.EmptyShareActivity;

/**
 * One share run from its own blank page (activity): it starts in onCreate and shares through a channel; each
 * channel's share answers whether the share is done (true), after which the page closes.
 */
public abstract class ShareBaseAction {

    protected EmptyShareActivity activity;

    public void onCreate(Bundle savedInstanceState) {
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    protected abstract boolean onShareItemClick(ShareChannelItem item);

    public boolean shareToWechatFriend(ShareChannelItem item) {
        return true;
    }

    public boolean shareToWechatTimeline(ShareChannelItem item) {
        return true;
    }

    public boolean shareToWeibo(ShareChannelItem item) {
        return true;
    }

    public boolean shareToQQ(ShareChannelItem item) {
        return true;
    }

    public boolean shareToQzone(ShareChannelItem item) {
        return true;
    }

    public boolean shareToOther(ShareChannelItem item) {
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
