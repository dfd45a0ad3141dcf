/*
 * Fills playlist rows from the PlaylistInfo items held, reusing a row view when the list supplies
 * one. Names are coloured by the shared highlight in MvSearchAdapter. The keyword is kept apart
 * from the data, so setKeyword must come before the list redraws for the colouring to show.
 */
package com.zaltatro.android.netmusic.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.netmusic.bills.classfication.entity.PlaylistInfo;
import com.zaltatro.common.widget.AbstractKGAdapter;

/** The playlists a search found, one row each: cover, name (the keyword coloured), and who made it with how often it was played. */
public class PlaylistAdapter extends AbstractKGAdapter<PlaylistInfo> {

    private final Context context;
    /**
     * Null leaves names uncoloured, since highlight then returns the text unchanged.
     */
    private String keyword;

    public PlaylistAdapter(Context context) {
        this.context = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_playlist_item, parent, false);
        }
        // The second line formats the maker's name and the play count, in that order, into one
        // string resource.
        PlaylistInfo playlist = getItem(position);
        ((TextView) convertView.findViewById(R.id.select_playlist_name)).setText(MvSearchAdapter.highlight(playlist.getName(), keyword));
        ((TextView) convertView.findViewById(R.id.select_playlist_count)).setText(
                context.getString(R.string.search_playlist_info, playlist.getUserName(), playlist.getPlayCount()));
        // If a cover load runs out of memory, the row skips its cover and the list keeps drawing.
        try {
            Glide.with(context).load(playlist.imgUrl).placeholder(R.drawable.ox).into((ImageView) convertView.findViewById(R.id.select_playlist_cover));
        } catch (OutOfMemoryError oom) {
            // the row shows without its cover
        }
        return convertView;
    }
}
