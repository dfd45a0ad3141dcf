/*
 * Share dialog for a mini app: it offers WeChat friend, WeChat timeline, QQ, Qzone and Weibo
 * channels, shares a MiniAppShareInfo through platform senders, and reports the outcome to a
 * ShareCallback given by the caller. Three result paths each call at most one of onSuccess,
 * onError or onCancel: the WeChat error-code callback, the QQ and Qzone result listener, and the
 * friend-list activity result for type 8. The first two then bring the originating mini app page
 * back to the front by its class name. A static weak reference holds the most recently constructed
 * instance, so other code can reach it without keeping it alive.
 */
package com.zaltatro.framework.share.gameshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.app.miniapp.main.process.contact.MiniAppProcessHelper;
import com.zaltatro.android.app.miniapp.utils.StatisticsReporter;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.wxapi.WXEntryActivity;
import com.zaltatro.android.share.ShareExtraDialog;
import com.zaltatro.android.share.countersign.entity.MiniAppShareInfo;
import com.zaltatro.android.share.countersign.helper.CountersignHelper;
import com.zaltatro.android.userCenter.ShareFriendListActivity;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.dialog8.playlist.PlaylistDialog;
import com.zaltatro.common.share.model.QzoneChecker;
import com.zaltatro.common.share.model.ShareCustomContent;
import com.zaltatro.common.share.ui.ShareChannelAdapter;
import com.zaltatro.common.share.ui.ShareChannelItem;
import com.zaltatro.common.statistics.event.StatisticsEvent;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.share.miniapp.EmptyShareActivity;
import com.zaltatro.framework.share.platform.QqShare;
import com.zaltatro.framework.share.platform.ShareResultListener;
import com.zaltatro.framework.share.platform.WechatShareSender;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MiniAppShare extends BaseShareDialog<MiniAppShareInfo> {
    /**
     * Overwritten by each constructor call, so it points at the latest instance; it is weak, so
     * this reference alone does not keep the dialog in memory.
     */
    private static WeakReference<MiniAppShare> instance;
    private ShareCallback callback;
    private CountersignHelper countersign;
    private View channelPanel;
    /**
     * Activity class name that backToMiniApp starts in the host context.
     */
    private String className;

    public interface ShareCallback {
        void onSuccess();

        void onError();

        void onCancel();
    }

    public MiniAppShare(MiniAppShareInfo info, String className, ShareCallback callback) {
        super(info);
        instance = new WeakReference<>(MiniAppShare.this);
        this.className = className;
        this.callback = callback;
        countersign = new CountersignHelper();
    }

    // 分享结束后回到发起分享的小程序页面
    private void backToMiniApp(){
        Intent intent = new Intent();
        Context context = MiniAppProcessHelper.getHostContext();
        intent.setClassName(context, className);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK is needed because the host context used here need not be an
        // activity.
        context.startActivity(intent);
    }

    private void notifyError() {
        // callback is stored from the constructor without a null check, so a null callback fails
        // on the first reported result.
        callback.onError();
    }

    private void notifySuccess() {
        callback.onSuccess();
    }

    private void notifyCancel() {
        callback.onCancel();
    }

    @Override
    protected View createChannelView() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.share_mini_app_layout, null);
        final RecyclerView channelList = (RecyclerView) contentView.findViewById(com.zaltatro.android.child.R.id.dg2);
        channelList.setLayoutManager(createLayoutManager(channelList));
        // Each click on a channel goes to onChannelSelected with that channel's type; the extra
        // action opens a ShareExtraDialog.
        channelAdapter = new ShareChannelAdapter(activity, getShareItems(), new ShareChannelAdapter.OnChannelClickListener() {
            @Override
            public void onChannelClick(int type) {
                onChannelSelected(type);
            }
        });
        channelAdapter.setOnChannelItemListener(new ShareChannelAdapter.OnChannelItemListener() {
            @Override
            public void onExtraClick(int position) {
                new ShareExtraDialog(activity).show();
            }
        });
        channelList.setAdapter(channelAdapter);
        return contentView;
    }

    @Override
    protected List<ShareChannelItem> getShareItems() {
        // Types here are 1 for friend, 0 for timeline, 3 for QQ, 4 for Qzone and 5 for Weibo;
        // onShareItemClick and its statistics names use the same numbers.
        List<ShareChannelItem> channelList = new ArrayList<>(6);
        channelList.add(new ShareChannelItem(com.zaltatro.android.child.R.drawable.mi, "微信好友", 1));
        channelList.add(new ShareChannelItem(com.zaltatro.android.child.R.drawable.m_, "微信朋友圈", 0));
        channelList.add(new ShareChannelItem(com.zaltatro.android.child.R.drawable.mf, "QQ好友", 3));
        channelList.add(new ShareChannelItem(com.zaltatro.android.child.R.drawable.mg, "QQ空间", 4));
        channelList.add(new ShareChannelItem(com.zaltatro.android.child.R.drawable.mh, "新浪微博", 5));
        return channelList;
    }

    @Override
    public boolean checkBeforeShare(ShareChannelItem shareChannelItem) {
        // With no network a toast is shown, the progress dialog is dismissed and true is returned
        // without running the base check.
        if (!NetworkUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
            ToastUtils.showToast(KGCommonApplication.getContext(), com.zaltatro.android.child.R.string.b1f);
            activity.dismissProgressDialog();
            return true;
        }
        return super.checkBeforeShare(shareChannelItem);
    }

    @Override
    protected boolean shareToWechat(ShareChannelItem item, boolean isShareFriend) {
        // The callback is registered before the send, so the WeChat result code comes back to
        // wxCallback.
        WXEntryActivity.setErrCallback(wxCallback);
        getWxApi().shareWebPage(activity, !isShareFriend, shareContent.getTitle(), shareContent.getDescription(), shareContent.getImageUrl(), shareContent.getPageUrl());
        return super.shareToWechat(item, isShareFriend);
    }

    @Override
    public boolean shareToQQ(ShareChannelItem item) {
        WechatShareSender weiboShare = getWeiboShare();
        // The listener is set before share, so the outcome reaches resultListener and from there
        // the caller's ShareCallback.
        weiboShare.setResultListener(resultListener);
        weiboShare.share(buildContent());
        return super.shareToQQ(item);
    }

    @Override
    public boolean shareToQzone(ShareChannelItem item) {

        // When Qzone is unavailable, no share is sent and message 4 goes to the handler instead;
        // the base result is returned either way.
        if (QzoneChecker.isAvailable(activity)){
            QqShare qqShare = getQqShare();
            qqShare.setResultListener(resultListener);
            qqShare.share(buildContent());
        }else{
            getHandler().sendEmptyMessage(4);
        }

        return super.shareToQzone(item);
    }

    private ShareCustomContent buildContent() {
        // Copies the title, description, page URL and image URL into a new ShareCustomContent, the
        // type the QQ senders take.
        ShareCustomContent content = new ShareCustomContent();
        content.setTitle(shareContent.getTitle());
        content.setDescription(shareContent.getDescription());
        content.setPageUrl(shareContent.getPageUrl());
        content.setImageUrl(shareContent.getImageUrl());
        return content;
    }

    @Override
    protected boolean onShareItemClick(ShareChannelItem item) {

        // Both checks return true before any statistics are reported: no network shows a toast,
        // and offline mode shows the offline dialog.
        if (!DisplayUtils.hasNetwork(getContext())) {
            ToastUtils.showToast(getContext(), com.zaltatro.android.child.R.string.bx5);
            return true;
        }

        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineDialog(getContext());
            return true;
        }

        int shareType = item.getType();
        // Stays empty for types without a case, such as 8, so the report then carries an empty
        // svar1.
        String shareTypeName = "";
        switch (shareType) {
            case 0:
                shareTypeName = "微信朋友圈";
                break;
            case 1:
                shareTypeName = "微信好友";
                break;
            case 3:
                shareTypeName = "QQ好友";
                break;
            case 4:
                shareTypeName = "QQ空间";
                break;
            case 5:
                shareTypeName = "新浪微博";
                break;
            default:
                break;
        }
        HashMap<String, Object> values = new HashMap<>();
        values.put("svar1", shareTypeName);
        StatisticsReporter.report(new StatisticsEvent(15611, "小程序-分享", "点击", "分享"), values);

        // Type 8 opens the friend list for a result with request code 10, which onActivityResult
        // turns into success or error.
        if (shareType == 8) {
            Intent intent = new Intent(getContext(), ShareFriendListActivity.class);
            intent.putExtra("inActivity", true);
            intent.putExtra("multiMode", false);
            intent.putExtra("selectedUsers", false);
            intent.putExtra("inputContent", false);
            intent.putExtra("shareType", 5);
            intent.putExtra("shareGameInfo", shareContent);
            activity.startActivityForResult(intent, 10);
            return false;
        } else if (shareType == 4 || shareType == 3) {
            Intent intent = new Intent(getContext(), EmptyShareActivity.class);
            intent.putExtra("miniapp_relaunch", item);
            startActivity(intent);
            return true;
        } else {
            // Other types get a new ShareHelper bound to the current activity before the base
            // click handling runs.
            shareHelper = new ShareHelper(getActivity());
        }
        return super.onShareItemClick(item);
    }

    public void relaunchShare(Activity activity, ShareChannelItem item) {
        // Binds a new ShareHelper to the given activity and runs the base click handling for the
        // item, without the network checks and statistics in onShareItemClick.
        shareHelper = new ShareHelper(activity);
        super.onShareItemClick(item);
    }

    public static WeakReference<MiniAppShare> getInstance() {
        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10 is handled: RESULT_OK reports success and any other code reports an
        // error, and the share is closed in both cases.
        if (10 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                notifySuccess();
            } else {
                notifyError();
            }
            closeShare();
        }
    }

    @Override
    protected PlaylistDialog onCreateDialog() {
        shareDialog = super.onCreateDialog();
        shareDialog.findViewById(com.zaltatro.android.child.R.id.ya).setVisibility(View.GONE);
        shareDialog.findViewById(com.zaltatro.android.child.R.id.dw_).setVisibility(View.GONE);
        shareDialog.getWindow().setSoftInputMode(50);
        return shareDialog;
    }

    @Override
    protected View createChannelPanel() {
        View channels = createChannelView();
        // Keeps the channel panel layout found in the inflated view, while the whole inflated view
        // is what gets returned.
        channelPanel = channels.findViewById(R.id.comm_share_channel_panel_layout);
        return channels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void release() {
        super.release();
    }

    private WXEntryActivity.ErrCodeCallback wxCallback = new WXEntryActivity.ErrCodeCallback() {

        @Override
        public void onResult(int errCode) {
            // 0 shows a success toast and reports success, -2 reports cancel and -4 reports error,
            // each then returning to the mini app; any other code does nothing.
            switch (errCode) {
                case 0:
                    ToastUtils.showMessage(KGCommonApplication.getContext(), "分享成功");
                    notifySuccess();
                    backToMiniApp();
                    break;
                case -2:
                    notifyCancel();
                    backToMiniApp();
                    break;
                case -4:
                    notifyError();
                    backToMiniApp();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared by the QQ and Qzone senders; each outcome reports to the callback and then returns to
     * the mini app.
     */
    private ShareResultListener resultListener = new ShareResultListener() {
        @Override
        public void onSuccess() {
            notifySuccess();
            backToMiniApp();
        }

        @Override
        public void onError() {
            notifyError();
            backToMiniApp();
        }

        @Override
        public void onCancel() {
            notifyCancel();
            backToMiniApp();
        }
    };
}
