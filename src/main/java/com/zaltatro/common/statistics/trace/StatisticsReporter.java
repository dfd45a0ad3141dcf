package com.zaltatro.common.statistics.trace;

import android.util.Log;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports trace records to the statistics server: each record is assembled into one line
 * (BaseTraceRecord.recordLine), which queues its fields to be posted in the background (TaskScheduler
 * in the fore process, ServiceManager in the others). A record marked sync is assembled on the calling
 * thread, any other on the reporter's own background thread, in the order they were reported.
 */
public class StatisticsReporter {

    /** The statistics server's trace address (ApiUrls points it at this machine's server when one is set). */
    public static final String TRACE_URL = "https://stat.example/v1/trace";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "statistics-reporter");
        thread.setDaemon(true);
        return thread;
    });

    public static void report(final BaseTraceRecord record) {
        if (record == null) {
            return;
        }
        if (record.isSync()) {
            sendNow(record);
        } else {
            EXECUTOR.execute(() -> sendNow(record));
        }
    }

    /** A click on a pushed message: its kind ("type") and the message id ("id1"). */
    public static BaseTraceRecord buildRecord(String type, String id) {
        return new com.zaltatro.common.statistics.event.TypedTraceRecord(
                com.zaltatro.common.statistics.event.StatEventRegistry.PUSH_MSG_CLICK).put("type", type).put("id1", id);
    }

    /** A share from a page: where (source), what kind (name), its id, its name or global id, one more value. */
    public static BaseTraceRecord createShareRecord(String source, String kind, long id, String name, String extra) {
        return new com.zaltatro.common.statistics.event.TypedTraceRecord(
                com.zaltatro.common.statistics.event.StatEventRegistry.SHARE_3).addParam("fo", source)
                .addParam("svar1", kind).addParam("ivar1", String.valueOf(id)).addParam("svar2", name)
                .addParam("svar3", extra);
    }

    /** A play or pause of a song from a page: its audio id, kind, mix id, played (or paused), name and source. */
    public static BaseTraceRecord createPlayRecord(String audioId, String kind, long mixId, boolean play, String name, int source) {
        return new com.zaltatro.common.statistics.event.TypedTraceRecord(
                com.zaltatro.common.statistics.event.StatEventRegistry.PLAY_EVENT).addParam("id", audioId)
                .addParam("type", kind).addParam("ivar1", String.valueOf(mixId)).addParam("state", play ? "play" : "pause")
                .addParam("svar1", name).addParam("source", String.valueOf(source));
    }

    /** Reports the event alone, with no field set. */
    public static void report(EasyTraceIds traceIds) {
        report(new EasyTraceTask2(traceIds));
    }

    /** Reports the event with the page path it happened on. */
    public static void trace(EasyTraceIds traceIds, String source) {
        report(new EasyTraceTask2(traceIds).setSource(source));
    }

    public static void onEvent(BaseTraceRecord record) {
        report(record);
    }

    public static void onEvent(EasyTraceIds traceIds) {
        report(traceIds);
    }

    /** Assembles the record, which queues its line for posting; returns the line. */
    static String sendNow(BaseTraceRecord record) {
        try {
            return record.recordLine();
        } catch (RuntimeException e) {
            Log.w("StatisticsReporter", "trace not assembled", e);
            return null;
        }
    }

    /** Posts one trace line; returns whether the server took it. A line that fails is dropped. */
    public static boolean postLine(String line) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ApiUrls.toServer(TRACE_URL)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(line.getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
