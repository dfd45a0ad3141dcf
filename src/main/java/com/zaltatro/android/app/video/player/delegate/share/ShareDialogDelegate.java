/*
 * Runs the share sheet for a piece of content. On the first show it inflates a scrolling grid of
 * share templates from a ShareProvider, then opens the dialog and recomputes the default share
 * URL. A click on an item is checked against a click guard and the network, then routed by share
 * type. Copy-link, download, capture and special types take their own paths. The rest load the
 * cover image with Glide and build a message bundle for the template. dispatchShare marks a share
 * as pending, and the next ShareEvent received in onEventMainThread clears that mark and reports
 * the result once to the subclass.
 */
package com.zaltatro.android.app.video.player.delegate.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.fanxing.classify.helper.ClickGuard;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.fanxing.core.common.utils.FxToastHelper;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.fanxing.shortvideo.player.event.ShareItemClickEvent;
import com.zaltatro.ktv.android.common.dialog.LoadingDialogHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

public abstract class ShareDialogDelegate extends ShareDialogBase {
    private final float dialogWidth = 238;
    private View contentView;
    private View closeView;

    private String title;
    private String url;
    protected final String webUrl = "https://h5.app.example/child/v-2c558520/index.html";
    private int contentWidth = 0;
    private int contentHeight = 0;
    private boolean visible = false;
    private Dialog dialog = null;
    private String desc = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private final boolean unused = false;
    protected String defaultUrl = null;
    protected String customUrl = null;
    private final ShareProvider itemProvider;
    /**
     * Set by dispatchShare and cleared by the first ShareEvent that follows. Only one result is
     * reported per dispatched share, and events that arrive with no share pending are ignored.
     */
    private boolean pendingShare = false;
    /**
     * True only while a type-11 share or a share built from a capture result is in progress.
     */
    protected boolean capturing = false;
    /**
     * Bound to the looper of the thread that constructs the delegate. It hides the loading dialog
     * after a delay.
     */
    private final Handler handler = new Handler();

