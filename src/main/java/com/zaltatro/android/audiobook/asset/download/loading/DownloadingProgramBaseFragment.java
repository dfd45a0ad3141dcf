/*
 * Base screen for the list of in-progress program downloads, which keeps shared state in a
 * DownloadDataHolder and hands loading, refreshing and task restarts to a DownloadPresenter. Two
 * static listener classes receive download-engine callbacks and hold the fragment only through a
 * WeakReference, so they do nothing once it is gone. DownloadStatusListener marks failed tasks,
 * posts list redraws and a single retry to the UI thread, and records hashes of changed files
 * under the holder's lock. ProgressStateListener passes progress and state changes straight to the
 * abstract hooks that subclasses implement.
 */
package com.zaltatro.android.audiobook.asset.download.loading;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.zaltatro.android.audiobook.asset.download.AbsLoadProgramSubFragment;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.download.DownloadErrorCodes;
import com.zaltatro.android.download.control.DownloadDataHolder;
import com.zaltatro.android.download.control.DownloadEventListener;
import com.zaltatro.android.download.control.DownloadPresenter;
import com.zaltatro.common.filemanager.DownloadListener2;
import com.zaltatro.common.filemanager.FileEventListener;
import com.zaltatro.common.filemanager.downloadengine.entity.DownloadStatistics;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;

import java.lang.ref.WeakReference;

/**
 * 下载中节目
 */
public abstract class DownloadingProgramBaseFragment extends AbsLoadProgramSubFragment implements DownloadEventListener {
    /**
     * Shared with the presenter and both listeners; holds the task list, the retryPending flag,
     * and the updatedHashes set with its lock.
     */
    public DownloadDataHolder downloadData;
    protected DownloadPresenter downloadPresenter;
    /**
     * May be null; every use in the listeners checks it first.
     */
    protected AbstractKGRecyclerAdapter adapter;

    protected View errorView;
    protected View emptyView;
    protected View loadingView;

    /**
     * Typed as the nested status listener below, which weakly references this fragment.
     */
    protected DownloadStatusListener downloadListener;
    protected final int defaultPage = 1;
    protected final int defaultTab = 0;

    /**
     * ProgressStateListener below extends this callback type's stub.
     */
    protected DownloadListener2 progressCallback;

    public DownloadingProgramBaseFragment() {
        // The holder is built first because the presenter constructor receives it; this fragment
        // is passed twice, once as the view and once as the DownloadEventListener it implements.
        downloadData = new DownloadDataHolder();
        downloadPresenter = new DownloadPresenter(this, downloadData, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void startLoading() {
        downloadPresenter.startLoading();
    }

    public void reloadData() {
        downloadPresenter.reloadData();
    }

    @Override
    public void refreshData() {
        downloadPresenter.refreshData();
    }

    @Override
    public int getThisPage() {
        return 13;
    }

    /**
     * Also used by DownloadStatusListener to restart a task that failed with a retryable code.
     */
    public void downloadTask(DownloadTask task) {
        downloadPresenter.downloadTask(task);
    }

    /**
     * Called from ProgressStateListener on whatever thread delivers the callback; no UI-thread
     * switch happens before it.
     */
    protected abstract void onInfoUpdated(KGDownloadingInfo info);

    protected abstract void onStateUpdated(KGDownloadingInfo info, int status);

    public static class DownloadStatusListener extends FileEventListener.FileEventListenerStub {
        private WeakReference<DownloadingProgramBaseFragment> fragmentRef;

        public DownloadStatusListener(DownloadingProgramBaseFragment fragmentRef) {
            this.fragmentRef = new WeakReference<>(fragmentRef);
        }

        @Override
        public void onFileSegmentAdded(String hash, KGFile file, int userID, int[] ranges, int position, int total, DownloadStatistics stat)
                throws RemoteException {
            // The position argument is treated as an error code here; it is checked for failure or
            // retryable, and later for file-not-found and logged.
            if (DownloadErrorCodes.isFailure(position) || DownloadErrorCodes.isRetryable(position)) {
                final DownloadingProgramBaseFragment fragment = fragmentRef.get();
                if (fragment != null && fragment.downloadData.downloadingTasks != null) {
                    DownloadTask fail = null;
                    // Linear search by file id; only the first matching task gets the error code,
                    // and no match means nothing is posted.
                    for (DownloadTask task : fragment.downloadData.downloadingTasks) {
                        if (task.getFileId() == file.getFileId()) {
                            fail = task;
                            break;
                        }
                    }
                    if (fail != null) {
                        // Set on the callback thread, before the redraw below is posted.
                        fail.setErrorCode(position);

                        // Effectively final copy so the anonymous Runnable can capture the matched
                        // task.
                        final DownloadTask finalFail = fail;
                        fragment.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fragment.adapter != null) {
                                    fragment.adapter.notifyDataSetChanged();
                                }

                                // retry a failed task once if a retry is still pending
                                if (fragment.downloadData.retryPending && DownloadErrorCodes.isRetryable(position)) {
                                    // Cleared before restarting so that a second retryable failure
                                    // does not retry again. If two such callbacks arrive while
                                    // retryPending is true, only the first posted Runnable to run
                                    // triggers downloadTask.
                                    fragment.downloadData.retryPending = false;
                                    fragment.downloadTask(finalFail);
                                }
                            }
                        });
                    }
                }
            }

