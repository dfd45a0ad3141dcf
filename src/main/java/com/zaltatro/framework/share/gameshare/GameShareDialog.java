/*
 * Shows a share sheet for a game with two channel entries (ids 3 and 4), the game's name and icon,
 * and a first entry whose icon a background bitmap load may replace. A channel click passes
 * network and online checks in handleChannelClick. From there, ids 3 and 4 are handed to
 * EmptyShareActivity, id 8 opens a friend picker with request code 10, and other ids go to the
 * base class. shareFromActivity enters the base handling directly, with a helper bound to another
 * activity. Send results arrive through wxCallback, qqCallback or onActivityResult, which report
 * to the ShareResultListener, and the two callbacks then start the activity named in the
 * constructor.
 */
package com.zaltatro.framework.share.gameshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.miniapp.main.process.contact.ProcessContext;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.wxapi.WXEntryActivity;
import com.zaltatro.android.share.ShareOptionsDialog;
import com.zaltatro.android.share.countersign.entity.GameShareInfo;
import com.zaltatro.android.share.countersign.loader.CounterSignBitmapLoader;
import com.zaltatro.android.userCenter.ShareFriendListActivity;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.dialog8.playlist.PlaylistDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.share.model.ShareAvailability;
import com.zaltatro.common.share.model.ShareCustomContent;
import com.zaltatro.common.share.ui.ShareChannelAdapter;
import com.zaltatro.common.share.ui.ShareChannelItem;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.share.miniapp.EmptyShareActivity;
import com.zaltatro.framework.share.sender.QqShare;
import com.zaltatro.framework.share.sender.ShareActionListener;
import com.zaltatro.framework.share.sender.WechatShareSender;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 游戏分享
 */
public class GameShareDialog extends BaseShareDialog<GameShareInfo> {

    /**
     * Fully qualified class name that launchTargetActivity starts after a send result; it goes
     * unchecked into Intent.setClassName.
     */
    private String activityClassName;
    /**
     * Panel inside the body view that holds the game icon and name; assigned in createDialogView.
     */
    private View channelPanel;
    /**
     * Source of the bitmap that loadShareBitmap places on the first channel entry.
     */
    private CounterSignBitmapLoader countersignHelper;

    /**
     * Holds the most recently constructed dialog, and each construction replaces it; the weak
     * reference keeps this static field from holding the dialog reachable on its own.
     */
    private static WeakReference<GameShareDialog> instance;

    /**
     * The result listener is stored without a null check, and the onShare helpers call it
     * directly, so it must be non-null before any share result arrives.
     */
    public GameShareDialog(GameShareInfo shareInfo, String activityClassName, ShareResultListener resultListener) {
        super(shareInfo);
        instance = new WeakReference<>(this);
        this.activityClassName = activityClassName;
        this.actionListener = resultListener;
        this.countersignHelper = new CounterSignBitmapLoader();
    }

