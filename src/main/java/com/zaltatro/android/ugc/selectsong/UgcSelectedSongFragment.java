/*
 * Lists every song in the upload's choice, drawn from the three maps SelectedSongManager keeps
 * under "total_song", and lets a tap remove one. While its view lives the page is registered for
 * SongSelectEvent, so changes from the song-choice page, and its own removals, rebuild the list
 * through refresh. The add button opens the song-choice page and passes on "ugc_select_song_type",
 * or 0 when this page got no arguments.
 */
package com.zaltatro.android.ugc.selectsong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.ugc.SelectedSongManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The songs chosen for an upload (SelectedSongManager, "total_song"): a tap takes a song out of the choice (and
 * tells the form, SongSelectEvent); "添加歌曲" opens the song choice (UgcSelectSongMainFragment) with the page's
 * "ugc_select_song_type".
 */
public class UgcSelectedSongFragment extends DelegateFragment {

    private ArrayAdapter<KGMusic> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ugc_song_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableTitleDelegate(null);
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) "已选歌曲");
        ListView list = (ListView) view.findViewById(android.R.id.list);
        TextView empty = (TextView) view.findViewById(android.R.id.empty);
        empty.setText("还没有选择歌曲");
        list.setEmptyView(empty);
        // Rows show the display name instead of ArrayAdapter's default toString.
        adapter = new ArrayAdapter<KGMusic>(view.getContext(), android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(getItem(position).getDisplayName());
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // The item is the object refresh added, so remove finds local and list songs by
                // equals and catalogue songs by hash.
                remove(adapter.getItem(position));
                // This page is registered as well, so its own onEventMainThread also refreshes.
                EventBus.getDefault().post(new SongSelectEvent());
                refresh();
            }
        });
        Button add = (Button) view.findViewById(R.id.ugc_song_button);
        add.setText("添加歌曲");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putInt("ugc_select_song_type", getArguments() == null ? 0 : getArguments().getInt("ugc_select_song_type"));
                startFragment(UgcSelectSongMainFragment.class, args);
            }
        });
        // Registration comes after the adapter is built, because each event calls refresh, which
        // uses it; onDestroyView unregisters to match.
        EventBus.getDefault().register(this);
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread, where the adapter may be changed.
     */
    public void onEventMainThread(SongSelectEvent event) {
        refresh();
    }

    /** Every song chosen: the catalogue songs, the local songs, then the list songs. */
    private void refresh() {
        SelectedSongManager manager = SelectedSongManager.getInstance();
        // Catalogue songs are converted with toKGMusic so all three kinds share one KGMusic list.
        List<KGMusic> songs = new ArrayList<>();
        for (com.zaltatro.android.common.entity.KGSong song : manager.getSongs(UgcSelectSongMainFragment.SELECTION).values()) {
            songs.add(song.toKGMusic());
        }
        songs.addAll(manager.getLocalMusics(UgcSelectSongMainFragment.SELECTION).values());
        songs.addAll(manager.getMusicsForUI(UgcSelectSongMainFragment.SELECTION).values());
        // The list is rebuilt whole each time, so a removed song disappears.
        adapter.clear();
        adapter.addAll(songs);
    }

    private void remove(KGMusic song) {
        SelectedSongManager manager = SelectedSongManager.getInstance();
        // values().remove drops one entry whose value equals the song; a map without the song is
        // left unchanged.
        manager.getLocalMusics(UgcSelectSongMainFragment.SELECTION).values().remove(song);
        manager.getMusicsForUI(UgcSelectSongMainFragment.SELECTION).values().remove(song);
        // Catalogue entries hold KGSong rather than the converted KGMusic shown, so they are
        // matched by hash value instead.
        Iterator<Map.Entry<String, com.zaltatro.android.common.entity.KGSong>> songs =
                manager.getSongs(UgcSelectSongMainFragment.SELECTION).entrySet().iterator();
        while (songs.hasNext()) {
            Map.Entry<String, com.zaltatro.android.common.entity.KGSong> entry = songs.next();
            // A song with a null hash matches no catalogue entry, and the break removes only the
            // first match.
            if (song.getHashValue() != null && song.getHashValue().equals(entry.getValue().getHashValue())) {
                songs.remove();
                break;
            }
        }
    }
}
