/*
 * Shows the finished program downloads as a ListView of display names built in code. Each refresh
 * reads the downloaded tasks of the program type from DownloadTaskDao, refills the adapter and
 * posts their count on EventBus.
 */
package com.zaltatro.android.audiobook.asset.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.download.DownloadManagerBaseFragment;
import com.zaltatro.android.download.event.DownloadCountEvent;
import com.zaltatro.framework.database.DownloadTaskDao;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The programs tab of the download manager: the downloaded programs (download type 2), one row
 * each by name; each refresh posts their count for the tab's title.
 */
public class DownloadProgramFragment2 extends DownloadManagerBaseFragment {
    /** The download type of programs, beside songs (0) and MVs (1). */
    public static final int TYPE_PROGRAM = 2;

    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first fill happens once the activity exists, after onCreateView has made the
        // adapter.
        refresh(true, true);
    }

    @Override
    public void refresh(boolean force, boolean reload) {
        // A refresh arriving before the view exists is ignored, because there is no adapter to
        // fill.
        if (adapter == null) {
            return;
        }
        // The tasks are read on the calling thread.
        List<DownloadTask> tasks = DownloadTaskDao.getDownloadedMusic(TYPE_PROGRAM);
        adapter.clear();
        for (DownloadTask task : tasks) {
            adapter.add(task.getDisplayName());
        }
        adapter.notifyDataSetChanged();
        // For example, five downloaded programs post a DownloadCountEvent of type 2 with a count
        // of 5.
        EventBus.getDefault().post(new DownloadCountEvent(TYPE_PROGRAM, tasks.size()));
    }
}
