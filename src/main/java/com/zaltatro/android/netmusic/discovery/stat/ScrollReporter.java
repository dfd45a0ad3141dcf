package com.zaltatro.android.netmusic.discovery.stat;

import android.os.Handler;
import android.os.Looper;
import android.widget.AbsListView;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/**
 * Follows how far the user scrolled a catalogue list of one kind (the constructor's type): the
 * furthest row seen, reported as the page's scroll event (with its source path) each time the list
 * comes to rest, on the page's work looper when it gives one.
 */
public class ScrollReporter {

    private final int type;
    private int deepestRow = -1;
    private int total;
    private EasyTraceIds event;
    private Handler handler;
    private String sourcePath;

    public ScrollReporter(int type) {
        this.type = type;
    }

    public void setEvent(EasyTraceIds event) {
        this.event = event;
    }

    public void setLooper(Looper looper) {
        this.handler = looper == null ? null : new Handler(looper);
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        deepestRow = Math.max(deepestRow, firstVisibleItem + visibleItemCount - 1);
        total = totalItemCount;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE || deepestRow < 0) {
            return;
        }
        if (KGLog.DEBUG) {
            KGLog.debug("ScrollReporter", "type " + type + ": seen " + (deepestRow + 1) + " of " + total);
        }
        if (event == null) {
            return;
        }
        final EasyTraceTask2 task = new EasyTraceTask2(KGCommonApplication.getContext(), event)
                .setSource(sourcePath).setSvar1(String.valueOf(type)).setIvar1(String.valueOf(deepestRow + 1));
        Runnable report = new Runnable() {
            @Override
            public void run() {
                BackgroundServiceUtil.trace(task);
            }
        };
        if (handler != null) {
            handler.post(report);
        } else {
            report.run();
        }
    }

    /** The page is gone: nothing more is reported. */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        event = null;
    }
}