            // Checked on its own, so a code may also have gone through the failure branch above;
            // the toast needs only a live fragment, not a task list.
            if (DownloadErrorCodes.isFileNotFound(position)) {
                final DownloadingProgramBaseFragment fragment = fragmentRef.get();
                if (fragment != null) {
                    fragment.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.showToast("找不到下载文件");
                        }
                    });
                }
            }
            // Logged for every callback, successful or not, when debug logging is on.
            if (KGLog.DEBUG) {
                KGLog.d("download_program_base", "download failed -- errorCode :" + position);
            }
        }

        /**
         * No-op; batch status changes are not reflected in this list.
         */
        @Override
        public void onBatchStatusChanged(int status, String[] hashs, String[] paths) throws RemoteException {

        }

        @Override
        public void onFileTransferred(String hash, KGFile file, int userID, int ranges, DownloadStatistics stat) {

        }

        @Override
        public void onFileRangesUpdated(String hash, KGFile file, int count, int[] ranges, int code, DownloadStatistics stat) throws RemoteException {
            DownloadingProgramBaseFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Any range progress cancels a pending one-time retry, so a later retryable
                // failure will not restart the task.
                fragment.downloadData.retryPending = false;
                // The set is guarded by the holder's lock because callbacks write it while other
                // code in the holder's users may read it.
                synchronized (fragment.downloadData.lock) {
                    fragment.downloadData.updatedHashes.add(hash);
                }
            }
        }

        @Override
        public void onFileStatusChanged(String hash, KGFile file, int[] ranges, int status, boolean continued) throws RemoteException {
            // Same handling as range updates: clear the pending retry and record the hash as
            // changed.
            DownloadingProgramBaseFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.downloadData.retryPending = false;
                synchronized (fragment.downloadData.lock) {
                    fragment.downloadData.updatedHashes.add(hash);
                }
            }
        }

        /**
         * No-op, like the other empty callbacks below; index, retry and redirect events leave the
         * list unchanged.
         */
        @Override
        public void onFileIndexChanged(String s, KGFile file, int i, int[] ints) throws RemoteException {

        }

        @Override
        public void onFileRetry(String hash, KGFile file, int count, int[] ranges, int err_code, DownloadStatistics stat) throws RemoteException {

        }

        @Override
        public void onFileRedirected(String hash, KGFile file, String backup, String ip, String sip, int[] ranges, int count, int err_code, DownloadStatistics stat) {

        }
    }

    public static class ProgressStateListener extends DownloadListener2.DownloadListenerStub {
        private WeakReference<DownloadingProgramBaseFragment> fragmentRef;

        public ProgressStateListener(DownloadingProgramBaseFragment fragmentRef) {
            this.fragmentRef = new WeakReference<>(fragmentRef);
        }

        @Override
        public void onProgressChanged(long hash, KGDownloadingInfo info) throws RemoteException {
            // fragmentRef is always set by the constructor; the referent may still have been
            // collected, which the next check covers.
            if (fragmentRef != null) {
                DownloadingProgramBaseFragment fragment = fragmentRef.get();
                if (fragment != null) {
                    fragment.onInfoUpdated(info);
                }
            }
        }

        @Override
        public void onStateChanged(long hash, KGDownloadingInfo info, int status) throws RemoteException {
            // Forwards without a thread switch, so subclasses must post any view changes to the UI
            // thread themselves.
            if (fragmentRef != null) {
                DownloadingProgramBaseFragment fragment = fragmentRef.get();
                if (fragment != null) {
                    fragment.onStateUpdated(info, status);
                }
            }
        }
    }
}
