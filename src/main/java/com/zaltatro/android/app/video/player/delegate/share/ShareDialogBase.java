package com.zaltatro.android.app.video.player.delegate.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zaltatro.fanxing.entity.OpusInfo;

import de.greenrobot.event.EventBus;

/**
 * The share panel's dialog for the video player: holds the activity and the bound video, shows
 * the subclass's content view at the bottom of the screen, and subscribes the delegate to the
 * share results (ShareEvent) that arrive after the panel is gone.
 */
public abstract class ShareDialogBase {

    protected final Activity activity;
    protected Dialog shareDialog;
    protected OpusInfo video;

    public ShareDialogBase(Activity activity) {
        this.activity = activity;
        EventBus.getDefault().register(this);
    }

    public Activity getActivity() {
        return activity;
    }

    protected abstract View getContentView();

    public void bindOpusInfo(OpusInfo opusInfo) {
        setOpusInfo(opusInfo);
    }

    public void setOpusInfo(OpusInfo opusInfo) {
        this.video = opusInfo;
    }

    protected Dialog createDialog(int width, int height, boolean cancelable) {
        if (shareDialog == null) {
            shareDialog = new Dialog(activity);
            shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shareDialog.setContentView(getContentView(), new ViewGroup.LayoutParams(width, height));
            Window window = shareDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawableResource(android.R.color.white); // the panel spans the screen's width, on white
                window.setLayout(width, height);
            }
        }
        shareDialog.setCancelable(cancelable);
        shareDialog.setCanceledOnTouchOutside(cancelable);
        return shareDialog;
    }

    public void dismiss() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }
}
