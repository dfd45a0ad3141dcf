package com.zaltatro.android.mymusic.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.mymusic.cloud.protocol.PlaylistSongInfo;
import com.zaltatro.framework.mymusic.cloud.protocol.PlaylistSongsProtocol;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A cloud playlist's songs: another user's list that a share link names (played at once when the link asks), or
 * the list of this device named by "playlistId" (as the import's success page opens it), under its name
 * ("playlist_name"); a tap plays the list from that song. A skin change marks the open lists to redraw.
 */
public class MyCloudMusicListFragment extends DelegateFragment {

    private static int skinVersion;
    private int drawnSkinVersion;

    /** Whether an offline list's songs are downloaded at once: unless the account has auto download off. */
    public static boolean isAutoDownload() {
        return !com.zaltatro.common.environment.EnvironmentHelper.isAutoDownloadDisabled();
    }

    public static void notifySkinChanged() {
        skinVersion++;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.playlist_songs, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableTitleDelegate();
        initDelegates();
        final Bundle args = getArguments() == null ? new Bundle() : getArguments();
        getTitleDelegate().setTitle((CharSequence) args.getString("playlist_name", ""));
        ListView list = getView().findViewById(android.R.id.list);
        TextView empty = getView().findViewById(android.R.id.empty);
        empty.setText(R.string.playlist_song_empty);
        list.setEmptyView(empty);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        final List<KGMusic> songs = new ArrayList<>();
        final long playlistId = args.getInt("playlistId");
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                PlaybackServiceUtil.playAll(getContext(), songs, position, playlistId, Initiator.create(getPageKey()),
                        getContext().getMusicFeesDelegate());
            }
        });
        // A shared list (ShareBundleBuilder's share type 2) is another user's cloud list, by user and list id.
        final boolean shared = args.getInt("share_type") == 2;
        Observable.just(playlistId)
                .map(id -> shared ? sharedSongs(args.getLong("user_id"), args.getInt("list_id"))
                        : PlaylistSongDao.getSongs(id, getSourcePath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    songs.clear();
                    adapter.clear();
                    for (SongWrapper song : found) {
                        songs.add(song.getMusic());
                        adapter.add(song.getMusic().getDisplayName());
                    }
                    if (args.getBoolean("isauto_play") && !songs.isEmpty()) {
                        PlaybackServiceUtil.playAll(getContext(), songs, 0, playlistId, Initiator.create(getPageKey()),
                                getContext().getMusicFeesDelegate());
                    }
                }, error -> {
                    // The list stays empty and its empty view shows.
                });
    }

    /** The songs of another user's cloud list, from the cloud (its first page). */
    private List<SongWrapper> sharedSongs(long userId, int listId) {
        List<SongWrapper> found = new ArrayList<>();
        List<PlaylistSongInfo> page = PlaylistSongsProtocol.request(userId, listId, 0, getSourcePath(), 1).getSongs();
        for (int i = 0; page != null && i < page.size(); i++) {
            found.add(new SongWrapper(page.get(i), getSourcePath()));
        }
        return found;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (drawnSkinVersion != skinVersion && getView() != null) {
            getView().invalidate();
        }
        drawnSkinVersion = skinVersion;
    }
}
