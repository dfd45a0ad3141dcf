package com.zaltatro.fanxing.ums.util;

import android.content.Context;

import com.zaltatro.fanxing.ums.UmsEvent;

/** The live statistics' events that other pages send: entering a live room. */
public class UmsFilter {

    public static void sendEnterRoom(Context context) {
        UmsEvent.onEvent(context, "fx_enter_room");
    }
}
