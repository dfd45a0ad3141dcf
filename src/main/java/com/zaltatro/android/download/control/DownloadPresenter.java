package com.zaltatro.android.download.control;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.download.DownloadStartResult;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.environment.CommonEnvManager;
import com.zaltatro.common.filemanager.entity.DownloadHolderConstants;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.framework.database.DownloadTaskDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The work behind the download page: reads its task lists, starts, pauses and retries downloads
 * through the file manager service, keeps the progress of the holder's jobs on the tasks, and keeps
 * the page's fee caches in step with the account.
 */
public class DownloadPresenter {

    /** A task's status while it is paused. */
    private static final int STATUS_PAUSED = 5;

    private final DelegateFragment fragment;
    private final DownloadDataHolder data;
    private DownloadEventListener listener;
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            DownloadEventListener l = listener;
            if (l != null) {
                l.a(false, false);
            }
        }
    };

    public DownloadPresenter(DelegateFragment fragment, DownloadDataHolder data, DownloadEventListener listener) {
        this.fragment = fragment;
        this.data = data;
        this.listener = listener;
    }

    /** The VIP state changed: the bought states are checked again. */
    public void onVipStateChanged(Intent intent, String from, boolean delay) {
        data.buyStateCache.clear();
        refresh();
    }

    /** A song was bought: its hash counts as bought from now on. */
    public void onFeesBuySuccess(Intent intent, boolean delay) {
        String hash = intent == null ? null : intent.getStringExtra("hash");
        if (!TextUtils.isEmpty(hash)) {
            data.buyedHashes.add(hash);
        }
        data.buyStateCache.clear();
        refresh();
    }

    /** An album was bought or changed: its songs' states are checked again. */
    public void onAlbumUpdated(Intent intent, boolean delay) {
        data.buyStateCache.clear();
        refresh();
    }

    private void refresh() {
        if (listener != null) {
            listener.a(true, false);
        }
    }

    public void showWaitDialog() {
        fragment.showProgressDialog();
    }

    public void dismissWaitDialog() {
        fragment.dismissProgressDialog();
    }

    /** The page is gone: no more callbacks. */
    public void release() {
        listener = null;
    }

    /** The downloading tasks of a type, from the task table. */
    public List<DownloadTask> getTasks(int type) {
        return DownloadTaskDao.getDownloadingMusic(type);
    }

    /** The downloading tasks of a type, each with the state and progress its holder's job has now. */
    public List<DownloadTask> getTasks(int type, FileHolder holder) {
        List<DownloadTask> tasks = getTasks(type);
        checkTasks(tasks, getDownloadingInfos(holder));
        return tasks;
    }

    /** Pauses the task's download when it runs, else starts it. */
    public void toggleTask(DownloadTask task, boolean confirmed) {
        if (FileServiceUtil.isDownloading(task.getFileId(), DownloadHolderConstants.SONG_DOWNLOAD)) {
            FileServiceUtil.stopDownload(task.getKey());
            task.setStatus(STATUS_PAUSED);
        } else {
            startTask(task);
        }
        refresh();
    }

    private boolean startTask(DownloadTask task) {
        KGFile file = FileServiceUtil.getFile(task.getFileId());
        if (file == null) {
            return false;
        }
        return FileServiceUtil.download(file, DownloadHolderConstants.SONG_DOWNLOAD, true) != null;
    }

    /** The page's first load: its lists are read. */
    public void startLoading() {
        reloadData();
    }

    /** The page's lists are read again at once. */
    public void reloadData() {
        if (listener != null) {
            listener.a(true, true);
        }
    }

    /** The page's rows are brought up to date with what the lists hold. */
    public void refreshData() {
        if (listener != null) {
            listener.a(false, false);
        }
    }

    /** Starts the task's download (again). */
    public void downloadTask(DownloadTask task) {
        startTask(task);
        refresh();
    }

    /** A task that failed starts again. */
    public void retryTask(DownloadTask task) {
        task.setErrorCode(0);
        startTask(task);
        refresh();
    }

    /** True when no task asks for a better quality than the plain one. */
    public boolean isPlainQuality(List<DownloadTask> list) {
        return getQualityDownloadType(list) == 0;
    }

    /** 2 when a task asks for super quality, 1 for the highest, else 0. */
    public int getQualityDownloadType(List<DownloadTask> list) {
        int type = 0;
        if (list != null) {
            for (DownloadTask task : list) {
                int quality = parseQuality(task.getQuality());
                if (quality == AudioQuality.QUALITY_SUPER.getValue()) {
                    return 2;
                }
                if (quality == AudioQuality.QUALITY_HIGHEST.getValue()) {
                    type = 1;
                }
            }
        }
        return type;
    }

    private static int parseQuality(String quality) {
        try {
            return TextUtils.isEmpty(quality) ? -1 : Integer.parseInt(quality.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Downloads start only with a network. */
    public boolean canStartDownload() {
        return CommonEnvManager.isNetworkAvailable();
    }

    /** A tap on a downloading row counts only with a network. */
    public boolean isDownloadAllowed() {
        return canStartDownload();
    }

    /** Puts the state and progress of the holder's jobs on the tasks. */
    public void checkTasks(List<DownloadTask> list) {
        checkTasks(list, getDownloadingInfos(DownloadHolderConstants.SONG_DOWNLOAD));
    }

    private void checkTasks(List<DownloadTask> list, HashMap<Long, KGDownloadingInfo> infos) {
        if (list == null) {
            return;
        }
        for (DownloadTask task : list) {
            KGDownloadingInfo info = infos.get(task.getFileId());
            if (info != null) {
                task.setState(info.getState());
                task.setDownloadedSize(info.getDownloadedSize());
                task.setSpeed(info.getDownloadSpeed());
                if (info.getTotalSize() > 0) {
                    task.setTotalSize(info.getTotalSize());
                }
            }
        }
    }

    /** The holder's jobs by file id. */
    public HashMap<Long, KGDownloadingInfo> getDownloadingInfos(FileHolder holder) {
        HashMap<Long, KGDownloadingInfo> map = new HashMap<>();
        List<KGDownloadingInfo> infos = FileServiceUtil.getDownloadingInfos(holder);
        if (infos != null) {
            for (KGDownloadingInfo info : infos) {
                map.put(info.getFileId(), info);
            }
        }
        data.downloadingInfos = infos;
        return map;
    }

    /** The files of the tasks that are not downloading yet, for startDownload. */
    public DownloadStartResult prepareDownload(List<DownloadTask> list, HashMap<Long, KGDownloadingInfo> infos,
            boolean priority, boolean start) {
        DownloadStartResult result = new DownloadStartResult(priority);
        if (list == null) {
            return result;
        }
        for (DownloadTask task : list) {
            if (infos != null && infos.containsKey(task.getFileId())
                    && FileServiceUtil.isDownloading(task.getFileId(), DownloadHolderConstants.SONG_DOWNLOAD)) {
                continue;
            }
            KGFile file = FileServiceUtil.getFile(task.getFileId());
            if (file != null) {
                result.getFiles().add(file);
            }
        }
        return result;
    }

    /** Starts the prepared files' downloads. */
    public void startDownload(DownloadStartResult result, boolean priority) {
        if (result == null) {
            return;
        }
        for (KGFile file : result.getFiles()) {
            FileServiceUtil.download(file, DownloadHolderConstants.SONG_DOWNLOAD, true);
        }
        refresh();
    }

    /** True when every downloading task of the page has a running job. */
    public boolean isAllStarted() {
        List<DownloadTask> tasks = data.downloadingTasks;
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        for (DownloadTask task : tasks) {
            if (!FileServiceUtil.isDownloading(task.getFileId(), DownloadHolderConstants.SONG_DOWNLOAD)
                    && !FileServiceUtil.isWaiting(task.getFileId(), DownloadHolderConstants.SONG_DOWNLOAD)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A refresh message of the page (on its work thread): the page's lists are read again, then handed to its rows
     * and drawn on the main thread.
     */
    public void handleRefreshMessage(Message message, final AbstractKGRecyclerAdapter adapter, boolean delay) {
        DownloadEventListener l = listener;
        if (l != null) {
            data.downloadingTasks = l.y();
            data.downloadedTasks = l.z();
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.c();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /** The page's downloading list is now this one. */
    public void syncTasks(List<DownloadTask> list) {
        data.downloadingTasks = list;
    }

    /** A tap on a downloading row starts or pauses it. */
    public void clickTask(DownloadTask task, boolean confirmed) {
        toggleTask(task, confirmed);
    }

    /** A task marked (or no longer) for the next start: its file is queued without starting. */
    public void selectTask(DownloadTask task, boolean selected, boolean start) {
        if (!selected) {
            return;
        }
        KGFile file = FileServiceUtil.getFile(task.getFileId());
        if (file != null) {
            FileServiceUtil.download(file, DownloadHolderConstants.SONG_DOWNLOAD, start);
        }
    }

    /** The downloading tasks of a type, each shown running while its category's job runs. */
    public List<DownloadTask> getTasks(int type, String category) {
        List<DownloadTask> tasks = getTasks(type);
        for (DownloadTask task : tasks) {
            if (task.getState() != STATUS_PAUSED && FileServiceUtil.isFileDownloading(task.getFileId(), category)) {
                task.setState(2);
            }
        }
        return tasks;
    }

    /** The category's jobs by file id. */
    public HashMap<Long, KGDownloadingInfo> getDownloadingInfos(String category) {
        HashMap<Long, KGDownloadingInfo> map = new HashMap<>();
        if (data.downloadingInfos != null) {
            for (KGDownloadingInfo info : data.downloadingInfos) {
                if (FileServiceUtil.isFileDownloading(info.getFileId(), category)) {
                    map.put(info.getFileId(), info);
                }
            }
        }
        return map;
    }

    /** Starts a prepared request's downloads. */
    public void startDownload(com.zaltatro.android.download.DownloadRequest request, boolean priority) {
        if (request instanceof DownloadStartResult) {
            startDownload((DownloadStartResult) request, priority);
        }
    }

    /** Whether the page's downloading list is empty. */
    public boolean isTaskListEmpty() {
        return data.downloadingTasks == null || data.downloadingTasks.isEmpty();
    }

    /** Drops the placeholder rows (task id -1) from a list. */
    public void clearTasks(List<DownloadTask> list) {
        if (list == null) {
            return;
        }
        java.util.Iterator<DownloadTask> it = list.iterator();
        while (it.hasNext()) {
            DownloadTask task = it.next();
            if (task == null || task.getTaskId() == -1L) {
                it.remove();
            }
        }
    }

    /** Whether the rows may be chosen now: the page's list holds tasks. */
    public boolean isEditable() {
        return !isTaskListEmpty();
    }

    /** Posted (debounced) by the page to refresh the lists. */
    public Runnable getRefreshRunnable() {
        return refreshRunnable;
    }

    /** A job changed state: its task follows, and the page refreshes. */
    public void onStateUpdated(KGDownloadingInfo info, int state) {
        DownloadTask task = findTask(info);
        if (task != null) {
            task.setState(info.getState());
        }
        if (listener != null) {
            listener.i();
            listener.h();
        }
    }

    /** A job's progress moved: its task follows. */
    public void onInfoUpdated(KGDownloadingInfo info) {
        DownloadTask task = findTask(info);
        if (task != null) {
            task.setDownloadedSize(info.getDownloadedSize());
            task.setSpeed(info.getDownloadSpeed());
        }
        if (listener != null) {
            listener.A();
        }
    }

    private DownloadTask findTask(KGDownloadingInfo info) {
        List<DownloadTask> tasks = data.downloadingTasks;
        if (info == null || tasks == null) {
            return null;
        }
        for (DownloadTask task : new ArrayList<>(tasks)) {
            if (task.getFileId() == info.getFileId()) {
                return task;
            }
        }
        return null;
    }

    /** Hides the speed-up bar when nothing downloads any more. */
    public void updateSpeedUpBar() {
        List<DownloadTask> tasks = data.downloadingTasks;
        if ((tasks == null || tasks.isEmpty()) && listener != null) {
            listener.hideSpeedUpView();
        }
    }

    /** Downloads start by themselves (after a restart) or not. */
    public void setAutoStart(boolean start) {
        DownloadTaskDao.setStartFlag(start);
    }

    /** The one-key start button is shown for the first time: it is lit for three seconds. */
    public void showTip(final View view, android.os.Handler handler) {
        view.setSelected(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setSelected(false);
            }
        }, 3000L);
    }
}
