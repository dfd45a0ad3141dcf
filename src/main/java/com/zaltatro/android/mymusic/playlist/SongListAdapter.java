/*
 * Shows a list's songs in the platform's two-line rows, with the name on the first line and the
 * song info on the second. Rows are reused, so every bind sets the row's text, playing mark, tag
 * and listeners again. The page's shared click listeners find the song through the row's tag.
 */
package com.zaltatro.android.mymusic.playlist;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.List;

/**
 * The songs of a list another user keeps, one row a song (its name, and the singer and album
 * under it); the song in play is marked. The click and menu handlers are the page's.
 */
public class SongListAdapter extends AbstractKGRecyclerAdapter<KGMusicForUI> {

    private final LayoutInflater inflater;
    private final View.OnClickListener itemListener;
    private final View.OnClickListener menuListener;

    public SongListAdapter(DelegateFragment fragment, List<KGMusicForUI> songs, View.OnClickListener itemListener,
                           View.OnClickListener menuListener, Menu moreMenu, Menu normalMenu, Menu songMenu) {
        super(songs);
        this.inflater = LayoutInflater.from(fragment.getContext());
        this.itemListener = itemListener;
        this.menuListener = menuListener;
    }

    public int getSongCount() {
        return getCount();
    }

    public KGMusicForUI[] getSongArray() {
        // A new array of the adapter's current songs in display order; later changes to the
        // adapter's data don't reach it.
        return getDatas().toArray(new KGMusicForUI[0]);
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int type) {
        return new SongHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        holder.refresh(getItem(position), position);
    }

    class SongHolder extends KGRecyclerView.ViewHolder<KGMusicForUI> {
        private final TextView name;
        private final TextView info;

        SongHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(android.R.id.text1);
            info = (TextView) itemView.findViewById(android.R.id.text2);
        }

        @Override
        public void refresh(KGMusicForUI song, int position) {
            name.setText(song.getDisplayName());
            info.setText(song.getMusicInfo());
            // Selected only when comparePlaySongAndInputSong matches this song to the one in play;
            // the mark moves only when rows are bound again.
            name.setSelected(PlaybackServiceUtil.comparePlaySongAndInputSong(song));
            // The song is stored as the row's tag, so the shared listeners can tell which row was
            // tapped.
            itemView.setTag(song);
            if (itemListener != null) {
                itemView.setOnClickListener(itemListener);
            }
            if (menuListener != null) {
                // A long press hands the row to the menu listener and returns true, which consumes
                // the press so no click follows.
                itemView.setOnLongClickListener(v -> {
                    menuListener.onClick(v);
                    return true;
                });
            }
        }
    }
}
