/*
 * Fills the car screen's mine page from the local database: sub-tab 0 reads the collected
 * playlists, and any other sub-tab reads the recent-play records and resolves each one to a song.
 * load() rebuilds the shown titles and the matching backing list together, so a tap's position
 * indexes that list. It runs when the view is created, on a RefreshEvent from the EventBus, on a
 * sub-tab change and on retry. A tap builds a song list, hands it to the playback service and then
 * posts SongClickEvent.
 */
package com.zaltatro.android.app.hicar.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.android.app.hicar.common.BasePageFragment;
import com.zaltatro.android.app.hicar.common.HiCarEvent;
import com.zaltatro.android.app.hicar.common.KtvCallback;
import com.zaltatro.android.app.hicar.common.TitleListAdapter;
import com.zaltatro.android.app.hicar.view.HiCarTopFuncBar;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.RecentPlayRecord;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistMusicDao;
import com.zaltatro.framework.database.RecentPlayDao;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The car screen's mine page: its sub-tabs list the user's collected playlists (收藏歌单) and the
 * recently played songs (最近播放); a tap plays the list or the songs from the tapped one.
 */
public class HiCarMineFragment extends BasePageFragment implements HiCarTopFuncBar.SubTabListener,
        TitleListAdapter.OnItemClickListener {
    private static final String SOURCE_PATH = "HiCar/我的";

    private int subTab;
    private final List<Playlist> playlists = new ArrayList<>();
    private final List<KGMusic> recentSongs = new ArrayList<>();

    /**
     * Registers as the listener for page 0, so this page must sit first in the page order given to
     * the top bar.
     */
    public void setTopFuncBar(HiCarTopFuncBar topFuncBar) {
        topFuncBar.setSubTabListener(0, this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new TitleListAdapter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so refresh events reach the page only
        // while its view exists.
        EventBus.getDefault().register(this);
        load();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(KtvCallback.RefreshEvent event) {
        load();
    }

    @Override
    public void onSubTabSelected(int index) {
        subTab = index;
        load();
    }

    @Override
    public void onRetry() {
        load();
    }

    private void load() {
        // Without an adapter there is nothing to fill yet, so the call is a no-op.
        if (adapter == null) {
            return;
        }
        List<String> titles = new ArrayList<>();
        if (subTab == 0) {
            playlists.clear();
            playlists.addAll(KGPlayListDao.getPlaylists(2, false, false, -1, -1));
            for (Playlist playlist : playlists) {
                titles.add(playlist.getName());
            }
        } else {
            recentSongs.clear();
            // A record whose song id no longer resolves is left out of both lists at once, which
            // keeps titles and recentSongs aligned. For example, with three records where the
            // second is missing, card 1 shows the third song and recentSongs.get(1) is that same
            // song.
            for (RecentPlayRecord record : RecentPlayDao.queryAll()) {
                KGMusic music = KGMusicDao.getKGMusicById(record.getMusicId());
                if (music != null) {
                    recentSongs.add(music);
                    titles.add(music.getDisplayName());
                }
            }
        }
        ((TitleListAdapter) adapter).setTitles(titles);
        if (titles.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public void onItemClick(int position) {
        List<KGMusic> songs = new ArrayList<>();
        long listId = 0;
        int start = 0;
        // A playlist tap plays its songs from the first one under the playlist's id. A recent tap
        // plays the whole recent list, starting at the tapped song, with list id 0.
        if (subTab == 0) {
            Playlist playlist = playlists.get(position);
            listId = playlist.getId();
            for (SongWrapper song : PlaylistMusicDao.queryPlaylistMusics(listId, false, SOURCE_PATH)) {
                songs.add(song.getMusic());
            }
        } else {
            songs.addAll(recentSongs);
            start = position;
        }
        // A playlist with no songs shows a toast and nothing is played.
        if (songs.isEmpty()) {
            showToast("歌单暂无歌曲");
            return;
        }
        PlaybackServiceUtil.playAll(getContext(), songs, start, listId, Initiator.create(getPageKey()), null);
        EventBus.getDefault().post(new HiCarEvent.SongClickEvent());
    }
}
