package com.zaltatro.android.download.edit;

import android.view.View;

import com.zaltatro.android.common.entity.DownloadTask;

import java.util.HashSet;
import java.util.Set;

/**
 * The edit mode of a download list: a tap on a row marks its task (or no longer), and "start all" starts them
 * through the page.
 */
public class DownloadEditPresenter implements DownloadEditContract.EditPresenter {
    private DownloadEditContract.EditView view;
    private final Set<DownloadTask> selected = new HashSet<>();

    public DownloadEditPresenter(DownloadEditContract.EditView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (view == null) {
            return;
        }
        DownloadTask task = view.getTaskAt(v, position);
        if (task == null) {
            return;
        }
        boolean select = !selected.remove(task);
        if (select) {
            selected.add(task);
        }
        view.setTaskSelected(task, select);
        view.onItemSelected(v, position);
    }

    @Override
    public void startAll() {
        if (view != null) {
            view.startAll();
        }
    }

    @Override
    public void destroy() {
        selected.clear();
        view = null;
    }
}
