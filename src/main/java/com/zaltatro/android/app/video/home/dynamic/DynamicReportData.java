package com.zaltatro.android.app.video.home.dynamic;

import com.zaltatro.fanxing.ums.UmsEvent;

/**
 * The play statistics of one work (a singing or reading work) played in a list: who played which
 * report id from where, and for how long. Play time adds up over pauses; report sends it with
 * the reason playing ended.
 */
public class DynamicReportData {

    public String userId;
    public String reportId;
    public String contentType;
    public String workType;
    public String fo;
    public String source;
    public String sourcePage;
    public String sourceTag;
    /** When playing last started, 0 while paused. */
    public long playStartTime;

    private long playedMillis;

    public void onPlayPaused() {
        if (playStartTime > 0) {
            playedMillis += System.currentTimeMillis() - playStartTime;
            playStartTime = 0;
        }
    }

    public void report(String reason) {
        onPlayPaused();
        UmsEvent.report("dynamic_work_play", UmsEvent.Builder.create()
                .put("svar1", contentType != null ? contentType : workType)
                .put("svar2", reason)
                .put("ivar1", reportId)
                .put("ivar2", String.valueOf(playedMillis / 1000))
                .put("fo", fo != null ? fo : source)
                .put("sty", sourcePage)
                .put("sh", sourceTag)
                .put("userid", userId));
        playedMillis = 0;
    }
}
