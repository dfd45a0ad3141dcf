/*
 * Loads the programs still downloading on a background executor and posts the result to the
 * attached view on the main thread. The load reads the program tasks from DownloadTaskDao and
 * fetches their files by id. checkTip decides separately whether the retry tip shows. destroy
 * detaches the view and drops pending posts, so late results reach no page.
 */
package com.zaltatro.android.audiobook.asset.download.contract;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.audiobook.asset.download.entity.DownloadingProgramData;
import com.zaltatro.android.audiobook.asset.download.entity.ProgramDownloadConstants;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.download.control.DownloadDataHolder;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.framework.database.DownloadTaskDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the downloading programs off the main thread (the program tasks of the task table and their files; the
 * running jobs follow through the page's download listeners) and hands them to the page; the retry tip shows while a task has failed.
 */
public class DownloadingProgramPresenter implements KtvCallback.Presenter {
    private KtvCallback.ProgramView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Also registers this presenter with the view, so attachView comes before start.
     */
    public void attachView(KtvCallback.ProgramView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final DownloadingProgramData data = load();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // destroy may clear the view while the load runs, and the check then drops
                        // the result.
                        if (view != null) {
                            view.onDataLoaded(data);
                        }
                    }
                });
            }
        });
    }

    static DownloadingProgramData load() {
        List<DownloadTask> tasks = DownloadTaskDao.getDownloadingMusic(ProgramDownloadConstants.TASK_TYPE);
        // ids[i] is the file id of tasks[i], so the files map can be looked up by each task's file
        // id.
        long[] ids = new long[tasks.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = tasks.get(i).getFileId();
        }
        Map<Long, KGFile> files = FileServiceUtil.getFiles(ids);
        // Starts empty; the files map falls back to an empty map when FileServiceUtil returns
        // null.
        Map<Long, KGDownloadingInfo> infos = new HashMap<>();
        return new DownloadingProgramData(tasks, files == null ? new HashMap<Long, KGFile>() : files, infos);
    }

    @Override
    public void checkTip(boolean loaded, KtvCallback.ProgramView view, DownloadDataHolder data) {
        // The tip shows when any downloading task has a non-zero error code; for example, codes 0,
        // 0 and 3 show it, and a null holder or task list hides it.
        boolean failed = false;
        if (data != null && data.downloadingTasks != null) {
            for (DownloadTask task : data.downloadingTasks) {
                if (task != null && task.getErrorCode() != 0) {
                    failed = true;
                    break;
                }
            }
        }
        if (view != null) {
            view.setTipVisible(failed);
        }
    }

    @Override
    public void destroy() {
        view = null;
        // Pending posts are removed so a finished load is not delivered, though a load already
        // running still completes in the background.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