    @Override
    protected View createBodyView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View bodyView = inflater.inflate(R.layout.share_game_layout, null);
        RecyclerView recyclerView = bodyView.findViewById(com.zaltatro.android.child.R.id.dg2);
        recyclerView.setLayoutManager(createLayoutManager(recyclerView));
        List<ShareChannelItem> items = buildShareChannels();
        // The adapter goes into the inherited channelAdapter field, which loadShareBitmap later
        // updates; a click is passed by position to the base onChannelClick.
        channelAdapter = new ShareChannelAdapter(activity, items,
                new ShareChannelAdapter.OnChannelClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        onChannelClick(position);
                    }
                });
        // The secondary item action opens a ShareOptionsDialog whichever position fired it.
        channelAdapter.setOnChannelItemListener(new ShareChannelAdapter.OnChannelItemListener() {
            @Override
            public void onItemAction(int position) {
                new ShareOptionsDialog(activity).show();
            }
        });
        recyclerView.setAdapter(channelAdapter);

        return bodyView;
    }

    @Override
    protected List<ShareChannelItem> buildShareChannels() {
        // Only two entries are added despite the capacity of six. Their ids 3 and 4 are the ones
        // handleChannelClick reroutes to EmptyShareActivity, and position 0 (id 3) is the entry
        // whose icon loadShareBitmap replaces.
        List<ShareChannelItem> result = new ArrayList<>(6);
        ShareChannelItem qqChatChannel = new ShareChannelItem(com.zaltatro.android.child.R.drawable.mf,
                "QQ好友", 3);
        result.add(qqChatChannel);
        ShareChannelItem qzoneChannel = new ShareChannelItem(com.zaltatro.android.child.R.drawable.mg,
                "QQ空间", 4);
        result.add(qzoneChannel);
        return result;
    }

    @Override
    public boolean interceptShare(ShareChannelItem item) {
        // Returning true marks the share as intercepted; the progress dialog is dismissed here so
        // it does not stay up after the aborted share.
        if (!NetworkUtils.isNetworkConnected(KGCommonApplication.getContext())) {
            ToastUtils.showResToast(KGCommonApplication.getContext(), com.zaltatro.android.child.R.string.b1f);
            activity.dismissProgressDialog();
            return true;
        } else {
            return super.interceptShare(item);
        }
    }

    @Override
    protected boolean shareToChannel(ShareChannelItem item, boolean wechatGroup) {
        // The error callback is registered on WXEntryActivity before sending so this send's result
        // reaches wxCallback; the sender's flag is the inverse of wechatGroup.
        WXEntryActivity.setErrCallback(wxCallback);
        getShareSender().shareWebPage(activity, !wechatGroup, shareInfo.getTitle(), shareInfo.getDescription(),
                shareInfo.getIconUrl(), shareInfo.getLinkUrl());
        return super.shareToChannel(item, wechatGroup);
    }

    @Override
    public boolean shareToWechat(ShareChannelItem item) {
        WechatShareSender sender = getWechatSender();
        // Results from this sender go to qqCallback, which notifies the listener and then starts
        // the target activity.
        sender.setShareListener(qqCallback);
        sender.share(buildShareContent());
        return super.shareToWechat(item);
    }

    @Override
    public boolean shareToQq(ShareChannelItem item) {
        // When ShareAvailability rejects the activity, message 4 is posted to the base handler
        // instead of sending; the base shareToQq runs in both cases.
        if (ShareAvailability.canShare(activity)) {
            QqShare sender = getQqSender();
            sender.setShareListener(qqCallback);
            sender.share(buildShareContent());
        } else {
            getHandler().sendEmptyMessage(4);
        }
        return super.shareToQq(item);
    }

    /**
     * Copies title, description, link and icon URL from shareInfo into the content that both
     * sender-based paths send.
     */
    private ShareCustomContent buildShareContent() {
        ShareCustomContent result = new ShareCustomContent();
        result.setTitle(shareInfo.getTitle());
        result.setContent(shareInfo.getDescription());
        result.setTargetUrl(shareInfo.getLinkUrl());
        result.setImageUrl(shareInfo.getIconUrl());
        return result;
    }

    @Override
    protected boolean handleChannelClick(ShareChannelItem item) {
        // Two gates run before any routing: the device network check and the EnvManager online
        // flag. If either fails, a tip is shown and true is returned with nothing routed.
        if (!DisplayUtils.isNetworkUsable(getContext())) {
            ToastUtils.showResToast(getContext(), com.zaltatro.android.child.R.string.bx5);
            return true;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineModeTip(getContext());
            return true;
        }
        int channelId = item.getChannelId();
        // Id 8 opens the friend picker for a result; request code 10 is what onActivityResult
        // matches. This branch returns false while the other early exits return true.
        if (channelId == 8) {
            Intent intent = new Intent(getContext(), ShareFriendListActivity.class);
            intent.putExtra("inActivity", true);
            intent.putExtra("multiMode", false);
            intent.putExtra("selectedUsers", false);
            intent.putExtra("inputContent", false);
            intent.putExtra("shareType", 5);
            intent.putExtra("shareGameInfo", shareInfo);
            activity.startActivityForResult(intent, 10);
            return false;
        } else if (channelId == 3
                || channelId == 4) {//qq 分享
            // Ids 3 and 4 are not sent from here. The channel item is handed to EmptyShareActivity
            // under the key minigame_relaunch, and the base handling is skipped.
            Intent intent = new Intent(getContext(), EmptyShareActivity.class);
            intent.putExtra("minigame_relaunch", item);
            startActivity(intent);
            return true;
        } else {
            // A fresh ShareHelper bound to the current activity replaces any earlier one before
            // the base class handles the remaining ids.
            shareHelper = new ShareHelper<>(getActivity());
            return super.handleChannelClick(item);
        }
    }

    /**
     * Bypasses the network and online gates and the id routing of handleChannelClick, so ids 3 and
     * 4 reach the base handling directly, using a helper bound to the given activity.
     */
    public void shareFromActivity(Activity context, ShareChannelItem item) {
        shareHelper = new ShareHelper<GameShareInfo>(context);
        super.handleChannelClick(item);
    }

    /**
     * Receives the outcome of a send; each callback path below calls at most one of these per
     * result.
     */
    public interface ShareResultListener {
        void onSuccess();

        void onFailure();

        void onCancel();
    }

    /**
     * Maps the result code to the listener: 0 is success with a toast, -2 is cancel and -4 is
     * failure, and each then starts the target activity. Any other code, for example -1, is
     * ignored, so neither the listener is called nor the activity started.
     */
    private WXEntryActivity.ErrCallback wxCallback = new WXEntryActivity.ErrCallback() {
        @Override
        public void onResult(int errCode) {
            switch (errCode) {
                case 0:
                    ToastUtils.showTextToast(KGCommonApplication.getContext(), "分享成功");
                    onShareSuccess();
                    launchTargetActivity();
                    break;
                case -2:
                    onShareCancelled();
                    launchTargetActivity();
                    break;
                case -4:
                    onShareFailed();
                    launchTargetActivity();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each of the three outcomes notifies the listener first and then starts the target activity.
     */
    private ShareActionListener qqCallback = new ShareActionListener() {
        @Override
        public void onComplete() {
            onShareSuccess();
            launchTargetActivity();
        }

        @Override
        public void onError() {
            onShareFailed();
            launchTargetActivity();
        }

        @Override
        public void onCancel() {
            onShareCancelled();
            launchTargetActivity();
        }
    };

    private ShareResultListener actionListener;

    /**
     * Starts the class named by activityClassName from the process context. FLAG_ACTIVITY_NEW_TASK
     * is set because that context need not be an Activity, and Android requires the flag when
     * starting an activity from a non-Activity context.
     */
    private void launchTargetActivity() {
        Intent intent = new Intent();
        Context context = ProcessContext.getContext();
        intent.setClassName(context, activityClassName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void onShareFailed() {
        actionListener.onFailure();
    }

    private void onShareSuccess() {
        actionListener.onSuccess();
    }

    private void onShareCancelled() {
        actionListener.onCancel();
    }

    /**
     * Returns null if no dialog has been constructed yet, and the referent may already be cleared,
     * so callers must check both.
     */
    public static WeakReference<GameShareDialog> getInstance() {
        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10, the friend picker from handleChannelClick, is handled. Any result
        // other than RESULT_OK, including a cancel, is reported as failure, and the dialog is
        // dismissed either way.
        if (10 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                onShareSuccess();
            } else {
                onShareFailed();
            }
            dismissDialog();
        }
    }

    @Override
    protected PlaylistDialog createDialog() {
        dialog = super.createDialog();
        // Two base dialog views are hidden. The soft-input mode keeps the keyboard hidden and
        // stops the window from resizing when it appears.
        dialog.findViewById(com.zaltatro.android.child.R.id.ya).setVisibility(View.GONE);
        dialog.findViewById(com.zaltatro.android.child.R.id.dw_).setVisibility(View.GONE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return dialog;
    }

    @Override
    protected View createDialogView() {
        // createBodyView must run first because it assigns channelAdapter, which loadShareBitmap
        // later updates.
        View bodyView = createBodyView();
        channelPanel = bodyView.findViewById(R.id.comm_share_channel_panel_layout);
        ImageView iconView = channelPanel.findViewById(R.id.kg_dialog_invite_game_icon);
        TextView nameView = channelPanel.findViewById(R.id.kg_dialog_invite_game_name);
        nameView.setText(shareInfo.getGameName());

        Glide.with(iconView.getContext())
                .load(shareInfo.getIconUrl())
                .placeholder(R.drawable.miniapp_mgr_item_dft_icon_center)
                .into(iconView);
        loadShareBitmap();
        return bodyView;
    }

    private void loadShareBitmap() {
        // Nothing is loaded for a logged-out user, so the first entry keeps its static icon.
        if (!EnvironmentHelper.isLogin()) {
            return;
        }
        // The bitmap is delivered on the main thread because it touches the adapter. A null
        // bitmap, or one arriving after the dialog is no longer showing, is dropped.
        countersignHelper.load().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                if (dialog != null && dialog.isShowing() && bitmap != null) {
                    channelAdapter.updateIcon(0, bitmap);
                }
            }
        });
    }

    @Override
    public void onInstanceState(Bundle bundle) {
        super.onInstanceState(bundle);
    }

    @Override
    public void onDismissed() {
        super.onDismissed();
    }

}
