package com.zaltatro.android.mymusic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The favourite audio list page: the first tab of the favourites page. It lists the songs of the
 * "我喜欢" list; a tap plays the list from that song.
 */
public class FavAudioListFragment extends FavAudioSubFragmentBase {

    private ArrayAdapter<KGMusic> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.p7_song_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = view.findViewById(android.R.id.list);
        TextView empty = view.findViewById(android.R.id.empty);
        empty.setText(R.string.fav_song_empty);
        list.setEmptyView(empty);
        adapter = new SongAdapter(view.getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                List<KGMusic> songs = new ArrayList<>();
                for (int i = 0; i < adapter.getCount(); i++) {
                    songs.add(adapter.getItem(i));
                }
                Playlist favorites = FavoriteManager.favoriteList();
                PlaybackServiceUtil.playAll(getContext(), songs, position, favorites == null ? -1L : favorites.getId(),
                        Initiator.create(getPageKey()), getContext().getMusicFeesDelegate());
            }
        });
        refreshData();
    }

    /** The page came back: the list is loaded again (force: even when it was loaded already). */
    public void refreshList(boolean force) {
        if (force || !dataInitialized) {
            refreshData();
        }
    }

    /** The "我喜欢" list's songs are read again. */
    @Override
    public void refreshData() {
        if (adapter == null) {
            return;
        }
        startDataLoad();
        Observable.just(0)
                .map(ignored -> {
                    Playlist favorites = FavoriteManager.favoriteList();
                    List<KGMusic> songs = new ArrayList<>();
                    if (favorites != null) {
                        for (SongWrapper song : PlaylistSongDao.getSongs(favorites.getId(), getSourcePath())) {
                            songs.add(song.getMusic());
                        }
                    }
                    return songs;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songs -> {
                    adapter.clear();
                    adapter.addAll(songs);
                    dataInitialized = true;
                });
    }

    @Override
    public boolean hasSongs() {
        return adapter != null && adapter.getCount() > 0;
    }

    /** The rows: the song's name (its display name, "singer - song"). */
    private static class SongAdapter extends ArrayAdapter<KGMusic> {
        SongAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1, android.R.id.text1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getDisplayName());
            return row;
        }
    }
}
