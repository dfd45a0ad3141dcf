/*
 * Shows local songs as rows, each with a play mark and an add mark, and lets a row be played or
 * picked for the playlist through the shared FavoriteSongManager. The page hands in the songs with
 * setData and the playing row with setPlayingPosition. Each getView binds the title, singer and
 * both marks. A tap goes to the page's SongItemListener, while the add button toggles the song in
 * FavoriteSongManager and then redraws every row. Songs are keyed by mix id on both sides, because
 * toMusic copies the mix id into the song id that the manager keys on.
 */
package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.audioidentify.view.AlphaClickImageView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.common.widget.songItem.DisplaySingerView;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's songs that a search found, on the add-songs page: one row a song (as the online
 * rows), its play mark, and the add button that picks it for the list.
 */
public class LocalMusicAdapter extends BaseAdapter {

    private final DelegateFragment fragment;
    private final LayoutInflater inflater;
    private final String sourceName;
    /**
     * Held by reference, not copied, so clearData empties the caller's own list; setData turns a
     * null into an empty list so that getCount never meets null.
     */
    private List<LocalMusic> datas;
    private SongItemListener listener;
    /**
     * Starts at -1, which matches no position, so no row shows as playing until the page sets one.
     */
    private int playingPosition = -1;

    public LocalMusicAdapter(DelegateFragment fragment, List<LocalMusic> datas, String sourceName) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getContext());
        this.sourceName = sourceName;
        setData(datas);
    }

    public void setSongItemListener(SongItemListener listener) {
        this.listener = listener;
    }

    public void setData(List<LocalMusic> datas) {
        this.datas = datas == null ? new ArrayList<LocalMusic>() : datas;
    }

    public void clearData() {
        datas.clear();
    }

    public List<LocalMusic> getDatas() {
        return datas;
    }

    /** A copy of the rows, which the caller may change. */
    public List<LocalMusic> getSongs() {
        return new ArrayList<>(datas);
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    /** A tap on the row: the page's listener plays the song. */
    public void performItemClick(int position) {
        // With no listener set, row taps are dropped.
        if (listener != null) {
            listener.onSongItemClick(position);
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public LocalMusic getItem(int position) {
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every view below is rebound and both click
        // listeners are replaced; otherwise the row would act on an earlier song's position.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.aal, parent, false);
        final LocalMusic music = getItem(position);
        KGFile file = music.getKGFile();
        TextView title = (TextView) view.findViewById(com.zaltatro.uilib.R.id.line1);
        DisplaySingerView singer = (DisplaySingerView) view.findViewById(com.zaltatro.common.R.id.line2);
        ImageView play = (ImageView) view.findViewById(R.id.gyj);
        AlphaClickImageView add = (AlphaClickImageView) view.findViewById(R.id.gyg);
        TextView subtitle = (TextView) view.findViewById(R.id.gyh);
        title.setText(music.getDisplayName());
        singer.setSingers(file == null ? "" : file.getSingerName(), null);
        // All three must hold: a stale playingPosition alone, or a current song that is paused,
        // leaves the row drawn as not playing.
        boolean playing = position == playingPosition && PlaybackServiceUtil.comparePlaySongAndInputSong(music)
                && PlaybackServiceUtil.isPlaying();
        SkinManager2 skin = SkinManager2.getInstance();
        PlaySongIconHelper.updatePlayState(fragment.getContext(), playing, play, title, singer,
                skin.getColor(SkinColorType.HEADLINE_TEXT), skin.getColor(SkinColorType.PRIMARY_TEXT),
                skin.getColor(SkinColorType.SECONDARY_TEXT));
        // The tap enters the listener at onPlayClick and falls through its default chain to
        // onSongItemClick, so a page that overrides only onSongItemClick handles both row taps and
        // play-button taps.
        play.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlayClick(position);
            }
        });
        // The add mark is looked up by mix id, the same key that toMusic writes into the song id.
        PlaySongIconHelper.updateAddState(music.getMixId(), add, subtitle);
        add.setOnClickListener(v -> {
            // Toggles the song: an added song is taken out and any other song is put in, but
            // FavoriteSongManager keeps a song marked existing even when asked to remove it.
            boolean added = FavoriteSongManager.getInstance().isAdded(music.getMixId());
            FavoriteSongManager.getInstance().updateSong(toMusic(music), !added, fragment.getSourcePath(), sourceName);
            // Redraws all rows so that this row's add mark follows the new selection.
            notifyDataSetChanged();
        });
        return view;
    }

    private static KGMusic toMusic(LocalMusic music) {
        KGMusic song = new KGMusic();
        song.setFileName(music.getDisplayName()); // the display name, and the singer and song in it, as the lists show them
        song.setHashValue(music.getHashValue());
        song.setMixId(music.getMixId());
        // FavoriteSongManager keys songs by song id, so the mix id goes there too; the
        // isAdded(mixId) lookup in getView depends on this.
        song.setSongId(music.getMixId());
        return song;
    }
}
