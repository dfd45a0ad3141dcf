/*
 * Binds the songs of a computer's default list to rows of a KGRecyclerView. setData copies the
 * given list, onBoundViewHolder hands each song to a SongHolder, and refresh fills the row. The
 * cloud mark depends on cloudKeys, which the page fills and clears, and on the loading flag.
 * Changing either does not redraw rows by itself; the change shows at the next bind.
 */
package com.zaltatro.android.mymusic.playlist.pclist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.widget.songItem.DisplaySingerView;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The songs of a computer's default list: one row a song (name, singer, the cloud mark of a song
 * already in the user's cloud) with a button that plays it next.
 */
public class PCSongAdapter extends AbstractKGRecyclerAdapter<KGSong> {

    /** Hears a row's play button. */
    public interface SongClickListener {
        void onPlayClick(KGSong song);
    }

    private final LayoutInflater inflater;
    /** song key -> cloud key of the songs known to be in the user's cloud. */
    private final ConcurrentHashMap<String, String> cloudKeys = new ConcurrentHashMap<>();
    /**
     * Read when a tap happens, so a listener set after binding still gets the clicks.
     */
    private SongClickListener songClickListener;
    private boolean loading;

    /** The rows' menu, selection and menu handler are the page's (its recycler delegate keeps them). */
    public PCSongAdapter(Context context, Menu itemMenu, Menu moreMenu,
                         View.OnClickListener menuListener, DelegateFragment fragment) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnSongClickListener(SongClickListener listener) {
        this.songClickListener = listener;
    }

    @Override
    public void setData(List<KGSong> songs) {
        // Copies the caller's list so later changes to it don't alter the rows; null passes
        // through as null.
        super.setData(songs == null ? null : new ArrayList<>(songs));
    }

    @Override
    public ArrayList<KGSong> getDatas() {
        return (ArrayList<KGSong>) mDatas;
    }

    public KGSong[] getSongArray() {
        List<KGSong> songs = getDatas();
        // toArray with an empty array sizes a new array to the list, e.g. 12 songs give a
        // 12-element array.
        return songs.toArray(new KGSong[0]);
    }

    public int getSongTotal() {
        return getCount();
    }

    /** While loading the rows don't draw the cloud marks, which are not known yet. */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isInEditMode() {
        return isEditMode();
    }

    /**
     * Returns the live map, not a copy: the page writes the song-key to cloud-key pairs into it
     * directly.
     */
    public ConcurrentHashMap<String, String> getCloudKeys() {
        return cloudKeys;
    }

    public void clearCloudKeys() {
        cloudKeys.clear();
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int type) {
        return new SongHolder(inflater.inflate(R.layout.aal, parent, false));
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        holder.refresh(getItem(position), position);
    }

    class SongHolder extends KGRecyclerView.ViewHolder<KGSong> {
        private final TextView title;
        private final DisplaySingerView singer;
        private final ImageView play;
        private final TextView mark;

        SongHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(com.zaltatro.uilib.R.id.line1);
            singer = (DisplaySingerView) view.findViewById(com.zaltatro.common.R.id.line2);
            play = (ImageView) view.findViewById(R.id.gyj);
            mark = (TextView) view.findViewById(R.id.gyh);
            // This view is hidden in every row of this list.
            view.findViewById(R.id.gyg).setVisibility(View.GONE);
        }

        @Override
        public void refresh(final KGSong song, int position) {
            title.setText(song.getDisplayName());
            singer.setSingers(song.getSingerName(), null);
            // The title is highlighted when PlaybackServiceUtil.comparePlaySongAndInputSong
            // returns true for this song.
            title.setSelected(PlaybackServiceUtil.comparePlaySongAndInputSong(song));
            // The null check comes first because ConcurrentHashMap.containsKey throws on a null
            // key; a song without a song key never shows the mark.
            boolean inCloud = !loading && song.getSongKey() != null && cloudKeys.containsKey(song.getSongKey());
            // The text is set to empty rather than hidden, so a recycled row loses an old mark.
            mark.setText(inCloud ? "云盘" : "");
            play.setImageResource(R.drawable.al);
            // Hidden in edit mode and shown again otherwise, since holders are reused.
            play.setVisibility(isEditMode() ? View.GONE : View.VISIBLE);
            // The lambda captures this row's song, so a tap acts on the song bound last to the
            // holder.
            play.setOnClickListener(v -> {
                if (songClickListener != null) {
                    songClickListener.onPlayClick(song);
                }
            });
        }
    }
}
