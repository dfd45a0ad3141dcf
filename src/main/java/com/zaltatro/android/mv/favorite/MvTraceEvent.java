package com.zaltatro.android.mv.favorite;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** The trace of an action on a video (such as following it): the page's event plus the video's hash and kind. */
public class MvTraceEvent extends StatisticsTask<MvTraceEvent> {

    public MvTraceEvent(Context context, EasyTraceIds traceIds, String source) {
        super(context, traceIds);
        setSource(source);
    }

    public MvTraceEvent setMvHash(String mvHash) {
        return put("mvhash", mvHash);
    }

    public MvTraceEvent setVideoType(String videoType) {
        return put("video_type", videoType);
    }
}
