package com.zaltatro.framework.share.gameshare;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.ActivityTracker;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.wxapi.WXAudioHelper;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.dialog8.playlist.PlaylistDialog;
import com.zaltatro.common.listener.ShareListener;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.share.ui.ShareChannelAdapter;
import com.zaltatro.common.share.ui.ShareChannelItem;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareList;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.share.platform.QqShare;
import com.zaltatro.framework.share.platform.WechatShareSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The share panel of one piece of content (a mini-game, a mini-app, a reading result, a short video) over the
 * activity in front: a title, the channels in a row and a cancel line. A tap on a channel checks before sharing
 * and shares through it by its type: 0 WeChat moments, 1 WeChat friends, 3 QQ friends, 4 QQ zone, 5 microblog,
 * 6 other apps, 11 as an image; a panel whose share is done closes.
 * The panels come in two versions that name the same hooks differently; each pair is one step of this flow, the
 * newer name calling the older one by default: onCreateDialog/createDialog, createChannelPanel/createChannelView/
 * createDialogView/createBodyView, getShareItems/buildShareChannels, onShareItemClick/handleChannelClick,
 * checkBeforeShare/interceptShare, shareToWechat(item, friend)/shareToChannel, shareToQQ/shareToWechat(item) (QQ
 * friends), shareToQzone/shareToQq; shareContent and shareInfo are the same content.
 */
public class BaseShareDialog<T> implements DialogInterface.OnDismissListener {

    protected T shareContent;
    protected T shareInfo;
    protected HashMap<String, Object> reportMap;
    protected ShareListener shareListener;
    protected boolean isFromH5;
    protected AbsFrameworkActivity activity;
    protected PlaylistDialog dialog;
    protected PlaylistDialog shareDialog;
    protected ShareChannelAdapter channelAdapter;
    protected ShareHelper shareHelper;
    protected Initiator initiator;
    protected Context context;

    public BaseShareDialog(T content) {
        this(content, null);
    }

    public BaseShareDialog(T content, HashMap<String, Object> reportMap) {
        this.shareContent = content;
        this.shareInfo = content;
        this.reportMap = reportMap;
    }

    /** Shows the panel over the given activity, or over the activity in front for any other context. */
    public void show3(Context context, Initiator initiator) {
        Activity front = context instanceof Activity ? (Activity) context : ActivityTracker.getInstance().getTopActivity();
        if (!(front instanceof AbsFrameworkActivity)) {
            return;
        }
        this.initiator = initiator;
        activity = (AbsFrameworkActivity) front;
        this.context = activity;
        shareHelper = new ShareHelper(activity);
        onCreate(null);
        dialog = onCreateDialog();
        shareDialog = dialog;
        prepareShare();
        dialog.show();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    protected void prepareShare() {
    }

    protected PlaylistDialog onCreateDialog() {
        return createDialog();
    }

    /** The panel: its title (ya) over a line (dw_), the body, and the cancel line (b5m). */
    protected PlaylistDialog createDialog() {
        PlaylistDialog panel = new PlaylistDialog(activity);
        panel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog = panel;
        LinearLayout root = (LinearLayout) decorateBackground();
        TextView title = new TextView(activity);
        title.setId(R.id.ya);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 30, 0, 20);
        title.setText("分享到");
        title.setTextColor(Color.BLACK);
        root.addView(title);
        panel.setTitleView(title);
        View line = new View(activity);
        line.setId(R.id.dw_);
        line.setBackgroundColor(0x1F000000);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(createDialogView());
        TextView cancel = new TextView(activity);
        cancel.setId(R.id.b5m);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, 30, 0, 30);
        cancel.setText("取消");
        cancel.setTextColor(Color.BLACK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        root.addView(cancel);
        panel.setContentView(root);
        // The panel spans the screen's width at its foot, on its own background.
        panel.getWindow().setGravity(Gravity.BOTTOM);
        panel.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        panel.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        panel.setOnDismissListener(this);
        return panel;
    }

