package com.zaltatro.framework.statistics.reporter;

import android.content.Context;
import android.util.Log;

import com.zaltatro.common.utils.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The report of one request: the parameters that go along with it (as the request's headers), how
 * it ended and what was seen. Reported to the log, as the caught errors are (ErrorReporter).
 */
public class StatisticsReporter {

    private static final String TAG = "StatisticsReporter";

    private Params params;
    private ReportStatus status = ReportStatus.SUCCESS;
    private String message;

    public StatisticsReporter(Context context) {
        params = new Params();
        params.put("plat", DisplayUtils.getPlatform(context));
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public void setStatus(ReportStatus status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void report() {
        Log.w(TAG, status + " " + params + ": " + message);
    }

    /** The report's parameters, by name; an extra one (the failure's detail) may ride along. */
    public static class Params extends HashMap<String, String> {

        public Params() {
        }

        public Params(Map<String, String> params) {
            super(params);
        }

        /** A copy with the extra parameter set (null: left out). */
        public Params withExtra(String extra) {
            Params copy = new Params(this);
            if (extra == null) {
                copy.remove("extra");
            } else {
                copy.put("extra", extra);
            }
            return copy;
        }
    }
}
