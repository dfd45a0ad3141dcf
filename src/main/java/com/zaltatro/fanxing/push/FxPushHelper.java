/*
 * Recognises the followed-artist-live push tag and reports taps on live push messages to
 * statistics.
 */
package com.zaltatro.fanxing.push;

import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.fanxing.ums.UmsEvent;

/**
 * The live pushes: "fxfollow" tells that a followed artist went live.
 */
public class FxPushHelper {

    public static boolean isArtistOnlineTag(String tag) {
        return "fxfollow".equals(tag);
    }

    public static void onPushClick(MsgEntity entity) {
        if (entity != null) {
            // A null entity sends nothing; msgid is turned to text because the builder holds only
            // string values.
            UmsEvent.report("fx_push_msg_click", UmsEvent.Builder.create()
                    .put("tag", entity.tag).put("msgid", String.valueOf(entity.msgid)));
        }
    }
}