    /** The panel's outer layout, on a white background. */
    protected View decorateBackground() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        return root;
    }

    protected View createDialogView() {
        return createChannelPanel();
    }

    protected View createChannelPanel() {
        return createChannelView();
    }

    protected View createChannelView() {
        return createBodyView();
    }

    /** The channels in a row. */
    protected View createBodyView() {
        RecyclerView channels = new RecyclerView(activity);
        channels.setLayoutManager(createLayoutManager(channels));
        channelAdapter = new ShareChannelAdapter(activity, getShareItems(), new ShareChannelAdapter.OnChannelClickListener() {
            @Override
            public void onItemClick(int position) {
                BaseShareDialog.this.onChannelClick(position);
            }
        });
        channels.setAdapter(channelAdapter);
        return channels;
    }

    RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView) {
        return new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
    }

    protected List<ShareChannelItem> getShareItems() {
        return buildShareChannels();
    }

    protected List<ShareChannelItem> buildShareChannels() {
        List<ShareChannelItem> items = new ArrayList<>(6);
        items.add(new ShareChannelItem(R.drawable.mi, "微信好友", 1));
        items.add(new ShareChannelItem(R.drawable.m_, "微信朋友圈", 0));
        items.add(new ShareChannelItem(R.drawable.mf, "QQ好友", 3));
        items.add(new ShareChannelItem(R.drawable.mg, "QQ空间", 4));
        items.add(new ShareChannelItem(R.drawable.mh, "新浪微博", 5));
        return items;
    }

    protected void onChannelClick(int position) {
        handleChannelClick(channelAdapter.getItem(position));
    }

    protected void onChannelSelected(int position) {
        onChannelClick(position);
    }

    protected boolean handleChannelClick(ShareChannelItem item) {
        return onShareItemClick(item);
    }

    /** Shares through the item's channel; true when the share is done and the panel closes. */
    protected boolean onShareItemClick(ShareChannelItem item) {
        if (item == null || checkBeforeShare(item)) {
            return false;
        }
        boolean done;
        switch (item.getType()) {
            case 0:
            case 1:
                done = shareToWechat(item, item.getType() == 1);
                break;
            case 3:
                done = shareToQQ(item);
                break;
            case 4:
                done = shareToQzone(item);
                break;
            case 5:
                done = shareToWeibo(item);
                break;
            case 6:
                done = shareToOther(item);
                break;
            case 11:
                done = shareImage(item);
                break;
            default:
                done = false;
                break;
        }
        if (done) {
            dismissDialog();
        }
        return done;
    }

    /** True stops the share (as when there is no network). */
    public boolean checkBeforeShare(ShareChannelItem item) {
        return interceptShare(item);
    }

    public boolean interceptShare(ShareChannelItem item) {
        return false;
    }

    protected boolean shareToWechat(ShareChannelItem item, boolean isShareFriend) {
        return shareToWeChat(item, !isShareFriend);
    }

    /** WeChat, in the counter-sign delegates' name: to the moments (timeline) or to a friend. */
    protected boolean shareToWeChat(ShareChannelItem item, boolean toTimeline) {
        return shareToChannel(item, !toTimeline);
    }

    protected boolean shareToChannel(ShareChannelItem item, boolean wechatGroup) {
        return true;
    }

    public boolean shareToQQ(ShareChannelItem item) {
        return shareToWechat(item);
    }

    /** QQ friends, in the other version's name. */
    public boolean shareToWechat(ShareChannelItem item) {
        return true;
    }

    public boolean shareToQzone(ShareChannelItem item) {
        return shareToQq(item);
    }

    /** QQ zone, in the other version's name. */
    public boolean shareToQq(ShareChannelItem item) {
        return true;
    }

    public boolean shareToWeibo(ShareChannelItem item) {
        return true;
    }

    public boolean shareToOther(ShareChannelItem item) {
        return true;
    }

    public boolean shareImage(ShareChannelItem item) {
        return true;
    }

    public WXAudioHelper getWxApi() {
        return shareHelper.getWxApi();
    }

    public WXAudioHelper getShareSender() {
        return getWxApi();
    }

    /** The QQ friends sender. */
    public WechatShareSender getWeiboShare() {
        return shareHelper.getWeiboShare();
    }

    /** The QQ zone sender. */
    protected QqShare getQqShare() {
        return shareHelper.getQqShare();
    }

    protected com.zaltatro.framework.share.sender.WechatShareSender getWechatSender() {
        return new com.zaltatro.framework.share.sender.WechatShareSender(activity);
    }

    protected com.zaltatro.framework.share.sender.QqShare getQqSender() {
        return new com.zaltatro.framework.share.sender.QqShare(activity);
    }

    /** The senders of a shared list's link: WeChat, QQ zone and microblog. */
    protected com.zaltatro.framework.share.sender.WechatShareSender getWeChatSharer() {
        return getWechatSender();
    }

    protected com.zaltatro.framework.share.sender.WechatShareSender getQzoneSharer() {
        return getQqSender();
    }

    protected com.zaltatro.framework.share.sender.WechatShareSender getWeiboSharer() {
        return getWechatSender();
    }

    /** The countersign channel (9): the content goes out as its text through the system's share sheet. */
    protected void startCounterSign() {
        if (shareContent instanceof ShareSong) {
            ShareUtils.shareSongText(activity, (ShareSong) shareContent);
        } else if (shareContent instanceof ShareList) {
            ShareUtils.shareTextByIntent(activity, ((ShareList) shareContent).getListName());
        }
        dismissDialog();
    }

    protected Handler getHandler() {
        return shareHelper.handler;
    }

    public Context getContext() {
        return activity;
    }

    public Activity getActivity() {
        return activity;
    }

    protected Resources getResources() {
        return activity.getResources();
    }

    public PlaylistDialog getDialog() {
        return dialog;
    }

    protected void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void closeShare() {
        dismissDialog();
    }

    public void onInstanceState(Bundle bundle) {
    }

    public void onDismissed() {
    }

    public void release() {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        onDismissed();
        release();
    }
}
