/*
 * Tracks a web page's file downloads in a map keyed by task id and reports each result to the
 * page's JavaScript callback. Each fetch runs through a single-thread executor, so fetches happen
 * one at a time in the order they were queued. handleRequest dispatches the page's command to
 * start, pause, resume or cancel, then answers with the task's current state. State moves from
 * waiting to downloading to finished or failed. Pause and cancel change it under the lock from any
 * thread, and the runner checks it both before and after the fetch.
 */
package com.zaltatro.android.app.flexowebview;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.app.eq.download.FileDownloader;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.web.ShareListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The files a web page downloads (command 776, and 730 to 745 by task): each task is named by the
 * page's "id" (else its "url"), is fetched on a background thread into the app's download folder,
 * and its state goes back to the page's "callback" when it ends. A paused task keeps no partial
 * file: resuming fetches it again.
 */
public class WebDownloadHelper implements WebDownloadTaskHelper {

    public static final int STATE_WAITING = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_FINISHED = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_CANCELED = 5;

    private static class Task {
        final String id;
        final String url;
        final String path;
        final String callback;
        /**
         * Volatile because the runner thread reads it while the page's calls change it.
         */
        volatile int state = STATE_WAITING;

        Task(String id, String url, String path, String callback) {
            this.id = id;
            this.url = url;
            this.path = path;
            this.callback = callback;
        }
    }

    private final ShareListener webCallback;
    private final DelegateFragment fragment;
    private final Map<String, Task> tasks = new HashMap<String, Task>();
    /**
     * Not final, because run replaces it once release has shut it down.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public WebDownloadHelper(ShareListener webCallback, DelegateFragment fragment) {
        this.webCallback = webCallback;
        this.fragment = fragment;
    }

    /** {"type":"start"|"pause"|"resume"|"cancel"|"query", "id", "url", "callback"}: the task's state after it. */
    public String handleRequest(String json) {
        // An empty or unparseable request, or one without a type, is treated as a query.
        String type = args(json).optString("type", "query");
        if ("start".equals(type)) {
            startTask(json);
        } else if ("pause".equals(type)) {
            pauseTask(json);
        } else if ("resume".equals(type)) {
            resumeTask(json);
        } else if ("cancel".equals(type)) {
            cancelTask(json);
        }
        return queryTask(json);
    }

    @Override
    public synchronized void startTask(String json) {
        JSONObject args = args(json);
        String url = args.optString("url");
        String id = taskId(args);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(id)) {
            return;
        }
        Task task = tasks.get(id);
        // A task that is already waiting or downloading is left alone. A finished, failed or
        // paused task with the same id is replaced by a fresh one.
        if (task != null && (task.state == STATE_WAITING || task.state == STATE_DOWNLOADING)) {
            return;
        }
        // getName keeps only the last part, so a fileName of sub/clip.mp4 saves as clip.mp4. With
        // no fileName, the address's last path segment is used.
        String name = new File(args.optString("fileName", fileNameOf(url))).getName();
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            // A name that would point at the folder itself or its parent gets a timestamped name
            // instead.
            name = "download_" + System.currentTimeMillis();
        }
        task = new Task(id, url, new File(downloadDir(), name).getAbsolutePath(), args.optString("callback"));
        tasks.put(id, task);
        run(task);
    }

    @Override
    public synchronized void pauseTask(String json) {
        Task task = tasks.get(taskId(args(json)));
        if (task != null && (task.state == STATE_WAITING || task.state == STATE_DOWNLOADING)) {
            // Only the state changes here. A fetch that is already running carries on, and the
            // runner deletes its file when it returns and sees the new state.
            task.state = STATE_PAUSED;
        }
    }

    @Override
    public synchronized void resumeTask(String json) {
        Task task = tasks.get(taskId(args(json)));
        // A failed task can be retried the same way as a paused one, and it is queued again from
        // the start.
        if (task != null && (task.state == STATE_PAUSED || task.state == STATE_FAILED)) {
            task.state = STATE_WAITING;
            run(task);
        }
    }

    @Override
    public synchronized void cancelTask(String json) {
        // Removed from the map, so a query after cancel reports status 0 and state -1.
        Task task = tasks.remove(taskId(args(json)));
        if (task != null) {
            task.state = STATE_CANCELED;
            // The file is deleted now; a fetch that is still running deletes it again when it
            // returns and sees the canceled state.
            new File(task.path).delete();
        }
    }

    @Override
    public synchronized String queryTask(String json) {
        Task task = tasks.get(taskId(args(json)));
        return task == null ? stateJson(null, -1).toString() : stateJson(task, task.state).toString();
    }

    /** Stops taking tasks; those not yet fetched are dropped. */
    public synchronized void release() {
        for (Task task : tasks.values()) {
            // Waiting tasks are marked canceled so the runner skips them after shutdown. A task
            // that is already downloading finishes and still answers the page.
            if (task.state == STATE_WAITING) {
                task.state = STATE_CANCELED;
            }
        }
        executor.shutdown();
    }

    private void run(final Task task) {
        // A start or resume after release gets a new executor rather than being refused.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A task that was paused, canceled or released while it sat in the queue is
                // skipped here.
                if (task.state != STATE_WAITING) {
                    return;
                }
                task.state = STATE_DOWNLOADING;
                int result = FileDownloader.getInstance().download(task.url, task.path);
                // The state is checked under the same lock as pause and cancel, so a pause that
                // lands during the fetch cannot be overwritten by finished.
                synchronized (WebDownloadHelper.this) {
                    if (task.state != STATE_DOWNLOADING) {
                        // Paused or canceled meanwhile: the fetched file does not count.
                        new File(task.path).delete();
                        return;
                    }
                    // A FileDownloader result of 1 counts as finished; any other result counts as
                    // failed.
                    task.state = result == 1 ? STATE_FINISHED : STATE_FAILED;
                }
                answer(task);
            }
        });
    }

    private void answer(Task task) {
        if (!TextUtils.isEmpty(task.callback) && webCallback != null) {
            webCallback.loadUrl("javascript:" + task.callback + "(" + stateJson(task, task.state) + ")");
        }
    }

    private static JSONObject stateJson(Task task, int state) {
        JSONObject result = new JSONObject();
        try {
            // status is 1 for a known task and 0 otherwise; path is added only once the file is
            // finished.
            result.put("status", task == null ? 0 : 1);
            result.put("state", state);
            if (task != null) {
                result.put("id", task.id);
                result.put("url", task.url);
                if (state == STATE_FINISHED) {
                    result.put("path", task.path);
                }
            }
        } catch (JSONException ignore) {
        }
        return result;
    }

    private File downloadDir() {
        Context context = fragment.getContext() != null ? fragment.getContext() : fragment.getApplicationContext();
        File dir = context.getExternalFilesDir("web_download");
        // Falls back to the app's internal files folder when external storage is not available.
        return dir != null ? dir : new File(context.getFilesDir(), "web_download");
    }

    private static String fileNameOf(String url) {
        String path = android.net.Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(path) ? "download_" + System.currentTimeMillis() : path;
    }

    private static String taskId(JSONObject args) {
        String id = args.optString("id");
        // Without an id, the address serves as the id, so start, pause and query calls that give
        // only a url still find the same task.
        return TextUtils.isEmpty(id) ? args.optString("url") : id;
    }

    private static JSONObject args(String json) {
        try {
            return TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
