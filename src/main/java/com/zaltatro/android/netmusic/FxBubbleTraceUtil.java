/*
 * Sends one FX_BUBBLE_CLICK record with the room id, source type and song name as string
 * parameters.
 */
package com.zaltatro.android.netmusic;

import com.zaltatro.android.app.player.domain.fx.FanxingQueryItem;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/** Reports taps on the live bubble: the room and the song it was offered for. */
public class FxBubbleTraceUtil {

    public static void traceBubbleClick(FanxingQueryItem item, String songName) {
        // A null item reports nothing.
        if (item == null) {
            return;
        }
        // String.valueOf turns the numeric fields into text; a null song name is sent as an empty
        // string.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.FX_BUBBLE_CLICK)
                .addParam("roomid", String.valueOf(item.roomId))
                .addParam("source", String.valueOf(item.sourceType))
                .addParam("song", songName == null ? "" : songName));
    }
}
