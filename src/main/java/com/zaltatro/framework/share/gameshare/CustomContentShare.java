/*
 * Shares one ShareCustomContent to the platform chosen by an integer type passed at construction,
 * with no channel list of its own. onCreate first checks that QQ is installed for the QQ and Qzone
 * types. It then runs share on the background executor, which calls the matching shareTo method
 * and finishes the activity when that method returns true. Platform senders come lazily from a
 * single ShareHelper, and activity results go to that same helper, so senders created during a
 * share receive them.
 */
package com.zaltatro.framework.share.gameshare;

import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.android.child.wxapi.WXAudioHelper;
import com.zaltatro.android.share.countersign.delegate.QQInstallChecker;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.share.model.ShareCustomContent;
import com.zaltatro.common.share.ui.ShareChannelItem;
import com.zaltatro.common.sharev2.tools.ShareBaseAction;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.platform.QqShare;
import com.zaltatro.framework.share.platform.WechatShareSender;

public class CustomContentShare extends ShareBaseAction {
    private int shareType;
    protected ShareCustomContent content;
    private ShareHelper helper;

    public CustomContentShare(int type, ShareCustomContent content) {
        this.shareType = type;
        this.content = content;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // QQ 与 QQ 空间分享需要先安装 QQ 客户端
        if (shareType == 3 || shareType == 5) {
            if (!QQInstallChecker.isInstalled(getActivity())) {
                ToastUtils.showMessage(KGCommonApplication.getContext(), "请安装QQ客户端");
                activity.closePage();
                return;
            }
        }
        // Sharing runs off the main thread; the runnable passes the type and content fields set by
        // the constructor.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                share(shareType, content);
            }
        });
    }

    private void share(int shareType, ShareCustomContent content) {
        this.content = content;
        // Starts as true, so an unmatched type such as 0 or 7 skips every branch and still
        // finishes the activity.
        boolean finished = true;
        switch (shareType) {
            case 6:
                // Every branch passes a null item because the platform is chosen by shareType, not
                // by a tapped channel.
                finished = shareToOther((ShareChannelItem) null);
                break;
            case 3:
                finished = shareToQQ(null);
                break;
            case 4:
                finished = shareToWeibo(null);
                break;
            case 5:
                finished = shareToQzone(null);
                break;
            case 1:
                finished = shareToWechatTimeline(null);
                break;
            case 2:
                finished = shareToWechatFriend(null);
                break;
            default:
                break;
        }
        if (finished) {
            activity.finish();
        }

    }


    @Override
    protected boolean onShareItemClick(ShareChannelItem item) {
        // Always returns false without using the item; in this class sharing starts from onCreate
        // with the constructor's type, not from a tapped channel.
        return false;
    }

    protected ShareHelper getHelper() {
        // Created on first use and then reused, so onActivityResult reaches the same senders that
        // started a share.
        if (helper == null) {
            helper = new ShareHelper(activity);
        }
        return helper;
    }

    protected boolean shareToWechat(ShareChannelItem item, boolean isShareFriend) {
        // The second argument is the negation of isShareFriend: a friend share passes false and a
        // timeline share passes true.
        getWxApi().shareWebPage(activity, !isShareFriend, content.getTitle(), content.getDescription(), content.getImageUrl(), content.getPageUrl());
        return true;
    }

    @Override
    public boolean shareToWechatFriend(ShareChannelItem item) {
        return shareToWechat(item, true);
    }

    @Override
    public boolean shareToWechatTimeline(ShareChannelItem item) {
        return shareToWechat(item, false);
    }


    @Override
    public boolean shareToWeibo(ShareChannelItem item) {
        return super.shareToWeibo(item);
    }

    @Override
    public boolean shareToQQ(ShareChannelItem item) {
        // QQ content goes to the sender returned by getWeiboShare; the result is whatever the base
        // shareToQQ returns.
        getWeiboShare().share(content);
        return super.shareToQQ(item);
    }

    @Override
    public boolean shareToQzone(ShareChannelItem item) {

        getQqShare().share(content);
        return super.shareToQzone(item);
    }

    @Override
    public boolean shareToOther(ShareChannelItem item) {
        // Sends the title and page URL joined by one space as plain text, so title "Game" and URL
        // u become "Game u".
        ShareUtils.shareTextByIntent(getContext(), content.getTitle() + " " + content.getPageUrl());
        return super.shareToOther(item);
    }

    public WXAudioHelper getWxApi() {
        return getHelper().getWxApi();
    }

    public WechatShareSender getWeiboShare() {
        return getHelper().getWeiboShare();
    }

    protected QqShare getQqShare() {
        return getHelper().getQqShare();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getHelper().onActivityResult(requestCode, resultCode, data);
    }

}
