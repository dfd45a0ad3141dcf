/*
 * Runs the share sheet for a play queue. The constructor attaches the extra queue data to the list
 * when it is a MusicQueeuShareList. getShareItems swaps the type-8 channel for a countersign
 * channel placed first. Clicks are checked for storage and network and tracked, and type 9 goes to
 * countersign. The WeChat, Qzone, Weibo and other-app overrides use queue-specific sharers only
 * when the list is a MusicQueeuShareList.
 */
package com.zaltatro.android.share.countersign.delegate;

import android.text.TextUtils;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.share.countersign.CounterSignKeyStore;
import com.zaltatro.android.share.countersign.CounterSignStatHelper;
import com.zaltatro.common.R;
import com.zaltatro.common.share.ui.ShareChannelItem;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareList;
import com.zaltatro.framework.share.gameshare.BaseShareDialog;

import java.util.List;

/**
 * 播放队列分享代理
 */
public class CounterSignQueueDelegate extends BaseShareDialog<ShareList> {
    /**
     * Stored by the constructor but not read by any method here.
     */
    private int shareType = -2;
    private ShareList shareList;
    private Object extra;

    public CounterSignQueueDelegate(ShareList data, int shareType, Object extra) {
        super(data);
        this.shareList = data;
        this.shareType = shareType;
        this.extra = extra;

        // Runs in the constructor, so the queue data is attached before any share method calls
        // getQueueData.
        attachExtra();
    }

    /**
     * 添加额外数据信息对象
     */
    private void attachExtra() {
        // The instanceof test also fails for null, so a plain ShareList ignores extra.
        if (shareList != null && shareList instanceof MusicQueeuShareList) {
            ((MusicQueeuShareList) shareList).setQueueData(extra);
        }

    }


    @Override
    protected List<ShareChannelItem> getShareItems() {
        // Changes the list returned by super. Only the first type-8 item is removed; break stops
        // the loop before the removal can shift indexes under it. The countersign item then goes
        // to index 0. For example, [1, 8, 3] becomes [9, 1, 3].
        List<ShareChannelItem> _default = super.getShareItems();
        for (int i = 0, size = _default.size(); i < size; i++) {
            if (_default.get(i).getType() == 8) {
                _default.remove(i);
                break;
            }
        }
        _default.add(0, new ShareChannelItem(R.drawable.icon_share_countersign_selector,
                KGApplication.getContext().getString(R.string.ku_countersign), 9));
        return _default;
    }

    @Override
    protected boolean onShareItemClick(ShareChannelItem shareItem) {
        if (!DisplayUtils.isStorageAvailable(getContext())) {
            ToastUtils.show(getContext(), com.zaltatro.android.child.R.string.bx5);
            return true;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(getContext());
            return true;
        }

        // The storage and network checks above return true before this stat call, so blocked
        // clicks are not counted.
        CounterSignStatHelper.trackShare(shareItem.getType(), shareList);
        if (shareItem.getType() == 9) {
            if (recordQueueCountersignKeyType()) {
                startCounterSign();
            }
            return true;
        }
        return super.onShareItemClick(shareItem);
    }

    /**
     * Stores the intent's key type, or -2 when it is missing. Unlike the song-list delegate it
     * finishes no share here, and it always returns true, so startCounterSign always follows.
     */
    protected boolean recordQueueCountersignKeyType() {
        CounterSignKeyStore.put("com.zaltatro.android.share.countersign.CounterSignSharer.keyType",
                Integer.valueOf(getActivity().getIntent()
                        .getIntExtra("com.zaltatro.android.share.countersign.CounterSignSharer.keyType", -2)));

        return true;
    }

    @Override
    protected boolean shareToWeChat(ShareChannelItem shareItem, boolean toTimeline) {
        // Friend sharing is the case where toTimeline is false. Queue lists use the queue-specific
        // share only; other lists use the base WeChat share.
        boolean isDown = !toTimeline;
        if (shareList instanceof MusicQueeuShareList) {
            getWeChatSharer().shareQueue(context, isDown, shareList.getListId(), shareList.getCoverUrl(),
                    shareList.getSubtitle(), shareList.getIntro(), ((MusicQueeuShareList) shareList).getQueueData());
            return true;
        }
        return super.shareToWeChat(shareItem, toTimeline);
    }

    @Override
    public boolean shareToQQ(ShareChannelItem shareItem) {
        return super.shareToQQ(shareItem);
    }

    @Override
    public boolean shareToQzone(ShareChannelItem shareItem) {
        // For a queue list the queue sharer runs first and then the base Qzone share runs as well;
        // Weibo below works the same way.
        if (shareList instanceof MusicQueeuShareList) {
            getQzoneSharer().shareQueue((MusicQueeuShareList) shareList);
        }
        return super.shareToQzone(shareItem);
    }

    @Override
    public boolean shareToWeibo(ShareChannelItem shareItem) {
        if (shareList instanceof MusicQueeuShareList) {
            getWeiboSharer().shareQueue((MusicQueeuShareList) shareList);
        }
        return super.shareToWeibo(shareItem);
    }

    @Override
    public boolean shareToOther(ShareChannelItem shareItem) {
        if (shareList instanceof MusicQueeuShareList) {
            // Builds a queue share link from the activity, the list id and the attached queue
            // data; an empty result falls through to the base share.
            String shortLink = ShareUtils.shareQueue(getActivity(), shareList.getListId(),
                    ((MusicQueeuShareList) shareList).getQueueData());
            // The short link is sent only when non-empty. The base shareToOther runs only when no
            // short link was sent.
            if (!TextUtils.isEmpty(shortLink)) {
                ShareUtils.shareTextByIntent(getContext(), shortLink);
                return true;
            }
        }
        return super.shareToOther(shareItem);
    }
}
