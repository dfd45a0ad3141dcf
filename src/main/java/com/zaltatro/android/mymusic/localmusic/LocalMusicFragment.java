package com.zaltatro.android.mymusic.localmusic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.util.CommentHost;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.common.utils.SongInfoHelper;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The local songs list (a tab of the local music page): the songs that the scan stored, the latest
 * added first. A tap plays the whole list from that song, each from its file on this device.
 */
public class LocalMusicFragment extends DelegateFragment {

    SongAdapter adapter;
    /** Set once the user entered a room from the live bubble of an expanded row. */
    boolean fxBubbleClicked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.song_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = view.findViewById(android.R.id.list);
        TextView empty = view.findViewById(android.R.id.empty);
        empty.setText(R.string.local_music_empty);
        list.setEmptyView(empty);
        adapter = new SongAdapter(view.getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                play(position);
            }
        });
        Observable.just(0)
                .map(ignored -> LocalMusicDao.queryAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songs -> {
                    adapter.clear();
                    adapter.addAll(songs);
                });
    }

    private void play(int position) {
        List<LocalMusic> songs = adapter.getDatas();
        KGFile[] files = new KGFile[songs.size()];
        for (int i = 0; i < files.length; i++) {
            files[i] = toFile(songs.get(i));
        }
        PlaybackServiceUtil.playFiles(getContext(), files, position, -1L, Initiator.create(getPageKey()),
                getContext().getMusicFeesDelegate());
    }

    /** The song's favourite button: the song joins the "我喜欢" list, or leaves it when it is there. */
    void onFavoriteClick(LocalMusic song, boolean checked, boolean animated) {
        FavoriteManager.getInstance().toggleFavorite(getPageKey(), song, "本地音乐", getContext().getMusicFeesDelegate());
    }

    /** The expanded row's actions, by the names its listener (LocalMusicFragment$2) calls them: play from the song. */
    static void access$10200(LocalMusicFragment fragment, LocalMusic song) {
        int position = fragment.adapter.getPosition(song);
        if (position >= 0) {
            fragment.play(position);
        }
    }

    /** The song's menu: its info panel. */
    static void access$9100(LocalMusicFragment fragment, LocalMusic song) {
        SongInfoHelper.showSongInfo(song, song.getMixId(), 0, fragment, true);
    }

    /** The song's comments. */
    static void access$9600(LocalMusicFragment fragment, LocalMusic song) {
        CommentHost.openComment(fragment, song.getHashValue(), song.getDisplayName(), 3, null, "本地音乐", song);
    }

    /** The song's file: the file manager's record, or (for a song the scan stored) the file its key names. */
    private static KGFile toFile(LocalMusic song) {
        KGFile file = song.getKGFile();
        if (file == null) {
            file = new KGFile();
            file.setFilePath(song.getFileKey());
            file.setHash(song.getHashValue());
            file.setMixId(song.getMixId());
        }
        if (TextUtils.isEmpty(file.getDisplayName())) {
            file.setDisplayName(song.getDisplayName());
        }
        return file;
    }

    /** The rows: the song's name over its singer. */
    static class SongAdapter extends ArrayAdapter<LocalMusic> {
        SongAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
        }

        List<LocalMusic> getDatas() {
            List<LocalMusic> songs = new java.util.ArrayList<>();
            for (int i = 0; i < getCount(); i++) {
                songs.add(getItem(i));
            }
            return songs;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            LocalMusic song = getItem(position);
            ((TextView) row.findViewById(android.R.id.text1)).setText(song.getSongName());
            ((TextView) row.findViewById(android.R.id.text2)).setText(song.getSingerName());
            return row;
        }
    }
}
