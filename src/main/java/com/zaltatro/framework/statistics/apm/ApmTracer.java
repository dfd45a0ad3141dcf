package com.zaltatro.framework.statistics.apm;

import android.text.TextUtils;

import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmManager;

/**
 * One page load measured for the performance monitor: started when the page is made, marked as
 * each request starts and ends, and reported through {@link ApmManager} with its load type, retry
 * type, result and data type when the load is finished.
 */
public class ApmTracer {

    /** The page id of a page opened from a source that names none. */
    public static final int DEFAULT_PAGE_ID = 25;

    private final ApmDataEnum data;
    private boolean running;
    private boolean loading;
    private boolean failed;
    private boolean finished;
    private long requestStart;

    public ApmTracer(ApmDataEnum data) {
        this.data = data;
    }

    /** The page id a source string names ("25"); other or no source gives the default id. */
    public static int getPageId(String source) {
        if (!TextUtils.isEmpty(source) && TextUtils.isDigitsOnly(source) && source.length() < 10) {
            return Integer.parseInt(source);
        }
        return DEFAULT_PAGE_ID;
    }

    public void start() {
        running = true;
        finished = false;
        failed = false;
        ApmManager.getInstance().start(data, -1);
    }

    /** The page has come to the front: the time it took is kept, the load goes on being measured. */
    public void stop() {
        running = false;
        ApmManager.getInstance().markResume(data, -1);
    }

    public boolean isRunning() {
        return running;
    }

    /** The measure gathers marks until it is finished. */
    public boolean isEnabled() {
        return !finished;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public void reset() {
        failed = false;
        requestStart = 0;
    }

    public void restart() {
        finished = false;
        ApmManager.getInstance().start(data, -1);
    }

    public void markStart() {
        requestStart = System.currentTimeMillis();
        ApmManager.getInstance().setRequestTime(data, requestStart);
    }

    public void markEnd() {
        if (requestStart > 0) {
            ApmManager.getInstance().addParam(data, "request_ms", System.currentTimeMillis() - requestStart);
        }
    }

    public void markFailed() {
        failed = true;
    }

    public void setRetryType(int type) {
        ApmManager.getInstance().addParam(data, "retry", type);
    }

    public void setLoadType(int type) {
        ApmManager.getInstance().addParam(data, "load_type", type);
    }

    public void setResult(boolean success, boolean hasData) {
        ApmManager.getInstance().setSuccess(data, success && !failed);
        setHasData(hasData);
    }

    public void setHasData(boolean hasData) {
        ApmManager.getInstance().addParam(data, "has_data", hasData ? 1 : 0);
    }

    public void setDataType(int type) {
        ApmManager.getInstance().addParam(data, "data_type", type);
    }

    /** Reports the measure; it gathers nothing more until started again. */
    public void finish() {
        if (!finished) {
            ApmManager.getInstance().end(data, -1);
            finished = true;
            running = false;
        }
    }
}