    protected ShareProvider getItemProvider() {
        return itemProvider;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Before buildView runs, the flag is only stored. buildView applies it when the view is
        // created.
        if (closeView == null) return;
        closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public ShareDialogDelegate(Activity activity) {
        super(activity);

        itemProvider = new ShareTemplateRegistry(getActivity());

        // contentWidth starts at 0, so this branch always runs. The dialog gets the full screen
        // width and a wrap-content height.
        if (contentWidth == 0) {
            contentWidth = DisplayUtils.getScreenWidth(this.activity);
            contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    protected View getContentView() {
        return contentView;
    }


    public void show2() {
        showDialog();
    }

    protected List<ShareItem> getItems() {
        // WeChat, Moments, QQ, Qzone
        return itemProvider.getShareItems(3, 4, 1, 2);
    }


    private void showDialog() {
        // The content view is inflated once, on the first show, and reused by every later show.
        if (contentView == null) {
            buildView(contentWidth, contentHeight);
        }
        ScrollView scrollView = contentView.findViewById(R.id.fya);
        // The view is reused, so the scroll position is reset to the top each time the dialog
        // opens.
        scrollView.scrollTo(0, 0);
        this.createDialog(contentWidth, contentHeight, true).show();
        // defaultUrl is rebuilt on every show, after the dialog is created, so getShareUrl
        // reflects whatever state buildUrl reads at that moment.
        refreshUrl();
    }

    private void buildView(int width, int height) {
        contentView = activity.getLayoutInflater().inflate(R.layout.u6, null);
        contentView.findViewById(R.id.fyc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click tracking must never break the click itself
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                dismiss();
            }
        });

        closeView = contentView.findViewById(R.id.fy_);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                // The base getDialogListener returns null, so the close view only dismisses unless
                // a subclass supplies a listener.
                if (getDialogListener() != null) {
                    getDialogListener().onClick(v, shareDialog);
                } else {
                    dismiss();
                }
            }
        });

        if (visible) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }

        refreshGrid();
    }


    public void refreshGrid() {
        if (contentView != null) {
            List<ShareItem> allItems = getItems();
            GridLayout grid = contentView.findViewById(R.id.fyb);
            // Old item views are cleared so that repeated refreshes do not duplicate the icons.
            grid.removeAllViews();
            // Each item gets an equal share of the screen width. For example, a 1080 px width with
            // 4 columns gives 270 px per item.
            int itemWidth = contentWidth / grid.getColumnCount();
            if (itemProvider != null) {
                for (final ShareItem item : allItems) {
                    addItemView(grid, itemWidth, item);
                }
            }
        }
    }


    protected void addItemView(GridLayout grid, int itemWidth, final ShareItem item) {
        View itemView = activity.getLayoutInflater().inflate(R.layout.rn, grid, false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                onItemClick(item);
            }
        });

        ImageView icon = itemView.findViewById(R.id.fqq);
        TextView label = itemView.findViewById(R.id.dga);

        icon.setImageResource(item.getIconRes());
        label.setText(item.getLabel());

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(itemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtils.dip2px(grid.getContext(), 10.0F);

        grid.addView(itemView, params);
    }


    protected void onItemClick(final ShareItem item) {
        // If the click guard or the network check fails, nothing is shared and the dialog stays
        // open.
        if (!ClickGuard.canClick()) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            NetworkUtils.showNoNetworkTip();
            return;
        }
        shareItem(item, null);
        // The dialog is dismissed right after the share starts. The Glide callback still completes
        // afterwards and sends the share.
        dismiss();

        EventBus.getDefault().post(new ShareItemClickEvent(item.getShareType()));
    }


    /**
     * 分享
     *
     * @param captureResult 需要截屏的数据
     */
    protected void shareItem(final ShareItem item, CaptureResult captureResult) {
        capturing = false;
        // Types 10, 12, 11 and 13 branch off before the loading indicator appears. Only the other
        // types reach the cover-image load.
        if (item.getShareType() == 10) {
            shareWithoutImage(item);
            return;
        }
        if (item.getShareType() == 12) {
            onDownloadShare(item);
            return;
        } else if (item.getShareType() == 11) {
            capturing = true;
            onCaptureShare(item);
            return;
        } else if (item.getShareType() == 13) {
            onSpecialShare(item);
            return;
        }
        showLoading();
        // The loading dialog is hidden after 1000 ms whether or not the share has finished. A
        // ShareEvent can hide it sooner.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 1000);

        if (captureResult != null) {
            capturing = true;
            doShare(item, null, captureResult);
        } else {
            capturing = false;

            // url is the cover image set through setUrl. If it fails to load, a toast is shown and
            // no share is dispatched for this click.
            Glide.with(activity)
                    .load(url)
                    .asBitmap()
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                            doShare(item, resource, null);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            FxToastHelper.showToast(ShareDialogDelegate.this.activity, "获取封面图片失败");
                        }
                    });
        }
    }

    protected String getShareUrl() {
        // A non-empty customUrl wins. Otherwise the result is defaultUrl, which stays null until
        // refreshUrl first runs on show.
        return TextUtils.isEmpty(customUrl) ? defaultUrl : customUrl;
    }

    protected abstract void onShareResult(int shareType, boolean success);

    protected abstract void onDownloadShare(ShareItem item);

    protected abstract void onCaptureShare(ShareItem item);

    protected abstract void onSpecialShare(ShareItem item);

    private void showLoading() {
        // The first call creates the dialog through LoadingDialogHelper. Later calls reuse it
        // while it is not showing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            return;
        }
        dialog = LoadingDialogHelper.createLoadingDialog(activity, "");
    }

    private void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * @param captureResult 需要截屏时的数据
     */
    private void doShare(ShareItem item, Bitmap bitmap, CaptureResult captureResult) {
        // Falls back to the app icon, so the message builder always receives a bitmap.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), com.zaltatro.common.R.drawable.icon_child);
        }
        String title = ShareDialogDelegate.this.getTitle();
        String desc = ShareDialogDelegate.this.getDesc();
        // For Moments (type 4), desc is replaced by the title. WechatMomentsShareTemplate copies
        // desc into the message title, so the timeline entry shows the dialog title.
        if (item.getShareType() == 4 || item.getShareType() == 5) {
            desc = title;
        }
        ShareMessageBuilder builder = ShareMessageBuilder.create();
        // Without a capture, the message uses the remote image URL and the loaded bitmap. With a
        // capture, it switches to builder type 2 with no image URL, and uses the capture's local
        // file path and bitmap.
        if (captureResult == null) {
            capturing = false;
            builder.setTitle(title).setDesc(desc).setTargetUrl(getShareUrl()).setImageUrl(url).setBitmap(bitmap);
        } else {
            capturing = true;
            builder.setType(2);
            builder.setTitle(title).setDesc(desc).setTargetUrl(getShareUrl()).setImageUrl(null)
                    .setImagePath(captureResult.path).setBitmap(captureResult.bitmap);
        }

        dispatchShare(item, builder.build());
    }

    private void shareWithoutImage(ShareItem item) {
        // The copy-link type receives only the target URL, with no title, description or image.
        dispatchShare(item, ShareMessageBuilder.create().setTargetUrl(getShareUrl()).build());
    }

    protected void dispatchShare(ShareItem item, Bundle bundle) {
        pendingShare = true;
        item.share(bundle);
    }

    public void onEventMainThread(ShareEvent event) {
        if (!pendingShare) return;
        pendingShare = false;
        if (event == null) {
            return;
        }

        hideLoading();
        // A status of 0 counts as success and anything else as failure. event.type goes to
        // onShareResult as the share type.
        boolean success = event.status == 0;
        onShareResult(event.type, success);
    }

    protected abstract String buildUrl();

    protected ShareDialogListener getDialogListener() {
        return null;
    }

    protected void refreshUrl() {
        defaultUrl = buildUrl();
    }

    public interface ShareDialogListener {
        void onClick(View view, Dialog dialog);
    }

}
