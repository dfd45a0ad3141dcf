package com.zaltatro.ktv.android.common.jump;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zaltatro.common.utils.ToastUtils;

/** Jumps into the karaoke pages (a PK match, an opus's player). Stand-in: the karaoke module is not part of this app. */
public class KtvJumpHelper {

    public static void startPkMatch(Activity activity, Bundle args, Object rankId, Object maxWaitTime, Object user, Object song) {
        ToastUtils.show(activity, "暂不支持K歌");
    }

    public static void openOpusPlayer(Context context, long opusId, String opusName, Object playerId, String opusHash,
                                      int source, String requestHash, Object extra) {
        ToastUtils.show(context, "暂不支持K歌");
    }

    /** The same from a comment page: requestHash and childrenName name the comments' object. */
    public static void openOpusPlayer(Context context, long opusId, String opusName, Object playerId, String opusHash,
                                      int source, String requestHash, String childrenName, Object extra) {
        openOpusPlayer(context, opusId, opusName, playerId, opusHash, source, requestHash, extra);
    }
}
