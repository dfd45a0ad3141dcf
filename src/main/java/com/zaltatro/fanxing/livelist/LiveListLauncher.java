package com.zaltatro.fanxing.livelist;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;

import android.os.Bundle;

import com.zaltatro.android.common.delegate.DelegateFragment;

import rx.functions.Action1;

/**
 * Opens the live rooms that a live push points at, and a live user's page, through the live module.
 */
public class LiveListLauncher {

    public static void openFromPush(MsgEntity msg, String source) {
        openVideoFromPush(source, KGCommonApplication.getContext(), msg);
    }

    public static void openVideoFromPush(String source, final Context context, final MsgEntity msg) {
        if (msg == null) {
            return;
        }
        FanxingModule.getInstanceAsynchronous().subscribe(new Action1<IFanxingTargetWrapperManager>() {
            @Override
            public void call(IFanxingTargetWrapperManager manager) {
                manager.getFanxingTargetWrapper().handleEnterJson(context, msg.message);
            }
        }, new SimpleErrorAction1());
    }

    /**
     * Opens the page of the live user {@code fxId} over the fragment (from a short video's
     * publisher, {@code videoId}); {@code from} and {@code source} name the entry.
     */
    public static void launch(final DelegateFragment fragment, int fxId, String videoId, int from, final int source) {
        final Bundle args = new Bundle();
        args.putLong("guest_user_id", fxId);
        args.putString("video_id", videoId);
        args.putInt("from", from);
        FanxingModule.getInstanceAsynchronous().subscribe(new Action1<IFanxingTargetWrapperManager>() {
            @Override
            public void call(IFanxingTargetWrapperManager manager) {
                manager.getFanxingTargetWrapper().startFanxingComponentAsObservable(String.valueOf(source), fragment, args)
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                            }
                        }, new SimpleErrorAction1());
            }
        }, new SimpleErrorAction1());
    }
}
