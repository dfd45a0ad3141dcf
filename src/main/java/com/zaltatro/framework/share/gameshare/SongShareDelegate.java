package com.zaltatro.framework.share.gameshare;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.share.ui.ShareChannelAdapter;

import com.zaltatro.common.share.ui.ShareChannelItem;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.share.common.ShareUtils;

import java.util.HashMap;
import java.util.List;

/**
 * A song's share panel: the song's name over the channels. Its simple mode shows the channels alone; the moments
 * and friends' feed entries show unless a page hides them. A channel shares the song as its text.
 */
public class SongShareDelegate<T> extends BaseShareDialog<T> {
    protected boolean simpleMode = true;
    protected boolean showDiscovery = true;
    protected boolean showFriendDynamic = true;
    protected boolean isMomentsShare;

    public SongShareDelegate(T data, HashMap<String, Object> reportMap) {
        super(data, reportMap);
    }

    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }

    public void setShowDiscovery(boolean showDiscovery) {
        this.showDiscovery = showDiscovery;
    }

    public void setShowFriendDynamic(boolean showFriendDynamic) {
        this.showFriendDynamic = showFriendDynamic;
    }

    /** The channels' adapter of the panel. */
    protected ShareChannelAdapter adapter;

    @Override
    protected View createBodyView() {
        return createContentView();
    }

    @Override
    protected View decorateBackground() {
        return decorateView();
    }

    protected View decorateView() {
        return super.decorateBackground();
    }

    protected View createContentView() {
        return createShareView();
    }

    protected View createShareView() {
        return createDefaultShareView();
    }

    /** The title (share_title) over the channels. */
    protected View createDefaultShareView() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setId(com.zaltatro.common.R.id.share_title);
        title.setGravity(Gravity.CENTER);
        title.setText("分享到");
        title.setTextColor(Color.BLACK);
        root.addView(title);
        root.addView(super.createBodyView());
        adapter = channelAdapter;
        return root;
    }

    /** The panel shows: its views are set up, it is visible and its preview loads. */
    @Override
    protected void prepareShare() {
        setupShareView();
        onResume();
        loadPosterAndVideo();
    }

    protected void setupShareView() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void loadPosterAndVideo() {
    }

    public void releaseVideo() {
    }

    public void onRelease() {
    }

    @Override
    public void onDismissed() {
        onPause();
        releaseVideo();
    }

    @Override
    public void release() {
        onRelease();
    }

    @Override
    protected boolean onShareItemClick(ShareChannelItem item) {
        return onItemSelected(item);
    }

    /** A channel was chosen: it shares by its type. */
    public boolean onItemSelected(ShareChannelItem item) {
        return super.onShareItemClick(item);
    }

    /** The song's name and singer, over the channels; none in simple mode. */
    protected View getHeader() {
        if (simpleMode || !(shareContent instanceof ShareSong)) {
            return null;
        }
        ShareSong song = (ShareSong) shareContent;
        TextView header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 30, 0, 20);
        header.setTextColor(Color.BLACK);
        String name = TextUtils.isEmpty(song.songName) ? song.displayName : song.songName;
        header.setText(TextUtils.isEmpty(song.singerName) ? name : name + " - " + song.singerName);
        return header;
    }

    @Override
    protected List<ShareChannelItem> getShareItems() {
        return super.getShareItems();
    }

    @Override
    protected boolean shareToChannel(ShareChannelItem item, boolean wechatGroup) {
        return shareSongText();
    }

    @Override
    public boolean shareToWechat(ShareChannelItem item) {
        return shareSongText();
    }

    @Override
    public boolean shareToQq(ShareChannelItem item) {
        return shareSongText();
    }

    @Override
    public boolean shareToWeibo(ShareChannelItem item) {
        return shareSongText();
    }

    @Override
    public boolean shareToOther(ShareChannelItem item) {
        return shareSongText();
    }

    private boolean shareSongText() {
        return shareContent instanceof ShareSong && ShareUtils.shareSongText(context, (ShareSong) shareContent);
    }

    /** Counts what the user did on the panel (11: the countersign). */
    protected void reportShareAction(int action) {
        if (shareContent instanceof ShareSong) {
            com.zaltatro.android.share.countersign.CounterSignStatHelper.trackShare(action, (ShareSong) shareContent);
        }
    }
}
