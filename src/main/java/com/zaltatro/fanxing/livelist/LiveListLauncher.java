package com.zaltatro.fanxing.livelist;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;

import rx.functions.Action1;

/**
 * Opens the live rooms that a live push points at, through the live module.
 */
public class LiveListLauncher {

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
}
