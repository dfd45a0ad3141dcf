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

    /**
     * The live rooms of a song's singer. They are the live plug-in's, which is not in this app, so
     * the page says so.
     */
    public static void start(com.zaltatro.android.common.delegate.DelegateFragment fragment, String source, long audioId,
                             String displayName, String singerName, String hash, String album, String singerImage,
                             int from, int tab) {
        com.zaltatro.common.utils.ToastUtils.show(fragment.getContext(), "暂不支持该功能");
    }

    /** The live rooms of an anchor (its host account) in the live module. */
    public static void launch(final Context context, final long kugouId) {
        FanxingModule.getInstanceAsynchronous().subscribe(new Action1<IFanxingTargetWrapperManager>() {
            @Override
            public void call(IFanxingTargetWrapperManager manager) {
                manager.getFanxingTargetWrapper().handleEnterJson(context, "{\"kugouId\":" + kugouId + "}");
            }
        }, new SimpleErrorAction1());
    }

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
     * Shares a picture with its title and page (key_share_pic_url, key_share_title, key_share_page_url) from the
     * page in front, through the system's share sheet.
     */
    public static void startImageShare(Object page, android.os.Bundle bundle) {
        Context context = page instanceof com.zaltatro.common.base.AbsFrameworkFragment
                ? ((com.zaltatro.common.base.AbsFrameworkFragment) page).getActivity() : KGCommonApplication.getContext();
        com.zaltatro.framework.share.common.ShareUtils.shareTextByIntent(context, bundle.getString("key_share_title")
                + " " + bundle.getString("key_share_pic_url") + " " + bundle.getString("key_share_page_url"));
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
