package com.zaltatro.framework.share.gameshare;

import android.text.TextUtils;
import android.view.View;

import com.zaltatro.common.share.ui.ShareChannelItem;
import com.zaltatro.common.share.ui.ShareGridAdapter;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareList;

/**
 * A list's share panel (a playlist, an album, a user's list): its channels in grids; 13 posts the list to the
 * friends' feed and 12 copies its link (the other apps' channel). A channel shares the list as its name and the
 * line under it; a finished share closes the panel.
 */
public class ListShareDelegate<T> extends BaseShareDialog<T> {
    /** The friends channel (8) was tapped. */
    protected boolean typeEightClicked;
    /** The channel that finished the share, or -1. */
    protected int finishedChannel = -1;

    public ListShareDelegate(T data) {
        super(data);
    }

    @Override
    protected View createBodyView() {
        return createContentView();
    }

    protected View createContentView() {
        return super.createBodyView();
    }

    protected void onGridItemClick(int position, ShareGridAdapter adapter) {
        handleChannelClick(adapter.getItem(position));
    }

    @Override
    protected boolean onShareItemClick(ShareChannelItem item) {
        if (item != null && item.getType() == 13) {
            boolean done = shareToDynamic(item);
            if (done) {
                dismissDialog();
            }
            return done;
        }
        if (item != null && item.getType() == 12) {
            boolean done = shareToOther(item);
            if (done) {
                dismissDialog();
            }
            return done;
        }
        return super.onShareItemClick(item);
    }

    public boolean shareToDynamic(ShareChannelItem item) {
        return false;
    }

    @Override
    protected boolean shareToChannel(ShareChannelItem item, boolean wechatGroup) {
        return shareListText();
    }

    @Override
    public boolean shareToWechat(ShareChannelItem item) {
        return shareListText();
    }

    @Override
    public boolean shareToQq(ShareChannelItem item) {
        return shareListText();
    }

    @Override
    public boolean shareToWeibo(ShareChannelItem item) {
        return shareListText();
    }

    private boolean shareListText() {
        if (!(shareContent instanceof ShareList)) {
            return false;
        }
        ShareList list = (ShareList) shareContent;
        String text = TextUtils.isEmpty(list.getSubtitle()) ? list.getListName() : list.getListName() + " - " + list.getSubtitle();
        return ShareUtils.shareTextByIntent(context, text);
    }

    /** The share went out through the given channel: the panel closes. */
    protected void finishShare(int channel) {
        finishedChannel = channel;
        dismissDialog();
    }

    protected void runOnUiThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    @Override
    public void release() {
        onRelease();
    }

    public void onRelease() {
    }
}
