/*
 * Builds and sends one click trace for each playlist action, all under the same trace id. The four
 * public methods differ only in which of the list kind and name they pass on to send.
 */
package com.zaltatro.android.mymusic.playlist;

import com.zaltatro.common.statistics.trace.StatisticsSender;
import com.zaltatro.common.statistics.trace.task.ClickTraceTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * The statistics of the my-playlists page: what the user did with a list (its kind, name and the
 * action's code: 11 create, 20 more, 21 share, 23 rename, 24 delete).
 */
public class PlaylistStatistics {

    static final EasyTraceIds PLAYLIST_ACTION = new EasyTraceIds(35230, "收藏", "点击", "my playlist action");

    private static final PlaylistStatistics INSTANCE = new PlaylistStatistics();

    public static PlaylistStatistics getInstance() {
        return INSTANCE;
    }

    public void traceCreate(int action) {
        send(-1, null, action);
    }

    public void traceMoreClick(int listType, String name, int action) {
        send(listType, name, action);
    }

    public void traceShare(int listType, String name, int action) {
        send(listType, name, action);
    }

    public void traceAction(int listType, int action) {
        send(listType, null, action);
    }

    /**
     * A negative list type, as traceCreate passes, leaves the type field out; 0 is reported as a
     * self-made list and any other value as a collected one. A null name leaves svar1 out.
     */
    private void send(int listType, String name, int action) {
        ClickTraceTask task = new ClickTraceTask(PLAYLIST_ACTION).put("action", String.valueOf(action));
        if (listType >= 0) {
            task.put("type", listType == 0 ? "自建歌单" : "收藏歌单");
        }
        if (name != null) {
            task.put("svar1", name);
        }
        StatisticsSender.send(task);
    }
}
