/*
 * Joins three parts into one list by position: the song adapter's rows first, then one collect row
 * when any collecting users are set, then every row of the related adapter. getItemViewType maps
 * each position, and the song and related rows are drawn by their own adapters with positions
 * shifted into their ranges. setCollectUsers does not notify, so callers must call
 * notifyDataSetChanged.
 */
package com.zaltatro.android.netmusic.bills.special.superior.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltatro.android.mymusic.playlist.BaseSongAdapter;
import com.zaltatro.android.netmusic.bills.special.collect.model.SpecialCollectUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of a playlist page: its songs, then a row of the users who collected it (when known),
 * then the related playlists. Each part is drawn by its own adapter.
 */
public class SpecialDetailListAdapter extends BaseAdapter {
    private static final int TYPE_SONG = 0;
    private static final int TYPE_COLLECT = 1;
    private static final int TYPE_RELATED = 2;

    private final Context context;
    private final BaseSongAdapter songAdapter;
    private final RelatedSpecialAdapter relatedAdapter;
    private final List<SpecialCollectUserModel> collectUsers = new ArrayList<>();
    private long collectTotal;
    private View.OnClickListener onCollectClickListener;

    public SpecialDetailListAdapter(Context context, BaseSongAdapter songAdapter, RelatedSpecialAdapter relatedAdapter) {
        this.context = context;
        this.songAdapter = songAdapter;
        this.relatedAdapter = relatedAdapter;
    }

    public void setOnCollectClickListener(View.OnClickListener listener) {
        this.onCollectClickListener = listener;
    }

    public void setCollectUsers(List<SpecialCollectUserModel> users, long total) {
        collectUsers.clear();
        if (users != null) {
            collectUsers.addAll(users);
        }
        // The total is kept even when no users are given, but the row only appears when the list
        // is non-empty.
        collectTotal = total;
    }

    private int songCount() {
        return songAdapter == null ? 0 : songAdapter.getCount();
    }

    private int collectRows() {
        return collectUsers.isEmpty() ? 0 : 1;
    }

    @Override
    public int getCount() {
        // Example: 10 songs, some collecting users, and related rows of a title plus 3 playlists
        // give 10 + 1 + 4 = 15 rows.
        return songCount() + collectRows() + (relatedAdapter == null ? 0 : relatedAdapter.getCount());
    }

    @Override
    public int getViewTypeCount() {
        // Three types keep the list from recycling a collect row into a song or related position,
        // and the other way round.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < songCount()) {
            return TYPE_SONG;
        }
        // In the example, position 10 is the collect row and positions 11 to 14 are related rows.
        return position < songCount() + collectRows() ? TYPE_COLLECT : TYPE_RELATED;
    }

    /** A song, the first collecting user (for the collect row), or a related playlist. */
    @Override
    public Object getItem(int position) {
        switch (getItemViewType(position)) {
            case TYPE_SONG:
                // Song positions start at 0, so they pass through unchanged.
                return songAdapter.getItem(position);
            case TYPE_COLLECT:
                return collectUsers.get(0);
            default:
                // Subtracting the rows before it gives the related adapter's own position: in the
                // example, position 11 becomes 0, its title row.
                return relatedAdapter.getItem(position - songCount() - collectRows());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_SONG:
                return songAdapter.getView(position, convertView, parent);
            case TYPE_COLLECT:
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                // Shows the total from the reply, not the count of users held, followed by a fixed
                // label. A tap runs the listener given to setOnCollectClickListener, if one is
                // set.
                row.setText(collectTotal + "人收藏");
                row.setOnClickListener(onCollectClickListener);
                return row;
            default:
                return relatedAdapter.getView(position - songCount() - collectRows(), convertView, parent);
        }
    }
}
