/*
 * Share dialog for short video content, where the content object decides both the channels shown
 * and what is sent to each. channelKeys lists string keys in display order, and createItem turns
 * each one into a channel item. contentMap holds a separate ShareCustomContent under the same
 * keys. Each share method looks up its own key and returns false without the base call when the
 * map or its entry is missing.
 */
package com.zaltatro.framework.share.gameshare;

import android.os.Bundle;

import com.zaltatro.common.R;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.listener.ShareListener;
import com.zaltatro.common.share.model.ShareCustomContent;
import com.zaltatro.common.share.model.ShareShortVideoContent;
import com.zaltatro.common.share.ui.ShareChannelItem;
import com.zaltatro.fanxing.livelist.LiveListLauncher;
import com.zaltatro.framework.share.common.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShortVideoShare<T extends ShareShortVideoContent> extends BaseShareDialog<ShareShortVideoContent> {
    /**
     * These strings are both the entries of channelKeys and the lookup keys of contentMap.
     */
    private final String imageKey = "onShareImage";
    private final String wechatKey = "onShareWechat";
    private final String timelineKey = "onShareTimeline";
    private final String qqKey = "onShareQQ";
    private final String qzoneKey = "onShareQzone";
    private final String sinaKey = "onShareSina";
    private final String otherKey = "onShareOther";

    public ShortVideoShare(ShareShortVideoContent content, HashMap<String, Object> reportMap) {
        super(content, reportMap);
    }

    public ShortVideoShare(ShareShortVideoContent content, boolean isFromH5, ShareListener listener) {
        // Chains to the two-argument constructor with a null report map, then sets the listener
        // and the H5 flag.
        this(content, null);
        shareListener = listener;
        this.isFromH5 = isFromH5;
    }

    @Override
    protected List<ShareChannelItem> getShareItems() {
        // A null content, or a null or empty key list, falls back to the base channel list.
        if (shareContent == null || shareContent.channelKeys == null || shareContent.channelKeys.isEmpty()) {
            return super.getShareItems();
        }
        List<ShareChannelItem> list = new ArrayList<>();
        // Keeps key order and drops unknown keys: "onShareQQ", "x", "onShareWechat" yields QQ
        // (type 3) then WeChat friend (type 1).
        for (int i = 0; i < shareContent.channelKeys.size(); i++) {
            ShareChannelItem item = createItem(shareContent.channelKeys.get(i));
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    private ShareChannelItem createItem(String key) {
        // Maps a key to a channel type: image 11, wechat 1, timeline 0, QQ 3, Qzone 4, sina 5,
        // other 6; any other key gives null.
        if (imageKey.equals(key)) {
            return new ShareChannelItem(R.drawable.comm_share_logo_imgshare_selector, "图片分享", 11);
        } else if (wechatKey.equals(key)) {
            return new ShareChannelItem(com.zaltatro.android.child.R.drawable.mi, "微信好友", 1);
        } else if (timelineKey.equals(key)) {
            return new ShareChannelItem(com.zaltatro.android.child.R.drawable.m_, "微信朋友圈", 0);
        } else if (qqKey.equals(key)) {
            return new ShareChannelItem(com.zaltatro.android.child.R.drawable.mf, "QQ好友", 3);
        } else if (qzoneKey.equals(key)) {
            return new ShareChannelItem(com.zaltatro.android.child.R.drawable.mg, "QQ空间", 4);
        } else if (sinaKey.equals(key)) {
            return new ShareChannelItem(com.zaltatro.android.child.R.drawable.mh, "新浪微博", 5);
        } else if (otherKey.equals(key)) {
            return new ShareChannelItem(R.drawable.comm_share_logo_other_selector, "其他平台", 6);
        }
        return null;
    }

    @Override
    protected boolean shareToWechat(ShareChannelItem item, boolean isShareFriend) {
        ShareCustomContent content;
        if (shareContent == null || shareContent.contentMap == null) {
            return false;
        }
        // Friend shares read the wechat entry and timeline shares the timeline entry, so each can
        // carry different text.
        if (isShareFriend) {
            content = shareContent.contentMap.get(wechatKey);
        } else {
            content = shareContent.contentMap.get(timelineKey);
        }
        if (content == null) {
            return false;
        }
        getWxApi().shareWebPage(activity, !isShareFriend, content.getTitle(), content.getDescription(), content.getImageUrl(), content.getPageUrl());
        return super.shareToWechat(item, isShareFriend);
    }

    @Override
    public boolean shareToQQ(ShareChannelItem item) {
        if (shareContent == null || shareContent.contentMap == null) {
            return false;
        }
        ShareCustomContent content = shareContent.contentMap.get(qqKey);
        if (content == null) {
            return false;
        }
        // QQ content goes to the sender returned by getWeiboShare.
        getWeiboShare().share(content);
        return super.shareToQQ(item);
    }

    @Override
    public boolean shareToQzone(ShareChannelItem item) {
        if (shareContent == null || shareContent.contentMap == null) {
            return false;
        }
        ShareCustomContent content = shareContent.contentMap.get(qzoneKey);
        if (content == null) {
            return false;
        }
        getQqShare().share(content);
        return super.shareToQzone(item);
    }

    @Override
    public boolean shareToOther(ShareChannelItem item) {
        if (shareContent == null || shareContent.contentMap == null) {
            return false;
        }
        ShareCustomContent content = shareContent.contentMap.get(otherKey);
        if (content == null) {
            return false;
        }
        ShareUtils.shareTextByIntent(getContext(), content.getTitle() + " " + content.getPageUrl());
        return super.shareToOther(item);
    }

    @Override
    public boolean shareToWeibo(ShareChannelItem item) {
        // Always returns false without sending anything, even though the sina key can add a type 5
        // item.
        return false;
    }

    @Override
    public boolean shareImage(ShareChannelItem item) {
        if (shareContent == null || shareContent.contentMap == null) {
            return false;
        }
        ShareCustomContent content = shareContent.contentMap.get(imageKey);
        if (content == null) {
            return false;
        }

        // The image share gets the picture URL, title, page URL and a source tag, and true is
        // returned without any base call.
        Bundle bundle = new Bundle();
        bundle.putString("key_share_pic_url", content.getImageUrl());
        bundle.putString("key_share_title", content.getTitle());
        bundle.putString("key_share_page_url", content.getPageUrl());
        bundle.putString("key_share_from", "from_shortvideo_h5");
        LiveListLauncher.startImageShare(ActivityLauncher.getCurrent(), bundle);

        return true;
    }
}
