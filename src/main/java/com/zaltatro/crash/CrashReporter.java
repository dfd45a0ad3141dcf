/*
 * Writes each crash report to its own file in a crash folder under the app's files directory, and
 * later posts those files to the crash server's upload path. A file is deleted once the server
 * accepts it. A single instance, built from the application context on the first getInstance call,
 * holds the context that report and the folder lookups use. init hooks the default
 * uncaught-exception handler only once, so uncaught crashes are recorded only if init has run
 * first. report with upload set writes the new file before it sends every kept file.
 */
package com.zaltatro.crash;

import android.content.Context;
import android.util.Log;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Keeps each crash report as a file under the app's files folder (crash/) and uploads the kept reports to the crash
 * server, deleting each one the server has taken. The server's host is the app's server base setting
 * (system property app.server.base) when it is set.
 */
public class CrashReporter {

    private static final String TAG = "CrashReporter";
    private static final String UPLOAD_PATH = "/crash/upload";
    private static final String DEFAULT_HOST = "https://crash.example";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static CrashReporter instance;
    /**
     * Set by the first init call so that later calls do not wrap the handler again.
     */
    private static boolean installed;

    private final Context context;

    private CrashReporter(Context context) {
        // Keeps the application context so the instance holds no activity; it falls back to the
        // given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static synchronized CrashReporter getInstance(Context context) {
        if (instance == null) {
            instance = new CrashReporter(context);
        }
        return instance;
    }

    /** Records every uncaught exception before the previous handler ends the process. */
    public static synchronized void init() {
        if (installed) {
            return;
        }
        installed = true;
        // Saved before it is replaced so that, once the report is written, the crash still goes on
        // to the earlier handler.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                // Writes a file such as <millis>_java.log synchronously, before the earlier
                // handler runs.
                getInstance(KGCommonApplication.getContext()).report(Log.getStackTraceString(e), "java");
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }

    public static void report(Throwable e) {
        report(e, null);
    }

    public static void report(Throwable e, String message) {
        // A non-null message goes on its own line above the stack trace; with a null message only
        // the trace is kept.
        String content = (message == null ? "" : message + "\n") + Log.getStackTraceString(e);
        getInstance(KGCommonApplication.getContext()).report(content, "caught");
    }

    public void report(String content, String category) {
        report(content, category, false);
    }

    /** Keeps the report; with upload, sends all kept reports at once. */
    public void report(String content, String category, boolean upload) {
        File dir = crashDir(context);
        // Names the file by the current time and the category; a null category becomes "crash".
        File file = new File(dir, System.currentTimeMillis() + "_" + (category == null ? "crash" : category) + ".log");
        try (OutputStream out = new FileOutputStream(file)) {
            // String.valueOf turns null content into the text "null" instead of failing.
            out.write(String.valueOf(content).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "crash report not kept", e);
            // If the report could not be written, there is nothing new to send, so no upload is
            // started.
            return;
        }
        if (upload) {
            // force is true so that one failed file does not stop the rest from being sent.
            uploadCrashLogs(context, true);
        }
    }

    /** Uploads the kept reports; returns how many the server took. */
    public static int uploadCrashLogs(Context context, boolean force) {
        // listFiles returns null when the path cannot be listed as a directory; an empty folder
        // gives an empty array and a result of 0.
        File[] files = crashDir(context).listFiles();
        if (files == null) {
            return 0;
        }
        // The property is read on every call, so changing it affects the next upload.
        String base = System.getProperty("app.server.base", DEFAULT_HOST);
        int sent = 0;
        for (File file : files) {
            HttpURLConnection connection = null;
            try {
                // The file name goes in the query so the server receives the report's time and
                // category.
                connection = (HttpURLConnection) new URL(base + UPLOAD_PATH + "?name=" + file.getName()).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(readAll(file));
                }
                // A file counts only when the server returns 200 and the file is deleted; any
                // other status leaves the file for a later upload.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK && file.delete()) {
                    sent++;
                }
            } catch (IOException e) {
                Log.w(TAG, "crash upload failed", e);
                // Without force, the first I/O failure stops the loop, so the files after it wait
                // for the next call.
                if (!force) {
                    break;
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return sent;
    }

    static File crashDir(Context context) {
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the file, which ends the loop; with a 4096-byte buffer
            // it never returns 0 before then.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
