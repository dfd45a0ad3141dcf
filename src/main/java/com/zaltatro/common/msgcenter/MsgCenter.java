package com.zaltatro.common.msgcenter;

import com.zaltatro.common.msgcenter.entity.MsgHandler;

/**
 * The message centre store, under the name the pages and the mini-app host use.
 */
public class MsgCenter extends MsgCenterManager {

    public static void register(String tag, MsgHandler handler) {
        addListener(tag, handler);
    }

    public static void unregister(String tag, MsgHandler handler) {
        unregisterListener(tag, handler);
    }
}
