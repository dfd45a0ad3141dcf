/*
 * Base of the video player's share panel. It holds the activity and the bound video, and it builds
 * one bottom-aligned dialog around the subclass's content view. The constructor registers the
 * instance on the default EventBus and adds an application-wide lifecycle callback, which undoes
 * both registrations when this instance's own activity is destroyed. createDialog builds the
 * dialog on its first call only, and dismiss closes it when it is showing.
 */
package com.zaltatro.android.app.video.player.delegate.share;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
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
        // Registered for the object's whole life rather than while the dialog shows, so results
        // that arrive after dismiss still reach it.
        EventBus.getDefault().register(this);
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // The callback hears every activity in the app, so only this instance's activity
                // may end the registrations. Without that cleanup, the application and the bus
                // would keep this object and its activity for the life of the process.
                if (a == ShareDialogBase.this.activity) {
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    EventBus.getDefault().unregister(ShareDialogBase.this);
                }
            }
        });
    }

    public Activity getActivity() {
        return activity;
    }

    protected abstract View getContentView();

    /**
     * Goes through setOpusInfo, so a subclass overriding setOpusInfo sees both ways of binding.
     */
    public void bindOpusInfo(OpusInfo opusInfo) {
        setOpusInfo(opusInfo);
    }

    public void setOpusInfo(OpusInfo opusInfo) {
        this.video = opusInfo;
    }

    protected Dialog createDialog(int width, int height, boolean cancelable) {
        // The content view, size and gravity are applied only on the first call. Later calls reuse
        // that dialog even when they pass a different width or height.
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
        // Cancelability is the one setting applied on every call, and it also governs touches
        // outside the panel.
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
