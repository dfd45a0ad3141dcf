package com.obmebex.lib.sdk.install;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>A simple wrapper class which encapsulates the usage of the system download
 * service.</p>
 *
 */
public class DownloadManager {

    public static final String ERROR_INSUFFICIENT_SPACE = "INSUFFICIENT_SPACE";
    public static final String ERROR_CANNOT_QUERY_DOWNLOAD_TASK = "CANNOT_QUERY_DOWNLOAD_TASK";

    /**
     * <p>Failure reason reported by the download service when a download task
     * of the same file is already running, as seen on Xiaomi systems.</p>
     */
    public static final int ERROR_CODE_XIAOMI_DUPLICATED_DOWNLOAD = 470;
    public static final String ERROR_XIAOMI_DUPLICATED_DOWNLOAD = "XIAOMI_DUPLICATED_DOWNLOAD";

    private static DownloadManager sInstance;

    /**
     * Created on first call and reused afterwards, with no locking.
     */
    public static DownloadManager getsInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }

        return sInstance;
    }

    /**
     * Active tasks: start adds one, and cancel or a terminal status seen by the monitor thread
     * removes it.
     */
    private List<DownloadTask> tasks = new CopyOnWriteArrayList<>();

    public interface DownloadCallback {

        /**
         * Called when the download finished and the file was moved into place.
         */
        void onSuccess();

        /**
         * @param statusCode    The current download status, will be a value of:
         *                      <ul>
         *                          <li> {@link android.app.DownloadManager#STATUS_PENDING} </li>
         *                          <li> {@link android.app.DownloadManager#STATUS_PAUSED} </li>
         *                          <li> {@link android.app.DownloadManager#STATUS_RUNNING} </li>
         *                      </ul>
         */
        void onProgress(int statusCode, int progress);

        /**
         * @param e    The reason of download failure, its message will be one of:
         *                  <ul>
         *                      <li> {@link #ERROR_INSUFFICIENT_SPACE}: Indicates there's insufficient
         *                           space to store the download file. </li>
         *                      <li> {@link #ERROR_CANNOT_QUERY_DOWNLOAD_TASK}: Indicates the
         *                           download task could not be queried from the download service. </li>
         *                      <li> {@link #ERROR_XIAOMI_DUPLICATED_DOWNLOAD}: Indicates there's
         *                           a download task of the same file already started. </li>
         *                      <li> Other error messages. </li>
         *                  </ul>
         */
        void onFailure(Exception e);
    }

    /**
     * The task starts before the caller can attach a callback with setCallback, so events polled
     * before that reach no callback.
     */
    public DownloadTask download(Activity activity, String url, File file, String title) {

        DownloadTask task = new DownloadTask(activity, url, file, title);
        task.start();
        return task;
    }

    /**
     * Exact url match, first hit wins; null when no active task has this url.
     */
    public DownloadTask getDownloadingTask(String url) {
        for (DownloadTask task : tasks) {
            if (task.getUrl().equals(url)) {
                return task;
            }
        }
        return null;
    }

    public class DownloadTask {
        private String url;
        private File file;
        private String title;
        private volatile int status;
        private File tempFile;
        private android.app.DownloadManager downloadServiceManager;
        private DownloadCallback callback;
        private Thread monitorThread;

        public DownloadTask(Activity activity, String url, File file, String title) {
            this.url = url;
            this.file = file;
            this.title = title;

            // This temp path is the task's identity in the system service: paused and running
            // downloads are matched by comparing COLUMN_LOCAL_URI with it. For "patch.zip" it is
            // "patch.zip.download" in the app's external files dir.
            this.tempFile = new File(activity.getExternalFilesDir(""), file.getName() + ".download");
            this.downloadServiceManager =
                    (android.app.DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        }

        public String getUrl() {
            return url;
        }

        public File getFile() {
            return file;
        }

        public String getTitle() {
            return title;
        }

        /**
         * <p>Starts or resume a download task.</p>
         */
        public void start() {
            // Paused downloads for this temp path are dropped first, then a running one is reused;
            // only when none runs is a new download enqueued.
            tasks.add(this);
            cancelPausedDownload();

            long downloadId = getRunningDownload();
            // 0 means no running download writes to this temp path.
            if (downloadId <= 0) {

                // Delete the existing temporary file if possible.
                if (this.tempFile.exists()) {
                    this.tempFile.delete();
                }

                // Delete the existing patch file if possible.
                if (this.file.exists()) {
                    // The old target is removed before downloading, so it is gone even if the new
                    // download fails.
                    this.file.delete();
                }
                // The rename on success needs the target's folder.
                this.file.getParentFile().mkdirs();

                android.app.DownloadManager.Request downloadRequest =
                        new android.app.DownloadManager.Request(Uri.parse(this.url));
                // The service writes to the temp file, which is renamed to the target only on
                // success.
                downloadRequest.setDestinationUri(Uri.fromFile(this.tempFile));
                downloadRequest.setTitle(this.title);
                downloadRequest.setDescription("正在下载，请稍候...");
                downloadId = this.downloadServiceManager.enqueue(downloadRequest);
            }
            startMonitorThread(downloadId);
        }

        /**
         * Interrupting stops the polling loop; only a running download is removed here, and a
         * paused one is removed by the next start.
         */
        public void cancel() {
            if (this.monitorThread  != null) {
                this.monitorThread.interrupt();
            }
            long downloadId = getRunningDownload();
            if (downloadId > 0) {
                this.downloadServiceManager.remove(downloadId);
            }
            tasks.remove(this);
        }

        public int getStatus() {
            return status;
        }

        public void setCallback(DownloadCallback callback) {
            this.callback = callback;
        }

        /**
         * Returns the id of a running download whose local file is this task's temp file, or 0
         * when there is none or the query gives no cursor.
         */
        private int getRunningDownload() {
            // Query the intended download task
            android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
            query.setFilterByStatus(android.app.DownloadManager.STATUS_RUNNING);
            Cursor cursor = this.downloadServiceManager.query(query);

            if (cursor != null) {
                for (int row = 0; row < cursor.getCount(); row++) {
                    cursor.moveToPosition(row);

                    String currentPath = cursor.getString
                            (cursor.getColumnIndex(android.app.DownloadManager.COLUMN_LOCAL_URI));

                    if (currentPath != null && currentPath.equals(Uri.fromFile(this.tempFile).toString())) {
                        int id = cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_ID));
                        cursor.close();
                        return id;
                    }
                }
                cursor.close();
            }

            return 0;
        }

        /**
         * Query DownloadManager to find a paused download task, and cancel that
         * task if possible.
         */
        private void cancelPausedDownload() {
            android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
            query.setFilterByStatus(android.app.DownloadManager.STATUS_PAUSED);
            Cursor cursor = this.downloadServiceManager.query(query);

            if (cursor != null) {
                for (int row = 0; row < cursor.getCount(); row++) {
                    cursor.moveToPosition(row);

                    String currentPath = cursor.getString
                            (cursor.getColumnIndex(android.app.DownloadManager.COLUMN_LOCAL_URI));

                    if (currentPath != null && currentPath.equals(Uri.fromFile(this.tempFile).toString())) {
                        int id = cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_ID));
                        this.downloadServiceManager.remove(id);
                    }
                }
                cursor.close();
            }
        }

        /**
         * Creates a new thread to monitor the running task until it finishes,
         * and triggers the appropriate callback at different status.
         */
        private void startMonitorThread(final long downloadId) {

            // The same id filter is reused for every poll.
            final android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
            query.setFilterById(downloadId);

            // All callbacks run on this background thread, not the UI thread.
            this.monitorThread = new Thread(new Runnable () {

                @Override
                public void run() {
                    boolean isDownloading = true;
                    // Polls with no delay until a terminal status, a missing row, or an interrupt.
                    while (isDownloading && !Thread.currentThread().isInterrupted()) {
                        Cursor cursor = downloadServiceManager.query(query);
                        if (cursor != null && cursor.moveToFirst()) {
                            // getStatus returns this last polled value, written from the monitor
                            // thread.
                            status = cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS));

                            if (status == android.app.DownloadManager.STATUS_SUCCESSFUL) {
                                // Reported as a failure if renaming fails, for example when both
                                // paths are on different filesystems.
                                boolean renameSuccessful = tempFile.renameTo(file);
                                isDownloading = false;
                                // Removed before the callback, so getDownloadingTask no longer
                                // finds this task from inside onSuccess or onFailure.
                                tasks.remove(DownloadTask.this);

                                if (renameSuccessful) {
                                    if (callback != null) {
                                        callback.onSuccess();
                                    }

                                } else {
                                    if (callback != null) {
                                        callback.onFailure(new RuntimeException("Fail to rename download file"));
                                    }
                                }

                            } else if (status == android.app.DownloadManager.STATUS_FAILED) {
                                isDownloading = false;
                                tasks.remove(DownloadTask.this);

                                if (callback != null) {
                                    int reason = cursor.getInt(cursor.getColumnIndex
                                            (android.app.DownloadManager.COLUMN_REASON));

                                    if (reason == android.app.DownloadManager.ERROR_INSUFFICIENT_SPACE) {
                                        callback.onFailure(new RuntimeException(ERROR_INSUFFICIENT_SPACE));
                                    } else if (reason == ERROR_CODE_XIAOMI_DUPLICATED_DOWNLOAD) {
                                        callback.onFailure(new RuntimeException(ERROR_XIAOMI_DUPLICATED_DOWNLOAD));
                                    } else {
                                        callback.onFailure(new RuntimeException("Download has failed"));
                                    }
                                }
                            } else {
                                int downloadedByte = cursor.getInt(cursor.getColumnIndex
                                        (android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));

                                int totalByte = cursor.getInt(cursor.getColumnIndex
                                        (android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                                // Skipped while the total is still 0 or unknown (-1), to avoid
                                // dividing by zero or reporting negative progress.
                                // 100L keeps the product in long: 30,000,000 of 60,000,000 bytes
                                // gives 3,000,000,000 before dividing, beyond int, and yields 50.
                                if (totalByte > 0) {
                                    int progress = (int) (downloadedByte * 100L / totalByte);
                                    if (callback != null) {
                                        callback.onProgress(status, progress);
                                    }
                                }
                            }
                            cursor.close();

                        } else {
                            // No row means the download is gone from the service or the query
                            // failed; both end monitoring with ERROR_CANNOT_QUERY_DOWNLOAD_TASK.
                            isDownloading = false;
                            tasks.remove(DownloadTask.this);

                            if (callback != null) {
                                callback.onFailure(new RuntimeException(ERROR_CANNOT_QUERY_DOWNLOAD_TASK));
                            }
                        }
                    }
                }
            });
            this.monitorThread.start();
        }
    }
}
