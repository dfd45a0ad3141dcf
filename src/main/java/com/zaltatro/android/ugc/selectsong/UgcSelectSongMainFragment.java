/*
 * Shows every song on the device as a list with ticks, ticking the local songs already chosen. On
 * "完成" it writes the ticks back as the local-song choice, posts SongSelectEvent and closes. The
 * song query runs on an io thread and the list fills on the main thread. loaded records that the
 * query succeeded, so a failed or unfinished load never overwrites the choice.
 */
package com.zaltatro.android.ugc.selectsong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.ugc.SelectedSongManager;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Chooses the songs of an upload from the songs on this device, the ones already chosen ticked; "完成" keeps the
 * choice in SelectedSongManager ("total_song"), tells the form (SongSelectEvent) and closes. With
 * "is_need_stop_play" the song playing pauses when the page opens.
 */
public class UgcSelectSongMainFragment extends DelegateFragment {

    /**
     * The key of the choice in SelectedSongManager; the selected-songs page reads the same key.
     */
    static final String SELECTION = "total_song";

    private ListView list;
    private ArrayAdapter<LocalMusic> adapter;
    /**
     * Set only by a successful query and checked by keepChoice.
     */
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ugc_song_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableTitleDelegate(null);
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) "选择歌曲");
        // Pauses only when the caller asked for it and something is playing.
        if (getArguments() != null && getArguments().getBoolean("is_need_stop_play") && PlaybackServiceUtil.isPlaying()) {
            PlaybackServiceUtil.pause();
        }
        list = (ListView) view.findViewById(android.R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        TextView empty = (TextView) view.findViewById(android.R.id.empty);
        empty.setText(R.string.local_music_empty);
        list.setEmptyView(empty);
        // Replaces the row text, which ArrayAdapter would take from toString, with the display
        // name.
        adapter = new ArrayAdapter<LocalMusic>(view.getContext(), android.R.layout.simple_list_item_multiple_choice) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(getItem(position).getDisplayName());
                return row;
            }
        };
        list.setAdapter(adapter);
        Button done = (Button) view.findViewById(R.id.ugc_song_button);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is written before the event is posted, so receivers read the new
                // choice.
                keepChoice();
                EventBus.getDefault().post(new SongSelectEvent());
                finish();
            }
        });
        // subscribeOn runs the query on an io thread, and results and errors come back on the main
        // thread.
        Observable.just(0).map(ignored -> LocalMusicDao.queryAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songs -> {
                    // Only this path sets loaded. An error shows an empty list and leaves loaded
                    // false, so "完成" then keeps the earlier choice untouched.
                    loaded = true;
                    showSongs(songs);
                }, error -> showSongs(new ArrayList<LocalMusic>()));
    }

    private void showSongs(List<LocalMusic> songs) {
        // The query may finish after the page has gone; this check stops the adapter and the list
        // from being touched then.
        if (!isAlive()) {
            return;
        }
        adapter.clear();
        adapter.addAll(songs);
        Map<Long, LocalMusic> chosen = SelectedSongManager.getInstance().getLocalMusics(SELECTION);
        for (int i = 0; i < songs.size(); i++) {
            // Ticks match on file id, so a song chosen earlier is ticked even when the chosen
            // entry is a different LocalMusic object with the same id.
            list.setItemChecked(i, chosen.containsKey(songs.get(i).getFileId()));
        }
    }

    /** The ticked songs are the local songs chosen, in the list's order. */
    private void keepChoice() {
        if (!loaded) {
            return;
        }
        // Only the local-song map is rewritten here; entries under getSongs and getMusicsForUI are
        // not touched.
        Map<Long, LocalMusic> chosen = SelectedSongManager.getInstance().getLocalMusics(SELECTION);
        // Clearing first makes unticked songs drop out. For example, with three songs and only the
        // second ticked, the map ends with one entry keyed by that song's file id.
        chosen.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (list.isItemChecked(i)) {
                LocalMusic song = adapter.getItem(i);
                chosen.put(song.getFileId(), song);
            }
        }
    }
}
