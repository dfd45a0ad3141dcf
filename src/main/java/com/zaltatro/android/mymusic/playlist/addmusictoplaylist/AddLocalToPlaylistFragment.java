package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Adds the device's songs to a list (the "playlist_id" argument): one row a local song, whose add
 * button picks it (FavoriteSongManager); when the page closes, the picked songs go into the list.
 */
public class AddLocalToPlaylistFragment extends AddMusicToPlaylistBaseFragment {

    private List<KGMusic> picked = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FavoriteSongManager.clearAll();
        playlistName = getArguments() == null ? null : getArguments().getString("playlist_name");
        ((ListView) view).setAdapter(new LocalMusicAdapter(this, LocalMusicDao.queryAll(), playlistName));
        EventBus.getDefault().register(this);
    }

    /** The picked songs, as FavoriteSongManager posts them after each change. */
    public void onEventMainThread(PlaylistAddParams params) {
        picked = params.getSongs();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        Playlist playlist = getPlaylistInfo();
        if (playlist != null && !picked.isEmpty()) {
            CloudMusicUtil.getInstance().addToPlaylist(Initiator.create(getPageKey()), true, picked, playlist, null,
                    getContext().getMusicFeesDelegate());
        }
        FavoriteSongManager.clearAll();
        super.onDestroyView();
    }
}
