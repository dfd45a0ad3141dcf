/*
 * Shows the recently played songs as a plain ListView of display names, built in code in
 * onCreateView. onActivityCreated sets up the footer, attaches the clear listener when a clear
 * button exists, and loads the rows. loadSongs turns each recent-play record into its song through
 * KGMusicDao, marks loading done, and posts the song count for tab 0. clearHistory deletes the
 * records one music id at a time, then reloads, so both the rows and the tab count drop to what is
 * left.
 */
package com.zaltatro.android.mymusic.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.RecentPlayRecord;
import com.zaltatro.android.mymusic.event.TabCountEvent;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.RecentPlayDao;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs tab of the recently played page: the songs played lately, the last played first, by
 * name; the clear button (HistoryListFragment$11) asks before it forgets them.
 */
public class HistoryListFragment extends HistoryBaseFragment {
    private ListView listView;
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFooter();
        if (clearButton != null) {
            clearButton.setOnClickListener(new HistoryListFragment$11(this));
        }
        loadSongs();
    }

    private void loadSongs() {
        List<String> names = new ArrayList<>();
        for (RecentPlayRecord record : RecentPlayDao.queryAll()) {
            KGMusic music = KGMusicDao.getKGMusicById(record.getMusicId());
            // A record whose song no longer resolves is skipped. The row count and the posted
            // count can then be lower than the number of records.
            if (music != null) {
                names.add(music.getDisplayName());
            }
        }
        // Clearing before addAll replaces the rows instead of appending them. Without it, the
        // reload after clearHistory would duplicate the rows.
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
        setLoadState(1);
        // Tab 0 of the recently played page: its songs.
        EventBus.getDefault().post(new TabCountEvent(0, names.size()));
    }

    /** Asks whether to clear the list (view: the button tapped, or null from the main page). */
    public void showClearDialog(View view) {
        new HistoryListFragment$11(this).onClearListClick(view);
    }

    @Override
    public View getContentView() {
        return listView;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until onCreateView has created the adapter.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void clearHistory() {
        for (RecentPlayRecord record : RecentPlayDao.queryAll()) {
            RecentPlayDao.deleteByMusicId(record.getMusicId());
        }
        // When the view was never created, the records are still deleted, but nothing reloads and
        // no new tab count is posted.
        if (adapter != null) {
            loadSongs();
        }
    }

    @Override
    public String getClearDialogMessage() {
        return "清空最近播放的单曲列表？";
    }
}
