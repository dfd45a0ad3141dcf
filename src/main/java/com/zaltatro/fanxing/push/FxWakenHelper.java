/*
 * Reports a tap on a greeting push as a statistics event carrying the message id; a null entity
 * sends nothing.
 */
package com.zaltatro.fanxing.push;

import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.fanxing.ums.UmsEvent;

/** The live module's greeting ("fxwaken") pushes. */
public class FxWakenHelper {

    public static void onWakenClick(MsgEntity entity) {
        if (entity != null) {
            UmsEvent.report("fx_waken_push_click", UmsEvent.Builder.create()
                    .put("msgid", String.valueOf(entity.msgid)));
        }
    }
}
