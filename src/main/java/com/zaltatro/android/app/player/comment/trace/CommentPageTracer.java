package com.zaltatro.android.app.player.comment.trace;

import android.os.SystemClock;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.HashMap;
import java.util.Map;

/**
 * Traces the visits of the comment pages, by page name: a visit opens on enter and is reported on
 * exit with its length (ms) and whether the user did something there (markAction).
 */
public class CommentPageTracer {
    private static final CommentPageTracer INSTANCE = new CommentPageTracer();

    private static class Visit {
        EasyTraceIds traceId;
        String fo;
        String source;
        String sty;
        String state;
        long start;
        boolean acted;
    }

    private final Map<String, Visit> visits = new HashMap<>();

    public static CommentPageTracer getInstance() {
        return INSTANCE;
    }

    /**
     * Opens a visit of page, reported under traceId; fo, source and sty say where it was opened from
     * and what it shows (null when not known), state whose page it is (owner or guest).
     */
    public synchronized void onPageEnter(String page, EasyTraceIds traceId, String fo, String source, String sty,
                                         String state) {
        Visit visit = new Visit();
        visit.traceId = traceId;
        visit.fo = fo;
        visit.source = source;
        visit.sty = sty;
        visit.state = state;
        visit.start = SystemClock.elapsedRealtime();
        visits.put(page, visit);
    }

    /** The user did something on page (a like, a reply) during its visit. */
    public synchronized void markAction(String page) {
        Visit visit = visits.get(page);
        if (visit != null) {
            visit.acted = true;
        }
    }

    /** Closes the visit of page and reports it; without an open visit nothing is reported. */
    public synchronized void onPageExit(String page) {
        Visit visit = visits.remove(page);
        if (visit == null || visit.traceId == null) {
            return;
        }
        EasyTraceTask2 task = new EasyTraceTask2(KGApplication.getContext(), visit.traceId)
                .setSvar1(String.valueOf(SystemClock.elapsedRealtime() - visit.start))
                .setSvar2(visit.acted ? "1" : "0");
        if (visit.fo != null) {
            task.setFo(visit.fo);
        }
        if (visit.source != null) {
            task.setSource(visit.source);
        }
        if (visit.sty != null) {
            task.setSty(visit.sty);
        }
        if (visit.state != null) {
            task.setSt(visit.state);
        }
        BackgroundServiceUtil.trace(task);
    }
}
