package com.zaltatro.fanxing.liveroom.helper;

import android.content.Context;

import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.enterproxy.Source;

import rx.functions.Action1;

/** Opens live rooms; the rooms live in the live module, so the room is handed to it (an error is logged when it isn't installed). */
public class LiveRoomHelper {

    public static void enterRoom(final Context context, final String roomId, final Source source) {
        FanxingModule.getInstanceSynchronous().subscribe(new Action1<IFanxingTargetWrapperManager>() {
            @Override
            public void call(IFanxingTargetWrapperManager manager) {
                manager.getFanxingTargetWrapper().enterKugouliveroomFromUri(context, roomId, source);
            }
        }, new SimpleErrorAction1());
    }
}
