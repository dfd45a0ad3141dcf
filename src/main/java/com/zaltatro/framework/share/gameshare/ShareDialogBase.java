/*
 * Picks an activity, asks a subclass for a panel and shows it, or else sends the content's text
 * straight to the system share sheet. The same text comes from shareText for the immediate share
 * and for every channel tap. shareDialog holds the panel only while it is a ShareDialog, so only
 * such a panel is dismissed after a tap; onDismiss clears it again. Subclasses hook in through
 * onCreateDialog, getShareItems and onContentReady, the last running only after the panel is
 * shown.
 */
package com.zaltatro.framework.share.gameshare;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.ActivityTracker;
import com.zaltatro.common.R;
import com.zaltatro.common.dialog8.ShareDialog;
import com.zaltatro.common.dialog8.playlist.PlaylistDialog;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.share.model.ShareCustomContent;
import com.zaltatro.common.share.ui.ShareChannelItem;
import com.zaltatro.framework.share.common.ShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares one piece of content. A subclass's share panel (onCreateDialog) shows the content's title and the share
 * channels over the activity in front; a channel sends its title and link out through the system's share sheet.
 * Without a panel, or with no activity in front, the share sheet opens at once.
 */
public class ShareDialogBase<T> implements DialogInterface.OnDismissListener {
    protected final T content;
    protected Activity activity;
    protected ShareDialog shareDialog;
    protected TextView titleView;
    protected TextView channelPanelView;

    public ShareDialogBase(T content) {
        this.content = content;
    }

    public void show(Context context, Initiator initiator) {
        // A non-activity context falls back to the tracked top activity, which may be null.
        activity = context instanceof Activity ? (Activity) context : ActivityTracker.getInstance().getTopActivity();
        // onCreateDialog is skipped when there is no activity, since the panel views are built on
        // it.
        PlaylistDialog dialog = activity == null ? null : onCreateDialog();
        if (dialog == null) {
            // Uses the caller's context, not the activity, because the activity may be null here.
            ShareUtils.shareTextByIntent(context, shareText());
            return;
        }
        // A panel of another PlaylistDialog type still shows but is never dismissed by a channel
        // tap.
        shareDialog = dialog instanceof ShareDialog ? (ShareDialog) dialog : null;
        dialog.show();
        onContentReady();
    }

    /** The share panel; none here. */
    protected PlaylistDialog onCreateDialog() {
        return null;
    }

    protected View createTitleView() {
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 30, 0, 10);
        titleView.setTextColor(0xFFFFFFFF);
        // Null title text for any content that is not a ShareCustomContent.
        titleView.setText(content instanceof ShareCustomContent ? ((ShareCustomContent) content).getTitle() : null);
        return titleView;
    }

    /** "分享到" over a row of the channels. */
    protected View createChannelPanel() {
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        channelPanelView = new TextView(activity);
        channelPanelView.setText("分享到");
        channelPanelView.setTextColor(0xFFFFFFFF);
        panel.addView(channelPanelView);
        LinearLayout row = new LinearLayout(activity);
        for (final ShareChannelItem item : getShareItems()) {
            TextView channel = new TextView(activity);
            channel.setText(item.getTitle());
            channel.setTextColor(0xFFFFFFFF);
            channel.setGravity(Gravity.CENTER);
            channel.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconResId(), 0, 0);
            channel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareItemClick(item);
                }
            });
            // Zero width with weight 1 splits the row evenly, so the five default channels each
            // take a fifth.
            row.addView(channel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        panel.addView(row);
        return panel;
    }

    /** The channels (type 1 moments, 2 WeChat friends, 3 QQ, 5 QQ zone, 6 other platforms). */
    protected List<ShareChannelItem> getShareItems() {
        List<ShareChannelItem> items = new ArrayList<>();
        items.add(new ShareChannelItem(R.drawable.comm_share_logo_weixin, "微信好友", 2));
        items.add(new ShareChannelItem(R.drawable.comm_share_logo_friend, "朋友圈", 1));
        items.add(new ShareChannelItem(R.drawable.comm_share_logo_qq, "QQ好友", 3));
        items.add(new ShareChannelItem(R.drawable.comm_share_logo_qzone, "QQ空间", 5));
        items.add(new ShareChannelItem(R.drawable.svg_kg_common_ic_share, "其他平台", 6));
        return items;
    }

    protected void onShareItemClick(ShareChannelItem item) {
        // The channel's type is ignored: every channel shares the same text the same way.
        ShareUtils.shareTextByIntent(activity, shareText());
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /** The panel shows. */
    protected void onContentReady() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // After this, a later tap still shares but no longer tries to dismiss.
        shareDialog = null;
    }

    private String shareText() {
        if (!(content instanceof ShareCustomContent)) {
            // Other content is shared as its toString(), or null when there is no content.
            return content == null ? null : content.toString();
        }
        ShareCustomContent custom = (ShareCustomContent) content;
        String url = custom.getPageUrl();
        // With no page URL the title alone is sent; with no title the URL alone.
        if (TextUtils.isEmpty(url)) {
            return custom.getTitle();
        }
        // Title "Quiz" and page URL p give "Quiz p".
        return TextUtils.isEmpty(custom.getTitle()) ? url : custom.getTitle() + " " + url;
    }
}
