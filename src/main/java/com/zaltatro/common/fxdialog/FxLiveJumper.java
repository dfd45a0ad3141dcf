package com.zaltatro.common.fxdialog;

import android.content.Context;

import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;

import rx.functions.Action1;

/** Goes where a live message ({"extra":{...}}: a room, a live page) points, through the live module. */
public class FxLiveJumper {
    public static void jump(final Context context, final String message) {
        FanxingModule.getInstanceAsynchronous().subscribe(new Action1<IFanxingTargetWrapperManager>() {
            @Override
            public void call(IFanxingTargetWrapperManager manager) {
                manager.getFanxingTargetWrapper().handleEnterJson(context, message);
            }
        }, new SimpleErrorAction1());
    }
}
