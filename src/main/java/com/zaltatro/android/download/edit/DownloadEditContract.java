package com.zaltatro.android.download.edit;

import android.view.View;

import com.zaltatro.android.common.entity.DownloadTask;

import java.util.List;

/** A download list's edit mode: the page that shows the tasks, and what chooses and starts them. */
public interface DownloadEditContract {

    interface EditView {
        void onItemSelected(View v, int position);

        void startAll();

        boolean onItemLongClick(View v, int position);

        List<DownloadTask> getTasks();

        DownloadTask getTaskAt(View v, int position);

        void setTaskSelected(DownloadTask task, boolean selected);
    }

    interface EditPresenter {
        void onItemClick(View v, int position);

        void startAll();

        void destroy();
    }
}
