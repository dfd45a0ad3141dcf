/*
 * Times one load by request id from start(), through an optional markReady(), to end(). On end()
 * it sends the durations, the current DataCollector path and the URL split at its query to
 * ApmReporter3, but only while the shared static reportEnabled is true. Times come from
 * SystemClock.elapsedRealtime().
 */
package com.zaltatro.common.loading;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.report.ApmReporter3;
import com.zaltatro.common.datacollect.DataCollector;

import java.util.HashMap;
import java.util.Map;

public class LoadTimer {
    public static boolean reportEnabled = true;
    /**
     * Every time starts at -1, so end() without start() reports endTime + 1 as datetime.
     */
    private long startTime = -1;
    private long readyTime = -1;
    private long endTime = -1;
    private String url;
    private boolean ready = false;
    private int requestId;

    public LoadTimer(int requestId) {
        this.requestId = requestId;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void markReady() {
        ready = true;
        readyTime = SystemClock.elapsedRealtime();
    }

    public void end() {
        endTime = SystemClock.elapsedRealtime();
        if (reportEnabled) {
            report();
        }
    }

    public void setUrl(String url) {
        // Only the first URL set is kept; later calls are ignored.
        if (this.url == null) {
            this.url = url;
        }
    }

    public boolean hasUrl() {
        return url != null;
    }

    private void report() {

        Map<String, String> map = new HashMap<>();

        map.put("type", String.valueOf(ApmDataEnum.APM_LOADING_SWITCH_COLOR.getType()));
        map.put("para", ready ? "1" : "0");
        // Example: start 1000, ready 1300, end 1500 gives datetime 500, loadtime 300 and delay
        // 200. Without markReady only datetime is sent, and para is 0.
        map.put("datetime", String.valueOf(endTime - startTime));
        if (ready) {
            map.put("delay", String.valueOf(endTime - readyTime));
        }
        if (ready) {
            map.put("loadtime", String.valueOf(readyTime - startTime));
        }
        map.put("path", String.valueOf(DataCollector.getInstance().getPath()));
        map.put("reqid", String.valueOf(requestId));
        if (TextUtils.isEmpty(url)) {
            map.put("url1", "");
            map.put("url2", "");
        } else {
            // Splitting at "?" keeps the first two parts: "a/b?x=1" gives url1 "a/b" and url2
            // "x=1", and "a/b?" gives url2 "". A lone "?" yields no parts, so neither key is put.
            String[] urlArray = url.split("\\?");
            if (urlArray.length == 1) {
                map.put("url1", urlArray[0]);
                map.put("url2", "");
            } else if (urlArray.length >= 2) {
                map.put("url1", urlArray[0]);
                map.put("url2", urlArray[1]);
            }
        }

        ApmReporter3.report(27, map, false, false);
    }
}
